/*
 * Holds a preview result: an html String and an int pay_type, both public; html is null and
 * pay_type is 0 until set.
 */
package com.cyrofen.base.entity.forum.newforum;

import java.io.Serializable;

public class PreviewForumResultData implements Serializable {
    public String html;
    public int pay_type;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
