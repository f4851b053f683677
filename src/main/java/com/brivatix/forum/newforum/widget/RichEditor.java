/*
 * Wraps a web view around a script editor page. Each Java command becomes a javascript call on the
 * page's RE object and goes through exec, which holds commands back until the page has finished
 * loading. The web view client tracks load state: it clears the ready flag when a load starts and
 * sets it when the load finishes. The page calls back through the Bridge object on a background
 * thread; each call is posted to the main thread, where the cached html is updated and the
 * listeners are told. Strings put into a call are escaped first so they stay inside the quoted
 * javascript argument.
 */
package com.brivatix.forum.newforum.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rich text editor of the post editor: a web view showing the editor page of the server
 * (loadEditUrl). Commands go to the page's script object RE (RE.setBold(), RE.insertImage(...));
 * the page reports back through the "QFRichEditor" interface: its content (html, plain text and
 * count: OnTextChangeListener), the styles at the cursor (OnDecorationStateListener) and that it is
 * ready (AfterInitialLoadListener).
 */
public class RichEditor extends WebView {

    /** Styles the page can report at the cursor. */
    public enum Type {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE,
        H1, H2, H3, H4, H5, H6, ORDEREDLIST, UNORDEREDLIST,
        JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);

        void onTextChangeWithoutHtml(String text);

        void onTextNumber(int number);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface OnScrollChangeCallBack {
        void onScroll(int scrollY);
    }

