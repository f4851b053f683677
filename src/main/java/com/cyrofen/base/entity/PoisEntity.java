/*
 * Describes one point of interest by name, address, a nested PointEntity position and a
 * hasSelected flag that starts false.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class PoisEntity implements Serializable {
    private PointEntity point;
    private String addr;
    /**
     * Nothing here clears this flag on other instances, so keeping a single selection among many
     * is up to the caller.
     */
    private boolean hasSelected;
    private String name;

    public PointEntity getPoint() {
        return point;
    }

    public void setPoint(PointEntity point) {
        this.point = point;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class PointEntity implements Serializable {
        /**
         * x and y are boxed Doubles that read null until set, so assigning getX() or getY() to a
         * double throws NullPointerException on an unset point.
         */
        private Double y;
        private Double x;

        public Double getY() {
            return y;
        }

        public void setY(Double y) {
            this.y = y;
        }

        public Double getX() {
            return x;
        }

        public void setX(Double x) {
            this.x = x;
        }
    }
}
