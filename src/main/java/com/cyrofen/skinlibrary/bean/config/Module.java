/*
 * Holds one entry of layout_setting.modules: its type and tab name, colour strings, the three
 * title-bar parts, a floating button, publish entrances, ids, a direct target and the info list
 * type. ConfigProvider.getModuleByType returns these shared instances, so clone() gives callers a
 * deep copy, made through Java serialization, that they can change without touching the loaded
 * config. Every object reachable from a module must be Serializable for that copy to work.
 */
package com.cyrofen.skinlibrary.bean.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/** One module of the app's skin config (a main tab or page): its title bar (left, centre, right), colours and what it opens. */
public class Module implements Serializable, Cloneable {
    /**
     * Matched with equals in ConfigProvider.getModuleByType; the first module with a given type
     * wins.
     */
    private String type;
    private String tab_name;
    /**
     * An array of colour strings whose length is not checked here; clone() copies the array too,
     * so changing a copy leaves the original alone.
     */
    private String[] bar_color;
    private String statusbar_icon_color;
    private Left left;
    private Right right;
    private Center center;
    private FloatEntrance float_entrance;
    /** The entrances the centre "publish" module offers in its publish sheet. */
    private List<Entrance> publish_entrances;
    /**
     * These int ids, like define_direct_type, default to 0 when absent from the JSON.
     */
    private int channel_id;
    private int forum_id;
    private int define_direct_type;
    private String define_direct_url;
    /** How the module's info list is drawn (1: the feed's card list). */
    private int info_list_type;
    /** Font colours of the selected / other tabs of the module's tab bar (a dynamic theme's). */
    private String bar_tabs_font_color;
    /**
     * Paired with bar_tabs_font_color above; either one may be null when the JSON omits it.
     */
    private String unselect_bar_tabs_font_color;

    public String getType() {
        return type;
    }

    public Module setType(String type) {
        this.type = type;
        return this;
    }

    public String getTab_name() {
        return tab_name;
    }

    public Module setTab_name(String tab_name) {
        this.tab_name = tab_name;
        return this;
    }

    public String[] getBar_color() {
        return bar_color;
    }

    public Module setBar_color(String[] bar_color) {
        this.bar_color = bar_color;
        return this;
    }

    public String getBar_tabs_font_color() {
        return bar_tabs_font_color;
    }

    public Module setBar_tabs_font_color(String bar_tabs_font_color) {
        this.bar_tabs_font_color = bar_tabs_font_color;
        return this;
    }

    public String getUnselect_bar_tabs_font_color() {
        return unselect_bar_tabs_font_color;
    }

    public Module setUnselect_bar_tabs_font_color(String unselect_bar_tabs_font_color) {
        this.unselect_bar_tabs_font_color = unselect_bar_tabs_font_color;
        return this;
    }

    public String getStatusbar_icon_color() {
        return statusbar_icon_color;
    }

    public Module setStatusbar_icon_color(String statusbar_icon_color) {
        this.statusbar_icon_color = statusbar_icon_color;
        return this;
    }

    public Left getLeft() {
        return left;
    }

    public Module setLeft(Left left) {
        this.left = left;
        return this;
    }

    public Right getRight() {
        return right;
    }

    public Module setRight(Right right) {
        this.right = right;
        return this;
    }

    public Center getCenter() {
        return center;
    }

    public Module setCenter(Center center) {
        this.center = center;
        return this;
    }

    public FloatEntrance getFloat_entrance() {
        return float_entrance;
    }

    public Module setFloat_entrance(FloatEntrance float_entrance) {
        this.float_entrance = float_entrance;
        return this;
    }

    public List<Entrance> getPublish_entrances() {
        return publish_entrances;
    }

    public Module setPublish_entrances(List<Entrance> publish_entrances) {
        this.publish_entrances = publish_entrances;
        return this;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public Module setChannel_id(int channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public int getForum_id() {
        return forum_id;
    }

    public Module setForum_id(int forum_id) {
        this.forum_id = forum_id;
        return this;
    }

    public int getDefine_direct_type() {
        return define_direct_type;
    }

    public Module setDefine_direct_type(int define_direct_type) {
        this.define_direct_type = define_direct_type;
        return this;
    }

    public int getInfo_list_type() {
        return info_list_type;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot be chained.
     */
    public void setInfo_list_type(int info_list_type) {
        this.info_list_type = info_list_type;
    }

    public String getDefine_direct_url() {
        return define_direct_url;
    }

    public Module setDefine_direct_url(String define_direct_url) {
        this.define_direct_url = define_direct_url;
        return this;
    }

    /** A copy whose parts can be changed without touching the config it came from. */
    @Override
    public Module clone() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // Writing this module serializes every non-null field it reaches, including the
                // title-bar parts and the entrance lists, so none of them stays shared with the
                // original.
                out.writeObject(this);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                // Reading the bytes back builds fresh objects for every part, which makes the copy
                // deep; for example, changing the copy's center title leaves the original module's
                // title as it was.
                return (Module) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A NotSerializableException from a non-serializable part, or a failed class lookup,
            // surfaces here as an AssertionError rather than a checked exception.
            throw new AssertionError(e);
        }
    }
}
