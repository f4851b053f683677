/*
 * Lists the locally saved accounts in a swipe-menu RecyclerView and lets the user delete them.
 * init binds views, registers on the app event bus, then calls loadAccounts before initView,
 * because initView hands the adapter and layout manager created there to the RecyclerView. Bus
 * events reload the list, refresh one account or remove a row. Deleting the selected account goes
 * through logoutAccount, which logs out and restarts MainTabActivity; any other account is deleted
 * from the database and the list directly. Leaving after the adapter reports an account switch
 * also restarts MainTabActivity.
 */
package com.brivatix.forum.activity.Setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.event.IndexHolder;
import app.redpacket.RedPacketTaskManager;
import app.share.DialogFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import user.UserManager;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Setting.adapter.AccountManagerAdapter;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.AccountUtils;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import db.DaoManager;

public class ManagerAccountActivity extends BaseActivity implements SwipeMenuItemClickListener {

    /**
     * toolbar and recyclerView are assigned by ManagerAccountActivity_ViewBinding when
     * ButterKnife.bind runs in init.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    public AccountManagerAdapter accountAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Shown when logout starts and dismissed only on failure; on success the flow moves on to
     * MainTabActivity instead.
     */
    public ProgressDialog progressDialog;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_account);
        setSlideBack();
        ButterKnife.bind(this);

        toolbar.setContentInsetsAbsolute(0, 0);

        // Needed for the onEvent and onEventMainThread handlers below to receive events; onDestroy
        // unregisters.
        MyApplication.getBus().register(this);
        loadAccounts();
        initView();
    }

    private void initView() {
        recyclerView.setAdapter(accountAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // The creator adds a delete button only to rows whose view type is 1.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(this);
        progressDialog = DialogFactory.createProgressDialog(ManagerAccountActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在退出登录");
    }

    private void loadAccounts() {
        accountAdapter = new AccountManagerAdapter(this);
        layoutManager = new LinearLayoutManager(ManagerAccountActivity.this);

        List<UserLoginEntity> accounts = AccountUtils.getAllAccounts();
        // If the current uid has no saved account, the current login entity is saved first and the
        // list is read again, so the signed-in account always appears when a login entity exists.
        UserLoginEntity currentLoginUser = AccountUtils.findAccount(UserManager.getInstance().getUid());
        if (currentLoginUser == null) {
            if (UserManager.getInstance().getLoginEntity() != null) {
                AccountUtils.saveAccount(UserManager.getInstance().getLoginEntity());
            }
            accounts = AccountUtils.getAllAccounts();
        }
        accountAdapter.setAccounts(accounts);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After a switch, MainTabActivity is brought to the top with CLEAR_TOP and a "restart"
        // extra before this screen closes.
        if (accountAdapter != null && accountAdapter.isAccountSwitched()) {
            Intent intent = new Intent(mContext, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("restart", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Reloads the whole account list from AccountUtils.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        List<UserLoginEntity> allAccounts = AccountUtils.getAllAccounts();

        accountAdapter.setAccounts(allAccounts);
    }

    /**
     * Refreshes the row for the logged-in uid and resets the red packet task state for the new
     * account.
     */
    public void onEventMainThread(LoginEvent event) {
        int uid = event.getUid();
        accountAdapter.refreshAccount(uid);
        RedPacketTaskManager.getInstance().reset();
    }

    /**
     * Removes the row at the index carried by the event.
     */
    public void onEventMainThread(IndexHolder event) {
        int index = event.getIndex();
        accountAdapter.removeAccount(index);
    }

    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Rows of view type 1 get a 70dp red "删除" button on the right; other view types get no
            // menu.
            if (viewType == 1) {
                int width = DensityUtils.dp2px(mContext, 70.0f);
                SwipeMenuItem items = new SwipeMenuItem(mContext);
                items.background = new ColorDrawable(Color.rgb(249, 63, 37));
                items.title = "删除";
                items.titleColor = ColorStateList.valueOf(Color.WHITE);
                items.titleSize = 16;
                items.width = width;
                items.height = ViewGroup.LayoutParams.MATCH_PARENT;
                rightMenu.addMenuItem(items);
            }
        }
    };

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int viewType, int direction) {
        menuBridge.closeMenu();
        // Only a value of 0 is acted on. Accounts are indexed one below the adapter position, so
        // adapter position 3 deletes accounts.get(2).
        if (viewType == 0) { //删除操作
            int deletePosition = adapterPosition - 1;

            // The selected position is compared with the adapter position, not with the list
            // index.
            if (accountAdapter.getSelectedPosition() == adapterPosition) {  //删除的是选中状态的账号
                logoutAccount(deletePosition);
            } else {
                //直接删除
                DaoManager.getInstance().deleteAccount(accountAdapter.getAccounts().get(deletePosition));
                // The in-memory list is changed only after the database delete, and the whole
                // adapter is then refreshed.
                accountAdapter.getAccounts().remove(deletePosition);
                accountAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * On success it clears base settings and cookies, deletes the stored account and restarts
     * MainTabActivity with the "restart" extra; the in-memory list is not changed here. On failure
     * it hides the dialog and shows a toast.
     */
    public final void logoutAccount(final int deletePosition) {
        AccountUtils.logout(true, new AccountUtils.ImLoginCallback() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess() {
                BaseSettingUtils.getInstance().clear();
                SystemCookieUtil.removeCookie();
                DaoManager.getInstance().deleteAccount(accountAdapter.getAccounts().get(deletePosition));
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("restart", true);
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                progressDialog.dismiss();
                Toast.makeText(mContext, "退出登录失败……", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
