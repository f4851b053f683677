package com.cyrofen.base.entity.home;

import com.wangjing.dbhelper.model.ColumnEditEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeColumnsEntity implements Serializable {
    private List<ColumnEditEntity> allColumns;
    private int default_tab_id;
    private List<ColumnEditEntity> topped;
    private List<ColumnEditEntity> recommend;
    private List<ColumnEditEntity> others;
    private List<ColumnEditEntity> showTabs;

    public List<ColumnEditEntity> getAllColumns() {
        return allColumns;
    }

    public void setAllColumns(List<ColumnEditEntity> allColumns) {
        this.allColumns = allColumns;
    }

    public int getDefault_tab_id() {
        return default_tab_id;
    }

    public void setDefault_tab_id(int default_tab_id) {
        this.default_tab_id = default_tab_id;
    }

    public List<ColumnEditEntity> getTopped() {
        return topped;
    }

    public void setTopped(List<ColumnEditEntity> topped) {
        this.topped = topped;
    }

    public List<ColumnEditEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<ColumnEditEntity> recommend) {
        this.recommend = recommend;
    }

    public List<ColumnEditEntity> getOthers() {
        return others;
    }

    public void setOthers(List<ColumnEditEntity> others) {
        this.others = others;
    }

    /**
     * Builds the tabs shown on the channel page: the topped columns first, then the recommended ones. The channel's
     * pager and the tab editor then hold this same list (getShowTabs).
     */
    public List<ColumnEditEntity> initShowTabs() {
        List<ColumnEditEntity> tabs = new ArrayList<>();
        if (topped != null) {
            tabs.addAll(topped);
        }
        if (recommend != null) {
            tabs.addAll(recommend);
        }
        showTabs = tabs;
        return tabs;
    }

    /** The shown tabs, built once by initShowTabs; the tab editor reorders this list. */
    public List<ColumnEditEntity> getShowTabs() {
        if (showTabs == null) {
            showTabs = initShowTabs();
        }
        return showTabs;
    }

    public void setShowTabs(List<ColumnEditEntity> showTabs) {
        this.showTabs = showTabs;
    }

    public int columnCount() {
        return getShowTabs().size();
    }

    /**
     * True when there are no recommended or other columns, so there is nothing to edit.
     */
    public boolean upColumnsLack() {
        return (recommend == null || recommend.isEmpty()) && (others == null || others.isEmpty());
    }
}
