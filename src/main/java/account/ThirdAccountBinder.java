package account;

import com.cyrofen.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import api.BindInfoApi;
import app.http.ApiClient;
import app.http2.EntityCallback;

/**
 * Binds a third-party account (QQ, WeChat, Weibo ...) to the signed-in user, or logs in with it
 * (mode 1, see ThirdPartyLoginHelper.MODE_LOGIN), through BindInfoApi.bindThirdAccount.
 */
public class ThirdAccountBinder {

    public ThirdAccountBinder() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ThirdAccountBinder(int unused) {
    }

    public void bind(String thirdPartyType, int mode, String openId, String unionId, String nickname,
                     EntityCallback<BaseEntity<String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("thirdPartyType", thirdPartyType);
        params.put("type", mode);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("nickname", nickname);
        ApiClient.getInstance().create(BindInfoApi.class).bindThirdAccount(params).enqueue(callback);
    }

    public void bindThirdAccount(String thirdPartyType, int mode, String openId, String unionId, String nickname,
                                 EntityCallback<BaseEntity<String>> callback) {
        bind(thirdPartyType, mode, openId, unionId, nickname, callback);
    }
}
