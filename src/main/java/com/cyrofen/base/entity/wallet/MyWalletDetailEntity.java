/*
 * Holds a wallet summary: the encourage description and coin, tips text, gold and store names and
 * links, balance and gold amounts, several int switches and a group of tbk fields. Amounts are
 * Strings, so any arithmetic needs the caller to parse them first. String fields stay null and int
 * fields stay 0 until set. Accessors pass values through with no checks. Adding, removing or
 * renaming fields changes the serialVersionUID that Java serialization computes, because none is
 * declared, so data serialized before the change can no longer be read back.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyWalletDetailEntity implements Serializable {
    public static class MyWalletDetailData implements Serializable {
        private String encourage_desc;
        private String encourage_coin;
        private String tips;
        private String gold_store_name;
        /**
         * The three link fields are plain Strings; nothing here parses or checks them, so empty or
         * malformed values pass through unchanged.
         */
        private String gold_url;
        private String store_url;
        private String encourage_transfer_url;
        private String gold_name;
        /**
         * Balance and gold on the next line are text, not numbers; a null means the value was
         * never set, not zero.
         */
        private String balance;
        private String gold;
        /**
         * buy_gold, cash, charge and show_store_entry are ints, not booleans; each defaults to 0,
         * and no accessor limits it to 0 or 1.
         */
        private int buy_gold;
        private int cash;
        private int charge;
        private int show_store_entry;
        private String record;
        /**
         * An int that defaults to 0; nothing in this class ties its value to whether the tbk
         * String fields below are set.
         */
        private int open_tbk;
        private String tbk_name;
        /**
         * Kept as text like the other amounts, so showing it needs no conversion but comparing or
         * summing it needs a parse.
         */
        private String tbk_today_profit;
        private String tbk_url;
        /**
         * Defaults to 0 and is stored apart from the tips text above; nothing checks that the two
         * agree or that tips is set when this is non-zero.
         */
        private int tips_type;

        public String getEncourage_desc() {
            return encourage_desc;
        }

        public void setEncourage_desc(String encourage_desc) {
            this.encourage_desc = encourage_desc;
        }

        public String getEncourage_coin() {
            return encourage_coin;
        }

        public void setEncourage_coin(String encourage_coin) {
            this.encourage_coin = encourage_coin;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getGold_store_name() {
            return gold_store_name;
        }

        public void setGold_store_name(String gold_store_name) {
            this.gold_store_name = gold_store_name;
        }

        public String getGold_url() {
            return gold_url;
        }

        public void setGold_url(String gold_url) {
            this.gold_url = gold_url;
        }

        public String getStore_url() {
            return store_url;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        public String getEncourage_transfer_url() {
            return encourage_transfer_url;
        }

        public void setEncourage_transfer_url(String encourage_transfer_url) {
            this.encourage_transfer_url = encourage_transfer_url;
        }

        public String getGold_name() {
            return gold_name;
        }

        public void setGold_name(String gold_name) {
            this.gold_name = gold_name;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public int getBuy_gold() {
            return buy_gold;
        }

        public void setBuy_gold(int buy_gold) {
            this.buy_gold = buy_gold;
        }

        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public int getCharge() {
            return charge;
        }

        public void setCharge(int charge) {
            this.charge = charge;
        }

        public int getShow_store_entry() {
            return show_store_entry;
        }

        public void setShow_store_entry(int show_store_entry) {
            this.show_store_entry = show_store_entry;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public int getOpen_tbk() {
            return open_tbk;
        }

        public void setOpen_tbk(int open_tbk) {
            this.open_tbk = open_tbk;
        }

        public String getTbk_name() {
            return tbk_name;
        }

        public void setTbk_name(String tbk_name) {
            this.tbk_name = tbk_name;
        }

        public String getTbk_today_profit() {
            return tbk_today_profit;
        }

        public void setTbk_today_profit(String tbk_today_profit) {
            this.tbk_today_profit = tbk_today_profit;
        }

        public String getTbk_url() {
            return tbk_url;
        }

        public void setTbk_url(String tbk_url) {
            this.tbk_url = tbk_url;
        }

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }
    }
}
