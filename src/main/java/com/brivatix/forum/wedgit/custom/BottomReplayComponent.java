package com.brivatix.forum.wedgit.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrofen.base.entity.EveryButtonData;

import java.util.List;

import jsbridge.JsCallbackUtil;
import webview.IWebview;

/**
 * The bottom reply bar of a web page: the buttons the page asked for, side by side; a tap calls
 * the button's JS function in that page. Hidden while the page asks for none.
 */
public class BottomReplayComponent extends LinearLayout {

    public BottomReplayComponent(Context context) {
        this(context, null);
    }

    public BottomReplayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** Shows these buttons in place of the ones shown before; their taps go to webview. */
    public void setButtons(List<EveryButtonData> buttons, final IWebview webview) {
        removeAllViews();
        if (buttons == null || buttons.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (final EveryButtonData button : buttons) {
            TextView view = new TextView(getContext());
            view.setText(button.getText());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(Color.parseColor("#333333"));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webview != null && !TextUtils.isEmpty(button.getCallback())) {
                        JsCallbackUtil.callJs(webview, 1, "", button.getCallback());
                    }
                }
            });
            addView(view, new LayoutParams(0, dp(48), 1f));
        }
        setVisibility(VISIBLE);
    }
}
