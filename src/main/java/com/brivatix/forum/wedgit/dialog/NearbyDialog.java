/*
 * A filter dialog for nearby results that collects gender, time range and age choices and hands
 * them to a listener. Tapping an option row updates a pending value and highlights the chosen row;
 * the age row opens a NearbyPicker whose selection writes pendingAge. The committed gender, time
 * and age fields change only on confirm, which copies the pending values (gender and time only
 * when their changed flags are set), calls the listener and dismisses. The constructor must run
 * initView before setClickListeners, because the latter needs the bound views and the picker that
 * initView creates.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.ChatAdapterUtils;
import com.brivatix.forum.wedgit.NearbyPicker;
import com.wangjing.utilslibrary.DensityUtils;

public class NearbyDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.lin_male)
    LinearLayout linMale;
    @BindView(R.id.lin_female)
    LinearLayout linFemale;
    @BindView(R.id.lin_15_min)
    LinearLayout lin15Min;
    @BindView(R.id.lin_1_hour)
    LinearLayout lin1Hour;
    @BindView(R.id.lin_1_day)
    LinearLayout lin1Day;
    @BindView(R.id.lin_3_day)
    LinearLayout lin3Day;
    @BindView(R.id.rel_age)
    RelativeLayout relAge;
    @BindView(R.id.lin_cancel)
    LinearLayout linCancel;
    @BindView(R.id.lin_confirm)
    LinearLayout linConfirm;
    @BindView(R.id.lin_all_time)
    LinearLayout linAllTime;
    @BindView(R.id.tx_age)
    TextView txAge;
    @BindView(R.id.tx_all)
    TextView txAll;
    @BindView(R.id.tx_male)
    TextView txMale;
    @BindView(R.id.tx_female)
    TextView txFemale;
    @BindView(R.id.tx_all_time)
    TextView txAllTime;
    @BindView(R.id.tx_15_min)
    TextView tx15Min;
    @BindView(R.id.tx_1_hour)
    TextView tx1Hour;
    @BindView(R.id.tx_1_day)
    TextView tx1Day;
    @BindView(R.id.tx_3_day)
    TextView tx3Day;
    @BindView(R.id.tx_cancel)
    TextView txCancel;
    @BindView(R.id.tx_confirm)
    TextView txConfirm;
    public int gender = 0;   //性别：0是全部，1是男，2是女
    public int time = 0;    //时间段 0是全部，1是15分钟，2是1小时，3是1天,4是3天
    /**
     * Committed age code, written only on confirm; cancel resets pendingAge back to it. It holds 0
     * or one of the codes that the picker handler writes.
     */
    public int age = 0;
    public NearbyPicker picker;
    public Context context;
    /**
     * Values picked since the last confirm or cancel; they become the committed fields only on
     * confirm.
     */
    public int pendingAge = 0;
    public int pendingGender = 0;
    public int pendingTime = 0;
    public boolean genderChanged = false;//性别是否改变
    /**
     * Starts true, unlike genderChanged, so a first confirm copies pendingTime into time even if
     * no time row was tapped. With pendingTime still 0, that leaves time at 0.
     */
    public boolean timeChanged = true;//时间是否改变
    /**
     * Called on confirm without a null check, so it must be set before the user can confirm.
     */
    public OnFilterSelectedListener listener;

    public NearbyDialog(Context context) {
        super(context);
        this.context = context;
        // Order matters: setClickListeners uses the views bound and the picker created in
        // initView.
        initView();
        setClickListeners();
    }

    public final void setClickListeners() {
        linAll.setOnClickListener(this);
        linMale.setOnClickListener(this);
        linFemale.setOnClickListener(this);
        linAllTime.setOnClickListener(this);
        lin15Min.setOnClickListener(this);
        lin1Hour.setOnClickListener(this);
        lin1Day.setOnClickListener(this);
        lin3Day.setOnClickListener(this);
        relAge.setOnClickListener(this);
        linCancel.setOnClickListener(this);
        linConfirm.setOnClickListener(this);
        // Maps picker position to an age code: position 0 gives 0, and positions 1 to 4 give codes
        // 2 to 5, so position 3 stores 4. Other positions change nothing. The value stays pending
        // until confirm.
        picker.setOnItemSelectedListener(new NearbyPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int postion) {
                switch (postion) {
                    case 0:
                        txAge.setText("");
                        pendingAge = 0;
                        break;
                    case 1:
                        txAge.setText("");
                        pendingAge = 2;
                        break;
                    case 2:
                        txAge.setText("");
                        pendingAge = 3;
                        break;
                    case 3:
                        txAge.setText("");
                        pendingAge = 4;
                        break;
                    case 4:
                        txAge.setText("");
                        pendingAge = 5;
                        break;

                    default:

                        break;
                }
            }
        });
    }

    public final void initView() {
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the window size is set by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.nearby_dialog, null);
        // Binds fields against the inflated view rather than the window, because the content is
        // not set yet.
        ButterKnife.bind(this, view);
        // The 15-minute row is hidden from the start, so that time choice is not offered.
        lin15Min.setVisibility(View.GONE);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        WindowManager windowManager = getWindow().getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixes the window at 300 by 260 dp, converted to pixels for the current screen density.
        lp.width = DensityUtils.dp2px(context, 300F);//宽度
        lp.height = DensityUtils.dp2px(context, 260F);
        getWindow().setAttributes(lp);
        // A transparent window background means only the layout's own background is drawn.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Created here, after binding, so setClickListeners can attach its selection listener.
        picker = new NearbyPicker(context);
        // Touches outside leave the dialog open and its pending choices untouched.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 接口调用点击筛选成功时的回调
     *
     * @param listener
     */
    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each option case restyles its whole group so that only the tapped row has the pressed
        // background and highlight text color. It then stores that option's code as pending and
        // sets the group's changed flag. For example, tapping the 1-day row sets pendingTime to 3
        // and timeChanged to true, while the gender values stay as they were.
        switch (v.getId()) {
            case R.id.lin_all:
                linAll.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                linMale.setBackgroundResource(R.drawable.selector_bg_grey);
                linFemale.setBackgroundResource(R.drawable.selector_bg_grey);
                pendingGender = 0;
                genderChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, txAll);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txMale);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txFemale);
                break;
            case R.id.lin_male:
                linAll.setBackgroundResource(R.drawable.selector_bg_grey);
                linMale.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                linFemale.setBackgroundResource(R.drawable.selector_bg_grey);
                pendingGender = 1;
                genderChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, txMale);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txAll);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txFemale);
                break;
            case R.id.lin_female:
                linAll.setBackgroundResource(R.drawable.selector_bg_grey);
                linMale.setBackgroundResource(R.drawable.selector_bg_grey);
                linFemale.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                pendingGender = 2;
                genderChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, txFemale);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txMale);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txAll);
                break;
            case R.id.lin_all_time:
                linAllTime.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                pendingTime = 0;
                timeChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, txAllTime);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx15Min);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Hour);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Day);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx3Day);
                break;
            case R.id.lin_15_min:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                pendingTime = 1;
                timeChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, tx15Min);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txAllTime);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Hour);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Day);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx3Day);
                break;
            case R.id.lin_1_hour:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                pendingTime = 2;
                timeChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, tx1Hour);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx15Min);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txAllTime);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Day);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx3Day);
                break;
            case R.id.lin_1_day:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                lin3Day.setBackgroundResource(R.drawable.selector_bg_grey);
                pendingTime = 3;
                timeChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, tx1Day);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx15Min);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Hour);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txAllTime);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx3Day);
                break;
            case R.id.lin_3_day:
                linAllTime.setBackgroundResource(R.drawable.selector_bg_grey);
                lin15Min.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Hour.setBackgroundResource(R.drawable.selector_bg_grey);
                lin1Day.setBackgroundResource(R.drawable.selector_bg_grey);
                lin3Day.setBackgroundResource(R.drawable.nearby_cornor_background_inner_pressed);
                pendingTime = 4;
                timeChanged = true;
                ChatAdapterUtils.setTextColor(context, R.color.color_15bfff, tx3Day);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx15Min);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Hour);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, tx1Day);
                ChatAdapterUtils.setTextColor(context, R.color.color_666666, txAllTime);
                break;
            case R.id.rel_age:
                // The picker's selection arrives later through the listener set in
                // setClickListeners.
                picker.show();
                break;
            case R.id.lin_cancel:
                // Cancel clears the changed flags and restores pendingAge, so a later confirm with
                // no new taps reapplies the committed age and leaves gender and time as they were.
                // pendingGender and pendingTime keep their values, and the rows keep their
                // highlight.
                genderChanged = false;
                timeChanged = false;
                pendingAge = age;
                dismiss();
                break;
            case R.id.lin_confirm:
                // Gender and time are taken only if their rows were tapped since the last confirm
                // or cancel, while age is always copied from pendingAge. For example, with gender
                // 1 committed, a confirm after only picking age position 2 sends gender 1 and age
                // 3.
                if (genderChanged) {
                    gender = pendingGender;
                }
                if (timeChanged) {
                    time = pendingTime;
                }
                age = pendingAge;
                listener.onFilterSelected(gender, time, age);
                // Resetting the flags after the callback means the next confirm applies only rows
                // that are tapped again.
                genderChanged = false;
                timeChanged = false;
                dismiss();
                break;
        }

    }

    /**
     * 筛选成功的回调
     */
    public interface OnFilterSelectedListener {
        /**
         * Receives the committed codes: gender 0 all, 1 male, 2 female; time 0 to 4 as listed on
         * the time field; age 0 or a picker code.
         */
        void onFilterSelected(int gender, int time, int age);
    }
}
