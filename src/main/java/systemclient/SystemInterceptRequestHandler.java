package systemclient;

import webclient.InterceptRequestHandler;

/**
 * The request handling of a system web view (see webclient.InterceptRequestHandler).
 */
public interface SystemInterceptRequestHandler extends InterceptRequestHandler {
}
