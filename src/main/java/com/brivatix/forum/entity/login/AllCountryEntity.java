/*
 * Pairs a letter String with one CountryDetailEntity. Nested CountryEntity repeats
 * CountryDetailEntity's country and mobile_prefix fields as a separate type.
 */
package com.brivatix.forum.entity.login;

import java.io.Serializable;

public class AllCountryEntity implements Serializable {
    private String letter;
    /**
     * Typed as CountryDetailEntity, not the nested CountryEntity, so the two cannot be assigned to
     * each other despite their equal fields.
     */
    private CountryDetailEntity countryEntity;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public CountryDetailEntity getCountryEntity() {
        return countryEntity;
    }

    public void setCountryEntity(CountryDetailEntity countryEntity) {
        this.countryEntity = countryEntity;
    }

    /**
     * Static nested, so instances need no enclosing AllCountryEntity.
     */
    public static class CountryEntity implements Serializable {
        private String country;
        private String mobile_prefix;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getMobile_prefix() {
            return mobile_prefix;
        }

        public void setMobile_prefix(String mobile_prefix) {
            this.mobile_prefix = mobile_prefix;
        }
    }
}
