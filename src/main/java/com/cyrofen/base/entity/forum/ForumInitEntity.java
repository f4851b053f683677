/*
 * The outer class has no fields and only scopes DataEntity, which groups a forum's name with its
 * theme types and its sort categories. Both object fields start null, so callers of getType or
 * getSort must handle the case where neither was set.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;

public class ForumInitEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private ThemeTypeEntity type;
        private SortInfoEntity sort;
        private String name;

        public ThemeTypeEntity getType() {
            return type;
        }

        public void setType(ThemeTypeEntity type) {
            this.type = type;
        }

        public SortInfoEntity getSort() {
            return sort;
        }

        public void setSort(SortInfoEntity sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
