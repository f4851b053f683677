/*
 * Supplies one page per channel column to a ViewPager, building each page lazily through
 * ChannelFragmentFactory and caching it by column id. Incoming column lists are filtered by type
 * before use: type 10 is always dropped, and type 13 unless special columns are allowed. Page
 * source, source tag and auth entity are read only when a page is first built, so they must be set
 * before that. The AppBarLayout is also reattached whenever the pager checks a page's view.
 * Exceptions from pager updates and page refreshes are swallowed.
 */
package com.brivatix.forum.fragment.channel;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivatix.forum.fragment.home.HomeTopicFragment;
import com.brivatix.forum.wedgit.FragmentItemIdStatePagerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrofen.base.base.fragment.BaseColumnFragment;
import com.cyrofen.base.entity.channel.ChannelAuthEntity;
import com.wangjing.dbhelper.model.ColumnEditEntity;
import com.wangjing.utilslibrary.LogUtils;

import app.forum.support.ChannelFragmentFactory;

import java.util.ArrayList;
import java.util.List;


/**
 * Title: ChannelPagerAdapter
 * Description: 频道栏目分页适配器
 */
public class ChannelPagerAdapter extends FragmentItemIdStatePagerAdapter {


    public static final String TAG = "ChannelPagerAdapter";
    public List<ColumnEditEntity> columns = new ArrayList<>();
    /**
     * Passed to every page the factory creates.
     */
    public int pageSource = 0;
    /**
     * Decides whether type 13 columns pass the filter in setColumns.
     */
    public boolean includeSpecialColumns = true;
    public String sourceTag = "";
    public ChannelAuthEntity authEntity;
    /**
     * Position read by getCurrentFragmentType; set by setSelectedPosition or setDefaultIndex.
     */
    public int selectedPosition = 0;
    public AppBarLayout appBarLayout;


    /**
     * 所有创建过的Fragment， key对应栏目id，方便销毁查找
     */
    public SparseArray<BaseColumnFragment> fragmentCache = new SparseArray<>();

    /**
     * Filters with type 13 excluded, while the includeSpecialColumns field keeps its default true,
     * which later setColumns calls use. The passed list itself is filtered in place.
     */
    public ChannelPagerAdapter(@NonNull FragmentManager fm, List<ColumnEditEntity> columns, int pageSource) {
        super(fm);
        this.pageSource = pageSource;
        this.columns = filterColumns(columns, false);
    }

    public ChannelPagerAdapter(@NonNull FragmentManager fm, List<ColumnEditEntity> columns, int pageSource, boolean includeSpecialColumns) {
        super(fm);
        this.pageSource = pageSource;
        this.includeSpecialColumns = includeSpecialColumns;
        this.columns = filterColumns(columns, includeSpecialColumns);
    }

    /**
     * Starts with an empty column list, so the pager shows no pages until setColumns is called.
     */
    public ChannelPagerAdapter(FragmentManager fm, int pageSource) {
        super(fm);
        this.pageSource = pageSource;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips both the base removal and the cache cleanup when there are no columns or the
        // position is past the cache size; with 3 cached pages, position 3 returns here.
        if (columns == null || columns.size() == 0 || position > fragmentCache.size() - 1) {
            return;
        }
        LogUtils.d("destoryItem" + object.getClass().getSimpleName());
        super.destroyItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // Drops the cache entry holding this fragment, so a later getItem for that column builds a
        // new page.
        for (int i = 0; i < fragmentCache.size(); i++) {
            if (fragmentCache.valueAt(i).equals(fragment)) {
                fragmentCache.removeAt(i);
                break;
            }
        }
    }

    public void refreshFragments() {
        try {
            if (fragmentCache != null) {
                // Pairs the cache count with column indexes: with 2 cached pages only columns 0
                // and 1 are checked, and each refreshes only if its page is cached. An index past
                // the column list throws, is swallowed and ends the pass.
                for (int i = 0; i < fragmentCache.size(); i++) {
                    if (columns == null || columns.get(i) == null) continue;
                    int colId = columns.get(i).getCol_id();
                    if (fragmentCache.get(colId) == null)
                        continue;
                    Fragment fragment = fragmentCache.get(colId);
                    if (fragment instanceof BaseColumnFragment) {
                        ((BaseColumnFragment) fragment).refresh();
                    }
                }
            }
        } catch (Exception ignored) {

        }

    }

