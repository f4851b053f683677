package com.brivatix.forum.webviewlibrary;

import android.webkit.PermissionRequest;

public class NativePermissionRequest extends ArrayTaskBase {
    public PermissionRequest deny;

    public NativePermissionRequest(PermissionRequest denyP) {
        super(0);
        this.deny = denyP;
    }

    @Override
    public void execute() {
        deny.deny();
    }

    @Override
    public String[] getPermissions() {
        return deny.getResources();
    }

    @Override
    public void setPermissions(String[] resources) {
        deny.grant(resources);
    }
}
