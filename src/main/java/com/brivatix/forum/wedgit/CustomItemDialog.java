/*
 * A dialog of three tappable text rows plus a divider, looked up once in initViews() from each
 * constructor. showThreeItems restyles every row with one color and size, shows the divider and
 * third row, and stops outside taps from closing the dialog. setInfo together with
 * setOnConfirmClickListener turns the second row into a confirming row under a message. No method
 * here shows the dialog, so callers call show() themselves.
 */
package com.brivatix.forum.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

public class CustomItemDialog extends Dialog {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public View divider;
    /**
     * Kept for the dp-to-pixel conversion in showThreeItems.
     */
    public Context context;

    public CustomItemDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews();
    }

    public CustomItemDialog(Context context, int style) {
        super(context, style);
        this.context = context;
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
        setContentView(R.layout.dialog_custom_item);
        firstText = findViewById(R.id.text_1);
        secondText = findViewById(R.id.text_2);
        thirdText = findViewById(R.id.text_3);
        divider = findViewById(R.id.divider_2);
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
        thirdText.setVisibility(View.GONE);
    }

    /**
     * color is an ARGB int applied to all three rows; size goes to TextView.setTextSize, which
     * reads it in scaled pixels (sp).
     */
    public void showThreeItems(String first, String second, String third, int color, float size) {
        // Fixes the first row at 48 dp tall, with padding cleared and text centered; on a screen
        // of density 3 that is 144 px.
        firstText.setHeight(DensityUtils.dp2px(context, 48.0F));
        firstText.setPadding(0, 0, 0, 0);
        firstText.setGravity(Gravity.CENTER);

        firstText.setText(first);
        secondText.setText(second);
        thirdText.setText(third);

        firstText.setTextColor(color);
        secondText.setTextColor(color);
        thirdText.setTextColor(color);

        firstText.setTextSize(size);
        secondText.setTextSize(size);
        thirdText.setTextSize(size);

        // The divider is shown only here and no method in this class hides it again.
        divider.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.VISIBLE);

        // Outside taps no longer close the dialog, and no other method here turns
        // cancel-on-outside back on.
        setCanceledOnTouchOutside(false);
    }

    public void showSingleItem(String message){
        firstText.setText(message);
        secondText.setVisibility(View.GONE);
        thirdText.setVisibility(View.GONE);
    }

    /** A message (first row) with one confirming row under it (second row); the third row is hidden. */
    public void setInfo(String message, String confirm) {
        // The second row is set visible explicitly, so a row hidden earlier by showSingleItem
        // comes back.
        firstText.setText(message);
        secondText.setText(confirm);
        secondText.setVisibility(View.VISIBLE);
        thirdText.setVisibility(View.GONE);
    }

    /** Hears a tap on the confirming row of setInfo. */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces any listener set through setSecondClickListener, since both attach to the same
        // row.
        secondText.setOnClickListener(listener);
    }

    public void setAllTexts(String first, String second, String third) {

        LogUtils.e("rowan_test","first: " +first);
        LogUtils.e("rowan_test","item1: " + firstText);

        firstText.setText(first);
        secondText.setText(second);
        thirdText.setText(third);

        // Only the third row is made visible; a second row hidden earlier stays gone.
        thirdText.setVisibility(View.VISIBLE);
    }
}
