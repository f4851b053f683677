/*
 * Holds countries grouped by letter. data is a list of CountryDataEntity groups, each pairing a
 * letter with its list of CountryDetailEntity entries.
 */
package com.brivatix.forum.entity.login;

import java.io.Serializable;
import java.util.List;

public class SelectCountryEntity implements Serializable {
    private List<CountryDataEntity> data;

    public List<CountryDataEntity> getData() {
        return data;
    }

    public void setData(List<CountryDataEntity> data) {
        this.data = data;
    }

    /**
     * Both lists are stored by reference and are null until set, so code iterating data or list
     * must handle null.
     */
    public static class CountryDataEntity implements Serializable {
        private String letter;
        private List<CountryDetailEntity> list;

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public List<CountryDetailEntity> getList() {
            return list;
        }

        public void setList(List<CountryDetailEntity> list) {
            this.list = list;
        }
    }
}
