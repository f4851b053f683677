package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Layout of the app: the modules of the main tabs, in order. */
public class Layout_setting implements Serializable {
    private List<Module> modules;

    public List<Module> getModules() {
        return modules;
    }

    public Layout_setting setModules(List<Module> modules) {
        this.modules = modules;
        return this;
    }
}
