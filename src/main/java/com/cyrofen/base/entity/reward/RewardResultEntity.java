package com.cyrofen.base.entity.reward;

import java.io.Serializable;

/**
 * The answer to a reward: gold (a gold reward) carries the id of the reply it posted; cash (a cash reward) the id
 * of the payment order to pay next.
 */
public class RewardResultEntity implements Serializable {
    private String gold;
    private int cash;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }
}
