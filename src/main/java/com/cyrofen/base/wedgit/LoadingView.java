/*
 * Every show call funnels into one private routine that records the state, hides every optional
 * part and then reveals only the parts that state uses. Extras such as an icon, a second line or
 * the publish button are therefore switched on after that routine returns. The top margin and the
 * white or transparent background persist between calls until changed or reset. Most public names
 * are aliases for a handful of core show, dismiss and query methods, and the queries combine the
 * recorded state with the view's own visibility.
 */
package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The state cover of a screen: loading (a spinner), failed (a message and a retry button that
 * calls the failed listener), empty (an image, a message and optionally a "publish" button) or
 * gone once the content is shown. Built in code; the base activity and fragments put one over
 * their content as mLoadingView.
 */
public class LoadingView extends FrameLayout {

    /**
     * These are the values held in state; STATE_NONE means no cover has been shown since the last
     * dismiss.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_EMPTY = 3;

    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView messageView;
    private final TextView subMessageView;
    private final Button retryButton;
    private final Button btn_goto_publish;
    private final ImageView shareIv;
    private final TextView backButton;
    private final LinearLayout box;
    public View loadingRootView;

    /**
     * Set by show and cleared only by dismissLoadingView, so it can stay non-NONE while
     * setVisible(false) hides the view; the is... queries check visibility as well for that
     * reason.
     */
    private int state = STATE_NONE;
    /**
     * Top padding of the centered box, applied on each show; it persists across calls, so an
     * offset passed once (e.g. showEmpty(message, 40)) also shifts later loading and failed states
     * until reset or setExtraMarginTop changes it.
     */
    private int extraMarginTop;
    /**
     * Read when the retry button is tapped, so a listener set after construction still takes
     * effect.
     */
    private OnClickListener onFailedClickListener;
    /**
     * Installed on the whole view only while the empty state shows; the other states clear it.
     */
    private OnClickListener onEmptyClickListener;
    private OnRefreshListener onRefreshListener;
    /** false: the loading state is not shown (the page shows its own refresh indicator). */
    private boolean loadingEnabled = true;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        // Clickable so the cover consumes taps instead of letting them reach the content under it,
        // even when no listener is set.
        setClickable(true);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setTextColor(0xFF666666);
        messageView.setGravity(Gravity.CENTER);
        subMessageView = new TextView(context);
        subMessageView.setTextColor(0xFF999999);
        subMessageView.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText("重新加载");
        btn_goto_publish = new Button(context);
        btn_goto_publish.setText("去发布");
        // The order of these children fixes the vertical layout: spinner, image, message, second
        // line, retry, publish.
        box.addView(progressBar);
        box.addView(imageView);
        box.addView(messageView);
        box.addView(subMessageView);
        box.addView(retryButton);
        box.addView(btn_goto_publish);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        shareIv = new ImageView(context);
        shareIv.setVisibility(GONE);
        addView(shareIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        loadingRootView = box;
        // The lambda looks the field up at click time, so with no listener set the retry button
        // simply does nothing.
        retryButton.setOnClickListener(v -> {
            if (onFailedClickListener != null) {
                onFailedClickListener.onClick(v);
            }
        });
        setOnClickListener(null);
        // Starts hidden in STATE_NONE; nothing shows until one of the show methods is called.
        setVisibility(GONE);
    }

    // ---- state

    private void show(int newState, String message, boolean retry) {
        // With loading disabled, a loading request leaves state and visibility as they were, so a
        // failed or empty cover that is already up stays.
        if (newState == STATE_LOADING && !loadingEnabled) {
            return;
        }
        state = newState;
        // Every part is reset here, so leftovers of a previous state (a second line, the publish
        // button, a retry button) never carry over; callers that want one of them set it after
        // this returns.
        progressBar.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        // The image shows only in the empty state and only if a drawable is set; showEmpty clears
        // the drawable first, so a plain showEmpty has no image even if an earlier call set one.
        imageView.setVisibility(newState == STATE_EMPTY && imageView.getDrawable() != null ? VISIBLE : GONE);
        // A null or empty message hides the text line; showLoading passes null, for example, so
        // the spinner shows alone.
        messageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
        messageView.setText(message);
        subMessageView.setVisibility(GONE);
        retryButton.setVisibility(retry ? VISIBLE : GONE);
        btn_goto_publish.setVisibility(GONE);
        box.setPadding(0, extraMarginTop, 0, 0);
        // Only the empty state is tappable as a whole; for the other states the listener is
        // removed and clickable is set again, so the cover keeps swallowing taps.
        if (newState == STATE_EMPTY) {
            setOnClickListener(onEmptyClickListener);
        } else {
            setOnClickListener(null);
            setClickable(true);
        }
        setVisibility(VISIBLE);
        // Raises the cover above sibling views added after it, so it stays on top of the content.
        bringToFront();
    }

