/*
 * Declares one Retrofit call. It posts the reward's eight form fields to reward-service/reward and
 * returns a RewardResultEntity wrapped in BaseEntity.
 */
package api;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.reward.RewardResultEntity;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service. Paths: reward-service/<method name in kebab case>, relative to the backend host.
 */
public interface RewardService {

    @FormUrlEncoded
    @POST("reward-service/reward")
    Call<BaseEntity<RewardResultEntity>> reward(@Field("mode") int mode, @Field("targetTid") int targetTid, @Field("targetType") int targetType, @Field("targetLink") String targetLink, @Field("targetSource") int targetSource, @Field("toUid") int toUid, @Field("amount") float amount, @Field("defaultReply") String defaultReply);
}

