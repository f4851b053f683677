/*
 * Sends shared content to another app by one of two routes, using the fields the constructor sets.
 * Links and text go straight out: WeChat scenes through shareLinkToWx, and QQ, QQ zone and Weibo
 * through shareTextToApp as a plain-text send intent. Pictures first pass through choosePlatform's
 * list, then shareImageToWx or shareImageToApp. Both of those wait for loadImage, which fetches
 * the file on a worker thread and hands it back on the main thread through FileReady. Each WeChat
 * call builds and registers a fresh API object from the app's wx_appId string resource.
 */
package com.cyrofen.base.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyrofen.base.entity.WxParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Sends one piece of content (a link with title, text and cover, or a picture) to an outside app:
 * WeChat chats or moments through the WeChat SDK, QQ, QQ zone and Weibo through their apps. A
 * platform whose app is not installed answers "not installed". bitmap, when set, is the cover (a
 * screenshot of the page) used as the link's thumbnail.
 */
public class ShareDialog {

    public static final String PKG_QQ = "com.tencent.mobileqq";
    public static final String PKG_WEIBO = "com.sina.weibo";

    public Context context;
    public Bitmap bitmap;
    public String tid;
    public String title;
    public String link;
    public String content;
    public String imageUrl;
    public int from;
    public int shareType;
    public WxParams wxParams;
    public String shareWord;

    /**
     * Values are stored unchecked. The context is used for every toast, dialog and intent, so it
     * must stay usable until the share finishes, including after the asynchronous image load.
     */
    public ShareDialog(Context context, Bitmap bitmap, String tid, String title, String link, String content, String imageUrl,
                       int from, int shareType, WxParams wxParams, String shareWord) {
        this.context = context;
        this.bitmap = bitmap;
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
        this.shareType = shareType;
        this.wxParams = wxParams;
        this.shareWord = shareWord;
    }

