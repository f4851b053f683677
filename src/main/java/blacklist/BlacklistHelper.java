package blacklist;

import com.cyrofen.base.entity.BaseEntity;

import api.BlackListApi;
import app.http2.EntityCallback;

/**
 * Puts a user on the blacklist or takes them off it (type "0" adds, "1" removes; see
 * {@link BlackListApi}).
 */
public class BlacklistHelper {

    public BlacklistHelper() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public BlacklistHelper(int unused) {
    }

    public void setBlacklist(String type, String uid, EntityCallback<BaseEntity<Void>> callback) {
        new BlackListApi().updateBlackList(type, uid, callback);
    }

    public void submit(String type, String uid, EntityCallback<BaseEntity<Void>> callback) {
        setBlacklist(type, uid, callback);
    }
}