    private static String failedText(int code) {
        // Code 0 selects the network-problem text; any other code, e.g. 404, selects the generic
        // failure text with "(404)" appended.
        return code == 0 ? "网络异常，请检查网络" : "加载失败(" + code + ")";
    }

    /**
     * Returns the recorded state even while the view is hidden by setVisible(false).
     */
    public int getState() {
        return state;
    }

    // ---- loading

    public void showLoading() {
        showLoading(false);
    }

    /** @param translucent true keeps the content visible under the spinner */
    public void showLoading(boolean translucent) {
        // The background is chosen first: true makes it transparent and false makes it white, and
        // that choice stays for later states until it is changed.
        setTranslucent(translucent);
        show(STATE_LOADING, null, false);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showLoadingView(boolean translucent) {
        showLoading(translucent);
    }

    public void showLoadingPage(boolean translucent) {
        showLoading(translucent);
    }

    public void showDefaultLoading() {
        showLoading();
    }

    public void showRefreshLoading() {
        showLoading(true);
    }

    public void startLoading() {
        showLoading();
    }

    public void showLoadingWithOffset(boolean translucent, int offset) {
        // The offset is stored, so it also applies to later states (see extraMarginTop).
        extraMarginTop = offset;
        showLoading(translucent);
    }

    public void setLoadingState(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            dismissLoadingView();
        }
    }

    public void setTranslucent(boolean translucent) {
        setBackgroundColor(translucent ? Color.TRANSPARENT : Color.WHITE);
    }

