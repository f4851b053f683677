/*
 * Holds, in a nested DataEntity, a summary of received gifts: convert and pay flags, a gift count,
 * cash and gold amounts as text, and a log of GiftRecordEntity entries.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;
import java.util.List;

public class GiftReceiveEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * cash_convert and gold_convert are int flags paired with the cash and gold strings below;
         * unset reads as 0.
         */
        private int cash_convert;
        private int gold_convert;
        /**
         * The count is kept as a string, unlike GiftDataEntity.num which is an int, so totals
         * across the two need a parse.
         */
        private String gifts_num;
        /**
         * Another int flag, 0 when unset; nothing here ties it to the convert flags.
         */
        private int pay_enable;
        private String cash;
        private String gold;
        /**
         * getLog returns this list itself, so adding to it changes the entity; it is null until
         * set.
         */
        private List<GiftRecordEntity> log;

        public int getCash_convert() {
            return cash_convert;
        }

        public void setCash_convert(int cash_convert) {
            this.cash_convert = cash_convert;
        }

        public int getGold_convert() {
            return gold_convert;
        }

        public void setGold_convert(int gold_convert) {
            this.gold_convert = gold_convert;
        }

        public String getGifts_num() {
            return gifts_num;
        }

        public void setGifts_num(String gifts_num) {
            this.gifts_num = gifts_num;
        }

        public int getPay_enable() {
            return pay_enable;
        }

        public void setPay_enable(int pay_enable) {
            this.pay_enable = pay_enable;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public List<GiftRecordEntity> getLog() {
            return log;
        }

        public void setLog(List<GiftRecordEntity> log) {
            this.log = log;
        }
    }
}
