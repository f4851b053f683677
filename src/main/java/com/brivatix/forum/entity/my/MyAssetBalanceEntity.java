/*
 * Holds one asset-balance entry in nested MyAssetBalanceData: an int id and five Strings (title,
 * amount, date, balance and tips). The outer class has no fields.
 */
package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class MyAssetBalanceEntity implements Serializable {
    public static class MyAssetBalanceData implements Serializable {
        private String title;
        /**
         * amount and balance are Strings, so no arithmetic happens here. Summing them means
         * parsing, and text order would put "100" before "20".
         */
        private String amount;
        private String date;
        private String balance;
        /**
         * Defaults to 0 until setId is called.
         */
        private int id;
        private String tips;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
