/*
 * Lists songs from one of two sources, play history or music found on the device, and replaces the
 * whole list on each update call. Each row shows a display name, the singer joined to that name,
 * and a formatted duration. A tap passes the song to the registered MusicChoosedListener only
 * after checking that the duration is usable and that the file still exists.
 */
package com.brivatix.forum.newforum.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.cyrofen.base.BaseView
import com.wangjing.dbhelper.model.SongEntity
import fileutil.FileUtils2
import music.LocalMusicLoader
import store.ColumnStore
import time.TimeFormatter

class ChooseMusicAdapter(var mContext: Context) :
    RecyclerView.Adapter<ChooseMusicAdapter.ChooseMusicHolder>() {

    /**
     * Null is read as an empty list by getItemCount.
     */
    private var songs:ArrayList<SongEntity>? = ArrayList()
    private var listener: MusicChoosedListener? = null

    override fun getItemCount(): Int {
        return if (songs.isNullOrEmpty()) 0 else songs!!.size
    }

    fun setMusicLisener(listener: MusicChoosedListener) {
        this.listener = listener
    }

    fun updateHistroySongs() {
        songs = ColumnStore.getHistorySongs() as ArrayList<SongEntity>?
        this.notifyDataSetChanged()
    }

    fun updateLocalSongs() {
        songs = LocalMusicLoader.getLocalSongs(mContext)
        this.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ChooseMusicHolder, position: Int) {

        val song = songs!![position]
        // A blank title falls back to a non-blank file name, and otherwise to a fixed placeholder
        // label.
        val name = if (song.title.isNullOrBlank()) song.fileName.takeIf { it.isNullOrBlank().not() } ?: "未知音频" else song.title
        // Only a positive whole number after trimming counts. For example, " 3600 " gives 3600,
        // while "0", "-5" or "abc" give null. A null shows the unknown-duration label and blocks
        // the tap.
        val duration = song.duration?.trim()?.toLongOrNull()?.takeIf { it > 0 }

        holder.tvMusicName.setText(name)
        holder.tvMusicDesc.setText("${song.singer.orEmpty()}-$name")
        holder.tvTime.setText(duration?.let { TimeFormatter.formatDuration(it) } ?: "未知时长")
        // Hides the divider under the last row only.
        if (position == songs!!.size - 1) {
            holder.divider.setVisibility(View.GONE)
        } else {
            holder.divider.setVisibility(View.VISIBLE)
        }
        holder.itemView.setOnClickListener(View.OnClickListener {
            val d = duration
            if (d == null) {
                Toast.makeText(
                    mContext,
                    "音频时长无效，请重新导入",
                    Toast.LENGTH_SHORT
                ).show()
                return@OnClickListener
            }
            if (!FileUtils2.fileExists(song.filePath)) {
                Toast.makeText(
                    mContext,
                    "该文件已被删除，请选择其他文件",
                    Toast.LENGTH_SHORT
                ).show()
                return@OnClickListener
            }
            // Writes the resolved display name back into the song so the listener receives it.
            // With no listener set, the tap ends here without effect.
            song.setTitle(name)
            listener?.musicChoose(song)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMusicHolder {
        return ChooseMusicHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_music_info, parent, false)
        )
    }

    class ChooseMusicHolder(view:View) : BaseView(view) {
        var tvMusicName: TextView
        var tvMusicDesc: TextView
        var divider: View
        var tvTime: TextView

        init {
            // Views are looked up once per holder and reused on every bind.
            tvMusicName = this.getView<View>(R.id.tv_music_name) as TextView
            tvMusicDesc = this.getView<View>(R.id.tv_music_desc) as TextView
            divider = this.getView<View>(R.id.divider)
            tvTime = this.getView<View>(R.id.tv_time) as TextView
        }
    }

    interface MusicChoosedListener {
        fun musicChoose(song: SongEntity)
    }
}
