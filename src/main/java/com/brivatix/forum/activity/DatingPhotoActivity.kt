/*
 * Shows full-size dating photos in a view pager, opened with a photo list, a starting URL and
 * visibility flags passed as intent extras. init reads the extras, builds the adapter with a tap
 * callback, then picks the pages on a background coroutine. The result is handed back on the main
 * thread to fill the adapter and jump to the start page. Any tap finishes the activity, and a tap
 * on position 0 first opens the album screen.
 */
package com.brivatix.forum.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.brivatix.forum.activity.My.DatingalbumActivity
import com.brivatix.forum.activity.adapter.DatingBigPhotoAdapter
import com.brivatix.forum.databinding.ActivityDatingphotoBinding
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.my.PhotoInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatingPhotoActivity : BaseActivity() {

    // Inflates the binding reflectively and sets it as the content view on first access
    val binding: ActivityDatingphotoBinding by lazy {
        val viewBinding = ActivityDatingphotoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDatingphotoBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        val showMenu = intent.getBooleanExtra("showMenu", false)
        val isMySelf = intent.getBooleanExtra("isMySelf", false)
        val allVisible = intent.getBooleanExtra("isAllVisible", false)
        val stUrl = intent.getStringExtra("url") ?: ""
        // The caller must put a list under "data"; if the extra is missing, the cast throws as
        // soon as init runs.
        val data: MutableList<PhotoInfoEntity?> = (intent.getSerializableExtra("data") as MutableList<PhotoInfoEntity?>)
        var allImg: ArrayList<PhotoInfoEntity?> = arrayListOf()
        var initPos = 0
        // Passed to the adapter as its tap callback, so every tap closes this screen whatever the
        // position.
        fun goBigPhotoActivity(pos: Int) {
            if (pos == 0) { //点击第一张时进入相册
                val intent = Intent(mContext, DatingalbumActivity::class.java)
                // Forwards the original serialized list, not the filtered pages, so the album gets
                // the video entries too.
                intent.putExtra("data", this@DatingPhotoActivity.intent.getSerializableExtra("data"))
                intent.putExtra("showMenu", false)
                intent.putExtra("canDrag", false)
                intent.putExtra("canSelect", false)
                intent.putExtra("isAllVisible", allVisible)
                intent.putExtra("isMySelf", isMySelf)
                mContext.startActivity(intent)
            }
            finish()
        }
        val photoAdapter = DatingBigPhotoAdapter(mContext, showMenu, ::goBigPhotoActivity)
        binding.viewPager.adapter = photoAdapter
        // The loop runs off the main thread; allImg and initPos are only read after it ends, in
        // the withContext block.
        GlobalScope.launch {
            for (i in data.indices) {
                val entity = data[i]
                // initPos holds an index into data, taken before video entries are skipped, so it
                // counts those entries too.
                if (entity?.big_url == stUrl) {
                    initPos = i
                }
                if (!TextUtils.isEmpty(entity?.video_url)) {
                    continue
                }
                // Without isAllVisible only data[0] can become a page: for three image entries and
                // allVisible false, the pager gets one page.
                if (allVisible) {
                    allImg.add(entity)
                } else {
                    if (i == 0) {
                        allImg.add(entity)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                photoAdapter.setData(allImg.filterNotNull().toMutableList())
                // false jumps to initPos without a scroll animation.
                binding.viewPager.setCurrentItem(initPos, false)
            }
        }
    }


}
