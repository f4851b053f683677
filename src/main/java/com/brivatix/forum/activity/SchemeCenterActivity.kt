/*
 * Receives a link-opening intent, hands its data on and closes itself without showing anything.
 */
package com.brivatix.forum.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.brivatix.forum.MainTabActivity
import com.brivatix.forum.util.UrlRouter
import com.wangjing.utilslibrary.ActivityUtils

class SchemeCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Route directly when the app is already running, otherwise start it with the link
        if (ActivityUtils.isActivityExist(MainTabActivity::class.java)) {
            UrlRouter.openUrl(this, intent.data.toString(), false)
        } else {
            val intent = Intent(this, StartActivity::class.java)
            // StartActivity gets the same data, so the link is still available after startup.
            intent.data = this.intent.data
            startActivity(intent)
        }
        // Runs in both branches, so this activity never stays on the back stack.
        finish()
    }
}
