/*
 * Runs the live-streaming start flow and the small UI chores around it. The start flow checks
 * camera permission, then record-audio permission, showing an explanation dialog before each
 * system prompt. It then sends a start request to the server and, going by the returned status,
 * shows a notice, shows a customer-service dialog or opens StartLiveActivity. A denied request
 * leads either to a plain refusal dialog or to one settings dialog cached in settingsDialog, which
 * is bound to the activity that was on top when it was built. The same object also feeds barrage
 * and leaderboard adapters on the UI thread, plays a scale animation, shows gift overlays, and
 * posts or cancels the ongoing live notification under id 999.
 */
package live.ui

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import android.app.NotificationChannel
import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.activity.Chat.ChatActivity
import com.brivatix.forum.activity.Chat.DialogRequestUtil
import com.brivatix.forum.activity.adapter.LeaderboardAdapter
import com.brivatix.forum.activity.adapter.LiveBarrageAdapter
import com.brivatix.forum.activity.live.StartLiveActivity
import com.brivatix.forum.entity.live.LiveBarrageEntity
import com.brivatix.forum.entity.live.LiveEntity
import com.brivatix.forum.entity.live.userBean
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.quadalio.qqlib.R
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.gift.GiftDisplayEntity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.base.wedgit.dialog.permission.CameraPermissionDialog
import com.cyrofen.base.wedgit.dialog.permission.RecordPermissionDialog
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.LogUtils

import app.share.CashResultDialog
import app.http2.EntityCallback

import gift.GiftDisplayManager
import analytics.AnalyticsLogger

import permission.PermissionListener
import permission.PermissionRequest2

import api.LiveService

import retrofit2.Call

/**
 * Singleton whose only state is the cached settings dialog and the activity it was built on; both
 * fields live on this object, so every caller shares them.
 */
object LiveDialogHelper {

    /**
     * Moves the work to the UI thread so the adapter and RecyclerView are only changed there;
     * callers can pass lists straight from other threads. isNeedScroll defaults to true, which
     * brings the newest barrage into view.
     */
    fun postBarrages(
        mActivity: Activity,
        data: List<LiveBarrageEntity>,
        barrageAdapter: LiveBarrageAdapter?,
        rv: RecyclerView,
        mHandler: Handler?,
        isNeedScroll: Boolean = true
    ) {
        mActivity.runOnUiThread {
            appendBarrages(barrageAdapter, data, isNeedScroll, rv, mHandler)
        }
    }

