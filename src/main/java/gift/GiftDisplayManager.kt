/*
 * Queues gift banners and shows them one at a time through one shared manager. show appends to the
 * queue and starts the chain only when nothing is on screen. Each banner closes itself after
 * SHOW_MILLIS, and its onDestroyView calls showNext, which takes the next entry or clears the
 * showing flag once the queue is empty.
 */
package gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyrofen.base.entity.gift.GiftDisplayEntity
import com.cyrofen.base.util.ImageLoader

/**
 * Shows the gifts sent in a live room one after another: a banner at the top left with the
 * sender's avatar and name, the gift and its count, each for three seconds.
 */
class GiftDisplayManager private constructor() {

    /**
     * Each entry keeps the FragmentManager it came with, so a banner appears in the screen that
     * asked for it.
     */
    private val queue = ArrayDeque<Pair<GiftDisplayEntity, FragmentManager>>()
    /**
     * True from when a banner is added until the queue runs empty; it stops show from starting a
     * second chain.
     */
    private var showing = false

    fun show(entity: GiftDisplayEntity, fm: FragmentManager) {
        queue.addLast(entity to fm)
        if (!showing) showNext()
    }

    private fun showNext() {
        val (entity, fm) = queue.removeFirstOrNull() ?: run {
            showing = false
            return
        }
        // A destroyed screen is passed over and the next entry is tried at once.
        if (fm.isDestroyed) {
            showNext()
            return
        }
        showing = true
        val banner = GiftBannerFragment()
        banner.entity = entity
        banner.onGone = { showNext() }
        // commitAllowingStateLoss lets the banner be added even after the screen has saved its
        // state.
        fm.beginTransaction().add(banner, "gift_display").commitAllowingStateLoss()
    }

    class GiftBannerFragment : DialogFragment() {
        var entity: GiftDisplayEntity? = null
        var onGone: (() -> Unit)? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = requireContext()
            // 40 dp in pixels: at density 3 it is 120 px, and the text gets 30 px padding on each
            // side.
            val size = (40 * resources.displayMetrics.density).toInt()
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setBackgroundColor(0x99000000.toInt())
            val avatar = ImageView(context)
            row.addView(avatar, LinearLayout.LayoutParams(size, size))
            val text = TextView(context)
            text.setTextColor(Color.WHITE)
            text.setPadding(size / 4, 0, size / 4, 0)
            text.text = "${entity?.userName ?: ""} 送出 ${entity?.giftName ?: ""}"
            row.addView(text)
            val cover = ImageView(context)
            row.addView(cover, LinearLayout.LayoutParams(size, size))
            val count = TextView(context)
            count.setTextColor(Color.YELLOW)
            count.textSize = 18f
            count.text = " x${entity?.giftCount ?: 0}"
            row.addView(count)
            ImageLoader.loadImage(avatar, entity?.avatar)
            ImageLoader.loadImage(cover, entity?.giftCover)
            // Dismissing after three seconds leads to onDestroyView and so to the next gift.
            row.postDelayed({ dismissAllowingStateLoss() }, SHOW_MILLIS)
            return row
        }

        override fun onStart() {
            super.onStart()
            // A banner over the live screen: no dimming, touches go to the screen below.
            dialog?.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setGravity(Gravity.TOP or Gravity.START)
                it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                it.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            onGone?.invoke()
            // Cleared after the call so each banner starts the next gift only once.
            onGone = null
        }
    }

    companion object {
        private const val SHOW_MILLIS = 3000L
        /**
         * One instance for the whole app, so gifts from every screen share one queue.
         */
        private val INSTANCE = GiftDisplayManager()

        @JvmStatic
        fun getInstance(): GiftDisplayManager = INSTANCE
    }
}
