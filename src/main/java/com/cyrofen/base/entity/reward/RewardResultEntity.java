package com.cyrofen.base.entity.reward;

import java.io.Serializable;
import java.util.List;

public class RewardResultEntity implements Serializable {
    private String gold;
    private List<String> cash;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public List<String> getCash() {
        return cash;
    }

    public void setCash(List<String> cash) {
        this.cash = cash;
    }
}