    /**
     * Main-thread handler that holds the exec retries and carries Bridge callbacks onto the UI
     * thread; destroy clears it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * False from the start of each page load until that load finishes; exec waits while it is
     * false.
     */
    private boolean isReady = false;
    /**
     * Never null: setHtml and Bridge.onTextChange both turn a null html into the empty string.
     */
    private String contents = "";
    private AfterInitialLoadListener loadListener;
    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;
    private OnScrollChangeCallBack scrollChangeCallBack;
    private boolean needTouchEvent;
    /**
     * Set by destroy; it stops exec and its pending retries from calling into a destroyed view.
     */
    private boolean destroyed;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Registered before any page loads, so the page's script can find the QFRichEditor object
        // from its first run.
        addJavascriptInterface(new Bridge(), "QFRichEditor");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Any reload, including a second loadEditUrl, makes commands wait for the new page
                // rather than reach the old one.
                isReady = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onAfterInitialLoad fires on every finished load, not only the first, with the
                // new ready value.
                isReady = url != null;
                if (loadListener != null) {
                    loadListener.onAfterInitialLoad(isReady);
                }
            }
        });
    }

    /** Loads the editor page. */
    public void loadEditUrl(String url) {
        // A null or empty url is ignored, so the current page and isReady stay as they were.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        this.decorationStateListener = listener;
    }

    public void setScrollChangeCallBack(OnScrollChangeCallBack callBack) {
        this.scrollChangeCallBack = callBack;
    }

    /** While true the editor keeps a touch to itself (its parents don't scroll with it). */
    public void setNeedTouchEvent(boolean needTouchEvent) {
        this.needTouchEvent = needTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While needTouchEvent is set, parents are kept from intercepting for the whole gesture.
        // The flag is true for down and move events and false on up or cancel, which hands touch
        // handling back to them.
        if (needTouchEvent && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallBack != null) {
            // Only the new vertical offset t is passed on; horizontal scroll is not reported.
            scrollChangeCallBack.onScroll(t);
        }
    }

    // ---- content ----

    /** The html last reported by the page (or set). */
    public String getHtml() {
        // Not read from the page: it is the value kept by setHtml or the last onTextChange, so it
        // can lag behind edits the page has not reported yet.
        return contents;
    }

    public void setHtml(String html) {
        // The cache changes at once, before the page applies it, so getHtml returns the new html
        // even while the command waits in exec.
        contents = html == null ? "" : html;
        exec("javascript:RE.setHtml('" + escape(contents) + "');");
    }

    /** Asks the page to report its content (the text listener gets it). */
    public void getText() {
        // Returns nothing; the page's answer arrives later through Bridge.onTextChange, on the
        // main thread.
        exec("javascript:RE.getText();");
    }

    public void focusEditor() {
        // Android focus comes first so the web view can take keyboard input; then the page focuses
        // its editable area.
        requestFocus();
        exec("javascript:RE.focus();");
    }

    public void undo() {
        exec("javascript:RE.undo();");
    }

    public void redo() {
        exec("javascript:RE.redo();");
    }

    // ---- styles ----

    public void setBold() {
        exec("javascript:RE.setBold();");
    }

    public void setItalic() {
        exec("javascript:RE.setItalic();");
    }

    public void setUnderline() {
        exec("javascript:RE.setUnderline();");
    }

    public void setStrikeThrough() {
        exec("javascript:RE.setStrikeThrough();");
    }

    public void setBullets() {
        exec("javascript:RE.setBullets();");
    }

    public void setNumbers() {
        exec("javascript:RE.setNumbers();");
    }

    public void setAlignLeft() {
        exec("javascript:RE.setJustifyLeft();");
    }

    public void setAlignCenter() {
        exec("javascript:RE.setJustifyCenter();");
    }

    public void setAlignRight() {
        exec("javascript:RE.setJustifyRight();");
    }

    /** size 1 to 7 (the editor uses 2 small, 3 middle, 4 big). */
    public void setFontSize(int size) {
        // The number is sent as a quoted string, e.g. 3 becomes RE.setFontSize('3'); no range
        // check is done here.
        exec("javascript:RE.setFontSize('" + size + "');");
    }

    public void setTextColor(int color) {
        // prepareInsert goes before each colour or insert command; both go through exec, so both
        // wait together while the page is loading.
        exec("javascript:RE.prepareInsert();");
        // Masks off the alpha byte and prints six uppercase hex digits: 0xFF3366CC becomes
        // #3366CC.
        String hex = String.format(Locale.US, "#%06X", 0xFFFFFF & color);
        exec("javascript:RE.setTextColor('" + hex + "');");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // The page gets the same values as css pixel strings, e.g. setPadding(8, 0, 8, 0) sends
        // '8px', '0px', '8px', '0px'.
        exec("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    // ---- inserts ----

    /** Pictures given as a JSON array of their addresses and sizes. */
    public void insertAllImages(String jsonArray) {
        exec("javascript:RE.prepareInsert();");
        // The JSON text goes as one single-quoted string; escape keeps quotes and line breaks
        // inside it from ending the argument.
        exec("javascript:RE.insertAllImages('" + escape(jsonArray) + "');");
    }

    public void insertVideo(String videoJson) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertVideo('" + escape(videoJson) + "');");
    }

    public void insertExpression(String path, String value, String alt, int width, int height) {
        exec("javascript:RE.prepareInsert();");
        // Width and height go as bare numbers; the three strings are quoted and escaped.
        exec("javascript:RE.insertExpression('" + escape(path) + "', '" + escape(value) + "', '" + escape(alt) + "', " + width + ", " + height + ");");
    }

    public void insertLink(String href, String title) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertLink('" + escape(href) + "', '" + escape(title) + "');");
    }

    public void insertTopic(String direct, String title) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertTopic('" + escape(direct) + "', '" + escape(title) + "');");
    }

    public void insertAt(String uid, String nickname) {
        exec("javascript:RE.prepareInsert();");
        exec("javascript:RE.insertAt('" + escape(uid) + "', '" + escape(nickname) + "');");
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        // Backslashes are doubled first, so the backslashes added later for quotes and newlines
        // are not doubled again. For example, it's followed by a newline and ok becomes it\'s\nok.
        // Carriage returns are dropped, and a null string becomes an empty argument.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
    }

    @Override
    public void destroy() {
        destroyed = true;
        // Drops every exec retry and every posted Bridge callback still waiting on this handler.
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    private void exec(final String trigger) {
        // Checked on each retry too, so a command still waiting when the view is destroyed is
        // dropped.
        if (destroyed) {
            return;
        }
        if (isReady) {
            // No result callback is given; results come back only through the Bridge.
            evaluateJavascript(trigger, null);
        } else {
            // Until the page is ready, the same command is tried again every 100 ms with no limit.
            // If no page ever finishes loading, it keeps retrying until destroy.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(trigger);
                }
            }, 100);
        }
    }

    /** What the editor page reports. */
    private class Bridge {

        /** The content changed: its html, its text and the number of characters. */
        @JavascriptInterface
        public void onTextChange(final String html, final String text, final int count) {
            // JavascriptInterface methods run on a background thread of the web view, so the
            // update of contents and the listener calls are moved to the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // contents is set before the listeners run, so getHtml called from inside a
                    // listener already returns this html.
                    contents = html == null ? "" : html;
                    if (textChangeListener != null) {
                        textChangeListener.onTextChange(contents);
                        textChangeListener.onTextChangeWithoutHtml(text == null ? "" : text);
                        textChangeListener.onTextNumber(count);
                    }
                }
            });
        }

        /** The styles at the cursor, as a comma separated list of Type names. */
        @JavascriptInterface
        public void onDecorationState(final String text, final String state) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<Type> types = new ArrayList<>();
                    // A null or empty state gives an empty list, and the listener is still told.
                    if (!TextUtils.isEmpty(state)) {
                        // Names are uppercased with a fixed locale and trimmed, and unknown names
                        // are skipped: 'bold, h2,quote' gives [BOLD, H2].
                        for (String name : state.toUpperCase(Locale.ENGLISH).split(",")) {
                            try {
                                types.add(Type.valueOf(name.trim()));
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    }
                    if (decorationStateListener != null) {
                        decorationStateListener.onStateChangeListener(text, types);
                    }
                }
            });
        }
    }
}
