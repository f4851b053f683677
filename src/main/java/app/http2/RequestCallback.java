/*
 * Callback base that finds its own type argument T by reflection, plus optional hooks for start
 * and request.
 */
package app.http2;

import java.lang.reflect.ParameterizedType;

import okhttp3.Request;

public abstract class RequestCallback<T> {

    public Class<T> entityClass;

    public RequestCallback() {
        try {
            // This works only when a subclass fixes T directly: new RequestCallback<User>(){}
            // yields User.class. Otherwise the cast fails, the exception is swallowed, and
            // entityClass stays null.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            entityClass = (Class<T>) type.getActualTypeArguments()[0];
        } catch (Exception e) {
        }
    }

    public void onStart() {

    }

    public void onRequest(Request request){

    }

    public abstract void onError(Request request, Exception e, int responseCode);

    public abstract void onSuccess(T response);

}
