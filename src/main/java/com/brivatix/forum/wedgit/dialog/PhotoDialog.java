/*
 * Dialog that answers a WebView file-chooser request with photos or videos taken from the camera
 * or picked from the album. The host first hands the WebView's callback and accept types to
 * onShowFileChooser or onShowTbsFileChooser. Those methods store the callback and set mediaType
 * and the left label, and setAuths supplies the scene tags. A camera or album tap passes mediaType
 * and the tags to PictureSelector, and the selector's result returns to the WebView through
 * sendFiles. callbackPending is reset by show() and tells the dismiss listener whether it must
 * answer the stored callback with null itself.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.cyrofen.base.business.photo.OnResultCallbackListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.InitIndexEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.DensityUtils;

import java.io.File;
import java.util.List;

public class PhotoDialog extends Dialog {
    /**
     * Both flags are set from the chooser's accept types. If both are false, no type matched, and
     * the dialog is set up the same way as when both are true.
     */
    public boolean imageAccept = false;
    public boolean videoAccept = false;
    /**
     * Callback from the platform WebView. It is held until it gets one answer, either file URIs
     * from sendFiles or null on cancel or dismiss. It is then set to null so it is never answered
     * twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Each entry's auth code 1, 2 or 3 selects which selector tag its scene fills; see the camera
     * and album click handlers.
     */
    public List<InitIndexEntity.H5Auth> auths;
    // upload type handed to PictureSelector: 0 images only, 1 videos only, -1 both
    public int mediaType;
    @BindView(R.id.linear_cancel)
    LinearLayout linear_cancel;

    @BindView(R.id.relative_camera)
    RelativeLayout relative_camera;

    @BindView(R.id.relative_album)
    RelativeLayout relative_album;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    public Context context;
    /**
     * True while a dismiss should answer filePathCallback with null. The cancel, camera and album
     * handlers clear it before calling dismiss(), so the dismiss listener leaves the callback
     * alone.
     */
    public boolean callbackPending = true;

    /**
     * Plays the same role as filePathCallback for the second WebView library's chooser. Only
     * onShowTbsFileChooser reads or sets it here.
     */
    public com.tencent.smtt.sdk.ValueCallback<Uri[]> tbsFilePathCallback;
    public PhotoDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Assigned before initView, which inflates the layout with this context.
        this.context=context;
        initView();
    }

    public boolean isImageAccept() {
        return imageAccept;
    }

    public boolean isVideoAccept() {
        return videoAccept;
    }

    public void setImageAccept(boolean imageAccept) {
        this.imageAccept = imageAccept;
    }

    public void setVideoAccept(boolean videoAccept) {
        this.videoAccept = videoAccept;
    }

    /**
     * The next onShowFileChooser or onShowTbsFileChooser call overwrites this label.
     */
    public void setLeftText(String leftText) {
        this.tvLeft.setText(leftText);
    }
    public void onShowFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams){
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        imageAccept = false;
        videoAccept = false;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // A null or empty accept-type array leaves both flags false, which lands in the last
        // branch below.
        if (acceptTypes!=null&&acceptTypes.length>0){
            for (int i=0;i<acceptTypes.length;i++){
                if (acceptTypes[i].contains("image")){
                    imageAccept = true;
                }else if (acceptTypes[i].contains("video")){
                    videoAccept = true;
                }
            }
        }
        // Exactly one of the four branches matches. "Both flags" and "neither flag" share
        // mediaType -1 and the same label.
        if (imageAccept&&videoAccept){
            mediaType = -1;
            tvLeft.setText("拍摄");
        }
        if (imageAccept&&!videoAccept){
            mediaType = 0;
            tvLeft.setText("拍照");
        }
        if (!imageAccept&&videoAccept){
            mediaType = 1;
            tvLeft.setText("拍摄");
        }
        if (!imageAccept&&!videoAccept){
            mediaType = -1;
            tvLeft.setText("拍摄");
        }

    }
    /**
     * Mirrors onShowFileChooser for the second WebView library. It uses the same accept-type
     * rules, mediaType values and labels, but stores the callback in tbsFilePathCallback.
     */
    public void onShowTbsFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback, com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams){
        if (tbsFilePathCallback != null) {
            tbsFilePathCallback.onReceiveValue(null);
        }
        tbsFilePathCallback = callback;
        imageAccept = false;
        videoAccept = false;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        if (acceptTypes!=null&&acceptTypes.length>0){
            for (int i=0;i<acceptTypes.length;i++){
                if (acceptTypes[i].contains("image")){
                    imageAccept = true;
                }else if (acceptTypes[i].contains("video")){
                    videoAccept = true;
                }
            }
        }
        if (imageAccept&&videoAccept){
            mediaType = -1;
            tvLeft.setText("拍摄");
        }
        if (imageAccept&&!videoAccept){
            mediaType = 0;
            tvLeft.setText("拍照");
        }
        if (!imageAccept&&videoAccept){
            mediaType = 1;
            tvLeft.setText("拍摄");
        }
        if (!imageAccept&&!videoAccept){
            mediaType = -1;
            tvLeft.setText("拍摄");
        }



    }

    public void setAuths(List<InitIndexEntity.H5Auth> auths) {
        this.auths = auths;
    }

    public PhotoDialog(Context context,int flag) {
        super(context, R.style.DialogTheme);
        this.context=context;
        initView();
    }
    /**
     * Declared final because the constructors call it. The layout must be inflated and set as
     * content before binding so the bound fields exist, and setListeners runs last because it uses
     * them. The width is 78% of the screen: for example, 1080 px gives (int) 842.4 = 842 px.
     */
    public final void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null, false);
        setContentView(view);
        ButterKnife.bind(PhotoDialog.this, view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        window.setLayout((int) (DensityUtils.getScreenWidth(context)*0.78),WindowManager.LayoutParams.WRAP_CONTENT);
        setListeners();
    }

    /**
     * Turns the selector's files into file URIs of each entry's compressed path, kept in list
     * order. An empty list yields null, which the WebView receives the same way as a cancel. The
     * callback is cleared after its one answer.
     */
    public final void sendFiles(List<FileEntity> result) {
        Uri[] uris = null;
        if (result.size() > 0) {
            uris = new Uri[result.size()];
            for (int i = 0; i < result.size(); i++) {
                uris[i] = Uri.fromFile(new File(result.get(i).getCompressPath()));
            }
        }
        // The cancel, selector-cancel and dismiss handlers also make this call.
        BaseSettingUtils.getInstance().onFileChooseFinished();
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
        }
    }


    public final void setListeners() {
        linear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is answered with null right here, so callbackPending is cleared
                // first. This keeps the dismiss listener triggered by dismiss() below from acting
                // on it.
                callbackPending = false;
                BaseSettingUtils.getInstance().onFileChooseFinished();
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                dismiss();
            }
        });
        relative_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags default to empty strings when auths is null or has no matching entry. A
                // later entry with the same auth code overwrites an earlier one, and any other
                // code is ignored.
                String sceneName = "";
                String sourceTag="";
                String permissionScene="";
                if (auths != null) {
                    for (int i = 0; i < auths.size(); i++) {
                        int auth = auths.get(i).getAuth();
                        switch (auth) {
                            case 1:
                                sourceTag = auths.get(i).getScene();
                                break;
                            case 2:
                                sceneName = auths.get(i).getScene();
                                break;
                            case 3:
                                permissionScene = auths.get(i).getScene();
                                break;
                        }

                    }
                }
                // Cleared before dismiss() so the dismiss listener keeps filePathCallback for the
                // selector's later result or cancel.
                callbackPending = false;
                // Opens camera mode with cropping off and passes mediaType through as the upload
                // type.
                PictureSelector.getInstance().setUploadType(mediaType)
                        .setOpenCamera(true)
                        .setNeedCrop(false)
                        .setSourceTag(sourceTag)
                        .setSceneName(sceneName)
                        .setPermissionScene(permissionScene)
                        .setCancelListener(new PictureSelector.CancelListener() {
                            @Override
                            public void cancel() {
                                // The selector closed without a result, so the stored callback
                                // gets null and is cleared.
                                callbackPending = true;
                                BaseSettingUtils.getInstance().onFileChooseFinished();
                                if (filePathCallback != null && callbackPending) {
                                    filePathCallback.onReceiveValue(null);
                                    filePathCallback = null;
                                }
                            }
                        }).start(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> result) {
                        sendFiles(result);
                    }
                });

                // The dialog closes at once; the selector's result or cancel arrives later through
                // the listeners above.
                dismiss();
            }
        });
        relative_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same tag lookup as the camera handler.
                String sceneName = "";
                String sourceTag="";
                String permissionScene="";
                if (auths != null) {
                    for (int i = 0; i < auths.size(); i++) {
                        int auth = auths.get(i).getAuth();
                        switch (auth) {
                            case 1:
                                sourceTag = auths.get(i).getScene();
                                break;
                            case 2:
                                sceneName = auths.get(i).getScene();
                                break;
                            case 3:
                                permissionScene = auths.get(i).getScene();
                                break;
                        }

                    }
                }
                callbackPending = false;
                // Opens album mode with the same tags, cropping off, mediaType as the upload type,
                // and at most 9 files.
                PictureSelector.getInstance().setSourceTag(sourceTag)
                        .setSceneName(sceneName)
                        .setPermissionScene(permissionScene).setNeedCrop(false).setUploadType(mediaType).setMaxCount(9)
                        .setCancelListener(new PictureSelector.CancelListener() {
                            @Override
                            public void cancel() {
                                callbackPending = true;
                                BaseSettingUtils.getInstance().onFileChooseFinished();
                                if (filePathCallback != null && callbackPending) {
                                    filePathCallback.onReceiveValue(null);
                                    filePathCallback = null;
                                }
                            }
                        }).start(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<FileEntity> result) {
                        sendFiles(result);
                    }
                });

                dismiss();
            }
        });
        // Runs on every dismiss, including those triggered by the handlers above. It answers with
        // null only while callbackPending is still true, meaning the dismiss came from somewhere
        // other than the cancel, camera or album taps, such as a back press.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseSettingUtils.getInstance().onFileChooseFinished();
                if (filePathCallback != null && callbackPending) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        });
    }

    /**
     * Resets callbackPending on each show, so a reused dialog that is dismissed without a choice
     * still answers its callback with null.
     */
    @Override
    public void show() {
        callbackPending = true;
        super.show();
    }

    public interface UriCallback{
        void onFilesChosen(Uri[] uris);
    }
}
