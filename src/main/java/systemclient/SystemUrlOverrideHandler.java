package systemclient;

import webclient.UrlOverrideHandler;

/**
 * The url handling of a system web view (see webclient.UrlOverrideHandler).
 */
public interface SystemUrlOverrideHandler extends UrlOverrideHandler {
}
