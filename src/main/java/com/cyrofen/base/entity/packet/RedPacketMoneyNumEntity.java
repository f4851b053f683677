/*
 * Bundles a float money, an int num and a msg string, built either empty or with all three at
 * once.
 */
package com.cyrofen.base.entity.packet;

import java.io.Serializable;

public class RedPacketMoneyNumEntity implements Serializable {
    private float money;
    private int num;
    private String msg;

    /**
     * The no-argument form leaves money at 0.0, num at 0 and msg null.
     */
    public RedPacketMoneyNumEntity() {
    }

    /**
     * Stores each argument as given with no range checks, so a negative num or money is kept
     * unchanged.
     */
    public RedPacketMoneyNumEntity(float money, int num, String msg) {
        this.money = money;
        this.num = num;
        this.msg = msg;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
