/*
 * Lets the user pick one attachment, copies it into the app cache, lets them choose a reward and
 * uploads the file, returning the updated ForumItemEntity through a callback. navToActivity stores
 * the edit flag, the entity and the callback in companion fields, and the new instance reads and
 * mutates them. Outside edit mode, init opens the file picker at once. onActivityResult copies the
 * chosen Uri on a background runner with copyUriToCache and sets entity.file. Confirm fills url,
 * reName and content, then uploadAccessory fetches a token and puts the file. On success it swaps
 * url for the remote prefix plus key before calling back and finishing.
 */
package com.brivatix.forum.newforum.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.widget.Toast
import app.qiniu.UploadTokenCache
import user.UserManager
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.databinding.ActivityAccessorySelectBinding
import com.brivatix.forum.newforum.utils.ForumPublishDataManager
import com.brivatix.forum.newforum.widget.RewardDialog
import com.brivatix.forum.util.IntentHelper
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity
import com.cyrofen.base.entity.forum.newforum.RewardStepBean
import com.cyrofen.base.util.AppLogHelper
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.wangjing.utilslibrary.AsyncRunner
import com.wangjing.utilslibrary.HandlerUtils
import fileutil.FileUtils2
import date.DateUtils
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat

class AccessorySelectActivity : BaseActivity() {
    // 通过反射调用 inflate 创建绑定并设置为内容视图
    private val viewBinding: ActivityAccessorySelectBinding by lazy {
        // The first access, from initView inside init, inflates the layout and calls
        // setContentView, and initExtraViews runs before the content view is set.
        val binding = ActivityAccessorySelectBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAccessorySelectBinding
        initExtraViews()
        setContentView(binding.root)
        binding
    }
    /**
     * Created in initView, and its selection callback writes reward_cash and the reward title.
     */
    private var rewardDialog: RewardDialog? = null

    override fun setAppTheme() {
    }

