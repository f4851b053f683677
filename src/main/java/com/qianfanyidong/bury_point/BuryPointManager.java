package com.qianfanyidong.bury_point;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Click statistics of the app. Each event is recorded on this device, one JSON object a line, in
 * the file bury_point.log of the app's files directory, with the site, user, device and version
 * given to init and the time; when a private key was given, a line also carries its HMAC-SHA256
 * signature ("sign", Base64) made with that key.
 */
public class BuryPointManager {

    private static final String FILE_NAME = "bury_point.log";
    private static BuryPointManager instance;

    private Context context;
    private String siteHostname;
    private String uid;
    private String deviceId;
    private String versionName;
    private String privateKey;

    public static synchronized BuryPointManager getInstance() {
        if (instance == null) {
            instance = new BuryPointManager();
        }
        return instance;
    }

    public synchronized void init(Context context, String siteHostname, String uid, String deviceId,
                                  String versionName, String privateKey) {
        this.context = context.getApplicationContext();
        this.siteHostname = siteHostname;
        this.uid = uid;
        this.deviceId = deviceId;
        this.versionName = versionName;
        this.privateKey = privateKey;
    }

    /** A tap on a headline item (id) of a service-account message (messageId). */
    public void toutiaoClick(String id, String messageId) {
        JSONObject event = new JSONObject();
        event.put("event", "toutiao_click");
        event.put("id", id);
        event.put("message_id", messageId);
        record(event);
    }

    private synchronized void record(JSONObject event) {
        if (context == null) {
            return;
        }
        event.put("site", siteHostname);
        event.put("uid", uid);
        event.put("device_id", deviceId);
        event.put("version", versionName);
        event.put("time", System.currentTimeMillis() / 1000);
        String text = event.toJSONString();
        if (privateKey != null && !privateKey.isEmpty()) {
            event.put("sign", sign(text));
            text = event.toJSONString();
        }
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(privateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
