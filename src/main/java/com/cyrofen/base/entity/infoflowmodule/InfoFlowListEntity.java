/*
 * Holds one list row for the info flow: strings for title, time, id, desc and direct, int
 * advert_id and ad_type, a FavoriteEntity and its attachments. Values pass in and out of setters
 * and getters unchanged, unset ints read 0 and unset references read null.
 */
package com.cyrofen.base.entity.infoflowmodule;

import com.cyrofen.base.entity.home.InfoFlowEntity;
import java.io.Serializable;
import java.util.ArrayList;

public class InfoFlowListEntity implements Serializable {
    private String direct;
    private int advert_id;
    private String title;
    private int ad_type;
    private String time;
    private String id;
    private FavoriteEntity favorite;
    private String desc;
    /**
     * attach_num is stored apart from attaches, and nothing ties it to attaches.size(). A count of
     * 3 may sit beside a list of 1 or a null list.
     */
    private int attach_num;
    /**
     * The field is declared as ArrayList, not List, and typed to InfoFlowEntity's nested
     * AttacheEntity, so a caller must pass an ArrayList.
     */
    private ArrayList<InfoFlowEntity.AttacheEntity> attaches;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(int advert_id) {
        this.advert_id = advert_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FavoriteEntity getFavorite() {
        return favorite;
    }

    public void setFavorite(FavoriteEntity favorite) {
        this.favorite = favorite;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAttach_num() {
        return attach_num;
    }

    public void setAttach_num(int attach_num) {
        this.attach_num = attach_num;
    }

    public ArrayList<InfoFlowEntity.AttacheEntity> getAttaches() {
        return attaches;
    }

    public void setAttaches(ArrayList<InfoFlowEntity.AttacheEntity> attaches) {
        this.attaches = attaches;
    }

    /** The collection folder the item is in. */
    public static class FavoriteEntity implements Serializable {
        /**
         * favorite_id is an int and reads 0 until a value is set.
         */
        private int favorite_id;
        private String favorite_name;

        public int getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(int favorite_id) {
            this.favorite_id = favorite_id;
        }

        public String getFavorite_name() {
            return favorite_name;
        }

        public void setFavorite_name(String favorite_name) {
            this.favorite_name = favorite_name;
        }
    }
}
