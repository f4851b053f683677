package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Right part of a title bar: the entrances (buttons) it shows. */
public class Right implements Serializable {
    private List<Entrance> flat_entrances;

    public List<Entrance> getFlat_entrances() {
        return flat_entrances;
    }

    public Right setFlat_entrances(List<Entrance> flat_entrances) {
        this.flat_entrances = flat_entrances;
        return this;
    }
}
