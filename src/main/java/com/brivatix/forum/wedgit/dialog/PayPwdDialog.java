/*
 * Runs a bottom-anchored payment password prompt with an amount label, a password field and its
 * own ten-digit keypad. initViews binds the views, styles the PayPwdEditText and routes every key,
 * the delete icon, the close area and the find-password link to onClick. Digit keys and delete go
 * through inputNumber, which rewrites the field's text and refreshes it. Reading the finished
 * password is left to whoever holds getPayPwdEditText. dismiss always clears the field first, so
 * each opening starts empty.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.PayPwdEditText;
import com.cyrofen.base.util.AccountSecurityUtils;
import com.wangjing.utilslibrary.DensityUtils;

public class PayPwdDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public LinearLayout contentView;
    public LinearLayout closeLayout;
    public PayPwdEditText payPwdEditText;
    public TextView findPasswordText;
    public TextView moneyText;
    public TextView[] numberTexts;
    public ImageView deleteImage;
    public String password = "";

    public PayPwdDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_my_pay, null);
        this.setContentView(contentView);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DensityUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Taps outside do not close the prompt. The close area and the find-password link call
        // dismiss.
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    public PayPwdEditText getPayPwdEditText() {
        return payPwdEditText;
    }

    public final void bindClickListeners() {
        closeLayout.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        for (int i = 0; i < numberTexts.length; i++) {
            numberTexts[i].setOnClickListener(this);
        }
        findPasswordText.setOnClickListener(this);
    }

    public final void initViews() {
        moneyText = contentView.findViewById(R.id.tv_money);
        closeLayout = contentView.findViewById(R.id.ll_close);
        payPwdEditText = contentView.findViewById(R.id.ppe_pwd);
        findPasswordText = contentView.findViewById(R.id.tv_find_password);
        // Slot i holds the view with id tv_text_i. bindClickListeners walks all ten slots, so each
        // view must exist in the layout, or setting its listener throws.
        numberTexts = new TextView[10];
        numberTexts[0] = contentView.findViewById(R.id.tv_text_0);
        numberTexts[1] = contentView.findViewById(R.id.tv_text_1);
        numberTexts[2] = contentView.findViewById(R.id.tv_text_2);
        numberTexts[3] = contentView.findViewById(R.id.tv_text_3);
        numberTexts[4] = contentView.findViewById(R.id.tv_text_4);
        numberTexts[5] = contentView.findViewById(R.id.tv_text_5);
        numberTexts[6] = contentView.findViewById(R.id.tv_text_6);
        numberTexts[7] = contentView.findViewById(R.id.tv_text_7);
        numberTexts[8] = contentView.findViewById(R.id.tv_text_8);
        numberTexts[9] = contentView.findViewById(R.id.tv_text_9);
        deleteImage = contentView.findViewById(R.id.iv_text_delete);
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color_999999, R.color.color_222222, 30);
        bindClickListeners();
    }

    public final void clearPassword() {
        payPwdEditText.clearText();
    }

    /**
     * Clearing runs before super.dismiss, so any digits typed so far are discarded on every close,
     * including after the find-password link.
     */
    @Override
    public void dismiss() {
        clearPassword();
        super.dismiss();
    }

    public void setMoney(float money) {
        // Formats the amount with two decimals after the currency sign; for example, 12.5f shows
        // as ￥12.50.
        moneyText.setText(String.format("￥%.2f", money));
    }

    public void setMoneyText(String text) {
        moneyText.setText(text);
    }

    // A negative number removes the last digit
    public final void inputNumber(int num) {
        // Works on the field's current text, so keypad taps build on whatever the field already
        // holds. For example, "12" with 3 becomes "123", and "12" with -1 becomes "1". An empty
        // field with -1 returns before any change.
        String result = payPwdEditText.getEditText().getText().toString();
        if (num < 0) {
            if (TextUtils.isEmpty(result)) {
                return;
            } else {
                result = result.substring(0, result.length() - 1);
            }
        } else {
            result = result + num;
        }
        payPwdEditText.getEditText().setText(result);
        payPwdEditText.refreshText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text_0:
                inputNumber(0);
                break;
            case R.id.tv_text_1:
                inputNumber(1);
                break;
            case R.id.tv_text_2:
                inputNumber(2);
                break;
            case R.id.tv_text_3:
                inputNumber(3);
                break;
            case R.id.tv_text_4:
                inputNumber(4);
                break;
            case R.id.tv_text_5:
                inputNumber(5);
                break;
            case R.id.tv_text_6:
                inputNumber(6);
                break;
            case R.id.tv_text_7:
                inputNumber(7);
                break;
            case R.id.tv_text_8:
                inputNumber(8);
                break;
            case R.id.tv_text_9:
                inputNumber(9);
                break;
            // The delete icon passes -1, which takes the removal branch of inputNumber.
            case R.id.iv_text_delete:
                inputNumber(-1);
                break;
            case R.id.ll_close:
                dismiss();
                break;
            // Opens the pay-password recovery flow through AccountSecurityUtils, then closes the
            // prompt, which also clears any typed digits.
            case R.id.tv_find_password:
                AccountSecurityUtils.findPayPassword(context);
                dismiss();
                break;
            default:
                break;
        }
    }
}
