package webclient;

/**
 * The request handling of a web page (see InterceptRequestHandler), as a class.
 */
public abstract class InterceptListener implements InterceptRequestHandler {
}
