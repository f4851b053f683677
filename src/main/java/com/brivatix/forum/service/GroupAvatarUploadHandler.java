/*
 * Receives the result of a group cover upload that UpLoadService starts for case 15 and hands the
 * stored key back to the service's update calls. On success, groupId 0 goes to the personal avatar
 * update and any other id goes to the group avatar update. On failure it posts a failed
 * GroupAvatarEvent and logs the response.
 */
package com.brivatix.forum.service;

import com.brivatix.forum.MyApplication;
import com.cyrofen.base.entity.event.chat.GroupAvatarEvent;
import com.cyrofen.base.util.AppLogHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

public class GroupAvatarUploadHandler implements UpCompletionHandler {

    public final UpLoadService uploadService;
    public final int groupId;
    public final String name;
    public final String desc;

    public GroupAvatarUploadHandler(final UpLoadService uploadService, final int groupId, final String name, final String desc) {
        this.uploadService = uploadService;
        this.groupId = groupId;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public void complete(String key, final ResponseInfo info, final JSONObject res) {
        if (info.isOK()) {
            if (groupId == 0) {
                // The stored key is the response's "name" field, or the upload key when that field
                // is absent, and the service then sends it as the cover.
                UpLoadService.notifyAvatarSuccess(uploadService, name, res.optString("name", key), desc);
            } else {
                UpLoadService.notifyGroupAvatarSuccess(uploadService, groupId, name, res.optString("name", key), desc);
            }
        } else {
            MyApplication.getBus().post(new GroupAvatarEvent(false, "上传群头像失败", groupId));
            AppLogHelper.getInstance().logUploadError(info);
        }
    }
}
