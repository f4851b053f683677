/*
 * Reads every draft of the signed-in user from the local database on each onResume, splits them by
 * state into three DraftAdapter lists, and shows each list in a pager page. The adapters live in
 * adapters for the whole screen and outlast the page views the pager creates and removes, so a
 * recreated page finds its data. Every delete, whether of a single draft on a long tap or of the
 * whole tab through "clean", goes through confirmDelete, then ColumnStore.deleteDraft, then a full
 * loadDrafts reload. Returning from a publish screen reloads through onResume as well.
 */
package com.brivatix.forum.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.ForumPublishActivity;
import com.brivatix.forum.activity.Pai.PaiPublishActivity;
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity;
import com.brivatix.forum.wedgit.DraftDeleteDialog;
import com.brivatix.forum.wedgit.PagerSlidingTabStrip;
import com.cyrofen.base.base.BaseActivity;
import com.greendao.NewDraftEntityDao;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import db.DaoManager;
import store.ColumnStore;
import user.UserManager;

/**
 * The user's drafts, in three tabs: saved drafts (state 0), posts being sent (state 1) and posts
 * whose sending failed (state 3). tabIndex picks the tab shown first. A tap opens the draft in its
 * publish screen (type 0 old thread editor, 1 thread editor, 3 feed post), a long tap deletes it;
 * "clean" deletes all drafts of the tab.
 */
public class MyDraftActivity extends BaseActivity {

    /**
     * The draft types openDraft uses to choose a publish screen. Any type other than 1 or 3 opens
     * the old thread editor.
     */
    public static final int TYPE_OLD_FORUM = 0;
    public static final int TYPE_FORUM = 1;
    public static final int TYPE_PAI = 3;

