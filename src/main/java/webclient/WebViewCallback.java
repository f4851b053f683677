package webclient;

/**
 * The page callbacks of a web view (see WebChromeClientBase).
 */
public abstract class WebViewCallback extends WebChromeClientBase {
}