    public int getCurrentFragmentType() {
        // getItem builds and caches the page if it wasn't made yet; an out-of-range position gives
        // null and so type 0.
        BaseColumnFragment fragment = (BaseColumnFragment) getItem(selectedPosition);
        return fragment != null ? fragment.getFragmentType() : 0;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Exceptions from the base update are swallowed, so a failed page update doesn't
            // propagate to the pager.
            super.finishUpdate(container);
        } catch (Exception ignored) {

        }
    }

    public List<ColumnEditEntity> getColumns() {
        return columns;
    }

    @Override
    public int getCount() {
        if (columns == null) return 0;
        else
            return columns.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns null for an empty list or a position past the end.
        if (columns == null || columns.size() == 0 || position >= columns.size()) {
            return null;
        }
        int colId = columns.get(position).getCol_id();
        if (fragmentCache.get(colId) != null) {
            return fragmentCache.get(colId);
        }
        ColumnEditEntity entity = columns.get(position);
        // 按栏目类型创建对应的Fragment
        BaseColumnFragment fragment = ChannelFragmentFactory.createFragment(entity.getCol_type(), entity.getCol_id(), entity.getCol_name(), "", pageSource, true, authEntity, sourceTag);

        // A new page gets the AppBarLayout set at this moment; a cached page keeps its copy until
        // isViewFromObject sets it again.
        fragment.appBarLayout = appBarLayout;
        // Keyed by column id, not position, so a column keeps its page when the column order
        // changes.
        fragmentCache.put(colId, fragment);
        return fragment;
    }

    /**
     * 返回Fragment在列表中的位置，找不到时返回POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // Calling getItem here builds and caches a page for every column not yet cached, not only
        // for the one asked about.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).equals(fragment))
                return i;
        }
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from column names, and an empty list gives an empty title.
        if (columns == null || columns.size() <= 0) return "";
        return columns.get(position).getCol_name();
    }

    public void setAuthEntity(ChannelAuthEntity authEntity) {
        this.authEntity = authEntity;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /** The page shown first (the channel's default tab): it counts as the selected page until the user switches. */
    public void setDefaultIndex(int defaultIndex) {
        this.selectedPosition = defaultIndex;
    }

    /**
     * False when this adapter made its pages before and is attached to the pager again: its
     * cached pages then load their data again.
     */
    public void setFirstLoad(boolean firstLoad) {
        // Only false does work, reloading the cached pages through refreshFragments; true does
        // nothing.
        if (!firstLoad) {
            refreshFragments();
        }
    }

    /** Forgets the pages made so far (the channel page is going away). */
    public void release() {
        // Later getItem calls create fresh pages for every column.
        fragmentCache.clear();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Every page object must be a BaseColumnFragment, since this cast comes first; each check
        // re-applies the current AppBarLayout.
        BaseColumnFragment baseColumnFragment = (BaseColumnFragment) object;
        baseColumnFragment.appBarLayout = appBarLayout;
        // Channel pages also get findLayoutViews called on every check.
        if (object instanceof ChannelFragment) {
            ((ChannelFragment) object).findLayoutViews();
        } else if (object instanceof HomeTopicFragment) {
            HomeTopicFragment homeTopicFragment = (HomeTopicFragment) object;
        }
        return super.isViewFromObject(view, object);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Removes disallowed columns from the given list itself and returns that same list, so the
     * caller's list changes too; null or empty input gives a new empty list.
     */
    public List<ColumnEditEntity> filterColumns(List<ColumnEditEntity> columns, boolean includeSpecialColumns) {
        if (columns == null || columns.size() == 0) {
            return new ArrayList<>();
        }

        // 需要移出的Entity列表
        List<ColumnEditEntity> needToRemove = new ArrayList<>();

        // Collecting first and removing afterwards keeps indexes stable during the loop.
        for (int i = 0; i < columns.size(); i++) {
            int colType = columns.get(i).getCol_type();
            // 记录不允许显示的栏目
            if (!isAllowedColumnType(colType, includeSpecialColumns)) {
                needToRemove.add(columns.get(i));
            }
        }
        // 移出不需要的栏目
        columns.removeAll(needToRemove);
        return columns;
    }

    /**
     * For example, type 13 with special columns allowed is not rejected up front and passes only
     * if allTypes contains it.
     */
    public final boolean isAllowedColumnType(int colType, boolean includeSpecialColumns) {
        if (colType == 10) {
            // 类型10始终不显示
            return false;
        } else if (colType == 13 && !includeSpecialColumns) {
            // 类型13仅在允许特殊栏目时显示
            return false;
        } else {
            return ColumnEditEntity.allTypes.contains(colType);
        }

    }

    /**
     * Refilters with the stored includeSpecialColumns and tells the pager to recheck its pages.
     */
    public void setColumns(List<ColumnEditEntity> columns) {
        this.columns = filterColumns(columns, includeSpecialColumns);
        notifyDataSetChanged();
    }

    /**
     * Only pages built or checked after this call receive the new layout.
     */
    public void setAppBarLayout(AppBarLayout maincontainerLl) {
        this.appBarLayout = maincontainerLl;
    }
}
