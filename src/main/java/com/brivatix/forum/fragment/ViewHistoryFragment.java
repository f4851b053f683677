/*
 * Lists the current user's view history, read from the local database, and reports the number of
 * entries to an optional listener after each load or clear. init sets up the list and loads it
 * once. clearHistory empties the adapter and shows the empty state, and both paths end in
 * notifyCount.
 */
package com.brivatix.forum.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.ViewHistoryAdapter;
import com.cyrofen.base.BaseFragment;
import com.greendao.ViewHistoryItemEntityDao;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import java.util.List;

import db.DaoManager;
import user.UserManager;

/**
 * The threads and posts the signed-in user has viewed, newest first, from the local view
 * history; the host hears how many there are (to show its clear button).
 */
public class ViewHistoryFragment extends BaseFragment {

    /** Told the number of entries after each load or clear. */
    public interface CountChangeListener {
        void onCountChange(int count);
    }

    public RecyclerView recyclerView;
    public ViewHistoryAdapter adapter;
    public List<ViewHistoryItemEntity> items;
    private CountChangeListener countChangeListener;

    public void setCountChangeListener(CountChangeListener listener) {
        this.countChangeListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view_history;
    }

    @Override
    public void init() {
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ViewHistoryAdapter(mContext);
        recyclerView.setAdapter(adapter);
        loadHistory();
    }

    public void loadHistory() {
        // Keeps only rows whose Uid equals the signed-in user's uid, with higher ids first.
        items = DaoManager.getInstance().getViewHistoryQueryBuilder()
                .where(ViewHistoryItemEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()))
                .orderDesc(ViewHistoryItemEntityDao.Properties.Id)
                .list();
        // The rows are handed to the adapter before the empty check, so the count reported
        // afterwards comes from the adapter.
        adapter.addData(items);
        if (items.isEmpty()) {
            mLoadingView.showEmpty("暂无浏览记录", false);
        } else {
            mLoadingView.dismissLoadingView();
        }
        notifyCount();
    }

    /**
     * Returns 0 before init has created the adapter.
     */
    public int getHistoryCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void clearHistory() {
        // When the adapter is missing, nothing is cleared, but the listener is still told the
        // count, which is 0.
        if (adapter != null) {
            adapter.clearHistory();
            mLoadingView.showEmpty("暂无浏览记录", false);
        }
        notifyCount();
    }

    private void notifyCount() {
        if (countChangeListener != null) {
            countChangeListener.onCountChange(getHistoryCount());
        }
    }
}
