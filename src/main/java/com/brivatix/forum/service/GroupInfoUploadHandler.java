/*
 * Receives the result of a group image upload that UpLoadService starts for case 16. On success,
 * the response's "name" field, or the upload key if it is absent, becomes the cover. That cover
 * goes to updateGroupInfo with the stored id, name and description. On failure a failed
 * GroupInfoEvent is posted and the response is logged.
 */
package com.brivatix.forum.service;

import com.brivatix.forum.MyApplication;
import com.cyrofen.base.entity.event.chat.GroupInfoEvent;
import com.cyrofen.base.util.AppLogHelper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

public class GroupInfoUploadHandler implements UpCompletionHandler {

    public final UpLoadService uploadService;
    public final int groupId;
    public final String name;
    public final String desc;

    public GroupInfoUploadHandler(final UpLoadService uploadService, final int groupId, final String name, final String desc) {
        this.uploadService = uploadService;
        this.groupId = groupId;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public void complete(String key, final ResponseInfo info, final JSONObject res) {
        if (info.isOK()) {
            UpLoadService.notifyGroupInfoSuccess(uploadService, groupId, name, res.optString("name", key), desc);
        } else {
            MyApplication.getBus().post(new GroupInfoEvent(false, "上传群头像失败", groupId));
            AppLogHelper.getInstance().logUploadError(info);
        }
    }
}
