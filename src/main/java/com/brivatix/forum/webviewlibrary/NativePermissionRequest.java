/*
 * Adapts an android.webkit.PermissionRequest to ArrayTaskBase. getPermissions returns the
 * resources the page asks for, setPermissions grants the given resources, and execute denies the
 * whole request.
 */
package com.brivatix.forum.webviewlibrary;

import android.webkit.PermissionRequest;

public class NativePermissionRequest extends ArrayTaskBase {
    public PermissionRequest request;

    public NativePermissionRequest(PermissionRequest request) {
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
