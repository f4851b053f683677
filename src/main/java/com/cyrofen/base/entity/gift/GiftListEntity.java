/*
 * Holds, in a nested DataEntity, the list of available gifts, a ranking of senders and a single
 * GiftHotListEntity in user_send.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;
import java.util.List;

public class GiftListEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private List<GiftDataEntity> items;
        private List<GiftHotListEntity> rank;
        /**
         * user_send reuses the ranking-row type, so it carries the same rank, hot and cost fields
         * as each element of rank; it is null when unset.
         */
        private GiftHotListEntity user_send;

        public List<GiftDataEntity> getItems() {
            return items;
        }

        public void setItems(List<GiftDataEntity> items) {
            this.items = items;
        }

        public List<GiftHotListEntity> getRank() {
            return rank;
        }

        public void setRank(List<GiftHotListEntity> rank) {
            this.rank = rank;
        }

        public GiftHotListEntity getUser_send() {
            return user_send;
        }

        public void setUser_send(GiftHotListEntity user_send) {
            this.user_send = user_send;
        }
    }
}
