/*
 * Carries a list of CusShareEntity; the setter keeps the caller's list reference, so changes to
 * that list show through getList.
 */
package com.cyrofen.base.entity.event.webview;

import com.cyrofen.base.entity.CusShareEntity;
import java.io.Serializable;
import java.util.List;

public class CusShareEvent implements Serializable {
    private List<CusShareEntity> list;

    public List<CusShareEntity> getList() {
        return list;
    }

    public void setList(List<CusShareEntity> list) {
        this.list = list;
    }
}
