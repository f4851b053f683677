/*
 * Passes single taps and pinch zoom from a GLSurfaceView to a CameraGestureListener set through
 * setListener. Both constructors build the tap and scale detectors from the two listener objects.
 * Each touch event goes to the tap detector first, and to the scale detector only when the tap
 * detector returns false. Zoom is reported as a running factor held between 0.01 and 1.0.
 */
package com.brivatix.forum.wedgit

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener

/**
 * GLSurfaceView 对点击和缩放手势的封装处理
 * */
class CameraGLSurfaceView : GLSurfaceView {
    private var scaleDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private var listener: CameraGestureListener? = null
    var mGestureListener: SimpleOnGestureListener = object : SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener?.onSingleTapUp(e)
            // Returning false marks the tap as unconsumed, so onTouchEvent still hands the event
            // to the scale detector.
            return false
        }
    }
    var mScaleListener: SimpleOnScaleGestureListener = object : SimpleOnScaleGestureListener() {
        // The factor lives in the listener object, so each new pinch continues from the last value
        // instead of starting again at 1.0.
        private var scaleFactor = 1.0f
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Don't let the object get too small or too large.
            scaleFactor *= detector.scaleFactor
            // Example: at 0.5, a detector factor of 1.5 gives 0.75. At 0.8, the same 1.5 gives
            // 1.2, which is clamped to 1.0.
            scaleFactor = Math.max(0.01f, Math.min(scaleFactor, 1.0f))
            // With no listener set, the scale step reports false.
            return listener?.onZoomValueChanged(scaleFactor) ?: false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Returning true lets the detector go on with the gesture and call onScale.
            return true
        }
    }

    constructor(context: Context) : super(context) {
        initDetectors(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initDetectors(context)
    }

    /**
     * Property initializers run before a secondary constructor's body, so both listener objects
     * already exist here.
     */
    private fun initDetectors(context: Context) {
        scaleDetector = ScaleGestureDetector(context, mScaleListener)
        gestureDetector = GestureDetector(context, mGestureListener)
    }

    fun setListener(listener: CameraGestureListener) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 点击手势未处理时才交给缩放手势
        return if (gestureDetector?.onTouchEvent(event) == false) {
            scaleDetector?.onTouchEvent(event) ?: false
        } else {
            false
        }
    }

    interface CameraGestureListener {
        fun onSingleTapUp(e: MotionEvent?): Boolean
        fun onZoomValueChanged(newValue: Float): Boolean
    }
}
