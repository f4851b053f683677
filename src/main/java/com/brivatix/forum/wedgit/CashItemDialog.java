/*
 * A dialog of up to three tappable text rows, looked up once in initViews() from each constructor
 * so the row fields exist before any setter runs. Callers choose how many rows appear with
 * showSingleItem, showTwoItems or setAllTexts, attach a listener per row, and call show()
 * themselves, because none of these methods shows the dialog.
 */
package com.brivatix.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.LogUtils;

public class CashItemDialog extends Dialog {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public CashItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    public CashItemDialog(Context context, int style) {
        super(context, style);
        initViews();
    }

    public TextView getFirstText() {
        return firstText;
    }

    public TextView getSecondText() {
        return secondText;
    }

    public TextView getThirdText() {
        return thirdText;
    }


    public final void initViews(){
        setContentView(R.layout.dialog_custom_cash_item);
        firstText = findViewById(R.id.text_1);
        secondText = findViewById(R.id.text_2);
        thirdText = findViewById(R.id.text_3);
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    public void setFirstClickListener(View.OnClickListener listener){
        firstText.setOnClickListener(listener);
    }

    public void setSecondClickListener(View.OnClickListener listener){
        secondText.setOnClickListener(listener);
    }

    public void setThirdClickListener(View.OnClickListener listener){
        thirdText.setOnClickListener(listener);
    }

    public void showTwoItems(String first, String second) {
        firstText.setText(first);
        secondText.setText(second);
        // Only the third row is hidden; the first two keep whatever visibility they already had.
        thirdText.setVisibility(View.GONE);
    }

    public void showSingleItem(String message){
        firstText.setText(message);
        // Rows hidden here stay hidden until a later method sets them visible again.
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    public void setAllTexts(String first, String second, String third) {

        LogUtils.e("rowan_test","first: " +first);
        LogUtils.e("rowan_test","item1: " + firstText);

        firstText.setText(first);
        secondText.setText(second);
        thirdText.setText(third);

        // Only the third row is made visible; a second row hidden earlier by showSingleItem stays
        // gone.
        thirdText.setVisibility(View.VISIBLE);
    }
}
