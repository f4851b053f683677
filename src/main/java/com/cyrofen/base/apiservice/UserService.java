package com.cyrofen.base.apiservice;

import com.cyrofen.base.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Account, profile, follow, privacy, gift and identity calls of the signed-in user.
 * <p>
 * Paths: every call is {@code POST user/<method name>} relative to the app's host. Plain
 * parameters go as form fields named like the parameters, a Map as the whole form; an object
 * parameter goes as the JSON body (the other parameters then go in the query string). Every answer
 * is a JSON {@code BaseEntity} ({@code ret}, {@code text}, {@code data}).
 */
public interface UserService {

    // FaceAuthHandler.kt:33, IdentificationInfoActivity.kt:103, VerifiedResultActivity.kt:52
    @POST("user/faceResult")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.FaceAuthResultEntity>> faceResult(@Field("p0") int p0);

    // MyApplication.kt:1102, MyApplication.kt:1230
    @POST("user/getToken")
    @FormUrlEncoded
    Flowable<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.user.UserInfoEntity>> getToken(@Field("deviceId") String deviceId);

    // GiftListActivity.java:197
    @POST("user/giftList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.gift.GiftListEntity.DataEntity>> giftList(@Field("fromType") int fromType, @Field("targetId") int targetId, @Field("page") int page);

    // AccountLogoutActivity.java:138, SetPrivateInfoActivity.java:181
    @POST("user/getPrivateInfo")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.PrivateStatusEntity.Data>> getPrivateInfo();

    // SetUserAreaClickListener.java:42
    @POST("user/setUserArea")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Object>> setUserArea(@Field("areaCode") String areaCode);

    // SettingRewardActivity.java:153
    @POST("user/settingRewardTitle")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<String>> settingRewardTitle(@Field("rewardText") String rewardText);

    // LoginRecordActivity.java:105, AccountInfoActivity.java:68
    @POST("user/loginRecords")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.LoginRecordsEntity>> loginRecords(@Field("page") int page, @Field("PAGE_SIZE") int pageSize);

    // SettingEMChatActivity.java:95
    @POST("user/settingEMChatList")
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.my.SettingEMChatEntity.SettingEMChatData>>> settingEMChatList();

    // SettingAccountActivity.java:269, BindPhoneActivity.java:818, PersonDetailActivity.java:384
    @POST("user/isBindPhone")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.wangjing.dbhelper.model.UserDataEntity>> isBindPhone(@Field("p0") int p0);

    // SettingAccountActivity.java:321
    @POST("user/institutionAuthInfo")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.AuthListEntity>> institutionAuthInfo();

    // SettingAccountActivity.java:350
    @POST("user/authListShow")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.AuthListShowEntity>> authListShow();

    // SettingEMChatAdapter.java:158
    @POST("user/changeSettingEMCha")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.SettingEMChatEntity>> changeSettingEMCha(@Field("item") int item, @Field("status") int status);

    // ChatActivity.kt:1709, FollowClickListener.java:47, InfoFlowFollowViewHolder.kt:555
    @POST("user/followUser")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<String>> followUser(@Field("uid") String uid, @Field("a") int action);

    // PhotoSeeAndSaveActivity.java:276, AlbumFragment.java:88
    @POST("user/gallery")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.pai.UserAlbumEntity.DataEntity>>> gallery(@Field("uid") int uid, @Field("side_id") int side_id);

    // RegistUploadAvatarActivity.java:207
    @POST("user/defaultAvatar")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.login.UserDefaultAvatarEntity.Data>> defaultAvatar(@Field("gender") int gender);

    // PersonBgChangeActivity.java:152, PersonBgActivity.java:193
    @POST("user/uploadBg")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.BgEntity>> uploadBg(@Field("bgUrl") String bgUrl);

    // PersonBgActivity.java:75
    @POST("user/bgList")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.BgListEntity>> bgList();

    // SetPrivateInfoActivity.java:347
    @POST("user/protect")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Void>> protect(@Field("b") int enabled);

    // SetPrivateInfoActivity.java:663
    @POST("user/setPrivateInfo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.SettingPrivacyEntity.Data>> setPrivateInfo(@Field("privacyStatus") int privacyStatus);

    // SetPrivateInfoActivity.java:697
    @POST("user/homePagePrivateInfo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.SettingPrivacyEntity.Data>> homePagePrivateInfo(@Field("videoType") int videoType, @Field("statusType") int statusType);

    // SetPrivateInfoActivity.java:742
    @POST("user/setChatPrivateInfo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.SettingPrivacyEntity.Data>> setChatPrivateInfo(@Field("chatPrivacyStatus") int chatPrivacyStatus);

    // EditPersonInfoActivity.java:1821, DataListFragment.java:478
    @POST("user/userJiaoyouInfo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.MakeFriendsData>> userJiaoyouInfo(@Field("userId") int userId);

    // PersonArticleActivity.java:155
    @POST("user/payList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.PayListEntity.DataEntity>> payList(@Field("uid") String uid, @Field("page") int page, @Field("cursor") int cursor);

    // AccountInfoActivity.kt:93
    @POST("user/organGroup")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.OrganGrouEntity>> organGroup(@Field("userId") int userId);

    // PayMakeFriendsActivity.kt:441
    @POST("user/privilegesPrice")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.wallet.PrivilegesPayPriceEntity.PriceData>> privilegesPrice();

    // PersonDetailActivity.java:796
    @POST("user/profileJudge")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.ProfileEntity.DataEntity>> profileJudge(@Field("uid") int uid);

    // BirthdaySetActivity.java:227
    @POST("user/userRemoteAvatar")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.ResultUploadAvatarEntity.AvatarEntity>> userRemoteAvatar(@FieldMap Map<String, Object> map);

    // PersonHomeActivity.java:502
    @POST("user/followUser")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<String>> followUser(@Field("StringBuilder") String uid, @Field("p1") int action, @Field("userId") int userId);

    // PersonHomeActivity.java:629
    @POST("user/userinfo")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.CompanyActivityEntity.DataEntity>> userinfo(@Field("pageUid") String pageUid);

    // SelectContactsActivity.java:128
    @POST("user/getContacts")
    Call<com.cyrofen.base.entity.BaseEntity<List<com.cyrofen.base.entity.my.SelectContactsEntity.ContactsSectionEntity>>> getContacts();

    // GiftIncomeActivity.java:165
    @POST("user/giftConvert")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.gift.GiftCashEntity.DataEntity>> giftConvert(@Field("type") int type);

    // GiftIncomeActivity.java:203
    @POST("user/giftConvertIndex")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.gift.GiftIncomeEntity.DataEntity>> giftConvertIndex();

    // MyPublishForumListFragment.java:208, MyReplyForumListFragment.java:144
    @POST("user/publishforum")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity>> publishforum(@Field("p0") int type, @Field("page") int page, @Field("dateFilter") long dateFilter);

    // MyFaceRecognitionActivity.kt:174, IdentificationInfoActivity.kt:288
    @POST("user/faceAuth")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.LinkedPhoneEntity>> faceAuth(@Field("name") String name, @Field("idCard") String idCard, @Field("authType") int authType, @Field("video") String video);

    // IdentificationInfoActivity.kt:169
    @POST("user/faceLinkedPhone")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.LinkedPhoneEntity>> faceLinkedPhone(@Field("name") String name, @Field("identification") String identification);

    // RedPacketListViewHolder.java:277, CheckCodeDialog.java:94
    @POST("user/checkRealCode")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<String>> checkRealCode(@Field("id") int id, @Field("p1") String code);

    // MyReceivedGiftFragment.java:153
    @POST("user/giftReceive")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.gift.GiftReceiveEntity.DataEntity>> giftReceive(@Field("page") int page);

    // AuthApplyListFragment.java:68
    @POST("user/authLiveList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.AuthInfoEntity>> authLiveList(@Field("authType") int authType, @Field("permission") String permission);

    // AuthApplyListFragment.java:69, AuthenticatedFragment.java:63
    @POST("user/authList")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.my.AuthInfoEntity>> authList(@Field("authType") int authType, @Field("p1") int p1);

    // MySentGiftFragment.java:116
    @POST("user/giftSend")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.gift.GiftSendEntity.DataEntity>> giftSend(@Field("page") int page);

    // AuthenticatedFragment.java:152
    @POST("user/tagSwitch")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<Integer>> tagSwitch(@Field("group_id") String group_id);

    // FollowRecommendActivity.kt:103, FollowRecommendActivity.kt:169
    @POST("user/followUsers")
    @FormUrlEncoded
    Call<com.cyrofen.base.entity.BaseEntity<String>> followUsers(@Field("user_id") String user_id, @Field("user_ids") String user_ids, @Field("type") int type);

    // MeetFilterDialog.kt:165
    @POST("user/getMyIpCountry")
    Call<com.cyrofen.base.entity.BaseEntity<com.cyrofen.base.entity.IpCountryEntity>> getMyIpCountry();

    // ApiRequest.updateUserInfo: one profile field (type 1 gender, 3 signature, 4 birthday, ...)
    @POST("user/updateUserInfo")
    @FormUrlEncoded
    Call<BaseEntity<com.cyrofen.base.entity.my.ResultUploadAvatarEntity.AvatarEntity>> updateUserInfo(@Field("type") int type, @Field("value") String value);

    // ApiRequest.uploadAvatar / upload: sets the avatar to an uploaded picture
    @POST("user/uploadAvatar")
    @FormUrlEncoded
    Call<BaseEntity<com.cyrofen.base.entity.my.ResultUploadAvatarEntity.AvatarEntity>> uploadAvatar(@Field("avatar") String avatar);

    // ApiRequest.submit: the dating profile, with what changed
    @POST("user/updateMeetProfile")
    Call<BaseEntity<com.cyrofen.base.entity.my.PhotoBackEntity.DataEntity>> updateMeetProfile(@Query("meet_avatar_changed") int meetAvatarChanged, @Query("declaration_changed") int declarationChanged, @Query("audio_changed") int audioChanged, @Body com.cyrofen.base.entity.my.EditInfoEntity info);

    // MyFansViewModel: one page of the users who follow the signed-in user
    @POST("user/fansList")
    @FormUrlEncoded
    Call<BaseEntity<List<Object>>> fansList(@Field("page") int page, @Field("page_size") int pageSize);

    // BlackListActivity: one page of the users the signed-in user has blocked
    @POST("user/getBlackList")
    @FormUrlEncoded
    Call<BaseEntity<List<com.cyrofen.base.entity.my.BlackListEntity.BadMan>>> getBlackList(@Field("page") int page);

    // SetBakNameActivity: the signed-in user's remark name for user uid ("" drops it)
    @POST("user/setBakName")
    @FormUrlEncoded
    Call<BaseEntity<Void>> setBakName(@Field("uid") int uid, @Field("name") String name);

    // MyFriendActivity: one page of the users the signed-in user follows
    @POST("user/followList")
    @FormUrlEncoded
    Call<BaseEntity<List<com.cyrofen.base.entity.chat.ContactsDetailEntity>>> followList(@Field("page") int page, @Field("page_size") int pageSize);

    // CashDetailActivity: one page of the gift income records, type 0 gold, 1 money
    @POST("user/giftCashDetail")
    @FormUrlEncoded
    Call<BaseEntity<List<com.cyrofen.base.entity.gift.GiftCashDetailEntity.DataEntity.CashDetailData>>> giftCashDetail(@Field("type") int type, @Field("page") int page);

    // CharacterTagsActivity: the signed-in user's character tags (names joined by ",")
    @POST("user/saveTags")
    @FormUrlEncoded
    Call<BaseEntity<Void>> saveTags(@Field("tags") String tags);

    // ThirdPartyAuthViewModel: the signed-in user lets the third-party app (its auth code) use the profile
    @POST("user/thirdPartyAuthorize")
    @FormUrlEncoded
    Call<BaseEntity<Object>> thirdPartyAuthorize(@Field("code") String code, @Field("app_name") String appName);
}
