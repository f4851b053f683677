/*
 * Holds the data of a VIP price page: username and avatar, join and VIP status ints, protocol
 * text, validity time, three plan prices with matching per-day prices, and a nested unlock_card
 * bean. Every price is a String stored as given. Nothing here derives a per-day price from its
 * plan price or checks that the two agree, so any such check must parse both. The unlock card is
 * held by reference and is null until set, so callers must null-check it before reading its
 * fields.
 */
package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class PrivilegesPayPriceEntity implements Serializable {
    public static class PriceData implements Serializable {
        /**
         * join_status_me and is_meet_vip are ints that default to 0; no accessor limits their
         * range.
         */
        private int join_status_me;
        private String vip_protocol;
        private String username;
        private String avatar;
        private int is_meet_vip;
        /**
         * Kept as text; no date parsing or validation happens here.
         */
        private String vip_validity_time;
        /**
         * getUnlock_card returns this same object, so edits made through the returned reference
         * change this bean.
         */
        private PriceData.UnlockCardEntity unlock_card;
        /**
         * Plan prices are declared year, quarter, month, while the per-day prices below run month,
         * quarter, year; match them by name, not by position.
         */
        private String vip_year_price;
        private String vip_quarter_price;
        private String vip_month_price;
        /**
         * Each per-day price is stored as given. For example, a month price of "30" with a day
         * price of "2" is kept as is and never checked against 30 divided by 30.
         */
        private String vip_month_day_price;
        private String vip_quarter_day_price;
        private String vip_year_day_price;

        public int getJoin_status_me() {
            return join_status_me;
        }

        public void setJoin_status_me(int join_status_me) {
            this.join_status_me = join_status_me;
        }

        public String getVip_protocol() {
            return vip_protocol;
        }

        public void setVip_protocol(String vip_protocol) {
            this.vip_protocol = vip_protocol;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_meet_vip() {
            return is_meet_vip;
        }

        public void setIs_meet_vip(int is_meet_vip) {
            this.is_meet_vip = is_meet_vip;
        }

        public String getVip_validity_time() {
            return vip_validity_time;
        }

        public void setVip_validity_time(String vip_validity_time) {
            this.vip_validity_time = vip_validity_time;
        }

        public PriceData.UnlockCardEntity getUnlock_card() {
            return unlock_card;
        }

        public void setUnlock_card(PriceData.UnlockCardEntity unlock_card) {
            this.unlock_card = unlock_card;
        }

        public String getVip_year_price() {
            return vip_year_price;
        }

        public void setVip_year_price(String vip_year_price) {
            this.vip_year_price = vip_year_price;
        }

        public String getVip_quarter_price() {
            return vip_quarter_price;
        }

        public void setVip_quarter_price(String vip_quarter_price) {
            this.vip_quarter_price = vip_quarter_price;
        }

        public String getVip_month_price() {
            return vip_month_price;
        }

        public void setVip_month_price(String vip_month_price) {
            this.vip_month_price = vip_month_price;
        }

        public String getVip_month_day_price() {
            return vip_month_day_price;
        }

        public void setVip_month_day_price(String vip_month_day_price) {
            this.vip_month_day_price = vip_month_day_price;
        }

        public String getVip_quarter_day_price() {
            return vip_quarter_day_price;
        }

        public void setVip_quarter_day_price(String vip_quarter_day_price) {
            this.vip_quarter_day_price = vip_quarter_day_price;
        }

        public String getVip_year_day_price() {
            return vip_year_day_price;
        }

        public void setVip_year_day_price(String vip_year_day_price) {
            this.vip_year_day_price = vip_year_day_price;
        }

        /**
         * The unlock-card block. All six fields are Strings, including the count num, so any count
         * or price arithmetic needs a parse by the caller, and each field is null until set.
         */
        public static class UnlockCardEntity implements Serializable {
            private String num;
            private String ten_unlock_card;
            private String five_unlock_card;
            private String one_unlock_card;
            /**
             * five_one_price and ten_one_price are stored as given; nothing here computes them
             * from the five and ten card fields or from one_unlock_card.
             */
            private String five_one_price;
            private String ten_one_price;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTen_unlock_card() {
                return ten_unlock_card;
            }

            public void setTen_unlock_card(String ten_unlock_card) {
                this.ten_unlock_card = ten_unlock_card;
            }

            public String getFive_unlock_card() {
                return five_unlock_card;
            }

            public void setFive_unlock_card(String five_unlock_card) {
                this.five_unlock_card = five_unlock_card;
            }

            public String getOne_unlock_card() {
                return one_unlock_card;
            }

            public void setOne_unlock_card(String one_unlock_card) {
                this.one_unlock_card = one_unlock_card;
            }

            public String getFive_one_price() {
                return five_one_price;
            }

            public void setFive_one_price(String five_one_price) {
                this.five_one_price = five_one_price;
            }

            public String getTen_one_price() {
                return ten_one_price;
            }

            public void setTen_one_price(String ten_one_price) {
                this.ten_one_price = ten_one_price;
            }
        }
    }
}
