package systemclient;

import webclient.FileChooserHandler;

/**
 * The file picking of a system web view (see webclient.FileChooserHandler).
 */
public interface SystemFileChooserHandler extends FileChooserHandler {
}
