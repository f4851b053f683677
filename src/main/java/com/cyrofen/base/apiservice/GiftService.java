package com.cyrofen.base.apiservice;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftDataEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sending gifts (GiftDialog). Paths relative to the app's host; answers are BaseEntity.
 */
public interface GiftService {

    /** The gifts one can send; num is the gold a gift costs. */
    @POST("gift/items")
    Call<BaseEntity<List<GiftDataEntity>>> getGiftItems();

    /**
     * Gives a gift to toUid, paid with the sender's gold. type: where it is given (1 thread, 2 feed
     * post or video, 4 profile, 5 chat, 7 dating), targetId the thing given to, fid its forum.
     * The answer's data is the text to show.
     */
    @POST("gift/send")
    @FormUrlEncoded
    Call<BaseEntity<String>> sendGift(@Field("type") int type, @Field("toUid") int toUid, @Field("targetId") int targetId,
                                      @Field("fid") int fid, @Field("giftId") int giftId);
}
