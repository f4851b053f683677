/*
 * Holds the guide picture strings of config.json; on a config loaded by ConfigProvider the list is
 * non-null but may be empty.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Guide pictures shown at first start. */
public class App_guide_img implements Serializable {
    private List<String> start_guide_normal;

    public List<String> getStart_guide_normal() {
        return start_guide_normal;
    }

    public App_guide_img setStart_guide_normal(List<String> start_guide_normal) {
        this.start_guide_normal = start_guide_normal;
        return this;
    }
}
