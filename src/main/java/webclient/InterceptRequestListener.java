package webclient;

/**
 * The request handling of a web page (see InterceptRequestHandler).
 */
public interface InterceptRequestListener extends InterceptRequestHandler {
}
