/*
 * Holds the display texts of config.json as plain strings, and every setter returns this so calls
 * can be chained. ConfigProvider creates an empty Copywriting when the config has none, so the
 * object is present on a loaded config but any of its strings may be null.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Texts of the skin config (names of things, policy texts). */
public class Copywriting implements Serializable {
    private String topic_name;
    private String service_provision_content;
    /**
     * Kept exactly as given in config.json; no default text is applied in this class.
     */
    private String privacy_policy;
    /**
     * male, female, male_god and female_god are separate keys; a config that sets only some of
     * them leaves the rest null.
     */
    private String male;
    private String female;
    private String male_god;
    private String female_god;

    public String getTopic_name() {
        return topic_name;
    }

    public Copywriting setTopic_name(String topic_name) {
        this.topic_name = topic_name;
        return this;
    }

    public String getService_provision_content() {
        return service_provision_content;
    }

    public Copywriting setService_provision_content(String service_provision_content) {
        this.service_provision_content = service_provision_content;
        return this;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public Copywriting setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
        return this;
    }

    public String getMale() {
        return male;
    }

    public Copywriting setMale(String male) {
        this.male = male;
        return this;
    }

    public String getFemale() {
        return female;
    }

    public Copywriting setFemale(String female) {
        this.female = female;
        return this;
    }

    public String getMale_god() {
        return male_god;
    }

    public Copywriting setMale_god(String male_god) {
        this.male_god = male_god;
        return this;
    }

    public String getFemale_god() {
        return female_god;
    }

    public Copywriting setFemale_god(String female_god) {
        this.female_god = female_god;
        return this;
    }
}
