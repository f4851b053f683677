/*
 * Builds a search toolbar entirely in code: a back button, a rounded input box holding an EditText
 * and a clear button, and a right-hand button. Text changes, the clear button, the right button
 * and the keyboard's search or Enter key are turned into calls on OnSearchListener. Back and
 * cancel go to OnSearchBackListener or finish the Activity given by setActivity. The listeners and
 * the activity are optional, so any action whose target is unset does nothing. setmTypeSearch
 * changes what the right button does.
 */
package com.brivatix.forum.wedgit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The search bar of the search screens: back, the keyword box with a clear button, and the search
 * button on the right. Typing reports onTextChange, clearing onClean, the search button or the
 * keyboard's search key onSearch with the keyword. Back goes to the back listener, else finishes the
 * activity given by setActivity. Search type 1001 makes the right button a cancel button.
 */
public class SearchForumBar extends LinearLayout {

    /**
     * When mTypeSearch equals this value, the right button finishes the activity instead of
     * searching.
     */
    public static final int TYPE_CANCEL = 1001;

    public interface OnSearchListener {
        /**
         * Receives the trimmed text, which can be empty.
         */
        void onSearch(String searchText);

        /**
         * Receives the raw text, untrimmed, after every change, including changes made by
         * setSearchText and by the clear button.
         */
        void onTextChange(String searchText);

        void onClean();
    }

    public interface OnSearchBackListener {
        void onBack();
    }

    private final TextView backView;
    private final EditText searchEditText;
    private final TextView clearView;
    private final TextView mSearchTxt;
    private final LinearLayout inputLayout;
    private Activity activity;
    private OnSearchListener onSearchListener;
    private OnSearchBackListener onSearchBackListener;
    /**
     * Defaults to 0, which makes the right button search.
     */
    private int mTypeSearch;
    /**
     * Starts as true, so back goes to the back listener whenever one is set.
     */
    private boolean searchBack = true;

    public SearchForumBar(Context context) {
        this(context, null);
    }

    public SearchForumBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(dp(8), dp(6), dp(8), dp(6));

        backView = new TextView(context);
        backView.setText("〈");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        backView.setTextColor(0xFF333333);
        backView.setPadding(dp(4), 0, dp(8), 0);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(36)));
        backView.setGravity(Gravity.CENTER);

        inputLayout = new LinearLayout(context);
        inputLayout.setOrientation(HORIZONTAL);
        inputLayout.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF2F2F2);
        bg.setCornerRadius(dp(18));
        inputLayout.setBackground(bg);
        inputLayout.setPadding(dp(12), 0, dp(8), 0);
        // Zero width with weight 1 lets the box take all the space left between back and the right
        // button.
        addView(inputLayout, new LayoutParams(0, dp(36), 1f));

        searchEditText = new EditText(context);
        // Removes the EditText's own background so the rounded grey box shows through.
        searchEditText.setBackground(null);
        searchEditText.setSingleLine();
        searchEditText.setHint("搜索");
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEditText.setTextColor(0xFF333333);
        searchEditText.setHintTextColor(0xFF999999);
        searchEditText.setPadding(0, 0, 0, 0);
        // Gives the keyboard a search key; the action listener below handles it.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputLayout.addView(searchEditText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        clearView = new TextView(context);
        clearView.setText("×");
        clearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        clearView.setTextColor(0xFF999999);
        clearView.setGravity(Gravity.CENTER);
        clearView.setVisibility(GONE);
        inputLayout.addView(clearView, new LayoutParams(dp(28), LayoutParams.MATCH_PARENT));

        mSearchTxt = new TextView(context);
        mSearchTxt.setText("搜索");
        mSearchTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mSearchTxt.setTextColor(0xFF4A90E2);
        mSearchTxt.setGravity(Gravity.CENTER);
        mSearchTxt.setPadding(dp(10), 0, dp(4), 0);
        addView(mSearchTxt, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(36)));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace still shows the clear button, even though getSearchText trims it down
                // to "".
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onSearchListener != null) {
                    onSearchListener.onTextChange(s.toString());
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and an Enter key press (ACTION_DOWN only), so
                // a hardware Enter does not search twice. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    return true;
                }
                return false;
            }
        });
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires afterTextChanged first. The listener therefore gets
                // onTextChange("") and only then onClean.
                searchEditText.setText("");
                if (onSearchListener != null) {
                    onSearchListener.onClean();
                }
            }
        });
        mSearchTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In cancel mode, with no activity set, a tap does nothing.
                if (mTypeSearch == TYPE_CANCEL) {
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    search();
                }
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With searchBack true and a listener set, only the listener runs. Otherwise the
                // activity is finished if one was set. If neither is set, back does nothing.
                if (searchBack && onSearchBackListener != null) {
                    onSearchBackListener.onBack();
                } else if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void search() {
        // The keyboard is hidden before the callback, and an empty keyword is passed on unchecked.
        hideKeyboard();
        if (onSearchListener != null) {
            onSearchListener.onSearch(getSearchText());
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the EditText's window token, so this has an effect only while the bar is
            // attached.
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    public void setOnSearchBackListener(OnSearchBackListener listener) {
        this.onSearchBackListener = listener;
    }

    /** Whether back goes to the back listener (a web page that can go back) rather than closing. */
    public void setSearchBack(boolean searchBack) {
        this.searchBack = searchBack;
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public String getSearchText() {
        // For example, "  cat " becomes "cat".
        return searchEditText.getText().toString().trim();
    }

    public void setSearchText(String text) {
        // Null turns into "". The change also reaches onTextChange, and the cursor moves to the
        // end.
        searchEditText.setText(text == null ? "" : text);
        searchEditText.setSelection(searchEditText.getText().length());
    }

    public TextView getmSearchTxt() {
        return mSearchTxt;
    }

    public void setmTypeSearch(int type) {
        this.mTypeSearch = type;
    }

    /** 1: the bar lies on a grey page (white box); else a white bar with a grey box. */
    public void setBgType(int type) {
        // A new drawable each time, replacing the one set in the constructor. The 18dp corners
        // match.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(18));
        if (type == 1) {
            setBackgroundColor(0xFFF7F7F7);
            bg.setColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.WHITE);
            bg.setColor(0xFFF2F2F2);
        }
        inputLayout.setBackground(bg);
    }

    /** The search's page finished loading: the search button is usable again. */
    public void onProgressComplete() {
        // Re-enables the button. The label is reset only when it is empty, so any text the caller
        // gave it stays.
        mSearchTxt.setEnabled(true);
        if (TextUtils.isEmpty(mSearchTxt.getText())) {
            mSearchTxt.setText("搜索");
        }
    }
}
