package com.cyrofen.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultAllForumEntity implements Serializable {
    public static class DataEntity implements Serializable {
        public static class ForumsEntity implements Serializable {
            private boolean isSelected;
            private List<DataEntity.ForumsEntity.SubforumEntity> subforum;
            private int showextra;
            private String fid;

            public boolean getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public List<DataEntity.ForumsEntity.SubforumEntity> getSubforum() {
                return subforum;
            }

            public void setSubforum(List<DataEntity.ForumsEntity.SubforumEntity> subforum) {
                this.subforum = subforum;
            }

            public int getShowextra() {
                return showextra;
            }

            public void setShowextra(int showextra) {
                this.showextra = showextra;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public static class SubforumEntity implements Serializable {
            }
        }
    }
}
