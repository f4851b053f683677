package service;

import com.cyrofen.base.entity.BaseEntity;

import api.BlackListApi;
import app.http2.EntityCallback;

/**
 * Updates the blacklist of the chat detail screen (see api.BlackListApi).
 */
public class BlacklistService {

    /** The int argument carries nothing; callers pass 0. */
    public BlacklistService(int unused) {
    }

    public void updateBlacklist(String type, String uid, EntityCallback<BaseEntity<Void>> callback) {
        new BlackListApi().updateBlackList(type, uid, callback);
    }
}
