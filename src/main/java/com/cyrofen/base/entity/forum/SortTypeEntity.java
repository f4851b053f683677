/*
 * Describes one sort category: its id, its title and the list of fields it defines, each field a
 * DataBean. A DataBean carries a name, a description, a required flag, a kind id, a type string,
 * an identifier, a maximum length and, for choice fields, a tree of MultiLevelEntity options. The
 * class only stores these values; it enforces neither required nor maxlength.
 */
package com.cyrofen.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class SortTypeEntity implements Serializable {
    /**
     * sortid reads 0 until set.
     */
    private int sortid;
    private String name;
    private List<DataBean> data;

    /** The category's title, shown in the category picker. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String desc;
        /**
         * required is an int, not a boolean, so a check must compare it to a value rather than
         * test it directly.
         */
        private int required;
        private int kindid;
        private String type;
        private String identifier;
        /**
         * maxlength is kept as a String; using it as a limit needs parsing and handling of a null
         * or non-numeric value.
         */
        private String maxlength;
        /**
         * The option tree for a choice field; null until set, and each option can have its own
         * children.
         */
        private List<MultiLevelEntity> select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getMaxlength() {
            return maxlength;
        }

        public void setMaxlength(String maxlength) {
            this.maxlength = maxlength;
        }

        public List<MultiLevelEntity> getSelect() {
            return select;
        }

        public void setSelect(List<MultiLevelEntity> select) {
            this.select = select;
        }
    }
}
