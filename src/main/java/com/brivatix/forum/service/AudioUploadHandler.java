package com.brivatix.forum.service;

import com.brivatix.forum.MyApplication;
import com.cyrofen.base.entity.my.AudioInfoEntity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import event.BusEvent;

import org.json.JSONObject;

import preference.PreferenceHelper;

/**
 * Completion for the recorded audio upload. On success, posts a type-15 event carrying the stored key,
 * preferring the response's "name" field, and the length saved under audio_record_time, or 0 if it
 * is unset.
 */
public class AudioUploadHandler implements UpCompletionHandler {
    public final UpLoadService uploadService;

    public AudioUploadHandler(final UpLoadService upLoadService) {
        this.uploadService = upLoadService;

    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        if (info == null || !info.isOK()) {
            return;
        }
        String remoteKey = res != null ? res.optString("name", key) : key;
        AudioInfoEntity audioInfoEntity = new AudioInfoEntity();
        audioInfoEntity.setUrl(remoteKey);
        audioInfoEntity.setAttach_time(PreferenceHelper.getInstance().getInt("audio_record_time", 0));
        BusEvent busEvent = new BusEvent(0);
        busEvent.type = 15;
        busEvent.audioInfoEntity = audioInfoEntity;
        MyApplication.getBus().post(busEvent);
    }
}
