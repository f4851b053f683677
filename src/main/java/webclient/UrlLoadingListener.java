package webclient;

/**
 * The url handling of a web page (see UrlOverrideHandler).
 */
public interface UrlLoadingListener extends UrlOverrideHandler {
}
