/*
 * Runs the face-verification step: it records a short front-camera clip with the system camera,
 * copies it to a temp file, uploads it to Qiniu and submits the returned key with the identity
 * extras it was started with. Control moves from the submit button through recordVideo,
 * onActivityResult, processRecordedVideo, uploadQiNiu and commitInfo. The isAuthNotCommit flag
 * picks what the submit button does, and recordedFilePath holds the one local copy. Every later
 * step uses that copy, and retake and onDestroy delete it. One progress dialog stays up from the
 * token request until the upload fails or the submit request finishes.
 */
package com.brivatix.forum.activity.My.identification

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.databinding.ActivityFaceRecognitionBinding
import com.brivatix.forum.databinding.LayoutAuthStepBinding
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.my.LinkedPhoneEntity
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.qiniu.android.storage.UploadManager
import com.wangjing.utilslibrary.LogUtils

import app.http2.EntityCallback
import config.AppConfig
import app.share.DialogFactory
import event.AuthStatusEvent
import app.http.ApiClient
import retrofit2.Call
import app.qiniu.UploadTokenCache
import user.UserManager
import date.DateHelper

import java.io.File
import java.text.SimpleDateFormat

class MyFaceRecognitionActivity : BaseActivity() {
    /**
     * The first access inflates the layout, runs initExtraViews, then sets it as the content view;
     * init touches binding at its first line, so the view is attached there.
     */
    private val binding by lazy { ActivityFaceRecognitionBinding.inflate(layoutInflater).apply {
        initExtraViews()
        setContentView(root)
    } }
    private lateinit var stepBinding: LayoutAuthStepBinding
    /**
     * True means submit starts a recording; processRecordedVideo sets it false once a clip passes
     * the length check, so submit then uploads.
     */
    var isAuthNotCommit = true
    var dialog: ProgressDialog? = null
    var authedDialog: CustomOneButtonDialog? = null
    var permissionDialog: Custom2btnDialog? = null
    lateinit var retriever: MediaMetadataRetriever
    /**
     * Absolute path of the temp copy made in processRecordedVideo; null until the first recording
     * is copied.
     */
    var recordedFilePath: String? = null

    override fun init(savedInstanceState: Bundle?) {
        stepBinding = LayoutAuthStepBinding.bind(binding.authStep)

        // Registration lets onEvent finish this screen when an AuthStatusEvent arrives; onDestroy
        // unregisters it.
        MyApplication.getBus().register(this)
        stepBinding.stepIcon.setImageResource(R.mipmap.ic_auth_two_blue)
        binding.actionText.text = intent?.getStringExtra("actionStr")

        // One retriever serves every recording; each new clip replaces its data source, and
        // onDestroy releases it.
        retriever = MediaMetadataRetriever()

        binding.hintLayout.visibility = View.GONE
        binding.submit.isEnabled = true
        binding.submit.setBgColor(Color.parseColor("#4B8DFF"))

        dialog = DialogFactory.createProgressDialog(this)
        dialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog?.setMessage("加载中...")
        dialog?.setCanceledOnTouchOutside(false)

        binding.back.setOnClickListener { finish() }
        binding.submit.setOnClickListener {
            if (isAuthNotCommit) {
                recordVideo()
            } else {
                uploadQiNiu()
            }
        }
        binding.retake.setOnClickListener {
            // Drops the previous copy, restores the pre-recording UI and relaunches the camera at
            // once.
            deleteVideoPath()
            isAuthNotCommit = true
            binding.retake.visibility = View.GONE
            binding.actionText.visibility = View.VISIBLE
            binding.submit.text = "开始"
            binding.preview.visibility = View.GONE
            recordVideo()
        }
    }

    override fun setAppTheme() {}

