/*
 * Shows the signed-in user's contacts in an indexed list with a search panel laid over it, and
 * shows four fixed entries when nobody is logged in. initData creates the views and adapters, then
 * either fetches contacts through FriendApi or draws from the copy cached in MyApplication.
 * loadContacts stores each good reply in that cache and calls updateContactsList, which splits the
 * data into fixed entries and a built contact list for the adapter. Search filters, on each text
 * change, a snapshot copied from the adapter when the search row is tapped. Pull-to-refresh,
 * scrollToTop, ChatEvent and LoginEvent all lead back to loadContacts.
 */
package com.brivatix.forum.fragment.chat;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import user.UserManager;

import butterknife.BindView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatContactsAdapter;
import com.brivatix.forum.activity.Chat.adapter.ChatContactsSearchAdapter;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.entity.my.AllContactsEntity;
import com.brivatix.forum.entity.chat.ResultContactsEntity;
import com.brivatix.forum.wedgit.IndexableRecyclerView;
import com.cyrofen.base.BaseFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.chat.NoLoginConversation;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.FriendApi;

import api.NewsApiHolder;

import event.ChatEvent;

public class ChatContactsFragment extends BaseFragment {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.ll_search_contacts)
    LinearLayout ll_search_contacts;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.edit_contacts_name)
    EditText edit_contacts_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.listview)
    IndexableRecyclerView listView;

    /**
     * Snapshot of the adapter's contacts, taken when the search row is tapped; filterContacts
     * reads only this list, so contacts loaded while the panel is open are not searched until it
     * is opened again.
     */
    public List<AllContactsEntity> allContacts = new ArrayList<>();
    /**
     * Reused output of filterContacts, cleared and refilled on every search, then handed to
     * searchAdapter.
     */
    public List<ContactsDetailEntity> searchResults = new ArrayList<>();

    public ChatContactsAdapter contactsAdapter;
    public ChatContactsSearchAdapter searchAdapter;
    public InputMethodManager inputMethodManager;

    public LinearLayoutManager layoutManager;

    /**
     * Closes the keyboard only when the fragment is attached, the window's soft input state is not
     * already hidden and some view has focus, because hideSoftInputFromWindow needs that focused
     * view's window token.
     */
    private void hideKeyboard() {

        if (getActivity() != null && getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Rebuilds the contact list from the cached contacts entity. Logged-in users get the fixed
     * entries and the contact list the index view builds from the cache; logged-out users get four
     * locally built entries and no side index.
     */
    private void updateContactsList() {
        List<ResultContactsEntity.ContactsDataEntity.FixedEntity> fixed = new ArrayList<>();
        List<AllContactsEntity> comparators = new ArrayList<>();
        // Both the cache and a login are needed; otherwise pull-to-refresh is turned off and both
        // lists stay empty unless the logged-out branch below fills the fixed list.
        if (MyApplication.getContactsDataEntity() != null && UserManager.getInstance().isLogin()) {
            swiperefreshlayout.setEnabled(true);
            comparators = listView.buildContactsList(MyApplication.getContactsDataEntity());
            fixed = MyApplication.getContactsDataEntity().getFixed();
        } else {
            swiperefreshlayout.setEnabled(false);
        }
        if (!UserManager.getInstance().isLogin()) {
            // Builds four entries, each with target type 6, an empty target value, a mipmap avatar
            // and a nickname, in the fixed order set by the switch on i.
            for (int i = 0; i < 4; i++) {
                ResultContactsEntity.ContactsDataEntity.FixedEntity mFixed = new ResultContactsEntity.ContactsDataEntity.FixedEntity();
                mFixed.setTarget_type(6);
                switch (i) {
                    case 0:
                        mFixed.setTarget_val("");
                        mFixed.setAvatar_id(R.mipmap.my_fans);
                        mFixed.setNickname("我的粉丝");
                        break;
                    case 1:
                        mFixed.setTarget_val("");
                        mFixed.setAvatar_id(R.mipmap.my_group);
                        mFixed.setNickname("我的群");
                        break;
                    case 2:
                        mFixed.setTarget_val("");
                        mFixed.setAvatar_id(R.mipmap.service_list);
                        mFixed.setNickname("服务号列表");
                        break;
                    case 3:
                        mFixed.setTarget_val("");
                        mFixed.setAvatar_id(R.mipmap.sys_alarm);
                        mFixed.setNickname("系统通知");
                        break;
                    default:
                        break;
                }
                fixed.add(mFixed);
            }
            listView.getSideBar().setVisibility(View.GONE);
        } else {
            listView.getSideBar().setVisibility(View.VISIBLE);
        }
        // The empty state depends only on the fixed list: a logged-in cache whose fixed list is
        // empty shows the empty message and hides the top rows even when it holds contacts. A null
        // from getFixed also lands here.
        if (fixed == null || fixed.size() <= 0) {
            loadingView.showEmptyMessage("暂无联系人", false);
            contactsAdapter.setHideTop(true);
            recyclerView.setVisibility(View.GONE);
            llContainer.setVisibility(View.GONE);
        } else {
            loadingView.dismissLoadingView();
            contactsAdapter.setHideTop(false);
            recyclerView.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the adapter always receives the current pair of lists,
        // possibly empty or null.
        contactsAdapter.setData(fixed, comparators);

    }

    private void initListeners() {
        swiperefreshlayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContacts();
            }
        });
        // Opening search copies the adapter's contacts into allContacts first, so later filtering
        // works on the list as it was at that moment.
        contactsAdapter.setSearchListener(new ChatContactsAdapter.SearchClickListener() {
            @Override
            public void onSearchClick() {
                allContacts.clear();
                allContacts.addAll(contactsAdapter.getContacts());
                ll_search_contacts.setVisibility(View.VISIBLE);
                edit_contacts_name.requestFocus();
                toggleKeyboard();
            }
        });
        // A tap on the search panel runs the search once more with the current text after closing
        // the keyboard.
        ll_search_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                String name = edit_contacts_name.getText().toString();
                doSearch(name);
            }
        });
        edit_contacts_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                doSearch(name);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Clearing the text fires afterTextChanged, which runs doSearch with an empty
                // string and so clears and hides the results list before the panel itself is
                // hidden.
                edit_contacts_name.setText("");
                loadingView.dismissLoadingView();
                ll_search_contacts.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The search list (recyclerView) and the contact list (listView) have separate adapters.
     * layoutManager belongs to the search list; scrollToTop scrolls the contact list.
     */
    private void initViews() {
        inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        searchAdapter = new ChatContactsSearchAdapter(context, 0);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setNoAnimation(recyclerView);
        recyclerView.setAdapter(searchAdapter);
        contactsAdapter = new ChatContactsAdapter(context);
        listView.setAdapter(contactsAdapter);
        listView.setSwipeRefreshLayout(swiperefreshlayout);
    }

    public static ChatContactsFragment newInstance(Bundle bundle) {
        ChatContactsFragment fragment = new ChatContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_contacts;
    }

    @Override
    public void initData() {
        MyApplication.getBus().registerSticky(this);
        // Must come before updateContactsList and initListeners, since both use contactsAdapter
        // and the views set up here.
        initViews();
        // Shown first; updateContactsList or a successful load replaces it when there is something
        // to list.
        loadingView.showEmptyMessage("暂无联系人", false);
        if (UserManager.getInstance().isLogin()) {
            // With no cached contacts a network load runs behind the loading view; with a cache
            // the list is drawn at once without a request.
            if (MyApplication.getContactsDataEntity() == null) {
                loadingView.showLoading(false);
                loadContacts();

            } else {
                updateContactsList();
            }
        } else {
            updateContactsList();
        }
        // Listeners are attached last because they reference contactsAdapter, which initViews
        // creates.
        initListeners();
    }


    @Override
    public void onDestroy() {
        // Unregisters from the bus registered in initData, so events are not delivered to a
        // destroyed fragment.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Requests the contact list asynchronously; the callback updates the shared cache and redraws
     * the list on success, or offers a retry on failure.
     */
    private void loadContacts() {
        EntityCallback<BaseEntity<ResultContactsEntity.ContactsDataEntity>> callback = new EntityCallback<BaseEntity<ResultContactsEntity.ContactsDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ResultContactsEntity.ContactsDataEntity> entity) {
                try {
                    loadingView.dismissLoadingView();
                    // Only a ret of 0 with non-null data replaces the cache and redraws; ret 0
                    // with null data just dismisses the loading view and keeps the old list.
                    if (entity.getRet() == 0) {
                        if (entity.getData() != null) {
                            MyApplication.setContactsDataEntity(entity.getData());
                            updateContactsList();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ResultContactsEntity.ContactsDataEntity> entity, int page) {
                try {
                    loadingView.showFailed(false, page);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ResultContactsEntity.ContactsDataEntity>> call, Throwable e, int page) {
                try {
                    loadingView.showFailed(false, page);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadContacts();
                        }
                    });
                } catch (Exception ex) {
                }
            }

            @Override
            public void onAfter() {
                try {
                    if (swiperefreshlayout != null) {
                        if (swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        ApiClient.getInstance().create(FriendApi.class).getContacts().enqueue(callback);
    }


    /**
     * An empty query clears and hides the results list and returns early. Any other query is sent
     * to searchLogV2 with the user id, then matched locally.
     */
    private void doSearch(String name) {
        if (StringUtils.isEmpty(name)) {
            searchAdapter.clear();
            recyclerView.setVisibility(View.GONE);
            return;
        }
        String user_id = String.valueOf(UserManager.getInstance().getUserId());
        NewsApiHolder.Companion.getApi().searchLogV2(user_id, name);
        filterContacts(name);
        // For example, the query "an" over three snapshot contacts where one nickname contains it
        // fills searchResults with that one entry and shows the list; with no match the adapter is
        // cleared and the empty view shown.
        if (searchResults.size() > 0) {
            searchAdapter.replaceData(searchResults);
            recyclerView.setVisibility(View.VISIBLE);
            loadingView.dismissLoadingView();
        } else {
            searchAdapter.clear();
            // The empty view is sized by the search bar's current height.
            loadingView.showEmptyWithIcon(R.mipmap.icon_empty, "没有搜索结果", rlSearch.getHeight());
        }
    }

    /**
     * Case-sensitive substring match on nickname or show_name; the query "Li" matches "Lily" but
     * not "lily". A contact matching on both fields is still added only once.
     */
    public final void filterContacts(String s) {
        searchResults.clear();
        for (AllContactsEntity entity : allContacts) {
            if (entity.getContactsDetailEntity().getNickname().contains(s) || entity.getContactsDetailEntity().getShow_name().contains(s)) {
                searchResults.add(entity.getContactsDetailEntity());
            }
        }
    }


    /**
     * Each ChatEvent reloads contacts from the server.
     */
    public void onEvent(ChatEvent event) {
        try {
            loadContacts();
        } catch (Exception e) {
        }
    }

    /**
     * Empties the adapter first, then redraws; with the user now logged out, updateContactsList
     * takes its logged-out branch and shows the four built entries.
     */
    public void onEventMainThread(LoginOutEvent event) {
        LogUtils.e("onEventMainThread", "收到了LoginOutEvent");
        contactsAdapter.clearContacts();
        if (event == null) {
            return;
        }
        updateContactsList();
    }

    /**
     * Reloads contacts behind the loading view only when the login event's isNeedLoginEase flag is
     * set.
     */
    public void onEventMainThread(LoginEvent event) {
        LogUtils.e("onEventMainThread", "收到了LoginOutEvent");
        if (event.isNeedLoginEase()) {
            if (loadingView != null) {
                loadingView.showLoading(false);
            }
            loadContacts();

        }
    }

    /**
     * Hides only the panel; the typed text, results and keyboard are left as they are.
     */
    public void hideSearch() {
        if (ll_search_contacts.getVisibility() == View.VISIBLE) {
            ll_search_contacts.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles rather than shows, so a keyboard that is already open would be closed.
     */
    private void toggleKeyboard() {
        InputMethodManager im = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        }
    }

    public boolean isSearchVisible() {
        return ll_search_contacts.getVisibility() == View.VISIBLE;
    }

    /**
     * Scrolls the contact list to the top, then shows the refresh spinner and reloads after a
     * delay.
     */
    public void scrollToTop() {
        if (listView != null) {
            RecyclerView contactList = listView.getRecyclerView();
            int firstItemPosition = ((LinearLayoutManager) contactList.getLayoutManager()).findFirstVisibleItemPosition();
            // Long jumps are shortened: from position 150 the list first jumps to 20 and then
            // smooth-scrolls only those 20 rows; from position 12 it smooth-scrolls directly.
            if (firstItemPosition > 20) {
                contactList.scrollToPosition(20);
            }
            contactList.smoothScrollToPosition(0);
            if (swiperefreshlayout != null) {
                // Runs only when no refresh is in progress; after 1000 ms it reloads if a user is
                // logged in and stops the spinner, whose state onAfter also resets once the reply
                // arrives.
                if (!swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(true);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (UserManager.getInstance().isLogin()) {
                                loadContacts();
                            }
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Returns true only when the conversation has a non-empty uMengInfoEntities list and its uid
     * equals no fixed entry's target value; a null or empty list returns false, and an empty
     * fixedEntities list with a non-empty one returns true.
     */
    public final boolean isNotFixedContact(List<ResultContactsEntity.ContactsDataEntity.FixedEntity> fixedEntities, NoLoginConversation conversation) {
        if (conversation.getuMengInfoEntities() != null && conversation.getuMengInfoEntities().size() != 0) {
            for (ResultContactsEntity.ContactsDataEntity.FixedEntity fixed : fixedEntities) {
                if (conversation.getUid().equals(fixed.getTarget_val())) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