    public void shareToWechat() {
        shareLinkToWx(SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWechatMoments() {
        shareLinkToWx(SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareToQQ() {
        shareTextToApp(PKG_QQ, "QQ");
    }

    /** QQ zone posts go through the QQ app. */
    public void shareToQzone() {
        shareTextToApp(PKG_QQ, "QQ");
    }

    public void shareToWeibo() {
        shareTextToApp(PKG_WEIBO, "微博");
    }

    /** The picture at imageUrl, to a platform the user picks. */
    public void shareImage() {
        choosePlatform(false);
    }

    /** The animated picture at imageUrl: WeChat takes it as an emoticon, the others as a picture. */
    public void shareGif() {
        choosePlatform(true);
    }

    private void choosePlatform(final boolean gif) {
        // The list order is tied to the indexes handled below: 0 is a WeChat chat, 1 is moments, 2
        // is QQ, and anything else (index 3) goes to Weibo.
        String[] names = {"微信好友", "朋友圈", "QQ", "微博"};
        new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
            switch (which) {
                case 0:
                    shareImageToWx(SendMessageToWX.Req.WXSceneSession, gif);
                    break;
                case 1:
                    shareImageToWx(SendMessageToWX.Req.WXSceneTimeline, gif);
                    break;
                case 2:
                    shareImageToApp(PKG_QQ, "QQ");
                    break;
                default:
                    shareImageToApp(PKG_WEIBO, "微博");
                    break;
            }
        }).show();
    }

    private IWXAPI wxApi() {
        // A missing wx_appId resource gives id 0, and the app id is then an empty string.
        int id = context.getResources().getIdentifier("wx_appId", "string", context.getPackageName());
        String appId = id == 0 ? "" : context.getString(id);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    private void shareLinkToWx(int scene) {
        IWXAPI api = wxApi();
        if (!api.isWXAppInstalled()) {
            notInstalled("微信");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        // A null or empty link is sent as an empty URL rather than null.
        page.webpageUrl = TextUtils.isEmpty(link) ? "" : link;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = content;
        if (bitmap != null) {
            // The thumbnail is scaled to width 120 with the height kept in proportion: 1080x1920
            // gives 120x213, since 120*1920/1080 = 213 in integer division. Math.max keeps a zero
            // width from dividing by zero. The JPEG is then shrunk toward 32 KB.
            msg.thumbData = compress(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true), 32 * 1024);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps transactions distinct between calls. This prefix does not start with
        // "qfimg", unlike picture shares.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private void shareImageToWx(final int scene, final boolean gif) {
        final IWXAPI api = wxApi();
        if (!api.isWXAppInstalled()) {
            notInstalled("微信");
            return;
        }
        loadImage(file -> {
            WXMediaMessage.IMediaObject object;
            if (gif) {
                // For an animated picture, WeChat gets an emoticon object built from the local
                // file's path, not an image object.
                object = new WXEmojiObject(file.getAbsolutePath());
            } else {
                WXImageObject image = new WXImageObject();
                image.setImagePath(file.getAbsolutePath());
                object = image;
            }
            WXMediaMessage msg = new WXMediaMessage(object);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The "qfimg" prefix sends the answer back through ShareUtil.onWxShareResult.
            req.transaction = (scene == SendMessageToWX.Req.WXSceneTimeline ? "qfimgTimeline" : "qfimg") + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;
            // Runs on the main thread after the file is ready and just before the request goes
            // out.
            ShareUtil.expectWxShareResult(context);
            api.sendReq(req);
        });
    }

    private boolean isInstalled(String pkg) {
        try {
            // Any exception from the lookup, such as an unknown package, counts as not installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void shareTextToApp(String pkg, String name) {
        if (!isInstalled(pkg)) {
            notInstalled(name);
            return;
        }
        String text = !TextUtils.isEmpty(shareWord) ? shareWord : (title == null ? "" : title) + " " + (link == null ? "" : link);
        // setPackage limits the send to that one app. If it cannot take the intent, start shows
        // the share-failed toast.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg).putExtra(Intent.EXTRA_TEXT, text);
        start(intent);
    }

    private void shareImageToApp(final String pkg, String name) {
        if (!isInstalled(pkg)) {
            notInstalled(name);
            return;
        }
        loadImage(file -> {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(pkg)
                    .putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(file));
            start(intent);
        });
    }

    private void start(Intent intent) {
        try {
            // NEW_TASK is added every time, because the context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void notInstalled(String name) {
        Toast.makeText(context, "您还没有安装" + name + "，请先安装" + name, Toast.LENGTH_SHORT).show();
    }

    private interface FileReady {
        void onReady(File file);
    }

    /** Fetches imageUrl (a web address, a local path or a data URI) to a file, off the main thread. */
    private void loadImage(final FileReady ready) {
        // The handler is bound to the main looper, so the toast and the FileReady callback run on
        // the main thread whichever thread called loadImage.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            try {
                // An existing local path is used as-is. Anything else goes to Glide, whose get()
                // blocks this worker thread until the file is ready, which is why the work runs
                // off the main thread.
                if (!TextUtils.isEmpty(imageUrl) && new File(imageUrl).exists()) {
                    file = new File(imageUrl);
                } else {
                    file = Glide.with(context.getApplicationContext()).asFile().load(imageUrl).submit().get();
                }
            } catch (Exception ignored) {
            }
            // This final copy lets the posted lambda read the result. A null means loading failed.
            final File result = file;
            main.post(() -> {
                if (result == null) {
                    Toast.makeText(context, "图片获取失败", Toast.LENGTH_SHORT).show();
                } else {
                    ready.onReady(result);
                }
            });
        }).start();
    }

    /**
     * Re-encodes as JPEG at quality 90, 80, … until the output fits maxBytes. The loop stops after
     * the quality-20 attempt, because quality then drops to 10, so at most eight tries run and the
     * last output can still be larger than maxBytes.
     */
    private static byte[] compress(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            // The buffer is reset before each attempt so only the latest encoding is measured and
            // returned.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxBytes && quality > 10);
        return out.toByteArray();
    }
}
