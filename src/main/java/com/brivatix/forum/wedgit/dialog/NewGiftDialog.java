/*
 * Full-screen fragment dialog that offers a gift to new users. Callers create it with the factory,
 * pass mallUrl and giftBackStr through the chained setters, then call showNewGiftDialog.
 * onCreateView inflates and binds the layout, then sets the button text and the gold name. The
 * main button either opens NewGiftGetDialog with the same values when the user is logged in, or
 * stores them in MyApplication and opens LoginActivity. onStart sizes the window to the display
 * and gives it a transparent, dimmed background.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import user.UserManager;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.cyrofen.base.entity.gold.JudgeNewGiftEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.StringUtils;

/**
 * 新人礼包判断弹框
 */
public class NewGiftDialog extends DialogFragment {
    @BindView(R.id.imv_close)
    ImageView imv_close;
    @BindView(R.id.btn_login_get)
    Button btnLoginGet;
    @BindView(R.id.tv_gold_num)
    TextView tv_gold_num;
    @BindView(R.id.tv_gold_name)
    TextView tv_gold_name;
    /**
     * These values are set before showing and read only when the main button is tapped, so a null
     * is passed on unchanged.
     */
    public String mallUrl;
    public String giftTag;
    public String giftBackStr;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_new_gift, container);//获取界面
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Sets only the label. Login is checked again in the click handler, so a login that
        // happens while the dialog is open still takes the logged-in branch.
        if (UserManager.getInstance().isLogin()) {
            btnLoginGet.setText("立即领取");
        } else {
            btnLoginGet.setText("登录领取");
        }
        //显示金币名称
        if (BaseSettingUtils.getInstance().isCustomGoldName()) {
            if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getGoldName())) {
                tv_gold_name.setText(BaseSettingUtils.getInstance().getGoldName());
            }
        }
        //设置点击事件
        setupClickListeners();
    }

    private void setupClickListeners() {
        imv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        btnLoginGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first in both branches, before it shows the next dialog or
                // screen.
                dismiss();
                if (UserManager.getInstance().isLogin()) { //已登录
                    NewGiftGetDialog dialog = NewGiftGetDialog.NewGiftGetDialogFactory.create()
                            .setGoldNum(giftBackStr)
                            .setMallUrl(mallUrl);
                    dialog.showNewGiftGetDialog(getFragmentManager());
                } else { //未登录
                    // Not logged in: the values are kept in an app-wide entity so they outlive
                    // this dismissed dialog while LoginActivity runs.
                    JudgeNewGiftEntity.DataEntity result = new JudgeNewGiftEntity.DataEntity();
                    result.setGift_back_str(giftBackStr);
                    result.setMall_url(mallUrl);
                    MyApplication.setJudgeNewData(result);

                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void showNewGiftDialog(FragmentManager fragmentManager) {
        // Any exception from show is dropped, so a failed show leaves no dialog and reports no
        // error.
        try {
            this.show(fragmentManager, "newGift");
        } catch (Exception e) {

        }
    }

    public NewGiftDialog setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
        return this;
    }

    public NewGiftDialog setGiftBackStr(String giftBackStr) {
        this.giftBackStr = giftBackStr;
        return this;
    }

    public NewGiftDialog setGiftTag(String giftTag) {
        this.giftTag = giftTag;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts and uses the default display's full pixel width and
        // height for the window.
        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
        // A transparent background lets only the layout's own shapes show. A dimAmount of 0.65
        // darkens what lies behind to 65% dim.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        getDialog().getWindow().setAttributes(lp);  //设置背景透明度
        getDialog().getWindow().setWindowAnimations(R.style.new_gift_dialog_anim); //进出动画
    }

    public static class NewGiftDialogFactory {
        /**
         * Returns a dialog with no values set; callers chain the setters before showing it.
         */
        public static NewGiftDialog create() {
            return new NewGiftDialog();
        }
    }

}
