/*
 * Holds one ranking row for gift senders: rank and hot values, the sender's id, name, avatar and
 * VIP flag, and costs in cash and gold.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftHotListEntity implements Serializable {
    /**
     * hot, rank and both costs are strings, so sorting or adding them needs parsing first; sorted
     * as text, "10" comes before "9".
     */
    private String hot;
    private String rank;
    private String avatar;
    /**
     * An int flag, not a boolean; 0 when unset.
     */
    private int is_vip;
    private String sender_name;
    private String cash_cost;
    private String gold_cost;
    /**
     * sender_id is an int here while GiftRecordEntity keeps user_id as a String, so matching rows
     * across the two needs a conversion.
     */
    private int sender_id;

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getCash_cost() {
        return cash_cost;
    }

    public void setCash_cost(String cash_cost) {
        this.cash_cost = cash_cost;
    }

    public String getGold_cost() {
        return gold_cost;
    }

    public void setGold_cost(String gold_cost) {
        this.gold_cost = gold_cost;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }
}
