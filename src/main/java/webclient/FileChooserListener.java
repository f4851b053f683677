package webclient;

/**
 * The file picking of a web page (see FileChooserHandler).
 */
public interface FileChooserListener extends FileChooserHandler {
}
