/*
 * The text travels in a public field set by the caller before showing, not in fragment arguments.
 * onSaveInstanceState and onCreate carry it through a recreation under the key "text".
 * onCreateView builds the screen in code: a ScrollView that fills the viewport, holding one
 * centered, selectable TextView. One dismiss listener sits on both the text and the scroll view,
 * so a tap on either closes it.
 */
package com.brivatix.forum.wedgit.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** A quoted chat text shown whole, full screen on white; a tap closes it. */
public class DisplayTextDialog extends DialogFragment {

    public String text;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        // After recreation the field starts out null and is restored from the bundle; a value set
        // before onCreate wins over the saved one.
        if (savedInstanceState != null && text == null) {
            text = savedInstanceState.getString("text");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("text", text);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(Color.WHITE);
        TextView tv = new TextView(inflater.getContext());
        // 20dp in pixels, e.g. 60 at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF222222);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextIsSelectable(true);
        // A null text shows an empty page rather than failing.
        tv.setText(text == null ? "" : text);
        scroll.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets a tap close it even after the activity saved its state,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        };
        tv.setOnClickListener(close);
        // Set on the scroll view too, so taps that miss the text view also close it.
        scroll.setOnClickListener(close);
        return scroll;
    }
}
