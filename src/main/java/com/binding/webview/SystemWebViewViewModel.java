package com.binding.webview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the web screen's title bars: the window mode the page was opened in (0 normal,
 * 1 mini program, 2 classify) decides which bar shows; setShowToolbar turns them on or off.
 */
public class SystemWebViewViewModel extends ViewModel {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_MINI = 1;
    public static final int MODE_CLASSIFY = 2;

    /** The window mode (set when the page opens). */
    public int webviewMode;
    public final MutableLiveData<Boolean> miniToolbarVisible = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> classifyToolbarVisible = new MutableLiveData<>(false);

    public int getWebviewMode() {
        return webviewMode;
    }

    /** Shows the bar of the current mode (the mini program bar for mini, else the classify bar), or hides both. */
    public void setShowToolbar(boolean show) {
        miniToolbarVisible.setValue(show && webviewMode == MODE_MINI);
        classifyToolbarVisible.setValue(show && webviewMode != MODE_MINI);
    }
}
