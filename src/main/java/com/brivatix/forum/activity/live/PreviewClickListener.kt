/*
 * On click, if the activity has a time picker dialog, makes it return its data and then dismisses
 * it; otherwise does nothing.
 */
package com.brivatix.forum.activity.live

import android.view.View

class PreviewClickListener(private val activity: StartLiveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.timePickerDialog?.let {
            it.returnData()
            it.dismiss()
        }
    }
}
