/*
 * Shows weekly and total popularity rankings for a uid in two DatingGiftPopularityFragment tabs,
 * with a bottom bar for a single user's rank, avatar and name. Each fragment gets a
 * setOnDataLoaded callback that passes its UserSend to setCon. The bottom bar therefore shows
 * whichever page reported data last. The bottom button opens LoginActivity for guests and
 * otherwise closes the page.
 */
package com.brivatix.forum.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import user.UserManager
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.DatingCharmPagerAdapter
import com.brivatix.forum.databinding.ActivityDatinggiftpopuBinding
import com.brivatix.forum.entity.UserSend
import com.brivatix.forum.fragment.DatingGiftPopularityFragment
import com.cyrofen.base.base.BaseActivity
import image.ImageLoader
import image.ImageOptions

class DatingGiftPopularityActivity : BaseActivity() {
    private val binding by lazy { ActivityDatinggiftpopuBinding.inflate(layoutInflater).also { initExtraViews();setContentView(it.root) } }
    private var uid: String = "0"

    override fun init(savedInstanceState: Bundle?) {
        this.uid = intent?.getStringExtra("uid") ?: "0"
        binding.tvTitle.text = resources.getString(R.string.popularity_list)
        // Selected and unselected tabs both use 16, so the text size does not change when
        // switching tabs.
        binding.tabLayout.setTextBold(Typeface.BOLD)
        binding.tabLayout.setTextsize(16f)
        binding.tabLayout.setTextUnselectSize(16f)
        val titles = arrayOf(resources.getString(R.string.week_rank), resources.getString(R.string.total_rank))
        val fragments = ArrayList<androidx.fragment.app.Fragment>()
        val bundle = Bundle()
        bundle.putInt("type", 0)
        bundle.putString("uid", uid)
        fragments.add(DatingGiftPopularityFragment().apply {
            arguments = bundle
            // The callback is attached while the fragment is built, before the adapter is set.
            setOnDataLoaded { onTypeZeroDataLoaded(it) }
        })
        val bundle1 = Bundle().apply {
            putInt("type", 1)
            putString("uid", uid)
        }
        fragments.add(DatingGiftPopularityFragment().apply {
            arguments = bundle1
            setOnDataLoaded { onTypeOneDataLoaded(it) }
        })
        val fragmentPagerAdapter = DatingCharmPagerAdapter(supportFragmentManager, fragments, titles)
        binding.viewPager.adapter = fragmentPagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.back.setOnClickListener {
            onBackClick(it)
        }
        binding.bottomButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun setAppTheme() {
    }

    fun setCon(user_send: UserSend?) {
        // A null user_send or a null rank both show "0".
        binding.rankBottom.text = user_send?.rank ?: "0"
        // A missing avatar is passed as an empty URL. Both the placeholder and the error image are
        // the default avatar resource, and the drawable fields are set to null.
        ImageLoader.load(binding.ivavatarBottomDatingpopu, user_send?.avatar ?: "", ImageOptions.builder().apply {
            placeHolderResId = R.mipmap.icon_default_avatar
            placeHolderDrawable = null
            errorHolderResId = R.mipmap.icon_default_avatar
            errorHolderDrawable = null
        }.build())
        binding.usernameBottom.text = user_send?.username
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    // Guests are sent to login first; logged-in users just leave the page
    private fun onConfirmClick(view: View?) {
        if (!UserManager.getInstance().isLogin()) {
            startActivity(Intent(mContext, LoginActivity::class.java))
            // Returning here leaves this page under LoginActivity instead of finishing it.
            return
        }
        finish()
    }

    /**
     * Both tab handlers do the same thing, so data from either tab replaces what the bottom bar
     * shows.
     */
    private fun onTypeZeroDataLoaded(userSend: UserSend?) {
        setCon(userSend)
    }

    private fun onTypeOneDataLoaded(userSend: UserSend?) {
        setCon(userSend)
    }
}