    /** false: later loading states are not shown, the page shows its own refresh indicator. */
    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
        // Only a loading cover is taken away; a failed or empty cover that is already showing
        // stays.
        if (!enabled && state == STATE_LOADING) {
            dismissLoadingView();
        }
    }

    // ---- dismiss

    /** The page's content was updated: the cover (loading, failed or empty) goes away. */
    public void notifyUpdate() {
        // Dismisses whichever cover is up; with none showing it does nothing.
        if (state != STATE_NONE) {
            dismissLoadingView();
        }
    }

    /**
     * Hides the view and resets the state only; the background and top margin stay for the next
     * show, and reset clears those too.
     */
    public void dismissLoadingView() {
        state = STATE_NONE;
        setVisibility(GONE);
    }

    public void dismissLoading() {
        dismissLoadingView();
    }

    public void dismiss() {
        dismissLoadingView();
    }

    public void hide() {
        dismissLoadingView();
    }

    public void hideLoading() {
        dismissLoadingView();
    }

    public void finishLoading() {
        dismissLoadingView();
    }

    public void finishRefresh() {
        dismissLoadingView();
    }

    public void showContent() {
        dismissLoadingView();
    }

    public void showSuccess() {
        dismissLoadingView();
    }

    public void dismissFailedView() {
        // Leaves a loading or empty cover in place.
        if (state == STATE_FAILED) {
            dismissLoadingView();
        }
    }

    public void reset() {
        // Returns the margin and background to their construction values before hiding.
        extraMarginTop = 0;
        setTranslucent(false);
        dismissLoadingView();
    }

    public void resetView() {
        reset();
    }

    /**
     * Changes visibility without touching state, so hiding here and showing again brings back the
     * same cover with its parts as they were.
     */
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    // ---- failed

    public void showFailed() {
        // Code 0 gives the network-problem text, with a retry button.
        showFailed(false, 0);
    }

    public void showFailed(int code) {
        showFailed(false, code);
    }

    public void showFailed(boolean translucent, int code) {
        setTranslucent(translucent);
        // The failed state always shows the retry button, which calls the failed listener.
        show(STATE_FAILED, failedText(code), true);
    }

    /** Shows the failed state with the error code. */
    public void setStatus(boolean translucent, int code) {
        showFailed(translucent, code);
    }

    public void showFailed(boolean translucent, String message) {
        showFailedMessage(translucent, message);
    }

    /** Failed with the error code and its text. */
    public void showFailed(int code, String message) {
        showFailedMessage(false, code, message);
    }

    public void showFailed(boolean translucent, int code, String message) {
        showFailedMessage(translucent, code, message);
    }

    public void showFailedCode(int code) {
        showFailed(code);
    }

    public void showHttpFailed(int code) {
        showFailed(code);
    }

    public void showNetworkFailed(int code) {
        showFailed(code);
    }

    public void showError(int code) {
        showFailed(code);
    }

    public void showError(boolean translucent, int code) {
        showFailed(translucent, code);
    }

    public void showErrorState(boolean translucent, int code) {
        showFailed(translucent, code);
    }

    public void showFailedView(boolean translucent, int code) {
        showFailed(translucent, code);
    }

    public void showFailedWithRet(boolean translucent, int ret) {
        showFailed(translucent, ret);
    }

    public void showRetError(boolean translucent, int ret) {
        showFailed(translucent, ret);
    }

    public void showRetFailed(boolean translucent, int ret) {
        showFailed(translucent, ret);
    }

    /**
     * A null or empty message leaves only the retry button, with no text.
     */
    public void showFailedMessage(boolean translucent, String message) {
        setTranslucent(translucent);
        show(STATE_FAILED, message, true);
    }

    public void showFailedMessage(boolean translucent, int code, String message) {
        setTranslucent(translucent);
        // A missing message falls back to the code's text: e.g. (500, "") shows the generic
        // failure text with "(500)".
        show(STATE_FAILED, message == null || message.isEmpty() ? failedText(code) : message, true);
    }

    public void showFailedWithText(boolean translucent, int code, String message) {
        showFailedMessage(translucent, code, message);
    }

    public void showFailedText(String message, boolean translucent) {
        showFailedMessage(translucent, message);
    }

    public void showErrorMessage(String message, boolean translucent) {
        showFailedMessage(translucent, message);
    }

    public void showMessage(String message) {
        showMessage(message, false);
    }

    public void showMessage(String message, boolean translucent) {
        setTranslucent(translucent);
        // Records STATE_FAILED but shows no retry button, so isFailed reports true while nothing
        // can be retried from the cover.
        show(STATE_FAILED, message, false);
    }

    /** A page whose owner limits who may see it. */
    public void showLimitedUser(String userId, boolean followed, boolean translucent, boolean showFollow, String message) {
        setTranslucent(translucent);
        // Shown as the empty state with the given text and no retry button, so the empty click
        // listener applies.
        show(STATE_EMPTY, message, false);
    }

    public void showNotVip(int type) {
        // Does not set the background, so it keeps whatever the previous call chose.
        show(STATE_EMPTY, "开通会员后可查看", false);
    }

    // ---- empty

    public void showEmpty() {
        showEmpty("暂无内容", false);
    }

    public void showEmpty(String message, int marginTop) {
        // This margin is kept for later states too, not only for this empty cover.
        extraMarginTop = marginTop;
        showEmpty(message, false);
    }

    public void showEmpty(boolean translucent) {
        showEmpty("暂无内容", translucent);
    }

    public void showEmpty(String message) {
        showEmpty(message, false);
    }

    public void showEmpty(String message, boolean translucent) {
        // Clears any image from an earlier call before show, so the image stays hidden unless the
        // caller sets one afterwards.
        imageView.setImageDrawable(null);
        setTranslucent(translucent);
        // A null or empty message falls back to the default empty text.
        show(STATE_EMPTY, message == null || message.isEmpty() ? "暂无内容" : message, false);
    }

    public void showEmpty(int iconRes, String message, boolean translucent) {
        // show runs first and hides the image, so the icon is set and revealed afterwards; iconRes
        // 0 leaves the message-only empty state.
        showEmpty(message, translucent);
        if (iconRes != 0) {
            imageView.setImageResource(iconRes);
            imageView.setVisibility(VISIBLE);
        }
    }

    public void showEmptyImage(Drawable drawable, String message, boolean translucent) {
        showEmpty(message, translucent);
        // Same order as the icon variant: a null drawable leaves the message-only empty state.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(VISIBLE);
        }
    }

    public void showEmptyWithImage(Drawable drawable, String message, boolean translucent) {
        showEmptyImage(drawable, message, translucent);
    }

    public void showEmptyWithImage(Drawable drawable, String message) {
        showEmptyImage(drawable, message, false);
    }

    public void showEmptyImage(Drawable drawable) {
        showEmptyImage(drawable, null, false);
    }

    public void showEmptyWithImage(Drawable drawable) {
        showEmptyImage(drawable, null, false);
    }

    public void showEmpty(int iconRes, String message) {
        showEmpty(iconRes, message, false);
    }

    public void showEmptyWithIcon(int iconRes, String message) {
        showEmpty(iconRes, message, false);
    }

    public void showEmptyWithIcon(int iconRes, String message, int marginTop) {
        extraMarginTop = marginTop;
        showEmpty(iconRes, message, false);
    }

    public void showEmptyMessage(String message) {
        showEmpty(message, false);
    }

    public void showEmptyMessage(String message, boolean translucent) {
        showEmpty(message, translucent);
    }

    public void showEmptyWithMessage(String message, boolean translucent) {
        showEmpty(message, translucent);
    }

    public void showEmptyPage(boolean translucent) {
        showEmpty("暂无内容", translucent);
    }

    public void showEmptyText(boolean translucent, String message) {
        showEmpty(message, translucent);
    }

    public void showEmptyWithText(String message, String subMessage, boolean translucent) {
        showEmpty(message, translucent);
        // The second line is revealed after show has hidden it; a null or empty subMessage leaves
        // it hidden.
        if (subMessage != null && !subMessage.isEmpty()) {
            subMessageView.setText(subMessage);
            subMessageView.setVisibility(VISIBLE);
        }
    }

    /** Shows the empty state, or takes it away when it is showing. */
    public void setEmptyVisible(boolean visible) {
        // Hiding acts only on the empty cover; a loading or failed cover stays.
        if (visible) {
            showEmpty();
        } else if (state == STATE_EMPTY) {
            dismissLoadingView();
        }
    }

    public void showNoData() {
        showEmpty();
    }

    public void showNoData(String message) {
        showEmpty(message);
    }

    public void showGotoPublish() {
        // The publish button is revealed after showEmpty, because show hides it.
        showEmpty();
        btn_goto_publish.setVisibility(VISIBLE);
    }

    // ---- queries

    public boolean isLoading() {
        // True only while the view is visible and in the loading state; after setVisible(false)
        // this is false, though getState still reports loading.
        return getVisibility() == VISIBLE && state == STATE_LOADING;
    }

    public boolean isShowingLoading() {
        return isLoading();
    }

    public boolean isShowing() {
        // True for any of the three states while the view is visible.
        return getVisibility() == VISIBLE && state != STATE_NONE;
    }

    public boolean isFailed() {
        return getVisibility() == VISIBLE && state == STATE_FAILED;
    }

    public boolean isError() {
        return isFailed();
    }

    public boolean isShowFailed() {
        return isFailed();
    }

    public boolean isShowingFailed() {
        return isFailed();
    }

    public boolean isFailedShowing() {
        return isFailed();
    }

    public boolean isShowingEmpty() {
        return getVisibility() == VISIBLE && state == STATE_EMPTY;
    }

    public boolean isEmptyShowing() {
        return isShowingEmpty();
    }

    // ---- listeners and parts

    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
    }

    /** The same, for callers that also pass a failed-view kind (only the default kind exists). */
    public void setOnFailedClickListener(OnClickListener listener, int kind) {
        setOnFailedClickListener(listener);
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        onEmptyClickListener = listener;
        // If the empty state is already up, the new listener is attached at once; otherwise it
        // waits for the next empty show.
        if (state == STATE_EMPTY) {
            setOnClickListener(listener);
        }
    }

    /** The pull-to-refresh listener of the page this view covers. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void showBackButton(OnClickListener listener) {
        // show never touches the back button, so it stays visible across state changes until
        // hideBackButton.
        backButton.setOnClickListener(listener);
        backButton.setVisibility(VISIBLE);
    }

    public void showBackButton(OnClickListener listener, int kind) {
        showBackButton(listener);
    }

    public void hideBackButton() {
        backButton.setVisibility(GONE);
    }

    public void setExtraMarginTop(int marginTop) {
        // The padding is applied at once as well as stored, so a cover already showing moves
        // without being shown again.
        extraMarginTop = marginTop;
        box.setPadding(0, marginTop, 0, 0);
    }

    public Button getBtn_goto_publish() {
        return btn_goto_publish;
    }

    public ImageView getShareIv() {
        return shareIv;
    }
}
