/*
 * Retrofit callback that sorts each response into one of four abstract hooks. An HTTP 200 response
 * with a body goes to onSuc when its ret is 0 and to onOtherRet otherwise. A missing body, any
 * other status, or an exception thrown inside that handling goes to onFail and shows a toast. A
 * transport failure goes to onFail with code 0. In both entry points onAfter is called after the
 * hooks.
 */
package app.http2;

import android.widget.Toast;

import com.google.zxing.WriterException;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.AppLogHelper;
import com.wangjing.utilslibrary.ActivityUtils;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class EntityCallback<T extends BaseEntity> implements Callback<T> {

    // http 成功返回码
    private final static int HTTP_SUCCESS = 200;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Code 0 marks a failure with no HTTP status, such as a connection error.
        onFail(call, t, 0);
        onAfter();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        //收到响应
        int code = response.raw().code();
        // Exceptions thrown by onSuc (which may declare WriterException or JSONException) or by
        // onOtherRet are caught here, so onFail can run after onSuc has already started.
        try {
            //http状态码为200
            if (code == HTTP_SUCCESS) {
                if (response.body() != null) {
                    int ret = response.body().getRet();
                    // A ret of 0 in the body is the only case treated as success; HTTP 200 alone
                    // is not enough.
                    if (ret == 0) {
                        onSuc(response.body());
                    } else {
                        onOtherRet(response.body(), ret);
                    }
                } else {
                    onFail(call, new Exception("response.body() == null"), code);
                    Toast.makeText(ActivityUtils.getContext(), "接口请求失败" + code, Toast.LENGTH_SHORT).show();
                }
            }else {
                // Every status other than exactly 200 comes here, including 204 or 3xx.
                onFail(call, new Exception("response.errorBody() == null"), code);
                Toast.makeText(ActivityUtils.getContext(), "接口请求失败" + code, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AppLogHelper.getInstance().logError(response.raw().request(), response.raw().code(), response.body(), e);

            onFail(call, e, code);
            Toast.makeText(ActivityUtils.getContext(), "接口请求失败" + code, Toast.LENGTH_SHORT).show();
        }
        onAfter();
    }

    public abstract void onSuc(T response) throws WriterException, JSONException;

    public abstract void onFail(Call<T> call, Throwable t, int code);

    public abstract void onAfter();

    public abstract void onOtherRet(T response, int ret);

}
