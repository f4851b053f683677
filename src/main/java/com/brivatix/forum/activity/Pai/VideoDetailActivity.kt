/*
 * Shows a single NewDetailVideoFragment for a video detail, opened either from a VIEW link or from
 * an in-app intent with extras. init decides whether going back should return to the main screen
 * and reads the target and paging extras into fields; jumpFragment then creates or restores the
 * fragment and places it in fl_content. A loading view stays up until the fragment reports that
 * loading finished, or is dismissed at once after a restore. onSaveInstanceState stores the
 * fragment under fragmentTag so jumpFragment can find it again.
 */
package com.brivatix.forum.activity.Pai

import android.content.Intent
import android.os.Bundle

import com.brivatix.forum.R
import com.brivatix.forum.fragment.pai.NewDetailVideoFragment
import com.cyrofen.base.BaseFragment
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.wedgit.slideback.SwipePanel
import com.wangjing.utilslibrary.LogUtils

import helper.RecyclerViewHelper

class VideoDetailActivity : BaseActivity(){

    private var gotoMain = false
    private var fragment : BaseFragment? = null
    private var firstRelateId = 0
    private var cursor = "0"
    private var scenario: String? = null
    private var fragmentTag = ""
    private var mode = 2
    private var firstTargetType = 1
    private var firstTargetId = "0"

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {

        setContentView(R.layout.activity_pai_detail)


        setSlideBack { panel, i ->
            onSwipePanelExitCallback(
                panel,
                i
            )
        }

        val action: String? = getIntent().getAction()

        try {
            if (Intent.ACTION_VIEW == action) {
                val uri = getIntent().getData()
                if (uri != null) {
                    // When opened from a link, back leads to the main screen only if this activity
                    // is the root of its task.
                    gotoMain = isTaskRoot
                    scenario = uri.getQueryParameter("scenario")
                }
            } else {
                val bundle = getIntent().getExtras()
                gotoMain = bundle?.getBoolean("isGoToMain", false) ?: false
            }
        } catch (e: Exception) {
        }

        mLoadingView.showLoadingView()
        mLoadingView.loadingRootView.setFitsSystemWindows(false)

        val intent = getIntent()
        if (intent != null) {
            // These defaults apply when an extra is absent; for example a missing mode gives 3,
            // not the field's initial 2.
            mode = intent.getIntExtra("mode", 3)
            firstTargetType = intent.getIntExtra("first_target_type", 0)
            firstTargetId = intent.getStringExtra("first_target_id") ?: "0"
            firstRelateId = intent.getIntExtra("first_relate_id", 0)
            cursor = intent.getStringExtra("mCursor") ?: "0"
            scenario = intent.getStringExtra("SCENARIO")
        }
        jumpFragment(savedInstanceState)

    }

    /**
     * Closes the swipe panel before running the same back logic as the back key.
     */
    private fun onSwipePanelExitCallback(panel: SwipePanel, i: Int) {
        panel.close(true)
        onBackPressed()
    }

    fun jumpFragment(savedInstanceState: Bundle?) {
        fragmentTag = "video_detail"
        RecyclerViewHelper.attach(this)
        if (null != savedInstanceState) {
            val fragmentManager = supportFragmentManager
            // The key matches the fragmentTag set just above and used by onSaveInstanceState.
            fragment =
                fragmentManager.getFragment(savedInstanceState, "video_detail") as NewDetailVideoFragment?
        } else {
            // Missing target extras default to 0 and are passed on to the fragment as they are.
            val target_x = getIntent().getIntExtra("target_x", 0)
            val target_y = getIntent().getIntExtra("target_y", 0)
            val target_width = getIntent().getIntExtra("target_width", 0)
            val target_height = getIntent().getIntExtra("target_height", 0)

            fragment = NewDetailVideoFragment.newInstance(
                mode,
                firstTargetType,
                firstTargetId,
                firstRelateId,
                cursor,
                0,
                false,
                false,
                null,
                target_x,
                target_y,
                target_width,
                target_height,
                scenario
            )
        }
        if (null != savedInstanceState) {
            // After a restore the loading view is dismissed at once instead of waiting for the
            // load-finish listener set below.
            if (null != mLoadingView) {
                mLoadingView.dismissLoadingView()
            }
        }
        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fl_content, fragment!!)
                .commit()

            fragment!!.setLoadFinishListener {
                LogUtils.d("Fragment加载结束")
                mLoadingView?.dismissLoadingView()
            }
        }
    }

    override fun onBackPressed() {
        // gotoMain, set in init, decides between returning to the main screen and a plain finish.
        if (gotoMain){
            finishAndGoToMain()
            return
        }
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved only once added; otherwise nothing is stored and a restore finds no fragment under
        // this key.
        if (fragment != null && fragment!!.isAdded) {
            val fragmentManager = supportFragmentManager
            fragmentManager.putFragment(outState, fragmentTag, fragment!!)
        }
        super.onSaveInstanceState(outState)
    }

}
