package network;

import app.http.ApiClient;

/**
 * The app's one Retrofit client (ApiClient) under the name some screens use.
 */
public class RetrofitClient {

    public static ApiClient getInstance() {
        return ApiClient.getInstance();
    }
}
