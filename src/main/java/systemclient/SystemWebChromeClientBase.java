package systemclient;

import webclient.WebChromeClientBase;

/**
 * The page callbacks of a system web view (see webclient.WebChromeClientBase).
 */
public abstract class SystemWebChromeClientBase extends WebChromeClientBase {
}
