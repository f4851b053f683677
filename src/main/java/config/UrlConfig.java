package config;

/**
 * The backend's base URL for links built from a path.
 */
public class UrlConfig {

    public static String getBaseUrl() {
        return AppConfig.HOST;
    }
}
