/*
 * EntityCallback that passes successful entities to handleEntity and, by default, ignores
 * failures, completion and nonzero ret.
 */
package app.http2;

import com.cyrofen.base.entity.BaseEntity;

import retrofit2.Call;

public abstract class SimpleEntityCallback<T extends BaseEntity> extends EntityCallback<T> {

    public SimpleEntityCallback() {
    }

    public SimpleEntityCallback(int flag) {
    }

    @Override
    public void onSuc(T response) {
        handleEntity(response);
    }

    @Override
    public void onFail(Call<T> call, Throwable t, int code) {

    }

    @Override
    public void onAfter() {

    }

    public abstract void handleEntity(T response);

    /**
     * 默认ret不为0均不处理
     *
     * @param response 返回参数
     * @param ret      返回码
     */
    @Override
    public void onOtherRet(T response, int ret) {

    }

}
