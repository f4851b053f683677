package storage;

import config.AppConfig;

/**
 * The app's root folder (AppConfig.BASE_PATH, ending with a separator).
 */
public class StoragePaths {

    public static final String ROOT = AppConfig.BASE_PATH;
}
