package com.cyrofen.base.entity.wallet;

import java.io.Serializable;

public class PrivilegesPayPriceEntity implements Serializable {
    public static class PriceData implements Serializable {
        private int join_status_me;
        private String vip_protocol;
        private PriceData.UsernameEntity username;
        private String avatar;
        private int is_meet_vip;
        private String vip_validity_time;
        private PriceData.UnlockCardEntity unlock_card;
        private String vip_year_price;
        private String vip_quarter_price;
        private String vip_month_price;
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

        public PriceData.UsernameEntity getUsername() {
            return username;
        }

        public void setUsername(PriceData.UsernameEntity username) {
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

        public static class UnlockCardEntity implements Serializable {
        }

        public static class UsernameEntity implements Serializable {
        }
    }
}
