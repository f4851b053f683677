package network;

import app.http.ApiClient;

/**
 * The app's Retrofit client (ApiClient) under the name some screens use: its services' methods
 * return Call or RxJava types (Flowable/Observable).
 */
public class RetrofitManager {

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return ApiClient.getInstance().createRxService(service);
    }
}
