/*
 * Models a three-level forum listing: the outer class only scopes DataEntity, which holds a list
 * of ForumsEntity groups, and each group holds its own list of SubforumEntity entries. Every level
 * is a static nested class that implements Serializable, so the whole tree can be serialized only
 * if each ThemeTypeEntity it reaches can be too. The group flag isSelected starts false and
 * changes only through setIsSelected.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class ResultAllForumEntity implements Serializable {
    public static class DataEntity implements Serializable {
        /**
         * Null until setForums is called, so an unset listing is null while an empty one is an
         * empty list.
         */
        private List<DataEntity.ForumsEntity> forums;

        public List<DataEntity.ForumsEntity> getForums() {
            return forums;
        }

        public void setForums(List<DataEntity.ForumsEntity> forums) {
            this.forums = forums;
        }

        public static class ForumsEntity implements Serializable {
            /**
             * The selection state of one group; nothing here ties it to the group's subforums or
             * clears it on other groups, so the caller must enforce single selection.
             */
            private boolean isSelected;
            /**
             * The group's child forums; null until set.
             */
            private List<DataEntity.ForumsEntity.SubforumEntity> subforum;
            /**
             * showextra is a plain int with no checked values; it reads 0 until set.
             */
            private int showextra;
            /**
             * The forum id is kept as a String, as fid is in SubforumEntity, so numeric
             * comparisons need parsing first.
             */
            private String fid;
            private String name;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class SubforumEntity implements Serializable {
                /**
                 * isfavor is an int and favors is a String; nothing here keeps them consistent, so
                 * changing one leaves the other as it was.
                 */
                private int isfavor;
                private int is_skip;
                private String url;
                private String fid;
                private String logo;
                private String favors;
                private String name;
                /**
                 * level is an unchecked int that reads 0 until set.
                 */
                private int level;
                /**
                 * The subforum's theme types, null until set; ForumInitEntity.DataEntity uses the
                 * same type for its type field.
                 */
                private ThemeTypeEntity themetypes;

                public int getIsfavor() {
                    return isfavor;
                }

                public void setIsfavor(int isfavor) {
                    this.isfavor = isfavor;
                }

                public int getIs_skip() {
                    return is_skip;
                }

                public void setIs_skip(int is_skip) {
                    this.is_skip = is_skip;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getFid() {
                    return fid;
                }

                public void setFid(String fid) {
                    this.fid = fid;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getFavors() {
                    return favors;
                }

                public void setFavors(String favors) {
                    this.favors = favors;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public ThemeTypeEntity getThemetypes() {
                    return themetypes;
                }

                public void setThemetypes(ThemeTypeEntity themetypes) {
                    this.themetypes = themetypes;
                }
            }
        }
    }
}
