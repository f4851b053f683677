/*
 * Shakes a view horizontally. Its translationX swings between +10dp and -10dp three times and then
 * settles at zero, run as one ObjectAnimator with the default duration and interpolator.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

fun View.shake() {
    // The keyframes are spread evenly over the animation. Starting and ending at 0 puts the view
    // back at its laid-out position, and any translationX it had before is overwritten.
    val translations = floatArrayOf(
        0f,
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ),
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -10f,
            Resources.getSystem().displayMetrics
        ),
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ),
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -10f,
            Resources.getSystem().displayMetrics
        ),
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            Resources.getSystem().displayMetrics
        ),
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            -10f,
            Resources.getSystem().displayMetrics
        ),
        0f
    )

    ObjectAnimator.ofFloat(this, "translationX", *translations).start()
}
