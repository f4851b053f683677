package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class TbsPermissionRequest extends ArrayTaskBase {
    public PermissionRequest deny;

    public TbsPermissionRequest(PermissionRequest denyP) {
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
