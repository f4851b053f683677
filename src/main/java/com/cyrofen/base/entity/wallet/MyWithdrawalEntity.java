/*
 * Holds the data of a withdrawal form: balance, a pwd flag, nickname and tips, limits, fee
 * figures, int switches for phone and two account kinds, and an account with its ali nickname. The
 * numbers use mixed types. max and fee are Strings, min is a float, and the fee bounds are
 * doubles, so any comparison between them needs a parse step by the caller.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class MyWithdrawalEntity implements Serializable {
    public static class MyWithdrawalData implements Serializable {
        private String balance;
        /**
         * Defaults to false; its getter is named getPwd, not isPwd.
         */
        private boolean pwd;
        private String nickname;
        private String tips;
        /**
         * max is a String but min below is a float, so a check like min <= amount <= max must
         * parse max first; an unset max reads null, while an unset min reads 0.0f.
         */
        private String max;
        private float min;
        /**
         * fee is text, while fee_min and fee_max are doubles that read 0.0 when unset, so a zero
         * bound cannot be told from a missing one here.
         */
        private String fee;
        private double fee_min;
        private double fee_max;
        /**
         * phone, is_wx and is_ali are int switches that default to 0; no accessor limits them to 0
         * or 1.
         */
        private int phone;
        private int is_wx;
        private int is_ali;
        private String account;
        private String ali_nickname;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public boolean getPwd() {
            return pwd;
        }

        public void setPwd(boolean pwd) {
            this.pwd = pwd;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public double getFee_min() {
            return fee_min;
        }

        public void setFee_min(double fee_min) {
            this.fee_min = fee_min;
        }

        public double getFee_max() {
            return fee_max;
        }

        public void setFee_max(double fee_max) {
            this.fee_max = fee_max;
        }

        public int getPhone() {
            return phone;
        }

        public void setPhone(int phone) {
            this.phone = phone;
        }

        public int getIs_wx() {
            return is_wx;
        }

        public void setIs_wx(int is_wx) {
            this.is_wx = is_wx;
        }

        public int getIs_ali() {
            return is_ali;
        }

        public void setIs_ali(int is_ali) {
            this.is_ali = is_ali;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAli_nickname() {
            return ali_nickname;
        }

        public void setAli_nickname(String ali_nickname) {
            this.ali_nickname = ali_nickname;
        }
    }
}
