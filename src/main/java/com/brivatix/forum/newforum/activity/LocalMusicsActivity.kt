/*
 * init connects the list to ChooseMusicAdapter, loads the device songs once at start and again on
 * each pull-to-refresh, and shows an empty message when the first load finds nothing. choose
 * writes the song to the local database and hands it to ChooseMusicActivity through that class's
 * static songEntity and callBack. position is a static set by navToActivity before the start,
 * since the Intent carries no extras.
 */
package com.brivatix.forum.newforum.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivatix.forum.R
import com.brivatix.forum.newforum.adapter.ChooseMusicAdapter
import com.cyrofen.base.base.BaseActivity
import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.wangjing.dbhelper.model.SongEntity
import com.wangjing.utilslibrary.ActivityUtils
import db.DaoManager

/**
 * The music files on the phone, for the music of a post: the chosen one is kept among the
 * recently used songs and handed to the music picker's callback, and both screens close.
 */
class LocalMusicsActivity : BaseActivity() {

    /**
     * Nullable, but set in init before any use.
     */
    private var adapter: ChooseMusicAdapter? = null

    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_local_musics)
        setSlideBack()
        // The !! makes a layout without this view crash at startup.
        findViewById<TextView>(R.id.tv_back)!!.setOnClickListener { finish() }
        val refresh = findViewById<SwipeRefreshLayout>(R.id.srf_refresh)!!
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = ChooseMusicAdapter(this)
        recyclerView.adapter = adapter
        adapter?.setMusicLisener(object : ChooseMusicAdapter.MusicChoosedListener {
            override fun musicChoose(entity: SongEntity) {
                choose(entity)
            }
        })
        refresh.setOnRefreshListener {
            adapter?.updateLocalSongs()
            // The spinner stops as soon as updateLocalSongs returns; a refresh does not change the
            // empty or loaded state set in init.
            refresh.isRefreshing = false
        }
        adapter?.updateLocalSongs()
        // itemCount is read right after the first load to choose between the empty message and
        // hiding the loading view.
        if ((adapter?.itemCount ?: 0) == 0) {
            mLoadingView.showEmpty("手机里没有音乐文件", false)
        } else {
            mLoadingView.dismissLoadingView()
        }
    }

    private fun choose(entity: SongEntity) {
        // insertOrReplace keeps one row per song key, so choosing a song again updates its row
        // rather than adding another.
        DaoManager.getDaoSession().songEntityDao.insertOrReplace(entity)
        ChooseMusicActivity.songEntity = entity
        // With a null callBack no one is told, but the song is still stored in songEntity.
        ChooseMusicActivity.callBack?.getData(entity)
        ActivityUtils.finishActivity(ChooseMusicActivity::class.java)
        finish()
    }

    companion object {
        /** The place the music is for (a thread, ...), as the music picker was opened. */
        var position: Position = Position.FORUM

        @JvmStatic
        fun navToActivity(context: Context, position: Position) {
            // The value stays set for later launches until the next navToActivity call.
            Companion.position = position
            context.startActivity(Intent(context, LocalMusicsActivity::class.java))
        }
    }
}
