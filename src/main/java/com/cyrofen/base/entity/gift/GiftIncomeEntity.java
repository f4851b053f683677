/*
 * Wraps, in a nested DataEntity, two GiftIncomeDetailEntity values, one for cash and one for gold.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;

public class GiftIncomeEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Both use the same type, so each currency carries its own is_open flag, amount and text;
         * either is null if never set.
         */
        private GiftIncomeDetailEntity cash;
        private GiftIncomeDetailEntity gold;

        public GiftIncomeDetailEntity getCash() {
            return cash;
        }

        public void setCash(GiftIncomeDetailEntity cash) {
            this.cash = cash;
        }

        public GiftIncomeDetailEntity getGold() {
            return gold;
        }

        public void setGold(GiftIncomeDetailEntity gold) {
            this.gold = gold;
        }
    }
}
