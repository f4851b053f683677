/*
 * Shows a dismissible strip that asks the user to turn on notifications. Its button opens the
 * system notification settings through SettingAlertUtils, and setNotiLocation picks both the
 * message and what the close button records. Each of the three constructors inflates the same
 * layout, binds the same views and wires the settings button, so the strip behaves the same
 * however it is created. The close button does nothing until setNotiLocation is called with one of
 * the two recognised keys.
 */
package com.brivatix.forum.wedgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brivatix.forum.R
import com.cyrofen.base.util.SettingAlertUtils
import preference.PreferenceHelper

/**
 * @Description: 引导设置推送的bar
 */
class GuidePushLine : RelativeLayout {
    private val guideText: TextView
    private val openPushButton: TextView
    private val closeButton: ImageView

    constructor(context: Context?) : super(context) {
        val rootView =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_push_line, this, true)

        guideText = rootView.findViewById(R.id.tv_guide_text)
        openPushButton = rootView.findViewById(R.id.tv_open_push)
        closeButton = rootView.findViewById(R.id.iv_guide_push_close)

        // The settings button is wired at construction, so it works whether or not setNotiLocation
        // is ever called.
        openPushButton.setOnClickListener {
            SettingAlertUtils.openNotificationSettings(getContext())
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val rootView =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_push_line, this, true)

        guideText = rootView.findViewById(R.id.tv_guide_text)
        openPushButton = rootView.findViewById(R.id.tv_open_push)
        closeButton = rootView.findViewById(R.id.iv_guide_push_close)

        openPushButton.setOnClickListener {
            SettingAlertUtils.openNotificationSettings(getContext())
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val rootView =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_push_line, this, true)

        guideText = rootView.findViewById(R.id.tv_guide_text)
        openPushButton = rootView.findViewById(R.id.tv_open_push)
        closeButton = rootView.findViewById(R.id.iv_guide_push_close)

        openPushButton.setOnClickListener {
            SettingAlertUtils.openNotificationSettings(getContext())
        }
    }

    /**
     * The location string also serves as the preference key written on close; any other value
     * leaves the text and the close button untouched.
     */
    fun setNotiLocation(location: String) {
        if (location == "notification_chathistory_close_ts") {
            guideText.text = "打开推送，接收重要信息"
            closeButton.setOnClickListener {
                visibility = GONE
                // Hides the strip and stores the current time plus 6*24*3600*1000 ms, which is
                // 518,400,000 ms or six days, under the same key; the product fits in an Int
                // before it is added to the Long time.
                PreferenceHelper.getInstance()
                    .putLong("notification_chathistory_close_ts", System.currentTimeMillis()+6*24*3600*1000)
            }

        } else if (location == "notification_chatactivity_close_ts") {
            // Same close behaviour as the branch above; only the text and the key differ.
            guideText.text = "不要错过TA给您发的重要信息"
            closeButton.setOnClickListener {
                visibility = GONE
                PreferenceHelper.getInstance()
                    .putLong("notification_chatactivity_close_ts", System.currentTimeMillis()+6*24*3600*1000)
            }

        }
    }
}
