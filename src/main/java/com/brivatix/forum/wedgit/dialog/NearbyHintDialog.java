/*
 * Shows a hint dialog, styled with DialogTheme, that asks before opening RadarActivity. Each
 * constructor inflates the layout, binds the three view fields with ButterKnife, then wires the
 * listeners. Cancel only closes the dialog, confirm closes it and starts RadarActivity, and the
 * checkbox writes a boolean preference.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RadarActivity;
import preference.PreferenceHelper;

/**
 * 附近功能提示弹框
 */

public class NearbyHintDialog extends Dialog {
    public Context context;

    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;

    public NearbyHintDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    /**
     * Builds the same dialog as the one-argument constructor, with DialogTheme as the style.
     */
    public NearbyHintDialog(Context context, int themeResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public final void initView() {
        View windowView = LayoutInflater.from(context).inflate(R.layout.dialog_nearby_hint, null, false);
        setContentView(windowView);
        // Binding must come after inflation and before bindListeners, because the three fields
        // stay null until ButterKnife fills them from windowView.
        ButterKnife.bind(this, windowView);
        bindListeners();
    }

    public final void bindListeners() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // The activity is started from the context passed to the constructor.
                Intent intent = new Intent(context, RadarActivity.class);
                context.startActivity(intent);
            }
        });
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the inverse of the checkbox: checked writes false and unchecked writes
                // true. The value is written only on a change, so if the box is never touched the
                // stored value stays as it was.
                if (isChecked) {
                    PreferenceHelper.getInstance().putBoolean("nearby_hint_location", false);
                } else {
                    PreferenceHelper.getInstance().putBoolean("nearby_hint_location", true);
                }
            }
        });
    }
}
