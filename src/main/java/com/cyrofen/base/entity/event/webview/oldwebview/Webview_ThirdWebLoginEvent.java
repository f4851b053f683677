/*
 * Carries a bindThirdPlatformCallbackName, a fromType, thirdLoginPlatType, thirdLoginOpenId and
 * thirdLoginUnionId strings, a username and a SHARE_MEDIA platname. All fields are filled through
 * setters, and each reads null until set.
 */
package com.cyrofen.base.entity.event.webview.oldwebview;

import com.umeng.socialize.bean.SHARE_MEDIA;
import java.io.Serializable;

public class Webview_ThirdWebLoginEvent implements Serializable {
    private String bindThirdPlatformCallbackName;
    private String fromType;
    /**
     * thirdLoginPlatType is a String while platname is a SHARE_MEDIA enum value; the two are
     * separate fields, and setting one leaves the other unchanged, so a sender must fill each one
     * a reader uses.
     */
    private String thirdLoginPlatType;
    private String thirdLoginOpenId;
    private String thirdLoginUnionId;
    private String username;
    private SHARE_MEDIA platname;

    public String getBindThirdPlatformCallbackName() {
        return bindThirdPlatformCallbackName;
    }

    public void setBindThirdPlatformCallbackName(String bindThirdPlatformCallbackName) {
        this.bindThirdPlatformCallbackName = bindThirdPlatformCallbackName;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public void setThirdLoginPlatType(String thirdLoginPlatType) {
        this.thirdLoginPlatType = thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public void setThirdLoginOpenId(String thirdLoginOpenId) {
        this.thirdLoginOpenId = thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public void setThirdLoginUnionId(String thirdLoginUnionId) {
        this.thirdLoginUnionId = thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public SHARE_MEDIA getPlatname() {
        return platname;
    }

    public void setPlatname(SHARE_MEDIA platname) {
        this.platname = platname;
    }
}
