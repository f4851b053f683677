package store;

import config.AppConfig;

/**
 * Where chat media (voice) is downloaded to: the app's download folder (made by
 * AppConfig.initLate).
 */
public class MessageStore {

    public static String downloadDir = AppConfig.DOWNLOAD_DIR;
}
