package config;

/**
 * The app's cache folder (as set up by AppConfig.init).
 */
public class PathConfig {

    public static String CACHE_DIR = AppConfig.CACHE_DIR;
}
