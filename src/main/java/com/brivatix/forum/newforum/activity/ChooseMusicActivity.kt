/*
 * Lets the user pick a song for a forum post and hands the result back to a caller through static
 * state in the companion object. navToActivity fills that state and then starts the screen; init
 * builds the list and then attaches the listeners. Picking a song either returns it directly or
 * first uploads it with Qiniu to get a remote url. Either way the song is stored in the shared
 * songEntity, passed to callBack, and the screen finishes.
 */
package com.brivatix.forum.newforum.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.activity.StringHelper
import com.brivatix.forum.databinding.ActivityChooseMusicBinding
import com.brivatix.forum.newforum.adapter.ChooseMusicAdapter
import com.brivatix.forum.newforum.utils.ForumPublishDataManager
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.forum.newforum.MusicModel
import com.cyrofen.base.util.AppLogHelper
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.wangjing.dbhelper.model.SongEntity
import com.wangjing.utilslibrary.HandlerUtils
import fileutil.FileUtils2
import app.qiniu.UploadTokenCache
import user.UserManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ChooseMusicActivity : BaseActivity(), View.OnClickListener {

    // Inflates the binding reflectively and sets it as the content view
    private val viewBinding: ActivityChooseMusicBinding by lazy {
        // Nothing is shown until viewBinding is first read, which happens in initView's
        // changeMusicState call. initExtraViews runs before setContentView on that first read.
        val binding = ActivityChooseMusicBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityChooseMusicBinding
        initExtraViews()
        setContentView(binding.root)
        binding
    }

    /**
     * Stays null until initView creates it, so initListeners must run after initView or the song
     * listener is never registered.
     */
    private var adapter: ChooseMusicAdapter? = null

    /**
     * The false branch uses INVISIBLE rather than GONE, so the cancel area keeps its layout space.
     * The true branch reads the title from the shared companion songEntity, not from a parameter.
     */
    private fun changeMusicState(isMusicChoosed: Boolean) {
        if (!isMusicChoosed) {
            viewBinding.tvMusicName.text = "无音乐"
            viewBinding.tvMusicName.setCompoundDrawables(null, null, null, null)
            viewBinding.rlCancel.visibility = View.INVISIBLE
        } else {
            viewBinding.tvMusicName.text = songEntity.title
            viewBinding.tvMusicName.setCompoundDrawables(
                mContext.resources.getDrawable(R.mipmap.music),
                null,
                null,
                null
            )
            viewBinding.rlCancel.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        viewBinding.tvFinish.setOnClickListener(this)
        viewBinding.rlCancel.setOnClickListener(this)
        viewBinding.tvUploadMusic.setOnClickListener(this)
        adapter?.setMusicLisener(object :
            ChooseMusicAdapter.MusicChoosedListener {
            override fun musicChoose(entity: SongEntity) {
                // With no publish config, the local song is returned as picked. Otherwise it is
                // uploaded first, so the caller gets a remote fileUrl.
                if (ForumPublishDataManager.getInstance().publishInitConfig == null) {
                    Instance.songEntity = entity
                    Instance.callBack?.getData(entity)
                    finish()
                } else {
                    uploadMusic(entity)
                }
            }
        })
    }

    private fun initView() {
        // In edit mode the song title comes from the songEntity kept or filled by navToActivity.
        if (isEdit) {
            changeMusicState(true)
        } else {
            changeMusicState(false)
        }

        viewBinding.rvMusic.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = ChooseMusicAdapter(mContext)
        viewBinding.rvMusic.adapter = adapter
        adapter?.updateHistroySongs()

        // Returns the shared songEntity as it stands, including one whose fileName and fileUrl
        // were emptied by the cancel button.
        viewBinding.tvConfirm.setOnClickListener {
            Instance.callBack?.getData(songEntity)
            finish()
        }
    }

    /**
     * Shows a cancelable progress dialog, requests an upload token for the current position, and
     * uploads the file under a generated key. On success it sets fileUrl and returns the song.
     */
    private fun uploadMusic(entity: SongEntity) {
        val dialog = ProgressDialog(mContext).apply {
            setMessage("正在加载...")
            setCancelable(true)
            show()
        }
        // Sets a connect timeout of 30 and a response timeout of 120 for this upload only.
        val config = Configuration.Builder().connectTimeout(30).responseTimeout(120).build()
        val uploadManager = UploadManager(config)
        // The token's img field, passed through StringHelper.toStringSafe, is used as the upload
        // token.
        UploadTokenCache.requestToken(
            SpaceType.PUBLIC,
            position,
            arrayOf(TokenMineType.IMG),
            { token ->
                val qiniuToken = StringHelper.toStringSafe(token.img)
                // Formats the current day as eight digits in the default time zone. The
                // millisecond timestamp later in the key separates uploads by the same user on the
                // same day.
                val format = SimpleDateFormat("yyyyMMdd")
                val file = File(entity.filePath)
                // Upload key: date_userId_timestamp.mp3
                val key = "${format.format(Date())}_" + UserManager.getInstance().getUserId() + "_" + System.currentTimeMillis() + ".mp3"

                // The dialog is dismissed on every outcome before the result is posted through
                // DelayedTaskRunner.
                uploadManager.put(entity.filePath, key, qiniuToken, { resultKey, info, response ->
                    dialog.dismiss()
                    HandlerUtils.DelayedTaskRunner.getInstance().post {
                        if (info.isOK) {
                            try {
                                // The url is the configured qiniu_prefix followed by the
                                // response's "name" field. Any exception here is caught and
                                // dropped, so the screen stays open and callBack is not called.
                                entity.fileUrl =
                                    ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + info.response["name"]
                                Instance.songEntity = entity
                                Instance.callBack?.getData(entity)
                                finish()
                            } catch (e: Exception) {
                            }

                        } else {
                            // On failure the screen stays open so the user can pick again, and the
                            // response info is logged.
                            showToast("文件上传失败")
                            AppLogHelper.getInstance().logResponse(info)
                        }
                    }
                }, null)
            },
            {
                // If the token request fails, the dialog closes with no message and nothing is
                // returned.
                dialog.dismiss()
            }
        )
    }

    /**
     * This order matters because initListeners needs the adapter that initView creates.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
    }

    override fun setAppTheme() {
    }

    override fun onClick(v: View?) {
        val vID = v?.id
        when (vID) {
            // Leaves without calling callBack, so the caller gets nothing.
            R.id.tv_finish -> {
                onBackPressed()
            }
            R.id.tv_upload_music -> {
                LocalMusicsActivity.navToActivity(mContext, position)
            }
            R.id.rl_cancel -> {
                // Only fileName and fileUrl are cleared. The title and the other fields stay in
                // the shared entity.
                songEntity.fileName = ""
                songEntity.fileUrl = ""
                changeMusicState(false)
            }
        }
    }

    /**
     * These fields are static, so they outlive the activity and carry over between launches.
     * navToActivity must set them before the screen starts; songEntity is reset when no music is
     * set (not edit), and otherwise keeps its previous values unless a model with a url replaces them.
     */
    companion object Instance {
        var isEdit = false
        var position = Position.FORUM
        var songEntity: SongEntity = SongEntity()
        var callBack: GetDataListener<SongEntity>? = null

        @JvmStatic
        fun navToActivity(
            context: Context,
            isEdit: Boolean,
            model: MusicModel?,
            position: Position,
            callback: GetDataListener<SongEntity>?
        ) {
            val intent = Intent(context, ChooseMusicActivity::class.java)
            callBack = callback
            Instance.isEdit = isEdit
            ChooseMusicActivity.position = position
            // In edit mode the entity from the previous launch is kept so its song can be shown
            // and changed.
            if (!isEdit) {
                songEntity = SongEntity()
            }
            model?.let {
                // A null url leaves songEntity as the last launch left it. Remote
                // urls take the model's name as title, local paths take the title from the file
                // name, and both keep the url as fileUrl.
                if (model.url != null) {
                    if (model.url.startsWith("http")) {
                        songEntity.title = it.name
                    } else {
                        songEntity.title =
                            FileUtils2.getFileTitle(File(model.url).name)
                    }
                    songEntity.fileUrl = it.url
                }
            }
            // The static fields are set before starting the screen because init reads them.
            context.startActivity(intent)
        }
    }
}
