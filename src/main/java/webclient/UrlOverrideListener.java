package webclient;

/**
 * The url handling of a web page (see UrlOverrideHandler), as a class.
 */
public abstract class UrlOverrideListener implements UrlOverrideHandler {
}