    /**
     * 用系统相机录制3秒视频
     */
    fun recordVideo() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            // Asks the camera to stop after 3 seconds; the camera app may ignore these extras, so
            // processRecordedVideo checks the real length.
            putExtra(MediaStore.EXTRA_DURATION_LIMIT, 3L)
            putExtra("android.intent.extras.CAMERA_FACING", 1) // 1=前置
        }
        // A null result means no installed app handles video capture, so only a toast is shown.
        if (takeVideoIntent.resolveActivity(packageManager) != null) {
            binding.actionText.visibility = View.GONE
            startActivityForResult(takeVideoIntent, VIDEO_REQUEST_CODE)
        } else {
            Toast.makeText(mContext, "未找到系统相机应用", Toast.LENGTH_SHORT).show()
        }
    }

    fun deleteVideoPath() {
        try {
            if (!recordedFilePath.isNullOrEmpty()) {
                val file = File(recordedFilePath ?: "")
                if (file.exists()) file.delete()
            }
        } catch (_: Exception) {}
    }

    fun uploadQiNiu() {
        if (recordedFilePath.isNullOrEmpty()) {
            Toast.makeText(mContext, "请先录制视频", Toast.LENGTH_SHORT).show()
            return
        }

        // Stays visible on success until commitInfo's onAfter dismisses it; the upload-failure and
        // token-failure paths dismiss it themselves.
        dialog?.show()

        UploadTokenCache.requestToken(
            SpaceType.PUBLIC,
            Position.USER,
            arrayOf(TokenMineType.VIDEO),
            { uploadToken ->
            val time = DateHelper.format(SimpleDateFormat("yyyyMMdd"))
            val uid = UserManager.getInstance().getUid()
            val timeMillis = System.currentTimeMillis()
            // Gives an object key of the form <yyyyMMdd>_<uid>_faceauth_<millis>.mp4, so repeated
            // attempts by one user get different keys.
            val name = "${time}_${uid}_faceauth_${timeMillis}.mp4"
            val uploadManager = UploadManager()
            uploadManager.put(recordedFilePath, name, uploadToken.video, { key, info, res ->
                LogUtils.d("FaceCameraPresenter", recordedFilePath)
                if (info.isOK) {
                    // Takes the "name" field from the upload response as the stored key, or an
                    // empty string if the response lacks it, and passes it on.
                    val avatarKey = res?.getString("name") ?: ""
                    commitInfo(avatarKey)
                } else {
                    dialog?.dismiss()
                    Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show()
                }
            }, null)
        }, {
            dialog?.dismiss()
        })
    }

    fun commitInfo(video: String) {
        val name = StringHelper.toStringSafe(intent?.getStringExtra("username"))
        val idCard = StringHelper.toStringSafe(intent?.getStringExtra("idcard"))
        // Falls back to 1 when the starting intent has no "action" extra or the intent is null.
        val authType = intent?.getIntExtra("action", 1) ?: 1
        val userService = ApiClient.getInstance().create(UserService::class.java)
        userService.faceAuth(name, idCard, authType, video)?.enqueue(object : EntityCallback< BaseEntity<LinkedPhoneEntity>>() {
            override fun onSuc(entity: BaseEntity<LinkedPhoneEntity>?) {
                // When is_auth is 1, a dialog shows the server message and its button posts the
                // status event and closes this screen; any other value opens the finish screen and
                // leaves this one open.
                if (entity?.data?.is_auth == 1) {
                    // Built once and reused; only the content text changes on later calls.
                    if (authedDialog == null) {
                        authedDialog = CustomOneButtonDialog.create(mContext).apply {
                            titleText.text = "提醒"
                            okButton.text = "好的"
                            okButton.setTextColor(resources.getColor(R.color.color_4B8DFF))
                            okButton.setOnClickListener {
                                authedDialog?.dismiss()
                                MyApplication.getBus().post(AuthStatusEvent(1))
                                finish()
                            }
                        }
                    }
                    authedDialog?.setContentText(entity?.data?.message)
                    authedDialog?.show()
                } else {
                    startActivity(Intent(mContext, IdentificationFinishActivity::class.java))
                }
            }

            override fun onOtherRet(entity: BaseEntity<LinkedPhoneEntity>?, ret: Int) {}
            override fun onAfter() {
                dialog?.dismiss()
            }

            override fun onFail(call: Call<BaseEntity<LinkedPhoneEntity>>, t: Throwable, statusCode: Int) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
            // A successful result with no URI returns quietly and keeps the current state.
            val videoUri = data?.data ?: return
            processRecordedVideo(videoUri)
        }
    }

    fun processRecordedVideo(uri: Uri) {
        // A timestamp in the name keeps each recording's copy separate.
        val targetPath = AppConfig.TEMP_DIR + "camera_" + System.currentTimeMillis() + "comp.mp4"
        val copied = copyUriToFile(uri, targetPath)
        if (!copied) {
            Toast.makeText(mContext, "视频处理失败，请重录", Toast.LENGTH_SHORT).show()
            return
        }
        // Set before the length check so deleteVideoPath can remove the copy if the clip is
        // rejected.
        recordedFilePath = targetPath

        // 检查时长
        val duration = try {
            retriever.setDataSource(targetPath)
            // A missing or unparsable duration becomes 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
        } catch (_: Exception) {
            0
        }
        // Rejects only 1 to 1999 ms: a 1500 ms clip is deleted, a 3000 ms clip passes, and a 0
        // from an unreadable duration also passes.
        if (duration in 1 until MIN_DURATION_MS.toInt()) {
            Toast.makeText(mContext, "录制时间过短，请录制3秒左右", Toast.LENGTH_SHORT).show()
            deleteVideoPath()
            return
        }

        binding.submit.isEnabled = true
        binding.submit.text = "提交"
        binding.submit.setBgColor(Color.parseColor("#4B8DFF"))
        binding.retake.visibility = View.VISIBLE
        isAuthNotCommit = false

        try {
            // 取视频中间位置的帧（毫秒时长 * 500 = 一半时长的微秒数）
            val frame = retriever.getFrameAtTime((duration * 500).toLong(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (frame != null) Glide.with(mContext).load(frame).into(binding.preview)
            else Glide.with(mContext).load(targetPath).into(binding.preview)
            binding.preview.visibility = View.VISIBLE
        } catch (_: Exception) {
            binding.preview.visibility = View.GONE
        }
    }

    fun copyUriToFile(uri: Uri, path: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            // A null stream from the resolver gives false; any I/O error is caught and also gives
            // false.
            contentResolver.openInputStream(uri)?.let { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
                input.close()
                true
            } ?: false
        } catch (_: Exception) {
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
        // Removes the temp copy whether or not it was uploaded.
        deleteVideoPath()
        try { retriever.release() } catch (_: Exception) {}
    }

    fun onEvent(event: AuthStatusEvent?) {
        finish()
    }

    companion object {
        /**
         * Matched in onActivityResult to tell the camera result apart from other results.
         */
        const val VIDEO_REQUEST_CODE = 2001

        /**
         * 最小录制时长（毫秒）
         */
        const val MIN_DURATION_MS = 2000L
    }
}
