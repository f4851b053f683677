package relation;

import com.cyrofen.base.entity.BaseEntity;

import api.BlackListApi;
import app.http2.EntityCallback;

/**
 * Puts a user on the blacklist ("0") or takes them off it ("1") (see api.BlackListApi).
 */
public class BlackListHelper {

    /** The int argument carries nothing; callers pass 0. */
    public BlackListHelper(int unused) {
    }

    public void setBlack(String type, String uid, EntityCallback<BaseEntity<Void>> callback) {
        new BlackListApi().updateBlackList(type, uid, callback);
    }
}
