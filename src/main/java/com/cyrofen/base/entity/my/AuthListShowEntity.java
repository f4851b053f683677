/*
 * Holds three boxed Integer values, person_show, enterprise_show and institution_show, so each can
 * be null when unset. Unboxing a null getter result into an int throws NullPointerException.
 */
package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class AuthListShowEntity implements Serializable {
    private Integer person_show;
    private Integer enterprise_show;
    private Integer institution_show;

    public Integer getPerson_show() {
        return person_show;
    }

    public void setPerson_show(Integer person_show) {
        this.person_show = person_show;
    }

    public Integer getEnterprise_show() {
        return enterprise_show;
    }

    public void setEnterprise_show(Integer enterprise_show) {
        this.enterprise_show = enterprise_show;
    }

    public Integer getInstitution_show() {
        return institution_show;
    }

    public void setInstitution_show(Integer institution_show) {
        this.institution_show = institution_show;
    }
}
