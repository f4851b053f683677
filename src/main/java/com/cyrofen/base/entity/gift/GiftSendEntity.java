/*
 * Holds, in a nested DataEntity, a list of gifts and a log of GiftRecordEntity entries, the same
 * log type GiftReceiveEntity uses.
 */
package com.cyrofen.base.entity.gift;

import java.io.Serializable;
import java.util.List;

public class GiftSendEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Both lists are stored and returned by reference and are null until set.
         */
        private List<GiftDataEntity> items;
        private List<GiftRecordEntity> log;

        public List<GiftDataEntity> getItems() {
            return items;
        }

        public void setItems(List<GiftDataEntity> items) {
            this.items = items;
        }

        public List<GiftRecordEntity> getLog() {
            return log;
        }

        public void setLog(List<GiftRecordEntity> log) {
            this.log = log;
        }
    }
}
