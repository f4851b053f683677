/*
 * Adds a clear button to a text field: a tinted icon at the right end, shown only while the field
 * is focused and non-empty, that empties the text or calls a supplied callback when tapped. init
 * registers the view as its own touch, focus and text-change listener, so the public touch and
 * focus setters only store an outer listener that onTouch and onFocusChange forward to afterwards.
 * The icon's visible flag is the shared state: focus and text changes set it through
 * setClearIconVisible, and onTouch reads it to decide whether a tap is a clear action. Password
 * input types also lose long-click and copy, cut and paste.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.brivatix.forum.R;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener,
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 一次性删除图标
     */
    public Drawable clearIcon;

    /**
     * 点击图标
     */
    public OnClearClickListener clickClearListener;

    /**
     * Outer focus listener, called by onFocusChange after the icon has been updated.
     */
    public OnFocusChangeListener focusChangeListener;

    /**
     * Outer touch listener, consulted only for touches outside the clear icon's zone.
     */
    public OnTouchListener touchListener;

    /**
     * 一次性删除图标点击事件回调
     */
    public interface OnClearClickListener {
        void onClick();
    }

    /**
     * one-time clear icon click Listener
     * if this listener is set, the text will not be cleared on click
     */
    public void setOnClickClearListener(OnClearClickListener listener) {
        clickClearListener = listener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Stores instead of registering, because the view itself must stay the registered listener
        // and forwards to this one.
        focusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // 获取Clear Icon
        final Drawable tempClearIcon = DrawableCompat.wrap(ContextCompat
                .getDrawable(context, R.mipmap.icon_login_delete));
        // 着色
        DrawableCompat.setTint(tempClearIcon, this.getCurrentHintTextColor());
        // The bounds below use the intrinsic height for both sides, making the icon square, while
        // onTouch measures its tap zone with the intrinsic width.
        clearIcon = tempClearIcon;

        // 设置Clear Icon尺寸属性
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(),
                clearIcon.getIntrinsicHeight());

        // 设置Clear Icon初始不显示
        setClearIconVisible(false);

        // Must go through super, since the overrides above would only store this view as the outer
        // listener instead of registering it.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);

        // TYPE_TEXT_VARIATION_PASSWORD && TYPE_NUMBER_VARIATION_PASSWORD &&
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        if (isPasswordInputType()) {// 如果是密码要求高度安全，去掉文本弹框
            setLongClickable(false);
        }
    }

    /**
     * 设置一次性删除图标显隐
     */
    private void setClearIconVisible(boolean visible) {
        // This flag is what onTouch reads to decide whether the icon is tappable.
        clearIcon.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Keeps the left, top and bottom compound drawables and swaps only the right one.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                visible ? clearIcon : null, compoundDrawables[3]);
    }

    /**
     * 是否为密码输入类型
     */
    public final boolean isPasswordInputType() {
        // Masking keeps only the class and variation bits, so an input type such as
        // TYPE_TEXT_VARIATION_PASSWORD combined with TYPE_TEXT_FLAG_NO_SUGGESTIONS still matches.
        final int variation = getInputType()
                & (EditorInfo.TYPE_MASK_CLASS | EditorInfo.TYPE_MASK_VARIATION);
        return variation
                == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)
                || variation
                == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation
                == (EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation
                == (EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * Only x is tested: any touch right of the width minus right padding minus icon width counts,
     * whatever its y. Touches there are consumed from DOWN onward.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 判断触摸点是否在水平范围内
        boolean isInnerWidth = (((int) event.getX()) > (getWidth()
                - getPaddingRight() - clearIcon.getIntrinsicWidth()));

        // 当触摸点在一次性删除图标内且图标可见时，结果为TRUE
        final boolean isClearAction = clearIcon.isVisible() && isInnerWidth;

        // 一次性删除图标点击事件，或者设置了外部OnTouch监听
        if (isClearAction) {
            // Acting only on UP lets DOWN and MOVE be consumed without clearing mid-gesture.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                if (clickClearListener != null) {
                    clickClearListener.onClick();
                } else {
                    // Emptying the text triggers onTextChanged, which hides the icon while
                    // focused.
                    this.setText("");
                }
            }
            return true;
        } else if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }

        return false;
    }

    /**
     * For password types the copy, cut and paste ids return true without reaching super, so the
     * action is reported handled but never runs; every other id goes to super.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // TYPE_TEXT_VARIATION_PASSWORD && TYPE_NUMBER_VARIATION_PASSWORD &&
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD &&
        // TYPE_TEXT_VARIATION_WEB_PASSWORD
        // 如果是密码要求高度安全，禁止复制、剪切、粘贴
        return isPasswordInputType() && (id == android.R.id.copy
                || id == android.R.id.cut || id == android.R.id.paste)
                || super.onTextContextMenuItem(id);
    }

    /**
     * 当其获取到焦点时,如果文本长度大于0处于可视状态;失去焦点时不可视
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus the icon shows only if there is already text to clear.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        // Without focus the icon stays hidden even when text is set from code.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