    /**
     * Chooses between appending and replacing. When barrageList is non-empty, the new items are
     * added and the scroll waits 500 ms on the handler. When the adapter or its list is null or
     * empty, setList replaces the content and the jump to the last item happens at once.
     * Exceptions thrown here are caught and dropped, so a failed update leaves the list as it
     * stood.
     */
    private fun appendBarrages(
        adapter: LiveBarrageAdapter?,
        list: List<LiveBarrageEntity>,
        scroll: Boolean,
        view: RecyclerView,
        handler: Handler?
    ) {
        try {
            // Example: an adapter holding 3 barrages gets 2 more, so addList runs; if addList
            // grows barrageList to 5, the delayed scroll then targets position 4.
            if (adapter?.barrageList != null && adapter.barrageList!!.size != 0) {
                adapter.addList(list.toMutableList())
                // When no handler is given, the delayed scroll is skipped even if scroll is true;
                // only the replace branch below scrolls without a handler.
                if (scroll && handler != null) {
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            // The size is read when the runnable runs, not when it is posted, so
                            // barrages that arrive within the 500 ms are counted; a null or empty
                            // list gives -1.
                            view.smoothScrollToPosition((adapter.barrageList?.size ?: 0) - 1)
                        }
                    }, 500L)
                }
            } else {
                // toMutableList hands the adapter its own copy, so later changes to the caller's
                // list do not reach it.
                adapter?.setList(list.toMutableList())
                // With a null adapter, or a list that stays empty, the target position is -1.
                if (scroll) view.scrollToPosition((adapter?.barrageList?.size ?: 0) - 1)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs the leaderboard update on the UI thread; giftUser is the caller's record of uids
     * already added, and it is read and written only in that posted block.
     */
    fun addGiftUserOnUiThread(
        mActivity: Activity,
        bean: userBean,
        giftUser: MutableMap<Int, Int>,
        leaderboardAdapter: LeaderboardAdapter?
    ) {
        mActivity.runOnUiThread { addGiftUserToLeaderboard(giftUser, bean, leaderboardAdapter) }
    }

    /**
     * Puts a gift sender at the top of the leaderboard once per uid. The map stores the uid as
     * both key and value, and the presence test looks at the values. Example: the first gift from
     * uid 42 stores 42=42 and inserts the bean at index 0. A second gift from 42 finds 42 among
     * the values and changes nothing. A null uid is stored as -1.
     */
    private fun addGiftUserToLeaderboard(
        map: MutableMap<Int, Int>,
        bean: userBean,
        adapter: LeaderboardAdapter?
    ) {
        if (!map.containsValue(bean.uid)) {
            map[bean.uid ?: -1] = bean.uid ?: -1
            // Without a snapshot, a fresh list is used. Otherwise the snapshot is cast to a
            // mutable list, the bean is inserted into it at index 0, and that same list goes back
            // through setItems.
            val list = if (adapter?.getItemsSnapshot() == null) {
                ArrayList<userBean>()
            } else {
                adapter.getItemsSnapshot() as MutableList<userBean>
            }
            list?.add(0, bean)
            // With a null adapter the map is still updated, so that user stays marked as added.
            adapter?.setItems(list)
        }
    }

    /**
     * The dialog is built once per top activity and kept in settingsDialog. Later calls from the
     * same top activity re-show that same instance.
     */
    fun showPermissionSettingsDialog(mContext: Context) {
        // Rebuilds when nothing is cached or the top activity has changed, because the dialog's
        // window belongs to the activity given to the builder; the identity check (!==) compares
        // instances, not classes.
        if (settingsDialog == null || settingsDialogActivity !== ActivityUtils.getTopActivity()) {
            val topActivity = ActivityUtils.getTopActivity()
            settingsDialogActivity = topActivity
            // The dialog is not cancelable, so back presses and outside taps do not close it; only
            // its two buttons do. The message embeds the app name read from the top activity's
            // resources.
            settingsDialog = AlertDialog.Builder(topActivity, R.style.Translucent_NoTitle)
                .setMessage(
                    "开始直播需要相机，录音权限,请至设置->应用->" +
                        topActivity.getString(com.qq.e.R.string.app_name) + "中开启相应权限"
                )
                .setCancelable(false)
                .setPositiveButton(
                    "去设置",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                            dialogInterface?.dismiss()
                            // Names both CAMERA and RECORD_AUDIO whichever one was refused, since
                            // requestCamera and requestRecordAudio both lead here.
                            PermissionRequest2.startSettingsActivity(
                                topActivity,
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO
                                )
                            )
                        }
                    }
                )
                .setNegativeButton(
                    "取消",
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                            dialogInterface?.dismiss()
                        }
                    }
                )
                .create()
        }
        // mContext is never used; the dialog is hosted by the top activity captured when it was
        // built.
        settingsDialog?.show()
    }

    /**
     * Scales the view from half to double size around its own centre over time milliseconds, then
     * calls the callback from onAnimationEnd. The listener is attached right after startAnimation,
     * before the next frame is drawn.
     */
    fun showScaleAnimation(tv: View, time: Long, animationEndCallback: AnimationEndCallback) {
        val scaleAnimation = ScaleAnimation(
            0.5f, 2.0f, 0.5f, 2.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = time
        tv.startAnimation(scaleAnimation)
        scaleAnimation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    animationEndCallback.onFinished()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }
        )
    }

    /**
     * Because T is reified, the target can be given as a type argument, e.g.
     * activity.launchActivity<ChatActivity>(). As a member extension of this object, it is in
     * scope only inside LiveDialogHelper or with it as a receiver.
     */
    inline fun <reified T : Activity> Activity.launchActivity(bundle: Bundle? = null) {
        val intent = Intent(this, T::class.java)
        // Extras are copied into the intent only when a bundle is passed; null starts the activity
        // bare.
        bundle?.let { intent.putExtras(bundle) }
        startActivity(intent)
    }

    /**
     * Packs the fields into a GiftDisplayEntity and hands it to the GiftDisplayManager singleton,
     * which shows it through fm; a null count becomes 0, while null strings are passed through
     * unchanged.
     */
    fun showGiftDisplay(
        avatar: String?,
        giftName: String?,
        userName: String?,
        giftCover: String?,
        giftCount: Int?,
        fm: FragmentManager
    ) {
        val giftDisplayEntity = GiftDisplayEntity()
        giftDisplayEntity.avatar = avatar
        giftDisplayEntity.giftName = giftName
        giftDisplayEntity.userName = userName
        giftDisplayEntity.giftCover = giftCover
        giftDisplayEntity.giftCount = giftCount ?: 0
        GiftDisplayManager.getInstance().show(giftDisplayEntity, fm)
    }

    /**
     * Shows the server's message in a one-button dialog on the top activity; mContext is not used.
     * The dialog is not cancelable, so its confirm button, wired after show(), is the only way to
     * close it.
     */
    fun showMessageDialog(mContext: Context, message: String) {
        val topActivity = ActivityUtils.getTopActivity()
        val cashResultDialog = CashResultDialog(topActivity)
        cashResultDialog.showInfo("", message, "好的")
        cashResultDialog.setCancelable(false)
        cashResultDialog.show()
        cashResultDialog.getConfirmButton().setOnClickListener { dismissMessageDialog(cashResultDialog, it) }
    }

    private fun dismissMessageDialog(dialog: CashResultDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * type picks the button pair. For 2, confirm opens url to apply for permission and cancel
     * opens the customer-service chat. For any other value, confirm opens that chat and cancel
     * only dismisses. requestStartLive passes 2 or 3.
     */
    fun showServiceDialog(mContext: Context, message: String, type: Int, url: String?) {
        val topActivity = ActivityUtils.getTopActivity()
        val positiveText: String
        val negativeText: String
        if (type == 2) {
            positiveText = "申请权限"
            negativeText = "联系客服"
        } else {
            positiveText = "联系客服"
            negativeText = "取消"
        }
        val custom2btnDialog = Custom2btnDialog(topActivity)
        custom2btnDialog.showInfo(message, positiveText, negativeText)
        val contentView = custom2btnDialog.contentText
        contentView.setTextColor(ContextCompat.getColor(topActivity, R.color.black))
        val cancelButton = custom2btnDialog.getCancelButton()
        cancelButton.setTextColor(ContextCompat.getColor(topActivity, R.color.color_account_dialog_confirm))
        // Cancel dismisses the dialog first, then opens the chat only for type 2.
        cancelButton.setOnClickListener { dismissAndOpenChat(custom2btnDialog, type, topActivity, it) }
        val confirmButton = custom2btnDialog.getConfirmButton()
        confirmButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        confirmButton.setTextColor(ContextCompat.getColor(topActivity, R.color.color_account_dialog_confirm))
        // The confirm text is bold and both buttons share the same colour, while the message text
        // is set to black.
        confirmButton.setOnClickListener { dismissAndHandleAction(custom2btnDialog, type, topActivity, url, it) }
    }

    private fun dismissAndOpenChat(dialog: Custom2btnDialog, type: Int, activity: Activity, view: View) {
        dialog.dismiss()
        if (type == 2) openChat(activity)
    }

    private fun dismissAndHandleAction(dialog: Custom2btnDialog, type: Int, activity: Activity, url: String?, view: View) {
        dialog.dismiss()
        if (type == 2) {
            // A null url is passed to UrlRouter as an empty string; this branch does not check the
            // customer-service uid.
            UrlRouter.openUrl(activity, url ?: "", false)
        } else if (BaseSettingUtils.getInstance().getCustomerServiceUid() > 0) {
            val intent = Intent(activity, ChatActivity::class.java)
            // The uid travels as a String extra, while nickname and avatar go as returned by the
            // settings.
            intent.putExtra("uid", BaseSettingUtils.getInstance().getCustomerServiceUid().toString() + "")
            intent.putExtra("nickname", BaseSettingUtils.getInstance().getCustomerServiceName())
            intent.putExtra("headimagename", BaseSettingUtils.getInstance().getCustomerServiceAvatar())
            activity.startActivity(intent)
        }
    }

    /**
     * First step of the start chain: camera, then ensureRecordAudioPermission, then
     * requestStartLive. If camera is already granted, no dialog appears and the chain moves on at
     * once. Otherwise the explanation dialog is built on mContext, and the system prompt appears
     * only after the user confirms.
     */
    fun ensureCameraPermission(mContext: Context) {
        if (PermissionRequest2.isGranted(mContext, Manifest.permission.CAMERA)) {
            ensureRecordAudioPermission(mContext)
        } else {
            val cameraPermissionDialog = CameraPermissionDialog(mContext, "直播录制视频")
            cameraPermissionDialog.show()
            cameraPermissionDialog.getConfirmButton()
                .setOnClickListener { requestCamera(cameraPermissionDialog, mContext, it) }
            cameraPermissionDialog.getCancelButton().setOnClickListener {
                dismissCameraDialog(cameraPermissionDialog, it)
            }
        }
    }

    /**
     * Asks the system for CAMERA through PermissionRequest2 on the stack's current activity, which
     * may differ from context. The chain continues only when all is true. A denial with never set
     * opens the settings dialog; any other denial opens the plain refusal dialog.
     */
    private fun requestCamera(dialog: CameraPermissionDialog, context: Context, view: View) {
        dialog.dismiss()
        AnalyticsLogger.onCameraRequested("直播录制视频")
        val topActivity = ActivityUtils.stack.getCurrentActivity()
        val permissionRequest2 = PermissionRequest2(topActivity)
        permissionRequest2.permission(Manifest.permission.CAMERA)
        permissionRequest2.request(
            object : PermissionListener {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    AnalyticsLogger.onPermissionResult()
                    if (all) ensureRecordAudioPermission(context)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    AnalyticsLogger.onPermissionResult()
                    if (never) {
                        showPermissionSettingsDialog(context)
                    } else {
                        showPermissionDeniedDialog(context)
                    }
                }
            }
        )
    }

    /**
     * A new dialog is built on each call, unlike the cached settings dialog. Both buttons only
     * dismiss it, so the user has to start the flow again to be asked anew.
     */
    fun showPermissionDeniedDialog(mContext: Context) {
        val topActivity = ActivityUtils.getTopActivity()
        val dialog = AlertDialog.Builder(topActivity, R.style.Translucent_NoTitle)
            .setMessage("开始直播需要相机，录音权限")
            .setCancelable(false)
            .setPositiveButton("确定") { dialogInterface, _ -> dialogInterface?.dismiss() }
            .setNegativeButton("取消") { dialogInterface, _ -> dialogInterface?.dismiss() }
            .create()
        dialog.show()
    }

    /**
     * Second step, same pattern as ensureCameraPermission but for RECORD_AUDIO; when this is
     * already granted, requestStartLive runs straight away.
     */
    fun ensureRecordAudioPermission(mContext: Context) {
        if (PermissionRequest2.isGranted(mContext, Manifest.permission.RECORD_AUDIO)) {
            requestStartLive(mContext)
        } else {
            val recordPermissionDialog = RecordPermissionDialog(mContext, "直播录制声音")
            recordPermissionDialog.show()
            recordPermissionDialog.getConfirmButton()
                .setOnClickListener { requestRecordAudio(recordPermissionDialog, mContext, it) }
            recordPermissionDialog.getCancelButton().setOnClickListener {
                dismissRecordDialog(recordPermissionDialog, it)
            }
        }
    }

    /**
     * Mirror of requestCamera for RECORD_AUDIO; only a full grant goes on to requestStartLive, and
     * denials split the same way on never.
     */
    private fun requestRecordAudio(dialog: RecordPermissionDialog, context: Context, view: View) {
        dialog.dismiss()
        AnalyticsLogger.onRecordAudioRequested("直播录制声音")
        val topActivity = ActivityUtils.stack.getCurrentActivity()
        val permissionRequest2 = PermissionRequest2(topActivity)
        permissionRequest2.permission(Manifest.permission.RECORD_AUDIO)
        permissionRequest2.request(
            object : PermissionListener {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    AnalyticsLogger.onPermissionResult()
                    if (all) requestStartLive(context)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    AnalyticsLogger.onPermissionResult()
                    if (never) {
                        showPermissionSettingsDialog(context)
                    } else {
                        showPermissionDeniedDialog(context)
                    }
                }
            }
        )
    }

    /**
     * Does nothing unless a customer-service uid above 0 is configured; mContext is ignored, and
     * the chat opens from the top activity.
     */
    fun openChat(mContext: Context) {
        val topActivity = ActivityUtils.getTopActivity()
        if (BaseSettingUtils.getInstance().getCustomerServiceUid() > 0) {
            val intent = Intent(topActivity, ChatActivity::class.java)
            intent.putExtra("uid", BaseSettingUtils.getInstance().getCustomerServiceUid().toString() + "")
            intent.putExtra("nickname", BaseSettingUtils.getInstance().getCustomerServiceName())
            intent.putExtra("headimagename", BaseSettingUtils.getInstance().getCustomerServiceAvatar())
            topActivity.startActivity(intent)
        }
    }

    /**
     * Sends the start request built by LiveRequestParams.build(); the progress dialog is handed to
     * DialogRequestUtil, and onAfter dismisses it. onFail and onOtherRet are empty, so on those
     * paths closing the progress dialog is the only visible effect.
     */
    fun requestStartLive(mContext: Context) {
        val activity = ActivityUtils.getTopActivity()
        val progressDialog = ProgressDialog(activity)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog.setMessage("请稍后...")
        DialogRequestUtil.requestService(progressDialog, LiveService::class.java)
            .startLive(LiveRequestParams.build())
            .enqueue(
                object : EntityCallback<BaseEntity<LiveEntity>>() {
                    override fun onOtherRet(data: BaseEntity<LiveEntity>, ret: Int) {}

                    // Routes on data.status. 1 shows the message in a one-button dialog. 2 and 3
                    // open the service dialog with the permission string as url. Any other value,
                    // null included, opens StartLiveActivity with the live entity, its inner
                    // status, push_stream and push_stream_expire as extras. Example: status 3
                    // calls showServiceDialog(..., 3, permission), whose confirm then opens the
                    // customer chat.
                    override fun onSuc(data: BaseEntity<LiveEntity>?) {
                        val status = data?.data?.status
                        if (status == 1) {
                            val message = data?.data?.message ?: ""
                            showMessageDialog(activity, message)
                        } else if (status == 2) {
                            val message = data?.data?.message ?: ""
                            val permission = data?.data?.permission ?: ""
                            showServiceDialog(activity, message, 2, permission)
                        } else if (status == 3) {
                            val message = data?.data?.message ?: ""
                            val permission = data?.data?.permission ?: ""
                            showServiceDialog(activity, message, 3, permission)
                        } else {
                            val liveStatus = data?.data?.live?.data?.status
                            val intent = Intent(activity, StartLiveActivity::class.java)
                            intent.putExtra("live", data?.data?.live)
                            intent.putExtra("status", liveStatus)
                            intent.putExtra("push_stream", data?.data?.push_stream)
                            intent.putExtra("expireTime", data?.data?.push_stream_expire)
                            activity.startActivity(intent)
                        }
                    }

                    override fun onFail(call: Call<BaseEntity<LiveEntity>>, t: Throwable, httpCode: Int) {}

                    override fun onAfter() {
                        progressDialog.dismiss()
                    }
                }
            )
    }

    /**
     * Wraps a single barrage in a new mutable list so it can go straight to postBarrages. level is
     * kept only if it contains LV or lv: "LV5" stays, while "5" becomes null. The second argument
     * and the 0L are always fixed here.
     */
    fun createBarrageList(
        id: Int?,
        roomId: String?,
        username: String?,
        level: String?,
        content: String?,
        giftNum: String?,
        giftUrl: String?,
        uid: Int?
    ): MutableList<LiveBarrageEntity> {
        val liveBarrageEntity = LiveBarrageEntity(
            id,
            null,
            roomId,
            if (level != null && (level.contains("LV") || level.contains("lv"))) level else null,
            username,
            content,
            giftNum,
            giftUrl,
            0L,
            uid
        )
        // A fresh list is returned on each call, so callers may change it freely.
        val barrages = mutableListOf<LiveBarrageEntity>()
        barrages.add(liveBarrageEntity)
        return barrages
    }

    private fun dismissRecordDialog(dialog: RecordPermissionDialog, view: View) {
        dialog.dismiss()
    }

    private fun dismissCameraDialog(dialog: CameraPermissionDialog, view: View) {
        dialog.dismiss()
    }

    @JvmField
    var settingsDialog: AlertDialog? = null

    /**
     * The activity the cached dialog was built on; it is compared by identity to detect a change
     * of top activity.
     */
    private var settingsDialogActivity: Activity? = null

    /**
     * Posts an ongoing notification with id 999; tapping it opens StartLiveActivity in a new task.
     * Reusing the fixed id means repeated calls replace the notice instead of stacking it, and
     * cancelLiveNotification can remove it. Any exception is caught and dropped.
     */
    fun showLiveNotification(mContext: Context) {
        try {
            val intent = Intent(mContext, StartLiveActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            val sdkInt = Build.VERSION.SDK_INT
            // Request code 900 with FLAG_UPDATE_CURRENT keeps one pending intent that is refreshed
            // each time; FLAG_IMMUTABLE stops other apps from altering it.
            val pendingIntent = PendingIntent.getActivity(mContext, 900, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // From Android O a channel is needed, so the notification is tagged qf_live and that
            // channel is registered before notify; registering an existing id again does not
            // create a second channel.
            if (sdkInt >= Build.VERSION_CODES.O) {
                val builder = Notification.Builder(mContext)
                    .setChannelId("qf_live")
                    .setSmallIcon(com.brivatix.forum.R.mipmap.ic_launcher)
                    .setContentTitle(mContext.getString(com.qq.e.R.string.app_name))
                    .setContentText(mContext.getString(com.qq.e.R.string.app_name) + "正在直播中")
                    .setContentIntent(pendingIntent)
                val notification = builder.build()
                // Assigning flags overwrites whatever build() set and leaves only
                // FLAG_ONGOING_EVENT, marking the notice as ongoing.
                notification.flags = Notification.FLAG_ONGOING_EVENT
                val notificationManager =
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel =
                    NotificationChannel("qf_live", "直播通知", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(notificationChannel)
                notificationManager.notify(999, notification)
            } else {
                // Before O there are no channels, so only the category is set, alongside the same
                // title, text, icon and tap intent.
                val builder = Notification.Builder(mContext)
                val build = builder
                    .setContentTitle(mContext.getString(com.qq.e.R.string.app_name))
                    .setContentText(mContext.getString(com.qq.e.R.string.app_name) + "正在直播中")
                    .setSmallIcon(com.brivatix.forum.R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setCategory("service")
                    .build()
                build.flags = Notification.FLAG_ONGOING_EVENT
                val notificationManager =
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.notify(999, build)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called when the app comes to the front on a screen other than the live-streaming one. A live
     * whose StartLiveActivity is still open beneath it goes on, so its "正在直播中" notice, which
     * leads back to that screen, is shown again.
     */
    fun onAppResumed(mContext: Context) {
        if (ActivityUtils.isActivityExist(StartLiveActivity::class.java)) {
            showLiveNotification(mContext)
        }
    }

    /**
     * Removes the notice by the same id 999 used when posting; if none is shown, nothing happens.
     */
    fun cancelLiveNotification(mContext: Context) {
        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(999)
    }

    /**
     * Reports whether app op 10021 is allowed for this app's uid and package by comparing the
     * reflective result with MODE_ALLOWED. If the method is missing or the call throws, it logs
     * and answers true.
     */
    fun isAppOpAllowed(mContext: Context): Boolean {
        val appOpsManager = mContext.getSystemService("appops") as AppOpsManager
        return try {
            // checkOpNoThrow(int, int, String) is hidden, so it is called by reflection
            val checkOp = appOpsManager.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java
            )
                .invoke(
                    appOpsManager,
                    10021,
                    android.os.Process.myUid(),
                    mContext.packageName
                )
            // Any other mode counts as not allowed; the cast assumes the method returns an Int.
            checkOp as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            LogUtils.d("not support")
            true
        }
    }

    /** The site's rules for anchors, in the app's web page. */
    fun openAdminRules(activity: Activity) {
        IntentHelper.openWebview(activity, LiveRequestParams.rulesParams())
    }

    fun showLiveUnsupportedToast(mContext: Context) {
        Toast.makeText(mContext, "暂不支持开启直播功能", Toast.LENGTH_SHORT).show()
    }

    /**
     * True only for a non-null string of length above 0; whitespace alone counts as content, since
     * TextUtils.isEmpty checks length only.
     */
    fun isNotEmpty(tv: String?): Boolean {
        return !TextUtils.isEmpty(tv)
    }

    /**
     * Callback for showScaleAnimation, invoked from onAnimationEnd.
     */
    interface AnimationEndCallback {
        fun onFinished()
    }
}
