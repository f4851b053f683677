package com.cyrofen.base.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback for answers that are not wrapped in BaseEntity: a successful answer with a
 * body goes to onSuccess, any other answer or a transport failure to onError with a message;
 * onComplete ends every request.
 */
public abstract class CallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                onSuccess(response.body());
            } else {
                onError("http " + response.code());
            }
        } catch (Exception e) {
            onError(String.valueOf(e.getMessage()));
        }
        onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        RetrofitTemp.reportError(String.valueOf(t.getMessage()), call.request().url().toString());
        onError(String.valueOf(t.getMessage()));
        onComplete();
    }

    public abstract void onSuccess(T data);

    public abstract void onError(String errorMsg);

    public void onComplete() {
    }
}
