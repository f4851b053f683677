/*
 * Wraps a list of GroupInformData records in the static nested DataEntity; the list is null until
 * set and is returned without copying.
 */
package com.brivatix.forum.entity.chat;

import java.io.Serializable;
import java.util.List;

public class GroupInformEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private List<GroupInformData> list;

        public List<GroupInformData> getList() {
            return list;
        }

        public void setList(List<GroupInformData> list) {
            this.list = list;
        }
    }
}