    /**
     * initView must run first because it creates the binding and the reward dialog that the
     * listeners use, and in edit mode the picker is not opened, so the stored entity's file is
     * kept.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
        if (!isEdit) {
            goSystemFolder()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as a cancelled picker, finishes the activity,
        // whether the picker was opened from init or from the select-file button.
        if (resultCode != Activity.RESULT_OK) {
            finish()
            return
        }

        when (requestCode) {
            // 1002 is the request code that goSystemFolder uses for the picker.
            1002 -> {
                val uri: Uri? = data?.data

                if (uri == null) {
                    finish()
                    return
                }

                // Not cancelable, so the user cannot act while the copy is running.
                val newDialog = ProgressDialog(mContext).apply {
                    setMessage("正在加载...")
                    setCancelable(false)
                }
                newDialog.show()

                // The copy reads the whole stream, so it runs on the background runner, and the
                // dialog, toast and view updates are posted back through DelayedTaskRunner.
                AsyncRunner.instance.execute {

                    val cacheFile = copyUriToCache(uri)

                    HandlerUtils.DelayedTaskRunner.getInstance().post {
                        newDialog.dismiss()

                        // A null result covers every failure in copyUriToCache: a missing stream,
                        // an I/O error or any other exception.
                        if (cacheFile == null) {
                            Toast.makeText(mContext, "暂不支持此文件", Toast.LENGTH_SHORT).show()
                            finish()
                            return@post
                        }

                        // Only the cached copy is stored here, and url and content are filled in
                        // later on confirm.
                        forumItemEntity.file = cacheFile
                        viewBinding.fileName.setText(cacheFile.name)
                    }

                }
            }
            else -> {}
        }
    }

    /**
     * Returns a File under cacheDir/attachments holding a copy of the Uri's bytes, or null on any
     * failure. The name comes from DISPLAY_NAME when that is present and contains a dot, otherwise
     * from the MIME subtype, and it is then sanitised.
     */
    private fun copyUriToCache(uri: Uri): File? {
        return try {
            val cr = contentResolver

            val displayName: String? = cr.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider lacks the column, hence the
                    // check.
                    val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) c.getString(idx) else null
                } else null
            }

            // 没有名称或名称不带扩展名时，按 MIME 类型生成文件名
            val nameWithExt = if (displayName.isNullOrEmpty() || !displayName.contains('.')) {
                val mime = cr.getType(uri)
                // For example, application/pdf gives subtype pdf and a name like
                // file_<millis>.pdf, text/plain gives .txt, and a null or unlisted type gives
                // .bin.
                val ext = when (mime?.substringAfter('/')) {
                    "pdf" -> ".pdf"
                    "zip" -> ".zip"
                    "plain" -> ".txt"
                    "msword" -> ".doc"
                    else -> ".bin"
                }
                "file_${System.currentTimeMillis()}$ext"
            } else displayName

            // Keeps only the last path segment and replaces characters not allowed in file names,
            // so "a/b:c.txt" becomes "b_c.txt". A name left blank falls back to attach_<millis>.
            val safeName = nameWithExt
                .substringAfterLast('/')
                .substringAfterLast('\\')
                .replace(Regex("[\\\\/:*?\"<>|\\u0000]"), "_")
                .trim()
                .ifEmpty { "attach_${System.currentTimeMillis()}" }

            // The mkdirs result is not checked. If the directory is still missing,
            // FileOutputStream throws and the catch returns null.
            val dir = File(cacheDir, "attachments").apply { if (!exists()) mkdirs() }

            // An existing cached file with the same name is overwritten by this copy.
            val outFile = File(dir, safeName)

            // The elvis branch only fires when openInputStream returns null, and then nothing is
            // written.
            cr.openInputStream(uri)?.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            } ?: return null

            outFile
        } catch (e: Exception) {
            null
        }
    }

    private fun goSystemFolder() {
        // Accepts any MIME type. If no app resolves the intent, nothing happens and the activity
        // stays open.
        val intent = IntentHelper.createGetContentIntent("*/*")
        if (intent.resolveActivity(mContext.packageManager) != null) {
            startActivityForResult(intent, 1002)
        }
    }

    private fun initListeners() {
        viewBinding.back.setOnClickListener {
            onBackPressed()
        }

        viewBinding.reward.setOnClickListener {
            rewardDialog?.show()
        }

        viewBinding.selectFile.setOnClickListener {
            goSystemFolder()
        }

        viewBinding.confirm.setOnClickListener {
            // 重命名
            val rename = StringHelper.toStringSafe(viewBinding.renameInput.text.toString().trim())
            // With a rename, url becomes the path of the file returned by getRenamedFile, and
            // reName is kept so edit mode can prefill the input.
            if (!rename.isNullOrEmpty()) {
                val file = FileUtils2.getRenamedFile(mContext, forumItemEntity.file?.path, rename)
                forumItemEntity.url = file.path
                forumItemEntity.reName = rename
            }

            // This runs after the rename step. When a file is set and no rename was given, its
            // absolute path becomes the url.
            forumItemEntity.file?.let {
                // content is what edit mode later shows in the fileName field.
                forumItemEntity.content = FileUtils2.formatFileName(it.name)
                if (rename.isNullOrEmpty()) forumItemEntity.url = it.absolutePath
            }

            // uploadAccessory reads entity.url as the local path to upload.
            uploadAccessory(forumItemEntity)
        }
    }

    /**
     * Each navToActivity call replaces all three fields. The entity is mutated in place, so the
     * caller's object sees every change.
     */
    companion object Instance {
        private var isEdit = false
        private var forumItemEntity: ForumItemEntity = ForumItemEntity()
        /**
         * Receives the entity only after a successful upload.
         */
        var callBack: GetDataListener<ForumItemEntity>? = null

        @JvmStatic
        fun navToActivity(
            context: Context,
            isEdit: Boolean,
            forumItemEntity: ForumItemEntity,
            callback: GetDataListener<ForumItemEntity>?
        ) {
            // The intent carries no extras, so the new instance gets everything through the
            // companion fields set just before startActivity.
            val intent = Intent(context, AccessorySelectActivity::class.java)
            this.isEdit = isEdit
            this.forumItemEntity = forumItemEntity
            this.callBack = callback
            context.startActivity(intent)
        }
    }

    private fun initView() {
        // 悬赏
        val publishInitConfig = ForumPublishDataManager.getInstance().publishInitConfig

        val rewardStep = publishInitConfig.reward_step

        // Edit mode restores the rename, the name and the reward. Only the step whose cash equals
        // reward_cash is marked selected and has its title shown, and all others are cleared.
        if (isEdit) {
            viewBinding.renameInput.setText(forumItemEntity.reName)
            viewBinding.fileName.setText(forumItemEntity.content)
            for (bean in rewardStep) {
                bean.isSelect = false
                if (forumItemEntity.reward_cash == bean.cash) {
                    bean.isSelect = true
                    viewBinding.rewardTitle.text = bean.title
                }
            }
        } else {
            // 默认选中第一个
            forumItemEntity.setReward_cash(rewardStep[0].cash)
            viewBinding.rewardTitle.text = rewardStep[0].title
        }

        rewardDialog = RewardDialog(this)
        // Each pick updates both the entity's cash and the shown title, and a null bean is
        // ignored.
        rewardDialog?.setData(rewardStep) { rewardStepBean: RewardStepBean? ->
            rewardStepBean?.let {
                forumItemEntity.setReward_cash(it.cash)
                viewBinding.rewardTitle.text = it.title
            }
        }
    }

    /**
     * Uploads the file at entity.url under a key built from today's yyyyMMdd date, the user id,
     * the current millis and the file name. For example, user 42, millis 123 and file a.pdf give
     * <date>_42_123a.pdf, with no separator before the name.
     */
    private fun uploadAccessory(entity: ForumItemEntity) {
        val newDialog: ProgressDialog = ProgressDialog(mContext)
        newDialog.setMessage("正在加载...")
        // Unlike the copy dialog this one can be cancelled, and dismissing it does not stop the
        // upload.
        newDialog.setCancelable(true)
        newDialog.show()

        val configuration = Configuration.Builder()
            .connectTimeout(30)
            .responseTimeout(120)    // 服务器响应超时
            .build()
        val uploadManager = UploadManager(configuration)

        // If the token request fails, its handler only dismisses the dialog and leaves the
        // activity open.
        UploadTokenCache.requestToken(
            SpaceType.PUBLIC,
            Position.FORUM,
            arrayOf(TokenMineType.IMG),
            { token ->
                val uploadToken = StringHelper.toStringSafe(token.img)
                val sdf = SimpleDateFormat("yyyyMMdd")
                val file = File(entity.url)
                val key = "${
                    DateUtils.formatCurrentDate(
                        sdf
                    )
                }_${UserManager.getInstance().getUserId()}_${System.currentTimeMillis()}${file.name}"

                // The completion handler posts back through DelayedTaskRunner before touching the
                // UI, and the dialog is dismissed on both outcomes.
                uploadManager.put(entity.url, key, uploadToken, { key, info, response ->
                    HandlerUtils.DelayedTaskRunner.getInstance().post {
                        if (info.isOK) {
                            try {
                                // url is replaced by qiniu_prefix plus the key, so the callback
                                // receives the remote address instead of the local path.
                                entity.url =
                                    ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + key
                                callBack?.getData(entity)
                                finish()
                            } catch (e: Exception) {

                            }

                        } else {
                            // On failure the activity stays open so confirm can be pressed again,
                            // and the failure info is reported.
                            showToast("文件上传失败")
                            AppLogHelper.getInstance().reportUploadFailure(info)
                        }
                        newDialog.dismiss()

                    }

                }, null)
            },
            {
                newDialog.dismiss()
            }
        )

    }
}
