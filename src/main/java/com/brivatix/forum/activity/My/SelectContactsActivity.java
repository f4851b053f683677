/*
 * Lets the user pick contacts from a sectioned, fast-scrolling list, a local nickname search or a
 * network search screen, and hands the choice back to the caller. init builds the views, wires the
 * listeners and starts the contacts request. contactsAdapter's selected-contacts list is the
 * shared state that the bottom strip, the search adapter and the count label all read. On
 * completion submitSelection stores the chosen ids in BaseSettingUtils, then either calls the
 * static dataListener set by navToActivityFromForum or posts a SelectContactsEvent on the app bus,
 * and finishes.
 */
package com.brivatix.forum.activity.My;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.ActivityFinishEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.adapter.ContactsAdapter;
import com.brivatix.forum.activity.My.adapter.ContactsSearchAdapter;
import com.brivatix.forum.activity.My.adapter.ContactsSelectBottonAdapter;
import com.brivatix.forum.entity.my.AllContactsEntity;
import com.brivatix.forum.wedgit.IndexableListView;
import com.brivatix.forum.wedgit.dialog.ContactsSelectDialog;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.event.my.SelectContactsEvent;
import com.cyrofen.base.entity.my.SelectContactsEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;

import contact.SelectedContact;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class SelectContactsActivity extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.ilv_content)
    IndexableListView ilvContent;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tv_complete)
    TextView completeTv;
    @BindView(R.id.rv_st_bottom)
    RecyclerView bottomRv;
    @BindView(R.id.iv_expand)
    ImageView BottomExpandIv;
    /**
     * Static so navToActivityFromForum can set it before the activity exists. submitSelection
     * calls it once and then sets it to null. When it is null the result goes out as a bus event
     * instead.
     */
    public static GetDataListener<List<ContactsDetailEntity>> dataListener;
    /**
     * Built on the first expand click and reused on later clicks.
     */
    public ContactsSelectDialog selectDialog;

    /**
     * Snapshot of the adapter's rows, taken each time search opens. filterContacts scans only this
     * copy, so search sees the rows as they were when the search panel was shown.
     */
    public List<AllContactsEntity> allContacts = new ArrayList<>();
    /**
     * Reused buffer: filterContacts clears and refills it, and this same list instance is then
     * passed to searchAdapter.setNewData.
     */
    public List<ContactsDetailEntity> searchResults = new ArrayList<>();
    public ContactsAdapter contactsAdapter;
    public ContactsSearchAdapter searchAdapter;
    public ContactsSelectBottonAdapter bottonAdapter;
    /**
     * Last text typed in the search box. The footer click forwards it to the network search
     * screen.
     */
    public String searchKeyword;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the views exist. initView creates the
        // adapters that initListener and the load callback use, so these calls must stay in this
        // order.
        setContentView(R.layout.activity_select_contacts);
        setSlideBack();
        ButterKnife.bind(this);
        initView();
        initListener();
        loadContacts();
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Fetches contact sections asynchronously while the loading view is shown. On success with a
     * non-empty list, the sections go into contactsAdapter and the bottom strip is refilled from
     * the adapter's selected contacts. Every failure path shows a failed state whose click calls
     * this method again, so a retry re-runs the whole request.
     */
    private void loadContacts() {
        mLoadingView.showLoading(true);
        ApiClient.getInstance().create(UserService.class).getContacts().enqueue(new EntityCallback<BaseEntity<List<SelectContactsEntity.ContactsSectionEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<SelectContactsEntity.ContactsSectionEntity>> res) {
                try {
                    if (res != null) {
                        // A null or empty list leaves the adapter as it was; the loader is still
                        // dismissed below.
                        if (res.getData()!=null&&res.getData().size()>0) {
                            contactsAdapter.setSectionList(res.getData());
                            // Refilled after the sections are set, so the strip matches the
                            // adapter's selection once the new data is in place.
                            bottonAdapter.setNewData(contactsAdapter.getSelectContacts());
                        }
                        mLoadingView.dismissLoadingView();
                    } else {
                        if (mLoadingView!=null){
                            mLoadingView.dismissLoadingView();
                            mLoadingView.showFailed(res.getRet());
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadContacts();
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    // An exception while applying the data is handled like a failed load, with the
                    // same retry click.
                    if (mLoadingView!=null){
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(res.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadContacts();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<SelectContactsEntity.ContactsSectionEntity>>> call, Throwable t, int httpRet) {
                if (mLoadingView!=null){
                    mLoadingView.dismissLoadingView();
                    mLoadingView.showFailed(httpRet);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<SelectContactsEntity.ContactsSectionEntity>> res, int ret) {

            }

            @Override
            public void onAfter() {
            }
        });
    }


    /**
     * Sets up the toolbar, the indexed contact list, the vertical search-results list with a
     * network-search footer, and the horizontal strip of selected contacts.
     */
    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        ilvContent.setFastScrollEnabled(true);
        contactsAdapter = new ContactsAdapter(mContext);
        // The show_ai_services extra defaults to false when the intent lacks it.
        contactsAdapter.showAiServices = getIntent().getBooleanExtra("show_ai_services",false);
        ilvContent.setAdapter(contactsAdapter);

        searchAdapter = new ContactsSearchAdapter(false);
        // The footer under the search results opens the network search. It passes the current
        // keyword plus the tag and cursor_index extras this screen received, with cursor_index -1
        // when absent.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_contacts_footer, null, false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectNetContactsActivity.navToActivity(mContext, searchKeyword,
                        getIntent().getStringExtra("tag"),
                        getIntent().getIntExtra("cursor_index", -1));
                // Registered through a static setter after the screen is started, so each footer
                // click replaces the previous result listener.
                SelectNetContactsActivity.setNetSelectResultListener(new SelectNetContactsActivity.NetSelectResultListener() {
                    @Override
                    public void onNetContactSelected(ContactsDetailEntity entity) {
                        // The cap is checked before adding. With 9 selected, a new contact is
                        // added to make 10; with 10, it is refused and a toast is shown.
                        if (contactsAdapter.getSelectContacts().size()<10){
                            // Marks the matching row in the main list by comparing user ids rather
                            // than object identity. Only the first match is marked.
                            for (AllContactsEntity item : contactsAdapter.getContactItems()) {
                                ContactsDetailEntity temp = item.getContactsDetailEntity();
                                if (temp != null && temp.getUser_id() == entity.getUser_id()) {
                                    item.getContactsDetailEntity().setChoose(true);
                                    break;
                                }
                            }
                            // The duplicate check uses the list's contains, so it depends on the
                            // entity's equals. A repeat only shows a toast and is not added.
                            if (contactsAdapter.getSelectContacts().contains(entity)) {
                                Toast.makeText(mContext, "已经被选中了哦", Toast.LENGTH_SHORT).show();
                            }else {
                                contactsAdapter.getSelectContacts().add(entity);
                                bottonAdapter.addData(entity);
                            }
                        }else {
                            Toast.makeText(mContext, "一次最多只能选择10个哦", Toast.LENGTH_SHORT).show();
                        }
                        // Whatever the outcome, the search panel closes, the keyboard is hidden
                        // and the count label is refreshed.
                        mLoadingView.dismissLoadingView();
                        hideKeyboard();
                        llSearch.setVisibility(View.GONE);
                        completeTv.setText("完成(" + contactsAdapter.getSelectContacts().size() + "/10)");
                    }
                });
            }
        });
        searchAdapter.addFooterView(footerView);
        recyclerView.setAdapter(searchAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        bottonAdapter = new ContactsSelectBottonAdapter();
        LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        bottomRv.setLayoutManager(bottomLayoutManager);
        bottomRv.setAdapter(bottonAdapter);
        // This first label counts the ids kept in BaseSettingUtils from an earlier submit, not the
        // adapter's selection.
        completeTv.setText("完成(" + BaseSettingUtils.selectedUserIds.size() + "/10)");

    }

    /**
     * Opens this screen so it reports back through a callback instead of a bus event. The listener
     * goes into the static field before startActivity. When a top activity exists, the current
     * activity gets a slide-in-from-bottom transition.
     */
    public static void navToActivityFromForum(Context context, GetDataListener<List<ContactsDetailEntity>> listener) {
        Intent intent = new Intent(context, SelectContactsActivity.class);
        dataListener = listener;
        context.startActivity(intent);
        if (ActivityUtils.getTopActivity() != null) {
            ActivityUtils.manager.currentActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    /**
     * Wires four listeners that keep the count label, the bottom strip and the search state in
     * step with contactsAdapter's selected list.
     */
    private void initListener() {
        contactsAdapter.setContactCheckListener(new ContactsAdapter.ContactCheckListener() {
            @Override
            public void onContactChecked(ContactsDetailEntity bean) {
                hideKeyboard();
                completeTv.setText("完成(" + contactsAdapter.getSelectContacts().size() + "/10)");
                bottonAdapter.setNewData(contactsAdapter.getSelectContacts());
                // Scrolls to the last chip so the newest pick is visible.
                bottomRv.scrollToPosition(bottonAdapter.getItemCount() - 1);
            }
        });

        contactsAdapter.setSearchClickListener(new ContactsAdapter.SearchClickListener() {
            @Override
            public void onSearchClick() {
                try {
                    // Copies the adapter's current rows into allContacts, so typing filters a
                    // fixed snapshot. The search adapter is given the adapter's selected contacts
                    // so its rows can reflect them. Any exception here is ignored.
                    allContacts.clear();
                    if (contactsAdapter.getContactItems() != null && contactsAdapter.getContactItems().size() >= 0) {
                        allContacts.addAll(contactsAdapter.getContactItems());
                    }
                    llSearch.setVisibility(View.VISIBLE);
                    showSoftKeyboard();
                    etSearchContent.requestFocus();
                    searchAdapter.setSelectedItems(contactsAdapter.getSelectContacts());
                } catch (Exception e) {
                }
            }
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // An empty keyword clears the results and hides the list. Otherwise
                    // filterContacts refills searchResults, which becomes the adapter's data, and
                    // the list is shown. An exception leaves the previous results in place.
                    searchKeyword = editable.toString();
                    if (StringUtils.isEmpty(searchKeyword)) {
                        searchAdapter.getData().clear();
                        searchAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    filterContacts(searchKeyword);
                    searchAdapter.setNewData(searchResults);
                    recyclerView.setVisibility(View.VISIBLE);
                    mLoadingView.dismissLoadingView();
                } catch (Exception e) {
                }
            }
        });

        searchAdapter.setItemClickListener(new ContactsSearchAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(ContactsDetailEntity bean) {
                // The tapped bean is not used here. The refresh of the main list, the label and
                // the strip reads the selection from contactsAdapter.
                mLoadingView.dismissLoadingView();
                hideKeyboard();
                llSearch.setVisibility(View.GONE);
                contactsAdapter.notifyDataSetChanged();
                completeTv.setText("完成(" + contactsAdapter.getSelectContacts().size() + "/10)");
                bottonAdapter.setNewData(contactsAdapter.getSelectContacts());
                bottomRv.scrollToPosition(bottonAdapter.getItemCount() - 1);
            }
        });
    }

    // Only contact rows (no section letter) whose nickname contains the keyword
    public final void filterContacts(String keyword) {
        // Cleared first so results do not pile up across keystrokes. contains is a case-sensitive
        // substring test: keyword "an" matches nickname "Dan" but not "DAN".
        searchResults.clear();
        for (AllContactsEntity bean : allContacts) {
            if (StringUtils.isEmpty(bean.getLetter())) {
                if (bean.getContactsDetailEntity().getNickname().contains(keyword)) {
                    searchResults.add(bean.getContactsDetailEntity());
                }
            }
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window unless the window's soft input mode
     * is the hidden state. With no focused view, nothing happens.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * One handler for five views, dispatched on view id.
     */
    @OnClick({R.id.cancel, R.id.btn_back, R.id.ll_search, R.id.iv_expand, R.id.tv_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and a tap on the search overlay both close search; only cancel also dismisses
            // the loading view.
            case R.id.cancel:
                mLoadingView.dismissLoadingView();
                hideKeyboard();
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_complete:
                submitSelection(contactsAdapter.getSelectContacts());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_search:
                hideKeyboard();
                llSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_expand:
                // With nothing selected, a toast is shown and no dialog is built. Otherwise the
                // dialog shows the adapter's selection, and whatever list the dialog returns is
                // what gets submitted.
                if (contactsAdapter.getSelectContacts().size() > 0) {
                    if (selectDialog == null) {
                        selectDialog = new ContactsSelectDialog(this, new ContactsSelectDialog.ContactsSelectListener() {
                            @Override
                            public void onContactsSelected(List<ContactsDetailEntity> selectedContacts) {
                                submitSelection(selectedContacts);
                            }
                        });
                    }
                    selectDialog.showContacts(contactsAdapter.getSelectContacts());
                } else {
                    Toast.makeText(this, "未选择数据哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * toggleSoftInput flips the keyboard's current state rather than forcing it open.
     */
    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void submitSelection(List<ContactsDetailEntity> selectedContacts) {
        // The right side runs before the assignment, so collectSelectedIds still compares against
        // the previous ids. dataListener is cleared after use, so a later open without a listener
        // falls back to the bus event. That event carries the list with the tag extra and
        // cursor_index (-1 when absent).
        BaseSettingUtils.selectedUserIds = collectSelectedIds(selectedContacts);
        if (dataListener != null) {
            dataListener.getData(selectedContacts);
            dataListener = null;
            finish();
            return;
        }
        SelectContactsEvent event = new SelectContactsEvent();
        event.setTag(getIntent().getStringExtra("tag"));
        event.setCursorIndex(getIntent().getIntExtra("cursor_index", -1));
        event.setList(selectedContacts);
        MyApplication.getBus().post(event);
        finish();
    }

    // Previously selected ids missing from the new selection are stored as "@" entries
    public final List<Integer> collectSelectedIds(List<ContactsDetailEntity> selectedContacts) {
        // Returns the user ids of selectedContacts in their order. When earlier ids exist, each
        // one missing from the new list becomes a SelectedContact named from the adapter's
        // selected-contacts map. For example, previous [1,2,3] and new [2] give unselectedContacts
        // for 1 and 3. With no earlier ids, unselectedContacts is left unchanged.
        List<Integer> selectedIds = new ArrayList<>();
        for (ContactsDetailEntity bean : selectedContacts) {
            selectedIds.add(bean.getUser_id());
        }
        if (BaseSettingUtils.selectedUserIds !=null){
            List<SelectedContact> contactList = new ArrayList<>();
            for (Integer id:BaseSettingUtils.selectedUserIds) {
                if (!selectedIds.contains(id)){
                    SelectedContact contact = new SelectedContact();
                    contact.prefix = "@";
                    contact.name = contactsAdapter.getSelectContactsMaps().get(id);
                    contact.userId = id;
                    contactList.add(contact);
                }
            }
            BaseSettingUtils.unselectedContacts = contactList;
        }

        return selectedIds;
    }

    /**
     * Posts ActivityFinishEvent(0) on the app bus before finishing. The exit transition is
     * replaced by a slide out to the top.
     */
    @Override
    public void finish() {
        MyApplication.getBus().post(new ActivityFinishEvent(0));
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_top);
    }

    /**
     * Back is routed through finish, so the bus event and exit animation run on back as well.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
