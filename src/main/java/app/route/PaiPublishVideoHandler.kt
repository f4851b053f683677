/*
 * Handles the "paipublishvideo" host, which leads a logged-in user who passes the phone and face
 * checks to a publishing screen. Depending on the url, createIntent either forwards image urls or
 * a video url straight to PaiPublishActivity, or opens the picture selector. The selector's
 * callback passes the picked files through handleSelectedFiles to openPublishScreen, which chooses
 * PaiPublishActivity, NewForumPublish2Activity or openForumPublish. Each path starts its screen
 * itself, so createIntent returns null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.brivatix.forum.activity.Forum.ForumPublishActivity
import com.brivatix.forum.activity.Pai.PaiPublishActivity
import com.brivatix.forum.entity.PaiNetFileEntity
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity
import com.brivatix.forum.util.IntentHelper
import com.cyrofen.base.QfConstant
import com.cyrofen.base.business.photo.CameraConfig
import com.cyrofen.base.business.photo.PictureSelector
import com.cyrofen.base.entity.photo.FileEntity
import com.cyrofen.base.util.BindPhoneUtils
import com.cyrofen.base.util.FaceAuthLimitUtil
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.util.CameraModeUtils
import com.wangjing.utilslibrary.StringUtils
import user.UserManager
import handler.RouteHandler
import java.io.Serializable

class PaiPublishVideoHandler : RouteHandler() {


    /**
     * The checks run in order: login, then BindPhoneUtils.checkBindPhone with 1, then
     * FaceAuthLimitUtil.isLimited(2). Failing login opens the login page. A false phone check or a
     * limited result ends with null and no further work here.
     */
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        if (UserManager.getInstance().isLogin()) {
            if (BindPhoneUtils.checkBindPhone(context, 1)) {
                if (FaceAuthLimitUtil.isLimited(2)) {
                    return null
                }

                // photo_first defaults to true when absent and is handed to the selector below.
                val photoFirst = uri.getBooleanQueryParameter("photo_first", true)
                val album = uri.getBooleanQueryParameter("album", false)
                val imagesStr = uri.getQueryParameter("images")

                // "images" holds a JSON array of strings, e.g. images=["a.jpg","b.jpg"]. The check
                // below treats a null result and an empty list alike.
                val images = JSON.parseArray(imagesStr, String::class.java)
                val video = uri.getQueryParameter("video")
                // There are three cases. No images and no video opens the selector; a video url
                // with type 0 publishes that video; images with type 0 publish those images.
                if (images == null || images.size <= 0) {
                    if (StringUtils.isEmpty(video)) {
                        val selectModel: Int
                        val maxSize: Int
                        val typeQ = uri.getQueryParameter("type")
                        // With no type or type 0, the limit is 9 files and the PAI camera mode is
                        // checked. Any other type uses the configured maximum image count and the
                        // FORUM mode. In both cases selectModel is 0 when that mode is disabled
                        // and -1 when enabled. A non-numeric type makes Integer.valueOf throw.
                        if (typeQ != null) {
                            val type = Integer.valueOf(uri.getQueryParameter("type"))
                            if (type == null || type != 0) {
                                maxSize = BaseSettingUtils.getInstance().getMaxImageCount()
                                selectModel = if (!CameraModeUtils.isEnabled(CameraConfig.CAMERA_USE_MODE.FORUM)) {
                                    0
                                } else {
                                    -1
                                }
                            } else {
                                maxSize = 9
                                selectModel = if (!CameraModeUtils.isEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) {
                                    0
                                } else {
                                    -1
                                }
                            }
                        } else {
                            maxSize = 9
                            selectModel = if (!CameraModeUtils.isEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) {
                                0
                            } else {
                                -1
                            }
                        }

                        // Cropping and compression are off, and source, video quality and duration
                        // use defaults; only selectModel, maxSize and photoFirst vary per link.
                        val pictureSelector = PictureSelector.getNewInstance()
                            .setUploadType(selectModel)
                            .setMaxCount(maxSize)
                            .setCropEnabled(false)
                            .photoFirst(photoFirst)
                            .source(QfConstant.Picture.Source.DEFAULT)
                            .videoQuality(QfConstant.Picture.VideoQuality.DEFAULT)
                            .videoDuration(QfConstant.Picture.VideoDuration.DEFAULT)
                            .setCompressEnabled(false)
                        // The callback receives the chosen files later; createIntent returns null
                        // right away without waiting for them.
                        pictureSelector.start {
                            handleSelectedFiles(uri, context, it)
                        }
                        return null;


                    } else {
                        // Here Integer.valueOf throws NumberFormatException on a missing type, and
                        // any type other than 0 leaves the video unused and starts nothing.
                        val type = Integer.valueOf(uri.getQueryParameter("type"))
                        if (type != null && type == 0) {
                            val intent = Intent(context, PaiPublishActivity::class.java)
                            val netFileEntity = PaiNetFileEntity()
                            netFileEntity.video = (video)
                            // The entity type is 2 on this video branch and 0 on the image branch
                            // below, and both entities travel as the NETFILEDATA extra.
                            netFileEntity.type = (2)
                            intent.putExtra("content", uri.getQueryParameter("content"))
                            intent.putExtra("NETFILEDATA", netFileEntity)
                            context.startActivity(intent)
                        }

                    }
                } else {
                    // Same rule as the video branch: only type 0 opens PaiPublishActivity with the
                    // image urls and the content text.
                    val type = Integer.valueOf(uri.getQueryParameter("type"))
                    if (type != null && type == 0) {
                        val intent = Intent(context, PaiPublishActivity::class.java)
                        val netFileEntity = PaiNetFileEntity()
                        netFileEntity.files = (images)
                        netFileEntity.type = (0)
                        intent.putExtra("content", uri.getQueryParameter("content"))
                        intent.putExtra("NETFILEDATA", netFileEntity)
                        context.startActivity(intent)
                        return null
                    }
                }
            }
        } else {
            IntentHelper.openLoginPage(context)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "paipublishvideo" == host
    }

    /**
     * Both values are asserted with !!, so a null file list from the selector throws
     * NullPointerException before any screen opens.
     */
    private fun handleSelectedFiles(uri: Uri?, context: Context, result: List<FileEntity>?) {
        openPublishScreen(result!!, uri!!, context)
    }

    /**
     * With type 0, the files and content go to PaiPublishActivity. Another type with forum publish
     * mode 1 uses NewForumPublish2Activity with a fid, and other modes use openForumPublish. With
     * no type, the files go to PaiPublishActivity without content.
     */
    fun openPublishScreen(result: List<FileEntity>?, uri: Uri, context: Context) {
        if (uri.getQueryParameter("type") != null) {
            val type = Integer.valueOf(uri.getQueryParameter("type"))
            if (type != null && type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra("BEFORESELECTLIST", result as Serializable)
                intent.putExtra("content", uri.getQueryParameter("content"))
                context.startActivity(intent)
            } else {
                if (BaseSettingUtils.getInstance().getForumPublishMode() == 1) {
                    // The configured default fid is used unless the url carries a non-empty fid;
                    // e.g. fid=12 overrides it with 12.
                    var fid = Integer.valueOf(BaseSettingUtils.getInstance().getDefaultFid())
                    if (!StringUtils.isEmpty(uri.getQueryParameter("fid"))) {
                        fid = Integer.valueOf(uri.getQueryParameter("fid"))
                    }
                    NewForumPublish2Activity.navToActivityWithFidFromAlbum(context, fid, result)
                } else {
                    openForumPublish(result, uri, context)
                }
            }
        } else {
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("BEFORESELECTLIST", result as Serializable)
            context.startActivity(intent)
        }


    }

    /**
     * Both branches first apply the same FaceAuthLimitUtil.isLimited(0) check and return without a
     * screen when limited. They differ only in the fid extra: the url's string when present,
     * otherwise the default fid as an Integer, so the extra's type varies.
     */
    fun openForumPublish(result: List<FileEntity>?, uri: Uri, context: Context) {
        val fid = uri.getQueryParameter("fid")
        if (!StringUtils.isEmpty(fid)) {
            if (FaceAuthLimitUtil.isLimited(0)) {
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", result as Serializable)
            intent.putExtra("fid", fid)
            context.startActivity(intent)
        } else {
            if (FaceAuthLimitUtil.isLimited(0)) {
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", result as Serializable)
            intent.putExtra("fid", Integer.valueOf(BaseSettingUtils.getInstance().getDefaultFid()))
            context.startActivity(intent)
        }
    }

}
