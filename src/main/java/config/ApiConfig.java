package config;

/**
 * Base URL of the backend for pages built from a path (the same host the Retrofit services use).
 * Read after MyApplication has run AppConfig.init.
 */
public class ApiConfig {

    public static String baseUrl = AppConfig.HOST;
    public static String BASE_URL = AppConfig.HOST;
}
