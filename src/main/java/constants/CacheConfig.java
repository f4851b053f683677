package constants;

import config.AppConfig;

/**
 * Folders of cached files (set up by AppConfig.init).
 */
public class CacheConfig {

    public static String imageCacheDir = AppConfig.IMAGE_CACHE_DIR;
}
