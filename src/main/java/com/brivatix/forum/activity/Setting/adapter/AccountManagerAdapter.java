/*
 * Drives a swipe-enabled list of saved logins used to switch accounts. Row 0 is a fixed
 * add/log-out row, and every later row shows accounts[position - 1]. Tapping an unselected account
 * row shows a blocking spinner and calls AccountUtils.switchAccount. On success it drops the
 * cached base settings and cookies and fetches them again, and only then moves selectedPosition
 * and redraws. The add row either opens the login screen or runs logout. removeAccount,
 * setAccounts and refreshAccount keep the rows and the check mark in step with the stored logins.
 */
package com.brivatix.forum.activity.Setting.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.util.AccountUtils;
import com.greendao.UserLoginEntityDao;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.util.AdStatisticsUtils;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import com.orhanobut.logger.Logger;

import app.share.DialogFactory;

import app.redpacket.RedPacketTaskManager;

import user.UserManager;

import db.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class AccountManagerAdapter extends SwipeMenuAdapter {
    public static final int TYPE_ADD_ACCOUNT = 0;
    public static final int TYPE_CHOOSE_ACCOUNT = 1;
    public Context context;
    public ProgressDialog progressDialog;
    // adapter position of the current account; position 0 is the add-account row
    public int selectedPosition = 1;
    public List<UserLoginEntity> accounts = new ArrayList<>();
    /**
     * Set to true after a switch whose settings fetch returned data, or after a successful logout;
     * nothing in this class sets it back to false.
     */
    public boolean accountSwitched = false;

    /**
     * One dialog is shared by switching and logout, and each operation sets its own message. It is
     * not cancelable, so the user cannot back out while a switch or logout is running.
     */
    public AccountManagerAdapter(Context context) {
        this.context = context;
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在切换账号");
    }

    @Override
    public int getItemCount() {
        // The extra row is the add-account entry: with 3 accounts the count is 4, and positions 1
        // to 3 show accounts 0 to 2.
        return accounts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD_ACCOUNT;
        }
        return TYPE_CHOOSE_ACCOUNT;
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        switch (viewType) {
            case TYPE_ADD_ACCOUNT:
                return new BaseViewHolder(realContentView);
            case TYPE_CHOOSE_ACCOUNT:
                return new BaseViewHolder(realContentView);
            default:
                Logger.d("不支持的布局类型");
            break;
        }
        return null;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ADD_ACCOUNT:
                return LayoutInflater.from(context).inflate(com.brivatix.forum.R.layout.item_add_account, parent, false);
            case TYPE_CHOOSE_ACCOUNT:
                return LayoutInflater.from(context).inflate(com.brivatix.forum.R.layout.item_choose_account, parent, false);
            default:
                Logger.d("不支持的布局类型");
            break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BaseViewHolder baseHolder = (BaseViewHolder) holder;
        int type = getItemViewType(position);
        if (type == TYPE_ADD_ACCOUNT) {
            baseHolder.setOnClickListener(com.brivatix.forum.R.id.ll_add_account, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A blocked account gets no action from this row.
                    if (AccountUtils.isBlocked(context)) {
                        return;
                    }
                    // The same row does two jobs depending on login state: log in when signed out,
                    // log out when signed in.
                    if (!UserManager.getInstance().isLogin()) {
                        //没有登陆，转去登陆界面
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("fill_account", false);
                        intent.putExtra("check_login", false);
                        context.startActivity(intent);
                    } else {
                        //已经登陆，退出登陆
                        logout(baseHolder.itemView);
                    }
                }
            });
        } else if (type == TYPE_CHOOSE_ACCOUNT) {
            // Shifted by one for the add row: position 2 reads accounts.get(1).
            final UserLoginEntity entity = accounts.get(position - 1);
            ImageLoader.INSTANCE.load((ImageView) baseHolder.getView(com.brivatix.forum.R.id.sdv_head), entity.getAvatar());
            baseHolder.setText(com.brivatix.forum.R.id.tv_username, entity.getUserName());
            // The check mark shows only when a user is logged in and this row is the selected one.
            // After logout no row is marked, even though selectedPosition keeps its value.
            if (UserManager.getInstance().isLogin()){
                if (selectedPosition == position) {
                    baseHolder.setVisible(com.brivatix.forum.R.id.imv_choose, true);
                } else {
                    baseHolder.setGone(com.brivatix.forum.R.id.imv_choose, false);
                }
            }else{
                baseHolder.setGone(com.brivatix.forum.R.id.imv_choose, false);
            }

            // Resets the message, because logout replaces it with its own text.
            progressDialog.setMessage("正在切换账号");
            baseHolder.setOnClickListener(com.brivatix.forum.R.id.rl_choose_account, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time; tapping the row that is already
                    // selected does nothing.
                    if (selectedPosition != position) {
                        progressDialog.show();
                        AccountUtils.switchAccount(context, entity, new AccountUtils.LoginCallback() {
                            @Override
                            public void onDismiss() {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(final String message) {
                                progressDialog.dismiss();
                                if (!StringUtils.isEmpty(message)) {
                                    // Posting to the row's view runs the toast on the main
                                    // thread's queue.
                                    baseHolder.getConvertView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess() {
                                // Settings and web cookies from the previous account are dropped
                                // before the new settings are requested. The check mark moves only
                                // if that request reports data.
                                BaseSettingUtils.getInstance().clear();
                                SystemCookieUtil.removeCookie();
                                BaseSettingUtils.getInstance().requestBaseSetting(new BaseSettingObserver() {
                                    @Override
                                    public void onBaseSettingReceived(boolean hasData) {
                                        // Any exception in this handler shows the restart hint and
                                        // still dismisses the spinner.
                                        try {
                                            if (hasData) {
                                                accountSwitched = true;
                                                Toast.makeText(context, "已切换", Toast.LENGTH_SHORT).show();
                                                selectedPosition = position;
                                                notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(context, "用户信息更新失败，请重启app", Toast.LENGTH_SHORT).show();
                                            }
                                            progressDialog.dismiss();
                                        } catch (Exception e) {
                                            Toast.makeText(context, "用户信息更新失败，请重启app", Toast.LENGTH_SHORT).show();
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            });
            // The last row gets the long divider: with 3 accounts getItemCount is 4, so position 3
            // gets it and positions 1 and 2 get the short one.
            if (position == getItemCount() - 1) {
                baseHolder.setVisible(com.brivatix.forum.R.id.divider_long, true);
                baseHolder.setGone(com.brivatix.forum.R.id.divider_short, false);
            } else {
                baseHolder.setVisible(com.brivatix.forum.R.id.divider_short, true);
                baseHolder.setGone(com.brivatix.forum.R.id.divider_long, false);
            }
        }
    }

    /**
     * Removes the first account whose uid matches and redraws; an unknown uid leaves the list
     * unchanged.
     */
    public void removeAccount(int uid) {
        int position = -1;
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUid() == uid) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            accounts.remove(position);
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<UserLoginEntity> getAccounts() {
        return accounts;
    }

    public boolean isAccountSwitched() {
        return accountSwitched;
    }

    public final void logout(final View view) {
        progressDialog.setMessage("正在退出当前账号");
        progressDialog.show();

        // Reports the logout with the current uid before AccountUtils.logout runs.
        AdStatisticsUtils.onLogout(context, UserManager.getInstance().getUid());

        AccountUtils.logout(true, new AccountUtils.ImLoginCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
                // On success the rows are redrawn so the check mark hides, red-packet tasks are
                // reset and a LoginOutEvent goes out on the app bus. After that the login screen
                // opens.
                accountSwitched = true;
                notifyDataSetChanged();
                RedPacketTaskManager.getInstance().reset();
                MyApplication.getBus().post(new LoginOutEvent());
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("fill_account", false);
                intent.putExtra("check_login", false);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(final String msg) {
                progressDialog.dismiss();
                // The error text appends the returned message when there is one: msg "timeout"
                // gives "退出登录失败,timeout", while an empty msg keeps the default text.
                view.post(new Runnable() {

                    @Override
                    public void run() {
                        String show_error_msg = "退出登录失败...";
                        if (!TextUtils.isEmpty(msg)) {
                            show_error_msg = "退出登录失败,"+msg;
                        }
                        Toast.makeText(context, show_error_msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void setAccounts(List<UserLoginEntity> accounts) {
        // The previous list is emptied, then the adapter adopts the caller's list object itself,
        // so later removeAccount and refreshAccount calls change that same list.
        this.accounts.clear();
        this.accounts = accounts;
        notifyDataSetChanged();
    }

    public void refreshAccount(int uid) {
        // Reads the stored login for this uid; if none exists, unique() gives null and nothing
        // changes.
        UserLoginEntity entity = DaoManager.getInstance().getUserLoginQueryBuilder().where(UserLoginEntityDao.Properties.Uid.eq(uid)).unique();
        if (entity != null) {
            boolean found = false;
            for (int i=0;i<accounts.size();i++) {
                if (accounts.get(i).getUid() == uid) {
                    found = true;
                    accounts.set(i, entity);
                    // The index is shifted by one for the add row: the account at index 0 becomes
                    // selected position 1.
                    selectedPosition = i+1;
                    notifyDataSetChanged();
                    break;
                }
            }
            if (!found) {
                // An account not yet listed goes to the top and becomes selected, which is
                // position 1 right after the add row.
                accounts.add(0, entity);
                selectedPosition = 1;
                notifyDataSetChanged();
            }
        }
    }
}
