package le;

import app.http.ApiClient;

/**
 * The app's one Retrofit client (ApiClient) under the name some screens use.
 */
public class RetrofitManager {

    public static ApiClient getInstance() {
        return ApiClient.getInstance();
    }
}
