package channel.tabedit

import android.content.Context
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * The slide of the channel tab editor: in from offset (a negative height, off-screen) to its
 * place, and back out to offset (300 ms each).
 */
object TabEditAnimations {

    private const val DURATION = 300L

    @JvmStatic
    fun slideIn(context: Context, offset: Int): Animation =
        TranslateAnimation(0f, 0f, offset.toFloat(), 0f).apply {
            duration = DURATION
            fillAfter = true
        }

    @JvmStatic
    fun slideOut(context: Context, offset: Int): Animation =
        TranslateAnimation(0f, 0f, 0f, offset.toFloat()).apply {
            duration = DURATION
            fillAfter = true
        }
}
