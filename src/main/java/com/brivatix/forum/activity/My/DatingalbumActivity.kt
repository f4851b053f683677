/*
 * Shows the photo list passed in the "data" extra as a three-column grid through
 * DatingalbumAdapter. Intent flags set the mode. In select mode a tap records the photo's url and
 * key. In drag mode items can be reordered and the change is marked. Otherwise a tap opens a video
 * or photo viewer. On back, the result goes out on the application bus as a BusEvent: type 13
 * carries the reordered list and type 24 carries the selection. The activity registers with the
 * bus in init, unregisters in onDestroy, and reacts to RewardSuccessEvent either by closing or by
 * making every photo visible.
 */
package com.brivatix.forum.activity.My

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.MyApplication
import com.brivatix.forum.activity.DatingPhotoActivity
import com.brivatix.forum.activity.VideoFullScreenActivity
import com.brivatix.forum.activity.adapter.DatingalbumAdapter
import com.brivatix.forum.databinding.ActivityDatingalbumBinding
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent
import com.cyrofen.base.entity.my.PhotoInfoEntity
import event.BusEvent
import java.io.Serializable
import java.util.Collections

class DatingalbumActivity : BaseActivity() {
    var canDrag: Boolean = false
    var canSelect: Boolean = false
    var photos: List<PhotoInfoEntity>? = null
    var itemTouchHelper: ItemTouchHelper? = null
    var dataChanged: Boolean = false

    // Inflated on first access, which also sets it as the content view
    private val binding by lazy {
        val binding = ActivityDatingalbumBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatingalbumBinding
        initExtraViews()
        setContentView(binding.root)
        binding
    }
    var selectedUrl: String? = null
    var selectedKey: String? = null
    lateinit var mAdapter: DatingalbumAdapter
    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this)
        // This is an unchecked cast. The same list object is later swapped in place when dragging
        // and sent on to the photo viewer.
        val mdata = intent.getSerializableExtra("data")
        photos = mdata as List<PhotoInfoEntity>
        canDrag = intent.getBooleanExtra("canDrag", false)
        canSelect = intent.getBooleanExtra("canSelect", false)
        var allVisible = intent.getBooleanExtra("isAllVisible", false)
        var isMySelf = intent.getBooleanExtra("isMySelf", false)
        val key = intent.getStringExtra("key")
        // This ends as the index of the last photo whose key equals the "key" extra, compared
        // case-sensitively. For example, keys [a, b, a] with key "a" give 2. It stays -1 when the
        // key is empty, nothing matches, or the loop throws.
        var selectedIndex = -1
        try {
            if (!TextUtils.isEmpty(key)) {
                val count = photos?.size ?: 0
                for (i in 0 until count) {
                    if (key.equals(photos?.get(i)?.key, false)) {
                        selectedIndex = i
                    }
                }
            }
        } catch (e: Exception) {

        }
        binding.rlFinishDatingalbum.setOnClickListener(this@DatingalbumActivity::onBackClick)

        binding.rvDatingalbum.layoutManager = GridLayoutManager(mContext, 3)
        mAdapter = DatingalbumAdapter(
            isMySelf,
            allVisible,
            mContext,
            photos ?: ArrayList(),
            canSelect,
            selectedIndex
        ) { entity, isSelect ->
            if (canSelect) {
                // Deselecting clears both values, so a later back press posts null url and key.
                if (isSelect) {
                    selectedUrl = entity.url
                    selectedKey = entity.key
                } else {
                    selectedUrl = null
                    selectedKey = null
                }

            } else {
                // This is read on every click. When it is true, the album closes right after
                // launching a viewer.
                val showMenu = intent.getBooleanExtra("showMenu",false)
                // A non-empty video_url opens the full-screen video player with big_url as its
                // cover. Otherwise the photo viewer gets the whole list with drag and select
                // turned off.
                if (!TextUtils.isEmpty(entity.video_url)) {
                    val intent =
                        Intent(mContext, VideoFullScreenActivity::class.java)
                    intent.putExtra("video_path", entity.video_url)
                    intent.putExtra("cover_url", entity.big_url)
                    mContext.startActivity(intent)
                } else {
                    val intent =
                        Intent(mContext, DatingPhotoActivity::class.java)
                    intent.putExtra("url", entity.big_url)
                    intent.putExtra("data", photos as Serializable?)
                    intent.putExtra("canDrag", false)
                    intent.putExtra("canSelect", false)
                    intent.putExtra("isAllVisible", allVisible)
                    intent.putExtra("isMySelf",isMySelf)
                    intent.putExtra("showMenu",showMenu)
                    mContext.startActivity(intent)
                }
                if (showMenu){
                    finish()
                }
            }
        }
        binding.rvDatingalbum.adapter = mAdapter
        if (canDrag) {
            itemTouchHelper =
                ItemTouchHelper(object : ItemTouchHelper.Callback() {
                    override fun getMovementFlags(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ): Int {
                        // Dragging is allowed in all four directions. The swipe flags are 0, so
                        // onSwiped is never needed.
                        val dragFlags =
                            ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        return makeMovementFlags(dragFlags, 0)
                    }

                    override fun onMove(
                        recyclerView: RecyclerView,
                        srcHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        // The dragged item is moved with adjacent swaps so the items between shift
                        // by one. For example, src 1 and target 4 swap (1,2), (2,3), (3,4), so
                        // item 1 lands at 4 and items 2–4 move to 1–3. Src 4 and target 1 swap
                        // (4,3), (3,2), (2,1).
                        val srcPosition = srcHolder.adapterPosition
                        val targetPosition = target.adapterPosition
                        if (srcPosition < targetPosition) {
                            for (i in srcPosition until targetPosition) {
                                Collections.swap(photos, i, i + 1)
                            }
                        } else {
                            for (i in srcPosition downTo (targetPosition + 1)) {
                                Collections.swap(photos, i, i - 1)
                            }
                        }
                        mAdapter.notifyItemMoved(srcPosition, targetPosition)
                        // Setting this makes the next back press post the new order as a type-13
                        // event.
                        dataChanged = true
                        return true
                    }

                    override fun onSwiped(
                        viewHolder: RecyclerView.ViewHolder,
                        direction: Int
                    ) {
                    }

                })
            itemTouchHelper?.attachToRecyclerView(binding.rvDatingalbum)
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // One event object is used for both posts. When both conditions hold, it is posted with
        // type 13 and then again, retyped to 24, with its photos field still set.
        val event = BusEvent(0)
        if (dataChanged) {
            // photo order changed
            event.type = 13
            event.photos = photos
            MyApplication.getBus().post(event)
        }
        // The type-24 event is posted on every back press in select mode, even when nothing is
        // chosen.
        if (canSelect) {
            // selected photo
            event.type = 24
            event.url = selectedUrl
            event.key = selectedKey
            MyApplication.getBus().post(event)
        }

        // This calls finish rather than super.onBackPressed, so closing goes only through this
        // path.
        finish()
    }

    fun onCloseClick(view: View) {
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    fun onEvent(event: RewardSuccessEvent?) {
        // Only an event with isChangliaoka set closes the album. A null event or any other event
        // unlocks all photos in the adapter.
        if (event != null) {
            if (event.isChangliaoka) {
                finish()
                return
            }
        }
        mAdapter.allVisible = true
    }

}
