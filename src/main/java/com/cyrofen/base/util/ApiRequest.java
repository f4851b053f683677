package com.cyrofen.base.util;

import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.EditInfoEntity;
import com.cyrofen.base.entity.my.PhotoBackEntity;
import com.cyrofen.base.entity.my.ResultUploadAvatarEntity;

import app.http.ApiClient;
import retrofit2.Callback;

/**
 * Profile requests of the signed-in user: one field, the avatar, the dating profile. Each goes
 * through UserService and answers to the given callback. T names what the holder screen expects.
 */
public class ApiRequest<T> {

    private UserService service() {
        return ApiClient.INSTANCE.create(UserService.class);
    }

    /** Changes one profile field (type: 1 gender, 3 signature, 4 birthday, ...). */
    public void updateUserInfo(int type, String value, Callback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        service().updateUserInfo(type, value).enqueue(callback);
    }

    /** Sets the avatar to the uploaded picture at avatarPath (url is the page that asks). */
    public void uploadAvatar(String url, String avatarPath, Callback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        service().uploadAvatar(avatarPath).enqueue(callback);
    }

    public void upload(String url, String avatarPath, Callback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> callback) {
        uploadAvatar(url, avatarPath, callback);
    }

    /** Saves the dating profile, saying which of avatar, declaration and voice changed. */
    public void submit(boolean meetAvatarChanged, boolean declarationChanged, boolean audioChanged, EditInfoEntity info,
                       Callback<BaseEntity<PhotoBackEntity.DataEntity>> callback) {
        service().updateMeetProfile(meetAvatarChanged ? 1 : 0, declarationChanged ? 1 : 0, audioChanged ? 1 : 0, info).enqueue(callback);
    }
}
