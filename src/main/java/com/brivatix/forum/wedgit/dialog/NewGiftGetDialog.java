/*
 * Dialog fragment, built on BaseDialogFragment, shown after a new-user gift is claimed. It
 * supplies the layout id and fills the hooks the base class calls for listeners, data and window
 * setup. Callers create it with the factory, set goldNum and mallUrl, then call
 * showNewGiftGetDialog. Close only dismisses it. The main button opens mallUrl in a webview and
 * then dismisses. The window covers the display with a transparent, dimmed background.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.base.dialog.BaseDialogFragment;

/**
 * 新人礼包领取弹框
 * 会显示领取金币数和进入商城按钮
 */
public class NewGiftGetDialog extends BaseDialogFragment {

    @BindView(R.id.imv_close)
    ImageView imvClose;
    @BindView(R.id.imv_gift)
    ImageView imvGift;
    @BindView(R.id.tx_gold_num)
    TextView txGoldNum;
    /**
     * Bound to btn_login_get; this button opens the mall page.
     */
    @BindView(R.id.btn_login_get)
    Button imvEnterShop;
    @BindView(R.id.ll_gold)
    LinearLayout llGold;

    public String goldNum;
    public String mallUrl;

    public static class NewGiftGetDialogFactory {
        public static NewGiftGetDialog create() {
            return new NewGiftGetDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_gift_get;
    }

    @Override
    public void init() {

    }

    @Override
    public void setListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imvEnterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens before dismiss, while the fragment still gives a context.
                IntentHelper.openWebviewWithBundle(getContext(), mallUrl, null);
                dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // String concatenation turns a null goldNum into the text "null"; for goldNum "100" the
        // view shows "100".
        txGoldNum.setText("" + goldNum);
    }

    @Override
    public void setDialogWindow(Dialog dialog) {
        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Fills the whole display with a transparent background, and 0.65 sets how much the area
        // behind is dimmed.
        dialog.getWindow().setLayout(metrics.widthPixels,metrics.heightPixels);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置透明背景
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        dialog.getWindow().setAttributes(lp);  //设置背景透明度
    }

    public NewGiftGetDialog setGoldNum(String goldNum) {
        this.goldNum = goldNum;
        return this;
    }

    public NewGiftGetDialog setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
        return this;
    }

    public void showNewGiftGetDialog(FragmentManager fragmentManager) {
        // Unlike NewGiftDialog, exceptions from show reach the caller.
        this.show(fragmentManager,"newGiftGet");
    }
}
