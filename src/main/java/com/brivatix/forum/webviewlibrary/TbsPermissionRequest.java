/*
 * The same ArrayTaskBase adapter, but for the com.tencent.smtt SDK's PermissionRequest.
 * getPermissions returns the requested resources, setPermissions grants them and execute denies
 * them, so both WebView engines share one permission flow.
 */
package com.brivatix.forum.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class TbsPermissionRequest extends ArrayTaskBase {
    public PermissionRequest request;

    public TbsPermissionRequest(PermissionRequest request) {
        super(0);
        this.request = request;
    }

    @Override
    public void execute() {
        request.deny();
    }

    @Override
    public String[] getPermissions() {
        return request.getResources();
    }

    @Override
    public void setPermissions(String[] resources) {
        request.grant(resources);
    }
}
