package webclient;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * Picks files for an input of the page. Returns true when it took the request (and will answer
 * the callback). Override the system-typed or an X5-typed method (onShowFileChooser,
 * handleFileChooser or openFileChooser).
 */
public interface FileChooserHandler {

    default boolean onShowFileChooser(android.webkit.ValueCallback<Uri[]> filePathCallback,
                                      android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        return onShowFileChooser(X5Bridge.valueCallback(filePathCallback), X5Bridge.fileChooserParams(fileChooserParams));
    }

    default boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return handleFileChooser(filePathCallback, fileChooserParams);
    }

    default boolean handleFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return openFileChooser(filePathCallback, fileChooserParams);
    }

    default boolean openFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