    /**
     * TITLES and STATES are index-aligned: tab i lists drafts whose state is STATES[i].
     */
    private static final String[] TITLES = {"草稿", "发送中", "发送失败"};
    private static final int[] STATES = {0, 1, 3};

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.view_page)
    ViewPager view_page;

    public final List<DraftAdapter> adapters = new ArrayList<>();

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        setSlideBack();
        tv_clean.setText("清空");
        // There is one adapter per tab, made before the pager, so instantiateItem can fetch it by
        // position.
        for (int i = 0; i < TITLES.length; i++) {
            adapters.add(new DraftAdapter());
        }
        view_page.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new RecyclerView bound to the kept adapter. The view itself is
                // the page key, which is why isViewFromObject compares view == object.
                RecyclerView recyclerView = new RecyclerView(MyDraftActivity.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(MyDraftActivity.this));
                recyclerView.setAdapter(adapters.get(position));
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        tabLayout.setViewPager(view_page);
        // A tabIndex outside 0..2 is ignored, and the pager stays on the saved-drafts tab.
        int tabIndex = getIntent() != null ? getIntent().getIntExtra("tabIndex", 0) : 0;
        if (tabIndex >= 0 && tabIndex < TITLES.length) {
            view_page.setCurrentItem(tabIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reload picks up drafts that were edited, sent or failed while another screen was in
        // front.
        loadDrafts();
    }

    /** Reads the signed-in user's drafts from the database into the three tabs. */
    public void loadDrafts() {
        // It queries only the current uid's rows, newest first. Filtering keeps that order inside
        // each tab.
        List<NewDraftEntity> all = DaoManager.getDaoSession().getNewDraftEntityDao().queryBuilder()
                .where(NewDraftEntityDao.Properties.Uid.eq(UserManager.getInstance().getUid()))
                .orderDesc(NewDraftEntityDao.Properties.Time)
                .list();
        for (int i = 0; i < STATES.length; i++) {
            List<NewDraftEntity> tab = new ArrayList<>();
            for (NewDraftEntity draft : all) {
                // Each tab scans the whole list, so a draft lands in exactly one tab, the one
                // tabOf gives it.
                if (tabOf(draft.getState()) == i) {
                    tab.add(draft);
                }
            }
            adapters.get(i).setData(tab);
        }
    }

    /** The tab of a draft state: 1 sending, 3 failed, anything else a saved draft. */
    private static int tabOf(int state) {
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i] == state) {
                return i;
            }
        }
        // Unknown states fall through to tab 0. For example, state 2 is listed as a saved draft.
        return 0;
    }

    public void openDraft(NewDraftEntity draft) {
        switch (draft.getType()) {
            case TYPE_FORUM:
                NewForumPublish2Activity.navToActivityFromDraft(this, draft);
                break;
            case TYPE_PAI: {
                Intent intent = new Intent(this, PaiPublishActivity.class);
                // The feed editor gets only the draft's database id and loads the draft itself.
                intent.putExtra("edit_draft_database_id", draft.getDraftId());
                startActivity(intent);
                break;
            }
            default: {
                // Type 0, and any type not matched above, opens the old thread editor in
                // edit-draft mode.
                Intent intent = new Intent(this, ForumPublishActivity.class);
                intent.putExtra("edit_draft_forum", true);
                intent.putExtra("edit_draft_database_id", draft.getDraftId());
                startActivity(intent);
                break;
            }
        }
    }

    public void confirmDelete(String message, Runnable onOk) {
        DraftDeleteDialog dialog = new DraftDeleteDialog(this);
        dialog.getContentView().setText(message);
        dialog.getOkButton().setOnClickListener(v -> {
            // The delete runs before the dialog closes. Cancel closes it and does nothing else.
            onOk.run();
            dialog.dismiss();
        });
        dialog.getCancelButton().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @OnClick({R.id.rl_finish, R.id.tv_clean})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            finish();
        } else if (view.getId() == R.id.tv_clean) {
            // Clean acts only on the tab currently shown. An empty tab returns without asking.
            final DraftAdapter adapter = adapters.get(view_page.getCurrentItem());
            if (adapter.drafts.isEmpty()) {
                return;
            }
            confirmDelete("确定清空" + TITLES[view_page.getCurrentItem()] + "吗？", () -> {
                // The loop goes over a snapshot of the tab's list; the adapters are refreshed only
                // once, by loadDrafts, after all the deletes.
                for (NewDraftEntity draft : new ArrayList<>(adapter.drafts)) {
                    ColumnStore.deleteDraft(draft);
                }
                loadDrafts();
            });
        }
    }

    public class DraftAdapter extends RecyclerView.Adapter<DraftAdapter.Holder> {
        public final List<NewDraftEntity> drafts = new ArrayList<>();

        public void setData(List<NewDraftEntity> list) {
            drafts.clear();
            drafts.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_draft, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final NewDraftEntity draft = drafts.get(position);
            // An untitled draft shows "动态" if it is a feed post and "帖子" otherwise.
            holder.title.setText(TextUtils.isEmpty(draft.getTitle()) ? (draft.getType() == TYPE_PAI ? "动态" : "帖子") : draft.getTitle());
            holder.content.setText(draft.getContent() == null ? "" : draft.getContent());
            holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", draft.getTime()));
            // Only sending (1) and failed (3) drafts get a state label; saved drafts show none.
            holder.state.setText(draft.getState() == 1 ? "发送中" : draft.getState() == 3 ? "发送失败" : "");
            holder.itemView.setOnClickListener(v -> openDraft(draft));
            holder.itemView.setOnLongClickListener(v -> {
                confirmDelete("确定删除这条草稿吗？", () -> {
                    ColumnStore.deleteDraft(draft);
                    loadDrafts();
                });
                // Returning true consumes the long press, so the tap handler doesn't also open the
                // draft.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return drafts.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView content;
            final TextView time;
            final TextView state;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_draft_title);
                content = itemView.findViewById(R.id.tv_draft_content);
                time = itemView.findViewById(R.id.tv_draft_time);
                state = itemView.findViewById(R.id.tv_draft_state);
            }
        }
    }
}
