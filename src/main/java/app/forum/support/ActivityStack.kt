/*
 * Tracks open activities in a stack held by a lazily created singleton, so they can be finished
 * together; activities are pushed and removed one at a time, and finishAll finishes every one and
 * then empties the stack.
 */
package app.forum.support

import android.app.Activity
import java.util.Stack

class ActivityStack {
    var activityStack: Stack<Activity>? = Stack()

    fun pushActivity(activity: Activity?) {
        // Rebuilds the stack if the public property was set to null.
        if (activityStack == null) {
            activityStack = Stack()
        }
        if (activity != null) {
            activityStack?.add(activity)
        }
    }

    fun finishAll() {
        activityStack?.apply {
            forEach { activity ->
                activity.finish()
            }
            activityStack?.clear()
        }
    }

    fun removeActivity(activity: Activity?) {
        activityStack?.remove(activity)
    }

    companion object {

        private var instance: ActivityStack? = null

        @JvmStatic
        fun release() {
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): ActivityStack? {
            if (instance == null) {
                instance = ActivityStack()
            }
            return instance
        }

    }
}
