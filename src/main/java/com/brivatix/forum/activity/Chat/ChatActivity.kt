/*
 * Runs a one-to-one or group chat screen. It reads the chat target from a view URI or from intent
 * extras, then loads relationship, permission and limit state from the server: chatInit for single
 * chats, the group permission call for groups. From that state it builds the conversation and
 * message adapter and wires the input bar for text, emoji, voice, media, location, gift and red
 * packet sends. The send methods check isSendLimited and the forbid, privacy and blacklist flags
 * (isForbid, usersRelative, meRelative) that the load callbacks fill in, and most sends report
 * back through SendStatusListener. Incoming messages arrive through imMessageListener, attached in
 * onResume and removed in onStop, and bus events arrive through the onEvent overloads. For single
 * chats chatAdapter stays null until getData's onAfter has run.
 */
package com.brivatix.forum.activity.Chat

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.GroupChatService
import photo.BitmapCropper
import butterknife.BindView
import butterknife.ButterKnife
import app.http2.EntityCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.adapter.ChatActivityAdapter
import com.brivatix.forum.activity.Chat.adapter.ChatMoreOptionAdapter
import com.brivatix.forum.activity.Chat.adapter.RecommendKeysAdapter
import com.brivatix.forum.activity.LoginActivity
import com.brivatix.forum.activity.Pai.MapLauncher
import com.brivatix.forum.activity.redpacket.SendRedPacketActivity
import com.brivatix.forum.util.SmileUtils
import com.brivatix.forum.util.UrlRouter as UrlJumpUtils
import com.brivatix.forum.wedgit.CustomToast
import com.brivatix.forum.wedgit.GuidePushLine
import com.brivatix.forum.wedgit.KeyBoardChangeRelativeLayout
import com.brivatix.forum.wedgit.ServiceMenuPopWindow
import com.quadalio.qfim.core.ImChatHelper
import com.quadalio.qfim.core.ImConversationManager
import com.quadalio.qfim.core.ImCore
import com.quadalio.qfim.core.ImMessageSender
import com.quadalio.qfim.core.ImWebSocketConnector
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.cyrofen.base.apiservice.ChatService
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.business.photo.OnResultCallbackListener
import com.cyrofen.base.business.photo.PictureSelector
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.MapAddressResultData
import com.cyrofen.base.entity.chat.ChatInitEntity
import com.cyrofen.base.entity.chat.ChatInsertBean
import com.cyrofen.base.entity.chat.ChatPermissionEntity
import com.cyrofen.base.entity.chat.ContactsDetailEntity
import com.cyrofen.base.entity.chat.RecommendListEntity
import com.cyrofen.base.entity.chat.service.ServiceMenuEntity
import com.cyrofen.base.entity.event.chat.GroupDestroyEvent
import com.cyrofen.base.entity.event.chat.GroupMemberAddEvent
import com.cyrofen.base.entity.event.chat.GroupMemberDeleteEvent
import com.cyrofen.base.entity.event.chat.RefreshChatEvent
import com.cyrofen.base.entity.event.chat.SendClassifyEvent
import com.cyrofen.base.entity.event.my.PayResultEvent
import com.cyrofen.base.entity.gift.GiftSourceEntity
import com.cyrofen.base.entity.js.JsChatClassifyParams
import com.cyrofen.base.entity.packet.SendPacketEntity
import com.cyrofen.base.entity.photo.FileEntity
import com.cyrofen.base.util.ChatUtils
import com.cyrofen.base.util.FileUtils
import com.cyrofen.base.util.PushGuideUtils
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.util.basesetting.observer.BaseSettingObserver_ChatActivity
import com.cyrofen.base.wedgit.PasteEditText
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.base.wedgit.dialog.gift.GiftDialog
import com.cyrofen.base.wedgit.expression.ChatExpressionView
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression
import com.cyrofen.qfui.rlayout.RFrameLayout
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.NotificationUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.StringUtils
import config.PathConfig
import db.MessageDbHelper
import debug.DebugFunction
import dialogs.BlackConfirmDialog
import encounter.EncounterMessageSender
import event.ChatInitRefreshEvent
import app.event.FollowStateEvent
import factory.MessageFactory
import storage.DirUtils
import storage.FileChecker
import helper.AudioPermissionUtils
import helper.IntentExtraUtils
import helper.LocationUtils
import helper.MessageNotifierRecorder
import app.forum.support.MessageSummary
import logger.ImLog
import network.HttpClient
import notice.ImLoginManager
import app.chat.sync.MessageNotifier
import prefs.SpUtils
import record.VideoRecordEvent
import relation.BlackListHelper
import remark.RemarkChangeEvent
import mention.AtObject
import storage.SdCardUtils
import user.UserDataUtils
import java.io.File
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ExecutorService

class ChatActivity : BaseActivity(), View.OnClickListener, BaseSettingObserver_ChatActivity,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * messageFrom and messageTo are only read in getData(Boolean), where they pick a local id that
     * is logged and not sent anywhere.
     */
    var messageFrom: String? = ""
    var messageTo: String? = ""
    /**
     * chatInitFrom, chatInitFromId and chatInitFromExtra are passed unchanged as arguments of the
     * chatInit request in getData(Boolean).
     */
    var chatInitFrom: String? = ""
    var chatInitFromId: String? = ""
    var chatInitFromExtra: String? = ""
    var targetId: String? = "" // 单聊为对方uid，群聊为群的im id
    /**
     * Peer account id for single chats, taken from the account field of the chatInit response. It
     * selects the single-chat conversation, is matched against the sender and receiver of incoming
     * messages, and is passed to the ImMessageSender calls.
     */
    var hxId: String? = ""
    var chatName: String? = ""
    var chatAvatar: String? = ""
    /**
     * True when the server permission ignore_notice is non-zero. It is forwarded with outgoing
     * messages and written into the em_ignore_notification extra of locally built messages.
     */
    var ignoreNotice: Boolean = false
    /**
     * Set when the permission user_forbid text is non-empty; while true, the loading view keeps
     * showing that text instead of being dismissed.
     */
    var userForbidden: Boolean = false
    var isFromPaiFriend: Boolean = false
    /**
     * Copied from the is_join extra only when isFromPaiFriend is set, and passed as the first
     * argument to EncounterMessageSender.send.
     */
    var isJoin: Int = 0
    /**
     * Numeric group id from the gid field of the group permission response, and zero until that
     * arrives. The @ member picker needs it to be non-zero, and group events are compared against
     * it.
     */
    var groupId: Int = 0
    var friendAge: String? = null
    var friendDistance: String? = null
    var friendHeight: String? = null
    var chatType: Int = 1 // 1 单聊，2 群聊
    var uploadMaxSize: Int = 10
    /**
     * Classified-info card parameters from the classify_params extra. When present,
     * initConversation inserts a local preview message, and a SendClassifyEvent sends the real
     * card.
     */
    var classifyParams: JsChatClassifyParams? = null
    var layoutManager: LinearLayoutManager? = null
    var chatAdapter: ChatActivityAdapter? = null
    var recommendLayoutManager: LinearLayoutManager? = null
    var recommendKeysAdapter: RecommendKeysAdapter? = null
    var serviceMenuPopWindow: ServiceMenuPopWindow? = null
    /**
     * Nine recording animation frames filled in initInputViews. micImageHandler indexes them with
     * a volume level clamped to 8, and onDestroy drops them.
     */
    var micImages: Array<Drawable?>? = null
    var blackList: MutableList<String>? = null
    var voiceRecorder: MessageNotifierRecorder? = null
    var executorService: ExecutorService? = null

    var wakeLock: PowerManager.WakeLock? = null
    var clipboard: ClipboardManager? = null
    var inputManager: InputMethodManager? = null
    /**
     * Starts true and becomes false only once the finger moves while still inside the voice
     * button. While it is true, the volume animation leaves the microphone frame unchanged.
     */
    var isCancelRecord = true
    /**
     * Cleared when a history page comes back empty or shorter than 20 messages; after that,
     * pull-to-refresh only shows the no-more-messages toast.
     */
    var haveMoreData = true
    /**
     * Unread count read from the conversation in initConversation before the adapter is built. It
     * drives the new-messages banner, is reduced as older pages load and is zeroed when the banner
     * hides.
     */
    var unreadCount = 0
    var isServiceAccount = 0
    var serviceId = 0
    var showName: String? = null
    /**
     * Incremented for each incoming message and reset to zero in onNewMessage.
     */
    var receivedCount = 0
    var hasLoaded = false

    var cameraFile: File? = null
    var groupMemberCount = 0
    var isFromTaskRoot = false
    /**
     * Set to true by each chatInit outcome. The media and placeholder-text send paths check it
     * before sending anything.
     */
    var canSendMessage = true
    /**
     * Mirrors permission support_media. When false, media sends are replaced by a placeholder text
     * message such as the picture, voice, video or map string.
     */
    var supportMedia = true
    var usersRelative = 0 // 对方对自己的关系，2 为对方开启了隐私保护
    var meRelative = 0 // 自己对对方的关系，0 陌生人 1 关注 2 拉黑
    /**
     * Set true after a successful chatInit and false after a failed one. While it is false,
     * updateGuidePushLine only hides the push line.
     */
    var relationLoaded = false
    var isForbid = 0 // 1 表示被禁言
    var forbidReason: String? = null
    var tips: String? = ""
    var blackHelper: BlackListHelper? = null
    /**
     * Message picked through the adapter's quote action. sendText attaches it to the next text and
     * then clears it; the delete icon on the reference bar clears it without sending.
     */
    var quoteMessage: QfMessage? = null
    /**
     * Local-only classified-info preview inserted by initConversation. onDestroy removes it from
     * the conversation list and from the database, so it does not remain after the screen closes.
     */
    var classifyTempMessage: QfMessage? = null
    /**
     * Handles delayed actions posted by this activity and the adapter: 0 is the auto-greeting,
     * 2005 is adapter-supplied text, 2 opens the gift dialog, 3 scrolls to the bottom and 4 hides
     * the keyboard.
     */
    var chatHandler = ChatHandler(this)

    var giftDialog: GiftDialog? = null

    var recordTimer: CountDownTimer? = null
    /**
     * Set by the record timer's onFinish after it has already sent the voice, so the following
     * ACTION_UP does not send the same recording again. Each ACTION_DOWN resets it.
     */
    var recordTimeUp: Boolean = false
    var removeBlackDialog: Custom2btnDialog? = null
    /**
     * Upload type handed to the camera picker: 0 when only images are allowed, 1 when only video
     * is allowed, and -1 when both are allowed. It is left unchanged when both are forbidden.
     */
    var selectMimeType: Int = -1
    /**
     * Passed to the camera picker's setCameraEnabled; it becomes false when the permissions forbid
     * video.
     */
    var canRecordVideo = true
    var isShowMeetTips: Boolean = false
    /**
     * A dailyNewChatLimit of 1 makes isSendLimited refuse every attempt while checkLimit is on,
     * with dailyNewChatLimitText as the toast. Both values come from the protect block of
     * chatInit.
     */
    var dailyNewChatLimit: Int = 0
    var dailyNewChatLimitText: String? = ""
    /**
     * A non-zero strangerChatLimit shows the protect banner. With it at 1, sends stop once
     * strangerChatLeft reaches 0, and strangerChatLeft drops by one per successful send through
     * SendStatusListener.
     */
    var strangerChatLimit: Int = 0
    var strangerChatLeft: Int = 0
    /**
     * Gate for isSendLimited. It is cleared when the peer sends a message in this single chat, and
     * set from follow commands: true when follow_action is 0, false otherwise.
     */
    var checkLimit = true
    /**
     * Shared send callback passed to the adapter and to most send calls. It refreshes the list on
     * either outcome and lowers the stranger quota on success.
     */
    var sendStatusListener: SendStatusListener = SendStatusListener()

    // 录音时按音量切换话筒图片
    var micImageHandler: Handler = object : Handler() {
        // msg.what carries the recorder's volume level. It is clamped to 8 so it stays within the
        // nine micImages frames; for example, a level of 11 shows frame 8.
        override fun handleMessage(msg: Message) {
            if (!isCancelRecord) {
                var voice: Int = msg.what
                if (voice >= 8) {
                    voice = 8
                }
                micImage.setImageDrawable(micImages!![voice])
            }
        }
    }
    var blackDialog: BlackConfirmDialog? = null
    var blackName: String? = null
    var recordFlag = false
    var noRecordPermission = false

    /**
     * True during the final ten seconds of a recording; ACTION_MOVE then shows the countdown text
     * instead of the microphone image.
     */
    var isCountingDown = false

    /**
     * Layout mode from the chatInit field bottom_mode. 0 keeps only the text field and send
     * button, hiding the voice, more and emoji buttons, and any other value shows them. The focus,
     * panel and mode handlers re-check it each time they restore buttons.
     */
    var bottomMode = 1

    /**
     * Labels shown in the more-options grid. updateMoreOption adds or removes entries by label,
     * and the grid click maps each label back to an action, so a label here must match the one in
     * that mapping exactly.
     */
    var moreOptions: MutableList<String> = object : ArrayList<String>() {
        init {
            add("图片")
            add("拍摄")
            add("视频")
            add("位置")
            add("红包")
            add("礼物")
        }
    }

    /**
     * Attached in onResume and removed in onStop, so callbacks arrive only between those calls.
     * Each callback edits the adapter's conversation list in place and then refreshes the list.
     */
    var imMessageListener: ImCore.ImMessageListener = object : ImCore.ImMessageListener {
        // Finds the local copy with indexOf and sets its status to 2 before redrawing; a message
        // outside the loaded list only triggers the refresh.
        override fun onMessageRead(message: QfMessage) {
            if (chatAdapter != null) {
                val messageList = chatAdapter!!.getConversation().messageList
                val index = messageList.indexOf(message)
                if (index >= 0) {
                    messageList[index].status = 2
                }
            }
            refreshList()
        }

        // Marks the loaded copy with type -1 and redraws; how that type is displayed is left to
        // the adapter.
        override fun onMessageReCall(message: QfMessage) {
            if (chatAdapter != null) {
                val messageList = chatAdapter!!.getConversation().messageList
                if (messageList.contains(message)) {
                    val index = messageList.indexOf(message)
                    if (index >= 0) {
                        messageList[index].type = -1
                    }
                }
            }
            refreshList()
        }

        override fun onUnReadMessageCountChanged() {}

        // A single chat accepts the message only when the peer account hxId is its sender or
        // receiver; a group chat requires its to field to equal targetId. The conversation is
        // marked read afterwards even when the message belonged to another chat.
        override fun onMessageReceived(message: QfMessage) {
            receivedCount++
            ImLog.d("聊天页面收到消息-->" + message.toString())
            if (message.chat_type == 1) {
                val from = message.from
                val to = message.to
                if (hxId == from || hxId == to) {
                    onNewMessage()
                    ChatUtils.handleReceivedMessage(message, mContext)
                    // A message from the peer turns the send-limit checks off for the rest of this
                    // session.
                    updateCheckLimit(false)
                }
            } else {
                val to = message.to
                if (targetId == to) {
                    onNewMessage()
                }
            }
            if (chatAdapter != null) {
                ImChatHelper.markConversationRead(chatAdapter!!.getConversation())
            }
        }

        // Only the user_follow action is handled. A follow_action of 0 re-enables the limit
        // checks, any other value disables them, and the protect banner is refreshed either way.
        override fun onCmdMessageReceived(message: QfMessage) {
            if (message.getStringExt("action") == "user_follow") {
                val data = message.getFastJsonObjectExt("data")
                val checkFollow: Int = data.getInteger("follow_action")
                ImLog.d("follow action:$checkFollow")
                updateCheckLimit(checkFollow == 0)
            }
        }
    }

    override fun setAppTheme() {
    }

    /**
     * Any new touch first closes the adapter's message popup, then the event is delivered as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (this.chatAdapter != null && ev.action == MotionEvent.ACTION_DOWN) {
            this.chatAdapter!!.hidePopup()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Closes the screen when a single chat targets the user's own uid or an empty id. Otherwise it
     * shows the loading view and starts initChat. onResume reruns it when the loading view is in
     * its failed state.
     */
    private fun checkAndInit() {
        if (chatType == 1 && targetId == "" + UserDataUtils.getInstance().getUid()) {
            Toast.makeText(mContext, "自己不能和自己聊天哦……", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        if (chatType == 1 && StringUtils.isEmpty(targetId)) {
            Toast.makeText(mContext, "toUid不能为空", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        if (mLoadingView != null) {
            mLoadingView.showLoading(true)
        }
        initChat()
    }

    /**
     * These views are injected by ButterKnife.bind in init; as lateinit properties they throw
     * UninitializedPropertyAccessException if read before that call.
     */
    @BindView(R.id.iv_emoticons_normal)
    lateinit var iv_emoticons_normal: ImageView

    @BindView(R.id.iv_emoticons_checked)
    lateinit var iv_emoticons_checked: ImageView

    @BindView(R.id.et_sendmessage)
    lateinit var mEditTextContent: PasteEditText

    @BindView(R.id.swiperefreshlayout)
    lateinit var swiperefreshlayout: SwipeRefreshLayout

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.btn_set_mode_voice)
    lateinit var buttonSetModeVoice: Button

    @BindView(R.id.btn_set_mode_keyboard)
    lateinit var buttonSetModeKeyboard: Button

    @BindView(R.id.btn_more)
    lateinit var btnMore: Button

    @BindView(R.id.edittext_layout)
    lateinit var edittext_layout: RelativeLayout

    @BindView(R.id.ll_bottom_menu)
    lateinit var llBottomMenu: LinearLayout

    @BindView(R.id.btn_press_to_speak)
    lateinit var buttonPressToSpeak: LinearLayout

    @BindView(R.id.btn_send)
    lateinit var buttonSend: Button

    @BindView(R.id.ll_face_container)
    lateinit var emojiIconContainer: LinearLayout

    @BindView(R.id.vPager)
    lateinit var expressionViewpager: ChatExpressionView

    @BindView(R.id.more)
    lateinit var more: LinearLayout

    @BindView(R.id.menu_divider)
    lateinit var menuDivider: View

    @BindView(R.id.mic_image)
    lateinit var micImage: ImageView

    @BindView(R.id.iv_horn)
    lateinit var iv_horn: ImageView

    @BindView(R.id.recording_container)
    lateinit var recordingContainer: RelativeLayout

    @BindView(R.id.recording_hint)
    lateinit var recordingHint: TextView

    @BindView(R.id.tool_bar)
    lateinit var tool_bar: Toolbar

    @BindView(R.id.imv_finish)
    lateinit var imv_finish: ImageView

    @BindView(R.id.tv_name)
    lateinit var tv_name: TextView

    @BindView(R.id.tv_group_number)
    lateinit var tv_group_number: TextView

    @BindView(R.id.btn_more_detail)
    lateinit var btn_more_detail: ImageView

    @BindView(R.id.ll_top)
    lateinit var ll_top: LinearLayout

    @BindView(R.id.ll_follow)
    lateinit var ll_follow: LinearLayout

    @BindView(R.id.ll_black)
    lateinit var ll_black: LinearLayout

    @BindView(R.id.tv_no_black)
    lateinit var tv_no_black: TextView

    @BindView(R.id.tv_blacked)
    lateinit var tv_blacked: TextView

    @BindView(R.id.tv_no_follow)
    lateinit var tv_no_follow: TextView

    @BindView(R.id.tv_followed)
    lateinit var tv_followed: TextView

    @BindView(R.id.ll_keyboard)
    lateinit var ll_keyboard: KeyBoardChangeRelativeLayout

    @BindView(R.id.imv_keyboard)
    lateinit var imvKeyboard: ImageView

    @BindView(R.id.imv_bottom_menu)
    lateinit var imvBottomMenu: ImageView

    @BindView(R.id.ll_bottom_chat)
    lateinit var llBottomChat: LinearLayout

    @BindView(R.id.rl_top_tips_protect)
    lateinit var rlTopProtectTip: RelativeLayout

    @BindView(R.id.tv_protect_hint)
    lateinit var tvProtectHint: TextView

    @BindView(R.id.rlv_recommend_key)
    lateinit var rlvRecommendKey: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.ll_recommend)
    lateinit var llRecommend: LinearLayout

    @BindView(R.id.ll_menu_one)
    lateinit var llMenuOne: LinearLayout

    @BindView(R.id.imv_menu_one)
    lateinit var imvMenuOne: ImageView

    @BindView(R.id.tv_menu_one)
    lateinit var tvMenuOne: TextView

    @BindView(R.id.ll_menu_two)
    lateinit var llMenuTwo: LinearLayout

    @BindView(R.id.imv_menu_two)
    lateinit var imvMenuTwo: ImageView

    @BindView(R.id.tv_menu_two)
    lateinit var tvMenuTwo: TextView

    @BindView(R.id.ll_menu_three)
    lateinit var llMenuThree: LinearLayout

    @BindView(R.id.imv_menu_three)
    lateinit var imvMenuThree: ImageView

    @BindView(R.id.tv_menu_three)
    lateinit var tvMenuThree: TextView

    @BindView(R.id.ll_chat_top)
    lateinit var rl_chat_top: LinearLayout

    @BindView(R.id.guide_push_line)
    lateinit var guidePushLine: GuidePushLine

    @BindView(R.id.tv_bak_name)
    lateinit var tv_bak_name: TextView

    @BindView(R.id.fl_user_guide)
    lateinit var flUserGuide: RFrameLayout

    @BindView(R.id.iv_guide_close)
    lateinit var ivGuideClose: ImageView

    @BindView(R.id.tv_guide)
    lateinit var tvGuide: TextView

    @BindView(R.id.rv_container)
    lateinit var rvContainer: RecyclerView

    @BindView(R.id.rl_top_tips_meet)
    lateinit var rlTopMeetTip: RelativeLayout

    @BindView(R.id.tv_voice_press)
    lateinit var tv_voice_press: TextView

    @BindView(R.id.tv_record_text)
    lateinit var tv_record_text: TextView

    @BindView(R.id.imv_reference_delete)
    lateinit var imvReferenceDelete: ImageView

    @BindView(R.id.tv_reference)
    lateinit var tvReference: TextView

    @BindView(R.id.rl_reference)
    lateinit var rlReference: RelativeLayout

    @BindView(R.id.ll_unread_msg)
    lateinit var llUnreadMsg: LinearLayout

    @BindView(R.id.iv_unread_msg)
    lateinit var ivUnread: ImageView

    @BindView(R.id.tv_unread_msg)
    lateinit var tvUnreadMsg: TextView

    /**
     * Adapter of the four-column more-options grid. updateMoreOption only edits moreOptions, so
     * setData is called again after each batch of changes.
     */
    var moreOptionAdapter: ChatMoreOptionAdapter? = null

    /**
     * Binds views and joins the event bus first, then reads the target and chat type, sets up the
     * more-options grid and reads the optional extras. For a logged-in user it then runs
     * checkAndInit, adds the debug actions and filters the option list by settings.
     */
    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_chat)
        ButterKnife.bind(this)
        setSlideBack()
        // Registers only once, so a repeated init does not add the activity to the bus twice;
        // onDestroy unregisters it.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this)
        }

        // Any exception while parsing the launch data is swallowed, leaving whatever fields were
        // already set. checkAndInit then rejects an empty single-chat target.
        try {
            if (intent != null) {
                // Deep-link launch: values come from URI query parameters, and both the chatType
                // and chattype spellings are accepted.
                if (Intent.ACTION_VIEW == intent.action) {
                    val uri: Uri = intent.data!!
                    var chatTypeStr: String? = uri.getQueryParameter("chatType")
                    if (TextUtils.isEmpty(chatTypeStr)) {
                        chatTypeStr = uri.getQueryParameter("chattype")
                    }
                    // Example: chatType=2 gives a group chat and a missing parameter gives 1. A
                    // non-numeric value throws and aborts the rest of this parsing block.
                    chatType = if (!TextUtils.isEmpty(chatTypeStr)) {
                        chatTypeStr!!.toInt()
                    } else {
                        1
                    }
                    if (chatType == 1) {
                        targetId = uri.getQueryParameter("uid")
                        if (TextUtils.isEmpty(targetId)) {
                            targetId = ""
                        }
                    } else {
                        // Groups look up im_group_id first, fall back to uid, and end with an
                        // empty string.
                        targetId = uri.getQueryParameter("im_group_id")
                        if (TextUtils.isEmpty(targetId)) {
                            targetId = uri.getQueryParameter("uid")
                        }
                        if (TextUtils.isEmpty(targetId)) {
                            targetId = ""
                        }
                    }
                    chatName = uri.getQueryParameter("name")
                    chatAvatar = uri.getQueryParameter("avatar")
                    // Remembers whether the deep link opened this screen as the root of its task,
                    // so back and close go to the main screen instead of just finishing.
                    isFromTaskRoot = isTaskRoot
                } else {
                    // Explicit launch: the uid, nickname and headimagename extras, each with an
                    // empty-string default.
                    targetId = IntentExtraUtils.getString(intent, "uid", "")
                    chatName = IntentExtraUtils.getString(intent, "nickname", "")
                    chatAvatar = IntentExtraUtils.getString(intent, "headimagename", "")
                    // The chatType extra wins when it is present. When it is absent (-1), the
                    // lowercase chattype extra is read with a default of 1; for example, only
                    // chattype=2 given yields a group chat.
                    val typeExtra = try {
                        intent.getIntExtra("chatType", -1)
                    } catch (e1: Exception) {
                        -1
                    }
                    chatType = if (typeExtra == -1) {
                        try {
                            intent.getIntExtra("chattype", 1)
                        } catch (e1: Exception) {
                            1
                        }
                    } else {
                        try {
                            intent.getIntExtra("chatType", 1)
                        } catch (e1: Exception) {
                            1
                        }
                    }
                }

                isShowMeetTips = try {
                    intent.getBooleanExtra("isShowMeetTips", false)
                } catch (e1: Exception) {
                    false
                }
            }
        } catch (e1: Exception) {
        }

        // The meet tip shows for ten seconds. After hiding it, updateProtectTip runs so the
        // protect banner's top margin adapts to the meet tip being gone.
        if (isShowMeetTips) {
            rlTopMeetTip.setVisibility(View.VISIBLE)
            rlTopMeetTip.postDelayed({
                rlTopMeetTip.setVisibility(View.GONE)
                updateProtectTip()
            }, 10000)
        } else {
            rlTopMeetTip.setVisibility(View.GONE)
        }

        // Four-column grid holding the more-options entries.
        val linearLayoutManager = GridLayoutManager(mContext, 4)
        rvContainer.setHasFixedSize(true)
        rvContainer.layoutManager = linearLayoutManager
        moreOptionAdapter = ChatMoreOptionAdapter(mContext)
        rvContainer.adapter = moreOptionAdapter
        // Each tap is checked against the send limit first, then against the forbid, privacy and
        // blacklist flags in that order, and only then is the label mapped to an action. The grid
        // is hidden after any tap that passes the limit check, even one refused with a toast.
        moreOptionAdapter!!.setOnItemClickListener(object : ChatMoreOptionAdapter.OnItemClickListener {
            override fun onItemClick(entity: String) {
                if (!isSendLimited()) {
                    if (isForbid == 1) {
                        Toast.makeText(
                            mContext,
                            if (!TextUtils.isEmpty(forbidReason)) forbidReason else "您已被禁言,请联系客服处理……",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (usersRelative == 2) {
                        Toast.makeText(
                            mContext,
                            "对方设置了隐私保护，消息发送失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (meRelative == 2) {
                        Toast.makeText(
                            mContext,
                            "对方在您的黑名单列表中，消息发送失败",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Maps the grid label to an action code. An unknown label gives -1, which
                        // matches no branch and does nothing.
                        val type: Int
                        when (entity) {
                            "位置" -> {
                                type = 0
                            }
                            "图片" -> {
                                type = 1
                            }
                            "拍摄" -> {
                                type = 2
                            }
                            "礼物" -> {
                                type = 3
                            }
                            "红包" -> {
                                type = 4
                            }
                            "视频" -> {
                                type = 5
                            }
                            else -> {
                                type = -1
                            }
                        }
                        when (type) {
                            0 -> goToBaiduMap()
                            1 -> selectPicFromLocal()
                            // Camera capture: selectMimeType limits what may be captured and
                            // canRecordVideo enables video. A result of type 0 is sent as a photo
                            // from its compressed path; anything else is sent as a video.
                            2 -> PictureSelector
                                .getNewInstance()
                                .setUploadType(selectMimeType)
                                .setOpenCamera(true)
                                .setPermissionScene("聊天拍摄照片/录制视频")
                                .setSceneName("聊天录制视频")
                                .setFilterEnabled(false)
                                .setCameraEnabled(canRecordVideo)
                                .start(object : OnResultCallbackListener {
                                    override fun onResult(result: MutableList<FileEntity>?) {
                                        if (result!!.size > 0) {
                                            val entity: FileEntity = result[0]
                                            if (entity.type == 0) {
                                                sendPicByPhoto(entity.compressPath)
                                            } else {
                                                sendVideoFile(entity)
                                            }
                                        }
                                    }
                                })
                            3 -> onGiftClick()
                            // Red packet: a single chat targets the peer uid parsed from
                            // toUserUid, and a group targets groupId with the IM group id attached
                            // as eid. The entity reaches SendRedPacketActivity under the
                            // red_packet_entity extra.
                            4 -> {
                                if (ClickUtils.isFastDoubleClick()) {
                                    return
                                }
                                val redPacketIntent =
                                    Intent(this@ChatActivity, SendRedPacketActivity::class.java)
                                val entity: SendPacketEntity
                                entity = if (chatType == 1) {
                                    SendPacketEntity(
                                        SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_CHAT,
                                        Integer.parseInt(toUserUid),
                                        chatName,
                                        chatAvatar
                                    )
                                } else {
                                    SendPacketEntity(
                                        SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP,
                                        groupId,
                                        chatName,
                                        chatAvatar
                                    ).apply {
                                        eid = this@ChatActivity.targetId
                                    }
                                }
                                redPacketIntent.putExtra("red_packet_entity", entity)
                                startActivity(redPacketIntent)
                            }
                            // Gallery video picker without a camera entry; only the first selected
                            // file is sent.
                            5 -> PictureSelector.getNewInstance()
                                .setUploadType(1)
                                .setShowCamera(false)
                                .setPermissionScene("聊天发送图片/视频消息")
                                .start(object : OnResultCallbackListener {
                                    override fun onResult(result: MutableList<FileEntity>?) {
                                        if (result!!.size > 0) {
                                            val entity: FileEntity = result[0]
                                            sendVideoFile(entity)
                                        }
                                    }
                                })
                        }
                    }
                    rvContainer.visibility = View.GONE
                }
            }
        })

        // If a camera path was saved before the activity was recreated, it is sent as a photo once
        // the views exist.
        if (savedInstanceState != null && savedInstanceState.getString("camera_path") != null) {
            sendPicByPhoto(savedInstanceState.getString("camera_path"))
        }

        // Optional extras for classified-info cards and paired-friend chats. Each read is guarded,
        // so a malformed extra falls back to a default.
        if (intent != null) {
            try {
                val serializable: Serializable? = try {
                    intent.getSerializableExtra("classify_params")
                } catch (e1: Exception) {
                    null
                }
                classifyParams = serializable as JsChatClassifyParams?
                isFromPaiFriend = try {
                    intent.getBooleanExtra("isFromPaiFriend", false)
                } catch (e1: Exception) {
                    false
                }
                // Paired-friend chats also read age, distance and height when is_join is 1, with
                // an absent extra becoming an empty string. They schedule the automatic greeting
                // one second later through chatHandler message 0.
                if (isFromPaiFriend) {
                    isJoin = try {
                        intent.getIntExtra("is_join", 0)
                    } catch (e1: Exception) {
                        0
                    }
                    if (isJoin == 1) {
                        val age: String? = try {
                            intent.getStringExtra("age")
                        } catch (e1: Exception) {
                            null
                        }
                        friendAge = if (age != null) {
                            try {
                                intent.getStringExtra("age")
                            } catch (e1: Exception) {
                                null
                            }
                        } else {
                            ""
                        }
                        val distance: String? = try {
                            intent.getStringExtra("distance")
                        } catch (e1: Exception) {
                            null
                        }
                        friendDistance = if (distance != null) {
                            try {
                                intent.getStringExtra("distance")
                            } catch (e1: Exception) {
                                null
                            }
                        } else {
                            ""
                        }
                        val height: String? = try {
                            intent.getStringExtra("height")
                        } catch (e1: Exception) {
                            null
                        }
                        friendHeight = if (height != null) {
                            try {
                                intent.getStringExtra("height")
                            } catch (e1: Exception) {
                                null
                            }
                        } else {
                            ""
                        }
                    }
                    // 配对成功后自动打招呼
                    chatHandler.sendEmptyMessageDelayed(0, 1000)
                }
            } catch (e1: Exception) {
            }
        }

        // Without a login, the failed view offers the login screen and the method returns. Chat
        // setup, the debug actions and option filtering are skipped; onResume reruns checkAndInit
        // once the user is logged in and the failed view is still showing.
        if (!UserDataUtils.getInstance().isLogin()) {
            mLoadingView.showFailed(true, 1122)
            mLoadingView.setOnFailedClickListener(View.OnClickListener {
                val loginIntent = Intent(mContext, LoginActivity::class.java)
                startActivity(loginIntent)
            })
            return
        }

        checkAndInit()
        // Developer actions registered with the base activity: one forces a socket login, the
        // other sends a sample template message to the current target.
        addDebugFunction(object : DebugFunction("执行登录") {
            override fun run(): String? {
                ImWebSocketConnector.connectMode = 1
                ImLoginManager.login()
                return null
            }

            override fun call(): Any? {
                run()
                return null
            }

        })

        addDebugFunction(object : DebugFunction("发送测试数据") {
            override fun run(): String? {
                ImMessageSender.sendTemplate(
                    chatType,
                    "测试模板数据",
                    101,
                    "{\"title\":\"活动报名成功\",\"date\":\"10月29日\",\"setting\":[{\"setKey\":\"活动名称\",\"setValue\":\"示例科技\"},{\"setKey\":\"主办方\",\"setValue\":\"迪诺水镇暑期狂欢游https://baidu.com\"}],\"content\":\"恭喜您成功报名2018.12.18 的彩虹马拉松亲子长跑活动。\",\"url\":\"https:\\/\\/zzz.com\"}",
                    targetId,
                    chatName,
                    chatAvatar,
                    hxId,
                    0,
                    ignoreNotice,
                    quoteMessage,
                    sendStatusListener
                )
                return null
            }

            override fun call(): Any? {
                run()
                return null
            }
        })

        // A chat-only-text setting of 1 shows only the send button and hides the voice and more
        // buttons.
        if ("1" == BaseSettingUtils.getInstance().getChatOnlyText()) {
            buttonSend.visibility = View.VISIBLE
            buttonSetModeVoice.visibility = View.GONE
            btnMore.visibility = View.GONE
        } else {
            buttonSend.visibility = View.GONE
            buttonSetModeVoice.visibility = View.VISIBLE
            btnMore.visibility = View.VISIBLE
        }
        // For one particular site id, the four media options are removed. Elsewhere, images,
        // camera and video are offered, and location only when location services are available.
        if ("1653" == ResUtils.getString(R.integer.site_id)) {
            updateMoreOption("图片", false)
            updateMoreOption("拍摄", false)
            updateMoreOption("视频", false)
            updateMoreOption("位置", false)
        } else {
            updateMoreOption("图片", true)
            updateMoreOption("拍摄", true)
            updateMoreOption("视频", true)
            if (LocationUtils.isLocationAvailable(mContext)) {
                updateMoreOption("位置", true)
            } else {
                updateMoreOption("位置", false)
            }

        }
        moreOptionAdapter!!.setData(moreOptions)

    }

    /**
     * Builds the UI pieces in order and requests base settings, which are answered in
     * onBaseSettingReceived. It then loads either the single-chat profile through getData or the
     * group permission through getGroupData. Groups get their conversation and adapter inside
     * initListeners; single chats get them later in getData's onAfter.
     */
    fun initChat() {
        initTopViews()
        initInputViews()
        initListeners()
        BaseSettingUtils.getInstance().requestBaseSetting(this)
        if (chatType == 1) {
            getData()
            if (BaseSettingUtils.getInstance().getForbidRedPacket() == 0) {
                updateMoreOption("礼物", true)
            } else {
                updateMoreOption("礼物", false)
            }
        } else {
            updateMoreOption("礼物", false)
            ll_top.visibility = View.GONE
            flUserGuide.visibility = View.GONE
            showChatBottom()
            getGroupData()
        }
        if (moreOptionAdapter != null) {
            moreOptionAdapter!!.setData(moreOptions)
        }
    }

    fun initInputViews() {
        LogUtils.e("chatActivity", "initViews")
        if ("1" == BaseSettingUtils.getInstance().getChatOnlyText()) {
            iv_emoticons_normal.visibility = View.GONE
        } else {
            iv_emoticons_normal.visibility = View.VISIBLE
        }
        iv_emoticons_checked.visibility = View.GONE
        edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_normal)
        // Nine frames, indices 0 to 8, matching the clamp in micImageHandler.
        micImages = arrayOf(
            ContextCompat.getDrawable(this, R.mipmap.record_animate_01),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_02),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_03),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_04),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_05),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_06),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_07),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_08),
            ContextCompat.getDrawable(this, R.mipmap.record_animate_09)
        )
        // A big expression is sent as an image when media is supported, or as the picture
        // placeholder text otherwise; nothing is sent while canSendMessage is false.
        expressionViewpager.initExpression(
            supportFragmentManager,
            mEditTextContent,
            object : GetDataListener<EveryBigSmileExpression> {
                override fun getData(expression: EveryBigSmileExpression) {
                    if (canSendMessage) {
                        if (supportMedia) {
                            sendBigExpression(expression)
                            return
                        }
                        sendText(resources.getString(R.string.chat_picture), 0)
                    }
                }
            })
        edittext_layout.requestFocus()
        // The recorder reports volume levels to micImageHandler, which animates the microphone
        // image.
        voiceRecorder = MessageNotifierRecorder(micImageHandler)
        buttonPressToSpeak.setOnTouchListener(VoiceTouchListener())
        // Gaining focus closes the emoji panel and restores the emoji button according to
        // bottomMode.
        mEditTextContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active)
                emojiIconContainer.visibility = View.GONE
                if (bottomMode == 0) {
                    iv_emoticons_normal.visibility = View.GONE
                } else {
                    iv_emoticons_normal.visibility = View.VISIBLE
                }
                iv_emoticons_checked.visibility = View.GONE
            } else {
                edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_normal)
            }
        }
        // A tap decides again whether the field may take focus. Forbidden, privacy-protected or
        // blacklisted chats show a toast and make the field unfocusable; otherwise focus is
        // re-enabled. The panels below close either way.
        mEditTextContent.setOnClickListener {
            if (isForbid == 1) {
                Toast.makeText(
                    this@ChatActivity,
                    if (!TextUtils.isEmpty(forbidReason)) forbidReason else "您已被禁言,请联系客服处理……",
                    Toast.LENGTH_SHORT
                ).show()
                mEditTextContent.isFocusable = false
                mEditTextContent.isFocusableInTouchMode = false
            } else if (usersRelative == 2) {
                Toast.makeText(this@ChatActivity, "对方设置了隐私保护，消息发送失败", Toast.LENGTH_SHORT).show()
                mEditTextContent.isFocusable = false
                mEditTextContent.isFocusableInTouchMode = false
            } else if (meRelative == 2) {
                Toast.makeText(this@ChatActivity, "对方在您的黑名单列表中，消息发送失败", Toast.LENGTH_SHORT).show()
                mEditTextContent.isFocusable = false
                mEditTextContent.isFocusableInTouchMode = false
            } else {
                mEditTextContent.isFocusable = true
                mEditTextContent.isFocusableInTouchMode = true
            }
            edittext_layout.setBackgroundResource(R.drawable.input_bar_bg_active)
            more.visibility = View.GONE
            if (bottomMode == 0) {
                iv_emoticons_normal.visibility = View.GONE
            } else {
                iv_emoticons_normal.visibility = View.VISIBLE
            }
            iv_emoticons_checked.visibility = View.GONE
            emojiIconContainer.visibility = View.GONE
            rvContainer.visibility = View.GONE
        }
        mEditTextContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text swaps the more button for the send button; with bottomMode 0 the
                // send button stays visible even when the field is empty.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.visibility = View.GONE
                    buttonSend.visibility = View.VISIBLE
                } else if (bottomMode == 0) {
                    btnMore.visibility = View.GONE
                    buttonSend.visibility = View.VISIBLE
                } else {
                    btnMore.visibility = View.VISIBLE
                    buttonSend.visibility = View.GONE
                }
                // 群聊输入@时选择要@的成员
                if (chatType == chatTypeGroup && count == 1 && groupId != 0 && "@" == s!![start].toString()) {
                    startActivityForResult(
                        Intent(mContext, PickAtUserActivity::class.java).putExtra("groupId", groupId),
                        26
                    )
                }
            }
        })
    }

    /**
     * Wires the emoji, unread banner, close, blacklist and follow handlers and obtains the system
     * services. It fills name and avatar defaults and, for groups, builds the conversation, the
     * adapter and the @-mention hooks.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun initListeners() {
        iv_emoticons_normal.setOnClickListener(this)
        iv_emoticons_checked.setOnClickListener(this)
        llUnreadMsg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When enough messages are loaded, the list scrolls to the first unread one; for
                // example, 30 items with 12 unread lands on position 18. Otherwise the missing
                // messages are loaded before the oldest loaded one and the list jumps to its top.
                if (chatAdapter!!.itemCount >= unreadCount) {
                    chatAdapter!!.scrollToPosition(chatAdapter!!.itemCount - unreadCount)
                } else {
                    // 已加载的消息不足时，先加载剩余的未读消息
                    swiperefreshlayout.isRefreshing = true
                    var messageList: List<QfMessage>? = null
                    try {
                        messageList = if (chatAdapter!!.getConversation() != null) {
                            // Asks for exactly unreadCount minus itemCount older messages; for
                            // example, 15 unread with 9 loaded asks for 6.
                            ImConversationManager.loadMoreMessages(
                                chatAdapter!!.getConversation(),
                                chatAdapter!!.getFirstMessage().send_time, unreadCount - chatAdapter!!.itemCount
                            )
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        swiperefreshlayout.isRefreshing = false
                        return
                    }
                    if (messageList != null && messageList.isNotEmpty()) {
                        chatAdapter!!.notifyDataSetChanged()
                        chatAdapter!!.scrollToPosition(0)
                    }
                    swiperefreshlayout.isRefreshing = false
                }
                // The banner is dismissed and the count zeroed after either branch, except when
                // loading threw and the method returned early.
                llUnreadMsg.visibility = View.GONE
                unreadCount = 0
            }

        }

        )
        // Closing from a deep-link task root goes to the main screen instead of leaving the task
        // empty.
        imv_finish.setOnClickListener {
            hideKeyboard()
            if (isFromTaskRoot) {
                finishAndGoToMain()
            } else {
                finish()
            }
        }

        // A visible tv_no_black means the peer is not blacklisted, so the confirm dialog calls
        // setBlack with 0. Otherwise the removal dialog calls setBlack with 1. Both dialogs are
        // created once and reused.
        ll_black.setOnClickListener {
            if (tv_no_black.visibility == View.VISIBLE) {
                if (blackDialog == null) {
                    blackDialog = BlackConfirmDialog(mContext)
                }
                blackDialog!!.showInfo(chatName, "确定", "取消")
                blackDialog!!.getConfirmButton().setOnClickListener {
                    setBlack("0", "" + toUserUid)
                    blackDialog!!.dismiss()
                }
                blackDialog!!.getCancelButton().setOnClickListener {
                    blackDialog!!.dismiss()
                }
                return@setOnClickListener
            }

            if (removeBlackDialog == null) {
                removeBlackDialog = Custom2btnDialog(mContext)
            }
            removeBlackDialog!!.showInfo("确定要将" + chatName + "移出黑名单？", "确定", "取消")
            removeBlackDialog!!.getOkButton().setTextColor(resources.getColor(R.color.color_0072ff))
            removeBlackDialog!!.getCancelButton().setTextColor(resources.getColor(R.color.color_0072ff))
            removeBlackDialog!!.getOkButton().setOnClickListener {
                setBlack("1", "" + toUserUid)
                removeBlackDialog!!.dismiss()
            }
            removeBlackDialog!!.getCancelButton().setOnClickListener {
                removeBlackDialog!!.dismiss()
            }
        }

        // A visible tv_no_follow means the peer is not followed, so the tap follows with 1;
        // otherwise it unfollows with 0.
        ll_follow.setOnClickListener {
            if (tv_no_follow.visibility == View.VISIBLE) {
                followUser(toUserUid, 1)
            } else {
                followUser(toUserUid, 0)
            }
        }
        clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Partial wake lock held during voice recording. It is acquired on ACTION_DOWN and
        // released on ACTION_UP, after a failed start and in onPause.
        wakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK, "voicerecorder"
        )
        // Falls back to the target id as the display name and to an empty avatar.
        if (TextUtils.isEmpty(chatName)) {
            chatName = targetId
        }
        if (TextUtils.isEmpty(chatAvatar)) {
            chatAvatar = ""
        }
        // Group chats already know their conversation id, so the conversation and adapter are
        // built here; single chats wait for chatInit to supply hxId.
        if (chatType != 1) {
            initConversation()
            initAdapter()
            chatAdapter!!.setOnAtListener(object :
                ChatActivityAdapter.OnAtListener {
                override fun onAt(
                    account: String,
                    nickName: String
                ) {
                    // Mentioning a member from the message list inserts an @ object into the field
                    // and registers the member with ImChatHelper. The two listeners below clear or
                    // trim that list as mentions are cleared or deleted from the text.
                    val atObject = AtObject(nickName)
                    mEditTextContent.requestFocus()
                    mEditTextContent.setObject(atObject)
                    ImChatHelper.addAtUser(nickName, account)

                }
            })
            mEditTextContent.setOnClearObjectListener(object :
                PasteEditText.OnClearObjectListener {
                override fun onClear() {
                    ImChatHelper.clearAtUsers()
                }
            })
            mEditTextContent.setOndeleteObjectListener(object :
                PasteEditText.OndeleteObjectListener {
                override fun OnDelete(
                    content: String,
                    index: Int
                ) {
                    ImChatHelper.removeAtUser(content)
                }
            })
        }

        // Switches from the service menu back to the text bar. The menu slides down over 200 ms,
        // and the chat bar starts one height below and slides up after a 200 ms delay.
        imvKeyboard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                llBottomChat.visibility = View.VISIBLE
                llBottomChat.requestFocus()
                llBottomMenu.animate().translationY(llBottomMenu.height.toFloat()).setDuration(200)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        // ViewPropertyAnimator keeps its listener for later animations, so the
                        // listener is removed here before the menu is hidden.
                        override fun onAnimationEnd(animation: Animator) {
                            llBottomMenu.animate().setListener(null)
                            llBottomMenu.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    }).start()
                llBottomChat.translationY = llBottomChat.height.toFloat()
                llBottomChat.animate().translationY(0f).setDuration(200).setStartDelay(200)

            }
        })

        // Reverse switch to the service menu: the chat bar slides out, the menu slides in after
        // the same 200 ms delay, and the keyboard and more panel close.
        imvBottomMenu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                llBottomMenu.visibility = View.VISIBLE
                llBottomChat.animate().translationY(llBottomMenu.height.toFloat()).setDuration(200)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            llBottomChat.animate().setListener(null)
                            llBottomChat.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    }).start()
                llBottomMenu.translationY = llBottomMenu.height.toFloat()
                llBottomMenu.animate().translationY(0f).setDuration(200).setStartDelay(200)
                hideSoftKeyboard()
                more.visibility = View.GONE
                if (bottomMode == 0) {
                    iv_emoticons_normal.visibility = View.GONE
                } else {
                    iv_emoticons_normal.visibility = View.VISIBLE
                }
                iv_emoticons_checked.visibility = View.GONE
            }
        })
    }

    /*
    表情列表
     */
    fun getExpressionRes(count: Int): List<String> {
        // Builds the names ee_1 to ee_count in order; a count of 0 or less gives an empty list.
        val reslist = ArrayList<String>()
        for (x in 1..count) {
            val filename = "ee_$x"
            reslist.add(filename)
        }
        return reslist
    }

    /**
     * Returns the existing manager, or creates a vertical one when none exists yet.
     */
    fun getListView(): LinearLayoutManager {
        val manager = layoutManager
        if (manager != null) {
            return manager
        }
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        return layoutManager!!
    }

    /**
     * Sets the title, detail button, refresh colours and list layout. The list runs without item
     * animations and scrolls to the bottom whenever the keyboard opens.
     */
    fun initTopViews() {
        LogUtils.e("chatActivity", "initViews")
        tool_bar.setContentInsetsAbsolute(0, 0)
        // An empty name falls back to the target id; for example, name "" with target 123 shows
        // "123".
        val title: String? = if (!StringUtils.isEmpty(chatName)) chatName else "" + targetId
        tv_name.text = title
        btn_more_detail.setOnClickListener(View.OnClickListener {
            hideKeyboard()
            // Service accounts open their service page. Single chats open the chat detail for a
            // result (REQUEST_CODE_CHAT_DETAIL) so blacklist changes come back through
            // onActivityResult. Groups open the group detail without a result.
            if (isServiceAccount == 1) {
                val info = Intent(
                    mContext,
                    ServiceDetailActivity::class.java
                )
                info.putExtra("service_id", serviceId)
                startActivity(info)
                return@OnClickListener
            }
            if (chatType == 1) {
                val info = Intent(
                    this@ChatActivity,
                    ChatDetailActivity::class.java
                )
                info.putExtra("headimg", "" + chatAvatar)
                info.putExtra("uid", "" + toUserUid)
                info.putExtra("hx_id", "" + hxId)
                info.putExtra("is_black", meRelative == 2)
                info.putExtra("user_name", if (TextUtils.isEmpty(showName)) chatName else showName)
                info.putExtra("isFollow", meRelative)
                startActivityForResult(
                    info,
                    REQUEST_CODE_CHAT_DETAIL
                )
            } else {
                val intent = Intent(
                    this@ChatActivity,
                    GroupDetailActivity::class.java
                )
                intent.putExtra("nickname", "" + chatName)
                intent.putExtra("eid", "" + targetId)
                intent.putExtra("headimg", "" + chatAvatar)
                startActivity(intent)
            }
        })
        swiperefreshlayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        swiperefreshlayout.setOnRefreshListener(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layoutManager!!.isSmoothScrollbarEnabled = true
        recyclerView.layoutManager = layoutManager
        RecyclerViewUtil.setNoAnimation(recyclerView)
        ll_keyboard.setOnKeyBoardChangeListener(object : KeyBoardChangeRelativeLayout.OnKeyBoardChangeListener {
            override fun onShow() {
                if (chatAdapter != null) {
                    chatAdapter!!.scrollToBottom()
                }
            }

            override fun onHidden() {

            }
        })
        // Closing the guide stores chatUserGuide, which getData reads to keep the guide hidden for
        // non-followed peers later.
        ivGuideClose.setOnClickListener {
            SpUtils.getInstance().putBoolean("chatUserGuide", true)
            flUserGuide.visibility = View.GONE
        }
        setUniversalTitle(tv_name)
        recommendLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rlvRecommendKey.layoutManager = recommendLayoutManager
        recommendKeysAdapter = RecommendKeysAdapter(mContext)
        rlvRecommendKey.adapter = recommendKeysAdapter
        // Gives the push guide line its preference key, the same key that showPushGuideIfNeeded
        // checks.
        guidePushLine.setNotiLocation("notification_chatactivity_close_ts")
    }

    //获取群聊详情
    fun getGroupData() {
        // Loads the group's name, avatar, member count, forbid state and media permissions. On a
        // non-zero ret or a network failure, the loading view shows the error with a retry button.
        HttpClient.getInstance().create(GroupChatService::class.java)
            .getGroupPermission(targetId)
            .enqueue(object : EntityCallback<BaseEntity<ChatPermissionEntity>>() {
                override fun onAfter() {

                }

                override fun onOtherRet(
                    entity: BaseEntity<ChatPermissionEntity>?,
                    ret: Int
                ) {
                    try {
                        if (mLoadingView != null) {
                            mLoadingView.showFailedMessage(true, ret, entity!!.text)
                            mLoadingView.setOnFailedClickListener(View.OnClickListener { getData() })
                        }
                    } catch (e1: Exception) {
                    }
                }

                override fun onFail(
                    call: retrofit2.Call<BaseEntity<ChatPermissionEntity>>?,
                    throwable: Throwable?,
                    code: Int
                ) {
                    try {
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(true, code)
                            mLoadingView.setOnFailedClickListener(View.OnClickListener { getData() })
                        }
                    } catch (e1: Exception) {
                    }
                }

                // Group state is applied only for ret 0 with data. Once the handler reaches the
                // end, the loading view is dismissed in either case; exceptions are swallowed.
                override fun onSuc(entity: BaseEntity<ChatPermissionEntity>?) {
                    try {
                        if (entity!!.ret == 0 && entity.data != null) {
                            if (mLoadingView != null) {
                                mLoadingView.dismissLoadingView()
                            }
                            val name = entity.data.name
                            val avatar = entity.data.avatar
                            if (!TextUtils.isEmpty(name)) {
                                chatName = name
                            }
                            if (!TextUtils.isEmpty(avatar)) {
                                chatAvatar = avatar
                            }

                            uploadMaxSize = entity.data.upload_max_size
                            isForbid = entity.data.is_forbid
                            groupId = entity.data.gid
                            // A closed group hides the group detail button.
                            if (entity.data.is_close == 1) {
                                btn_more_detail.visibility = View.GONE
                            } else {
                                btn_more_detail.setImageResource(R.mipmap.icon_group_detail)
                                btn_more_detail.visibility = View.VISIBLE
                            }
                            groupMemberCount = entity.data.user_num
                            refreshTitle()
                            // A forbidden member loses the keyboard and the field stops taking
                            // focus; forbidReason is kept for the toasts.
                            if (isForbid == 1) {
                                hideKeyboard()
                                forbidReason = entity.data.forbid_reason
                                mEditTextContent.isFocusable = false
                                mEditTextContent.isFocusableInTouchMode = false
                            } else {
                                mEditTextContent.isFocusable = true
                                mEditTextContent.isFocusableInTouchMode = true
                            }
                            // Media permission trace: both forbidden removes camera, picture and
                            // video. Only images forbidden removes picture and sets type 1. Only
                            // video forbidden removes video, disables recording and sets type 0.
                            // Neither forbidden ends at type -1 with recording on.
                            if (entity.data.is_forbid_img == 1 && entity.data.is_forbid_video == 1) {
                                updateMoreOption("拍摄", false)
                                updateMoreOption("图片", false)
                                updateMoreOption("视频", false)
                            } else {
                                if (entity.data.is_forbid_img == 1) {
                                    updateMoreOption("图片", false)
                                } else {
                                    selectMimeType = 0
                                }
                                if (entity.data.is_forbid_video == 1) {
                                    updateMoreOption("视频", false)
                                    canRecordVideo = false
                                } else {
                                    selectMimeType = 1
                                    canRecordVideo = true
                                }
                                if (entity.data.is_forbid_img == 0 && entity.data.is_forbid_video == 0) {
                                    selectMimeType = -1
                                    canRecordVideo = true
                                }
                            }
                            moreOptionAdapter!!.setData(moreOptions)
                        }
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView()
                        }
                    } catch (e1: Exception) {
                    }

                }
            })
    }

    /**
     * Drives press-to-talk: down starts recording, moving above the button arms cancel, and
     * lifting sends or cancels. Returning true from down keeps the following events coming to this
     * listener.
     */
    inner class VoiceTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {

            when (event.action) {
                // Each refusal (send limit, missing audio permission, no storage) returns false,
                // so no recording starts.
                MotionEvent.ACTION_DOWN -> {
                    recordTimeUp = false

                    if (isSendLimited()) {
                        return false
                    }

                    if (!AudioPermissionUtils.check(
                            this@ChatActivity,
                            "聊天发送语音消息"
                        )
                    ) {
                        noRecordPermission = true
                        tv_voice_press.text = "按住  说话"
                        return false
                    }
                    if (!SdCardUtils.isAvailable()) {
                        val noSdCardText = resources.getString(R.string.Send_voice_need_sdcard_support)
                        Toast.makeText(this@ChatActivity, noSdCardText, Toast.LENGTH_SHORT).show()
                        tv_voice_press.text = "按住  说话"
                        return false
                    }
                    // Stops any voice playback so it is not recorded, shows the overlay, starts
                    // recording under a timestamp name and starts the 60-second timer.
                    try {
                        v.isPressed = true
                        wakeLock!!.acquire()
                        if (chatAdapter!!.isVoicePlaying()) {
                            chatAdapter!!.getVoicePlayer().stopPlay()
                        }
                        tv_voice_press.text = "松开  结束"

                        recordingContainer.visibility = View.VISIBLE
                        micImage.visibility = View.VISIBLE
                        tv_record_text.visibility = View.GONE
                        recordingHint.text = getString(R.string.move_up_to_cancel)
                        recordingHint.setBackgroundColor(Color.TRANSPARENT)
                        voiceRecorder!!.startRecord("", System.currentTimeMillis().toString())
                        initRecordTimer()
                        recordTimer!!.start()
                        return true
                    } catch (e: Exception) {
                        v.isPressed = false
                        if (wakeLock!!.isHeld()) {
                            wakeLock!!.release()
                        }
                        voiceRecorder?.cancelRecord()
                        recordingContainer.visibility = View.INVISIBLE
                        tv_voice_press.text = "按住  说话"
                        Toast.makeText(
                            this@ChatActivity,
                            R.string.recoding_fail,
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                }

                // event.y is relative to the button, so a negative value means the finger is above
                // its top edge.
                MotionEvent.ACTION_MOVE -> {
                    // 手指移出按钮上方时提示松开取消
                    if (event.y < 0) {
                        tv_voice_press.text = "松开  取消"

                        micImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@ChatActivity,
                                R.mipmap.ic_cancel_record
                            )
                        )
                        micImage.visibility = View.VISIBLE
                        tv_record_text.visibility = View.GONE
                        recordingHint.text = getString(R.string.release_to_cancel)
                        recordingHint
                            .setBackgroundResource(R.drawable.recording_text_hint_bg)
                        // Setting isCancelRecord also stops the volume animation from overwriting
                        // the cancel image.
                        isCancelRecord = true
                    } else {
                        tv_voice_press.text = "松开  结束"
                        isCancelRecord = false
                        // Back inside the button, the countdown text replaces the microphone
                        // during the last ten seconds.
                        if (isCountingDown) {
                            micImage.visibility = View.GONE
                            tv_record_text.visibility = View.VISIBLE
                        } else {
                            micImage.visibility = View.VISIBLE
                            tv_record_text.visibility = View.GONE
                        }
                        recordingHint.text = getString(R.string.move_up_to_cancel)
                        recordingHint.setBackgroundColor(Color.TRANSPARENT)
                    }
                    return true
                }

                // Release tears down the overlay, stops the timer and frees the wake lock before
                // it decides whether to cancel or send.
                MotionEvent.ACTION_UP -> {
                    v.isPressed = false
                    recordingContainer.visibility = View.INVISIBLE
                    micImage.visibility = View.VISIBLE
                    tv_record_text.visibility = View.GONE
                    tv_voice_press.text = "按住  说话"
                    recordTimer!!.cancel()
                    if (wakeLock!!.isHeld()) {
                        wakeLock!!.release()
                    }
                    if (event.y < 0) {
                        // 放弃录音
                        voiceRecorder!!.cancelRecord()
                        return true
                    }
                    // If the 60-second timer already fired, it has sent the recording, so nothing
                    // is sent again.
                    if (!recordTimeUp) {
                        sendRecordedVoice()
                    }
                    return true
                }
            }
            // Any other action, such as a cancel, hides the overlay and discards the recording.
            recordingContainer.visibility = View.INVISIBLE
            if (voiceRecorder != null) {
                voiceRecorder!!.cancelRecord()
            }
            return false
        }

    }

    /*
   消息适配器
    */
    fun initAdapter() {
        // Builds the message adapter. Single chats pass the peer account hxId as the conversation
        // id and groups pass the group target id; both share chatHandler and sendStatusListener.
        if (chatType == 1) {
            chatAdapter = ChatActivityAdapter(
                this,
                "" + hxId,
                targetId,
                chatName,
                "" + chatAvatar,
                "" + UserDataUtils.getInstance().getAvatar(),
                chatType,
                targetId,
                chatHandler,
                sendStatusListener,
                isShowMeetTips
            )
        } else {
            chatAdapter = ChatActivityAdapter(
                this,
                "" + targetId,
                targetId,
                chatName,
                "" + chatAvatar,
                "" + UserDataUtils.getInstance().getAvatar(),
                chatType,
                targetId,
                chatHandler,
                sendStatusListener,
                isShowMeetTips
            )
        }
        recyclerView.adapter = chatAdapter
        chatAdapter!!.scrollToBottom()
        // Text supplied by the adapter is posted as handler message 2005 with a 100 ms delay and
        // then sent with type 2.
        chatAdapter!!.setOnSendTextListener(object : ChatActivityAdapter.OnSendTextListener {
            override fun onSendText(value: String) {
                val msg = chatHandler.obtainMessage()
                msg.what = 2005
                msg.obj = value
                chatHandler.sendMessageDelayed(msg, 100)
            }
        })
        // Touching the list hides the keyboard and the bottom panels; returning false lets the
        // list still scroll.
        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                hideKeyboard()
                more.visibility = View.GONE
                if (bottomMode == 0) {
                    iv_emoticons_normal.visibility = View.GONE
                } else {
                    iv_emoticons_normal.visibility = View.VISIBLE
                }
                iv_emoticons_checked.visibility = View.GONE
                emojiIconContainer.visibility = View.GONE
                rvContainer.visibility = View.GONE
                return false
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // 向上滑到第一条未读消息时隐藏未读提示
                if (llUnreadMsg.visibility == View.VISIBLE && dy < 0) {
                    // Example: with 50 items and 12 unread, the banner hides once position 38 or
                    // an earlier one is fully visible.
                    if (layoutManager!!.findFirstCompletelyVisibleItemPosition() <= chatAdapter!!.itemCount - unreadCount) {
                        llUnreadMsg.visibility = View.GONE
                        unreadCount = 0
                    }
                }
            }
        })

        // The banner appears only when more than ten messages are unread.
        if (unreadCount > 10) {
            llUnreadMsg.visibility = View.VISIBLE
            tvUnreadMsg.text = "$unreadCount" + "条新消息"
            TintedImageUtil.setTintedImage(
                mContext,
                R.color.qf_skin_color_main,
                ContextCompat.getDrawable(mContext, R.mipmap.ic_up),
                ivUnread
            )
        }

        // Quoting switches to keyboard mode and shows the quoted sender's nickname and a message
        // summary, with emoji rendered, in the reference bar.
        chatAdapter!!.setOnQuoteListener(object : ChatActivityAdapter.OnQuoteListener {
            override fun onQuote(messagePair: QfMessage) {

                setModeKeyboard(buttonSetModeKeyboard)

                quoteMessage = messagePair
                rlReference.visibility = View.VISIBLE
                val quoteText = quoteMessage!!.getStringExt("from_nickname") + "：" + MessageSummary.describe(messagePair)
                tvReference.text = SmileUtils.getSmiledText(
                    mContext,
                    quoteText,
                    tvReference,
                    R.color.color_15bfff
                )
            }
        })
        imvReferenceDelete
            .setOnClickListener {
                quoteMessage = null
                rlReference.visibility = View.GONE
            }
    }

    /*
   拉黑 ==### "0" 拉黑 "1" 移出黑名单
    */
    fun setBlack(type: String, uid: String) {
        // Type 0 blacklists and type 1 removes from the blacklist. On success it reloads chatInit
        // without hiding the top bar, mirrors the new relation in the top bar, and works out again
        // whether the input may take focus; failures are ignored.
        if (blackHelper == null) {
            blackHelper = BlackListHelper(0)
        }
        blackHelper!!.setBlack(type, uid, object : EntityCallback<BaseEntity<Void>>() {
            override fun onAfter() {
            }

            override fun onFail(
                e: retrofit2.Call<BaseEntity<Void>>?,
                t: Throwable?,
                code: Int
            ) {
            }

            override fun onOtherRet(t: BaseEntity<Void>?, code: Int) {
            }

            override fun onSuc(response: BaseEntity<Void>?) {
                try {
                    getData(false)
                    // Blacklisting also resets the follow label to the not-followed state.
                    if (type == "0") {
                        tv_no_follow.visibility = View.VISIBLE
                        tv_followed.visibility = View.GONE
                        tv_blacked.visibility = View.VISIBLE
                        tv_no_black.visibility = View.GONE
                        meRelative = 2
                    } else {
                        meRelative = 0
                        tv_blacked.visibility = View.GONE
                        tv_no_black.visibility = View.VISIBLE
                    }
                    if (isForbid == 1 || usersRelative == 2 || meRelative == 2) {
                        hideKeyboard()
                        mEditTextContent.isFocusable = false
                        mEditTextContent.isFocusableInTouchMode = false
                    } else {
                        mEditTextContent.isFocusable = true
                        mEditTextContent.isFocusableInTouchMode = true
                    }
                } catch (ex: Exception) {
                }
            }
        })
    }

    /*
  关注取消关注好友 ==### 1 关注 0 取消关注
   */
    fun followUser(uid: String?, followAction: Int) {

        // Follows with 1 or unfollows with 0. On ret 0 it reloads chatInit; a follow hides the top
        // bar and sets meRelative to 1, while an unfollow restores the follow label.
        HttpClient.getInstance().create(UserService::class.java).followUser(
            "" + uid,
            followAction
        ).enqueue(object : EntityCallback<BaseEntity<String>>() {
            override fun onAfter() {
            }

            override fun onFail(
                call: retrofit2.Call<BaseEntity<String>>?,
                throwable: Throwable?,
                code: Int
            ) {
            }

            override fun onSuc(response: BaseEntity<String>?) {
                if (response!!.ret == 0) {
                    getData(false)
                    if (followAction == 1) {
                        updateGuidePushLine(0, true)
                        meRelative = 1
                        ll_top.visibility = View.GONE
                    } else {
                        meRelative = 0
                        tv_no_follow.visibility = View.VISIBLE
                        tv_followed.visibility = View.GONE
                    }
                }
            }

            override fun onOtherRet(t: BaseEntity<String>?, code: Int) {
            }
        })
    }

    /**
     * 加载头像等信息
     */
    fun getData() {
        // Public entry that reloads with isNeedShowKeyboard set to true. It serves the first load,
        // the retry buttons and refresh events.
        getData(true)
    }

    /**
     * isNeedShowKeyboard only matters when the peer is followed: true hides the top bar, and false
     * leaves it as it is.
     */
    private fun getData(isNeedShowKeyboard: Boolean) {
        val hx_id: String? = if (messageFrom == "" + targetId) messageTo else messageFrom

        LogUtils.e("getData", "messageFrom==>" + messageFrom)
        LogUtils.e("getData", "messageTo==>" + messageTo)
        LogUtils.e("getData", "hx_id==>" + hx_id)

        // chatInit returns the peer's uid, account, display data, permissions, protection limits
        // and service-account data. sourceParam comes from the companion object and is shared by
        // all instances.
        HttpClient.getInstance().create(ChatService::class.java).chatInit(
            targetId,
            "",
            chatInitFrom, chatInitFromId, chatInitFromExtra, sourceParam
        ).enqueue(object : EntityCallback<BaseEntity<ChatInitEntity.DataEntity>>() {
            // Builds the conversation and adapter here, so a reload such as getData(false)
            // replaces them. It reads hxId as the response handlers left it.
            override fun onAfter() {
                btn_more_detail.visibility = View.VISIBLE
                initConversation()
                initAdapter()
                if (isServiceAccount == 1) {
                    chatAdapter!!.setServiceId(serviceId)
                }
            }

            // Network failure: shows the error with a retry, leaves sending enabled, marks the
            // relation as not loaded and falls back to the plain chat bar.
            override fun onFail(
                call: retrofit2.Call<BaseEntity<ChatInitEntity.DataEntity>>?,
                throwable: Throwable?,
                code: Int
            ) {
                try {
                    if (mLoadingView != null) {
                        mLoadingView.showFailed(true, code)
                        canSendMessage = true
                        relationLoaded = false
                        mLoadingView.setOnFailedClickListener(View.OnClickListener { getData() })
                        showChatBottom()
                    }
                } catch (e1: Exception) {
                }
            }

            // Non-zero ret: the ids are still taken from the data when it is present, then the
            // server text is shown with a retry.
            override fun onOtherRet(entity: BaseEntity<ChatInitEntity.DataEntity>?, code: Int) {
                try {
                    if (entity != null && entity.data != null) {
                        toUserUid = entity.data.uid
                        hxId = entity.data.account
                    }
                    if (mLoadingView != null) {
                        mLoadingView.showFailedMessage(true, code, entity!!.text)
                        canSendMessage = true
                        relationLoaded = false
                        mLoadingView.setOnFailedClickListener(View.OnClickListener { getData() })
                        showChatBottom()
                    }
                } catch (e1: Exception) {
                }
            }

            override fun onSuc(response: BaseEntity<ChatInitEntity.DataEntity>?) {
                try {
                    canSendMessage = true
                    if (response!!.ret == 0) {
                        toUserUid = response.data.uid
                        hxId = response.data.account
                        LogUtils.d("notice test", "onResume 群聊设置会话id为：$hxId")
                        // Tells MessageNotifier which conversation is open.
                        MessageNotifier.setConversationId(hxId)
                        if (!TextUtils.isEmpty(response.data.name)) {
                            chatName = response.data.name
                            tv_name.text = chatName
                        }
                        if (!TextUtils.isEmpty(response.data.avatar)) {
                            chatAvatar = response.data.avatar
                        }
                        // Registers the uid-to-account pair with the application.
                        MyApplication.addId(toUserUid, hxId)
                        bottomMode = response.data.bottom_mode
                        if (bottomMode == 0) {
                            buttonSend.visibility = View.VISIBLE
                            buttonSetModeVoice.visibility = View.GONE
                            btnMore.visibility = View.GONE
                            iv_emoticons_normal.visibility = View.GONE
                        } else {
                            buttonSend.visibility = View.GONE
                            buttonSetModeVoice.visibility = View.VISIBLE
                            btnMore.visibility = View.VISIBLE
                            iv_emoticons_normal.visibility = View.VISIBLE
                        }
                        val permission: ChatPermissionEntity = response.data.permission

                        // support_media must be exactly 1 to allow media, while any non-zero
                        // ignore_notice mutes notifications.
                        supportMedia = permission.support_media == 1
                        ignoreNotice = permission.ignore_notice != 0
                        showName = permission.show_name
                        if (StringUtils.isEmpty(showName)) {
                            tv_bak_name.visibility = View.GONE
                        } else {
                            tv_bak_name.visibility = View.VISIBLE
                            tv_bak_name.text = "（$showName）"
                        }
                        usersRelative = permission.users_relative
                        meRelative = permission.me_relative

                        val relative = permission.me_relative
                        // Service uid from base settings, or the hxadmin_uid resource when the
                        // setting is 0. A chat with that uid hides the top bar.
                        val userId = BaseSettingUtils.getInstance().getServiceUid()
                        val serviceUid =
                            if (userId == 0) ResUtils.getString(R.string.hxadmin_uid) else userId.toString()
                        if (response.data.isServiceAccount == 0) {

                            // The top bar depends on the relation. A followed peer hides it only
                            // on a reload that passes true and shows the guide. The service user
                            // hides both. Any other peer sees the follow and blacklist labels,
                            // plus the guide until chatUserGuide is stored.
                            if (relative == 1) {
                                if (isNeedShowKeyboard) {
                                    ll_top.visibility = View.GONE
                                }
                                flUserGuide.visibility = View.VISIBLE
                            } else if (targetId == serviceUid) {
                                ll_top.visibility = View.GONE
                                flUserGuide.visibility = View.GONE
                            } else {
                                ll_top.visibility = View.VISIBLE
                                if (!SpUtils.getInstance().getBoolean(
                                        "chatUserGuide",
                                        false
                                    )
                                ) {
                                    flUserGuide.visibility = View.VISIBLE
                                } else {
                                    flUserGuide.visibility = View.GONE
                                }
                                tv_no_follow.visibility = View.VISIBLE
                                tv_followed.visibility = View.GONE
                                if (relative == 2) {
                                    tv_blacked.visibility = View.VISIBLE
                                    tv_no_black.visibility = View.GONE
                                } else {
                                    tv_no_black.visibility = View.VISIBLE
                                    tv_blacked.visibility = View.GONE
                                }

                            }
                        } else {
                            ll_top.visibility = View.GONE
                            flUserGuide.visibility = View.GONE
                        }
                        isForbid = permission.is_forbid
                        forbidReason = permission.forbid_reason
                        // Forbidden, privacy-protected or blacklisted chats stop the field from
                        // taking focus. Otherwise, for non-service accounts, focus is re-enabled
                        // on the next frame through post.
                        if (isForbid == 1 || usersRelative == 2 || meRelative == 2) {
                            hideKeyboard()
                            mEditTextContent.isFocusable = false
                            mEditTextContent.isFocusableInTouchMode = false
                        } else if (response.data.isServiceAccount == 0) {
                            mEditTextContent.post {
                                mEditTextContent.isFocusable = true
                                mEditTextContent.isFocusableInTouchMode = true
                            }
                        }
                        // A non-empty user_forbid hides the messages and turns the loading view
                        // into that text; userForbidden then keeps the loading view from being
                        // dismissed below.
                        if (TextUtils.isEmpty(permission.user_forbid)) {
                            userForbidden = false
                        } else {
                            userForbidden = true
                            if (mLoadingView != null) {
                                recyclerView.visibility = View.GONE
                                mLoadingView.showEmptyText(true, "" + permission.user_forbid)
                            }
                        }
                        this@ChatActivity.isServiceAccount = response.data.isServiceAccount
                        this@ChatActivity.relationLoaded = true
                        this@ChatActivity.tips = response.data.tips
                        updateGuidePushLine(meRelative, false)
                        // Service accounts get their menus (or the plain bar when there are none),
                        // server-side message edits and deletions applied locally, and keyword
                        // chips that send their text with type 1.
                        if (this@ChatActivity.isServiceAccount == 1) {
                            this@ChatActivity.serviceId = response.data.serviceId
                            val menuList: List<ServiceMenuEntity>? =
                                response.data.serviceMenus
                            if (menuList != null && menuList.isNotEmpty()) {
                                this@ChatActivity.showServiceMenu()
                                this@ChatActivity.setServiceMenus(menuList)
                            } else {
                                this@ChatActivity.showChatBottom()
                            }
                            this@ChatActivity.syncServiceMessages(
                                response.data.serviceSyncMessage,
                                response.data.serviceDeleteMessage
                            )
                            checkSiteId()
                            val keywordList: List<RecommendListEntity.KeyWordEntity>? =
                                response.data.serviceKeywords
                            if (keywordList != null && keywordList.isNotEmpty()) {
                                this@ChatActivity.showRecommendKeys()
                                this@ChatActivity.recommendKeysAdapter!!.setData(keywordList)
                                this@ChatActivity.recommendKeysAdapter!!.setOnKeyClickListener { entity -> this@ChatActivity.sendText(entity, 1) }
                            }
                        } else this@ChatActivity.showChatBottom()
                        // 是否可以发送视频和图片
                        if (response.data.permission.is_forbid_img == 1 &&
                            response.data.permission.is_forbid_video == 1
                        ) {
                            updateMoreOption("拍摄", false)
                            updateMoreOption("图片", false)
                            updateMoreOption("视频", false)
                        } else {
                            if (response.data.permission.is_forbid_img == 1) {
                                updateMoreOption("图片", false)
                            } else {
                                selectMimeType = 0
                            }
                            if (response.data.permission.is_forbid_video == 1) {
                                updateMoreOption("视频", false)
                                canRecordVideo = false
                            } else {
                                selectMimeType = 1
                                canRecordVideo = true
                            }
                            if (response.data.permission.is_forbid_img == 0 &&
                                response.data.permission.is_forbid_video == 0
                            ) {
                                selectMimeType = -1
                                canRecordVideo = true
                            }
                        }
                        // Red packets need both the global setting to allow them and an
                        // is_forbid_envelope of 0 for this chat.
                        if (BaseSettingUtils.getInstance().getForbidRedPacket() == 0) {
                            updateMoreOption("红包", response.data.permission.is_forbid_envelope == 0)
                        } else {
                            updateMoreOption("红包", false)
                        }

                        moreOptionAdapter!!.setData(moreOptions)

                        val protect: ChatInitEntity.DataEntity.ProtectEntity =
                            response.data.protect
                        // The protection limits feed isSendLimited and the protect banner.
                        setProtect(protect)

                    }
                    if (mLoadingView != null && !userForbidden) {
                        mLoadingView.dismissLoadingView()
                    }
                    // meRelative 0, or 1 with usersRelative 0, shows the full guide; meRelative 1
                    // with usersRelative 1 shows only the tips; other combinations leave the guide
                    // unchanged. Service accounts show only the tips.
                    if (this@ChatActivity.isServiceAccount != 1) {
                        if (this@ChatActivity.meRelative == 0) {
                            this@ChatActivity.showUserGuide(true)
                        } else if (this@ChatActivity.meRelative == 1) {
                            if (this@ChatActivity.usersRelative == 0) {
                                this@ChatActivity.showUserGuide(true)
                            } else if (this@ChatActivity.usersRelative == 1) {
                                this@ChatActivity.showUserGuide(false)
                            }
                        }
                    } else this@ChatActivity.showUserGuide(false)
                } catch (e1: Exception) {
                }
            }

        })
    }

    /**
     * Shows the notification prompt line only for logged-in single chats with notifications
     * disabled and the relation loaded. isMustTips also opens the push guide dialog in the
     * not-following case.
     */
    fun updateGuidePushLine(isFollow: Int, isMustTips: Boolean) {
        if (UserDataUtils.getInstance().isLogin() && !NotificationUtils.isEnabled(mContext) && chatType == 1 && relationLoaded) {
            if (isServiceAccount == 1) {
                guidePushLine.visibility = View.VISIBLE
                showUserGuide(false)
            } else {
                // Example: isFollow 1 with usersRelative 1 shows only the tips and shows the line
                // unless it was closed. isFollow 0 hides the line and shows the full guide.
                if (isFollow == 0) {
                    guidePushLine.visibility = View.GONE
                    if (isMustTips) {
                        PushGuideUtils.showGuide(mContext, 2)
                    }
                    showUserGuide(true)
                } else if (isFollow == 1) {
                    if (usersRelative == 0) {
                        guidePushLine.visibility = View.GONE
                        showUserGuide(true)
                    } else if (usersRelative == 1) {
                        showUserGuide(false)
                        showPushGuideIfNeeded()
                    }
                }
            }
        } else {
            guidePushLine.visibility = View.GONE
        }
    }

    /**
     * Hidden while the stored close preference reports the line as closed.
     */
    fun showPushGuideIfNeeded() {
        if (PushGuideUtils.isClosed("notification_chatactivity_close_ts")) {
            guidePushLine.visibility = View.GONE
        } else {
            guidePushLine.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the flag and refreshes the banner; whether the banner shows depends only on
     * strangerChatLimit.
     */
    fun updateCheckLimit(enabled: Boolean) {
        checkLimit = enabled
        updateProtectTip()
    }

    /**
     * true shows the guide string, with the tips on a new line when there are any. false shows
     * only the tips, or hides the guide when the tips are empty.
     */
    fun showUserGuide(Follow: Boolean) {
        if (Follow) {
            flUserGuide.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(tips)) {
                tvGuide.text = getString(R.string.chat_user_guide) + "\n" + tips
            } else {
                tvGuide.text = getString(R.string.chat_user_guide)
            }
        } else {
            if (!TextUtils.isEmpty(tips)) {
                flUserGuide.visibility = View.VISIBLE
                tvGuide.text = "" + tips
            } else {
                flUserGuide.visibility = View.GONE
            }
        }
    }

    /**
     * Called after each successful send through SendStatusListener and stops at zero: 3 left
     * becomes 2 and the banner text updates, while 0 stays 0.
     */
    fun decreaseStrangerChatLeft() {
        var left = strangerChatLeft
        if (left > 0) {
            left--
            strangerChatLeft = left
            tvProtectHint.text = getProtectHint()
        }
    }

    /**
     * Adds or removes a label without creating duplicates. An added label goes to the end, so
     * removing and re-adding a label moves it to the last position.
     */
    fun updateMoreOption(name: String, show: Boolean) {
        if (show) {
            if (!moreOptions.contains(name)) {
                moreOptions.add(name)
            }
        } else if (moreOptions.contains(name)) {
            moreOptions.remove(name)
        }
    }

    fun showRecommendKeys() {
        llRecommend.visibility = View.VISIBLE
    }

    /**
     * Service-menu mode shows the menu toggle and divider and hides the chat bar.
     */
    fun showServiceMenu() {
        imvBottomMenu.visibility = View.VISIBLE
        menuDivider.visibility = View.VISIBLE
        llBottomChat.visibility = View.GONE
        llBottomMenu.visibility = View.VISIBLE
    }

    /**
     * Plain chat mode also hides the keyword chips.
     */
    fun showChatBottom() {
        imvBottomMenu.visibility = View.GONE
        menuDivider.visibility = View.GONE
        llBottomMenu.visibility = View.GONE
        llBottomChat.visibility = View.VISIBLE
        llRecommend.visibility = View.GONE
    }

    /**
     * Fills one to three fixed slots in list order; a list of any other size leaves the slots as
     * they were.
     */
    fun setServiceMenus(menuList: List<ServiceMenuEntity>) {

        if (menuList.isNotEmpty()) {
            if (menuList.size == 1) {
                llMenuOne.visibility = View.VISIBLE
                llMenuTwo.visibility = View.GONE
                llMenuThree.visibility = View.GONE
                bindServiceMenu(llMenuOne, imvMenuOne, tvMenuOne, menuList[0])
            } else if (menuList.size == 2) {
                llMenuOne.visibility = View.VISIBLE
                llMenuTwo.visibility = View.VISIBLE
                llMenuThree.visibility = View.GONE
                bindServiceMenu(llMenuOne, imvMenuOne, tvMenuOne, menuList[0])
                bindServiceMenu(llMenuTwo, imvMenuTwo, tvMenuTwo, menuList[1])
            } else if (menuList.size == 3) {
                llMenuOne.visibility = View.VISIBLE
                llMenuTwo.visibility = View.VISIBLE
                llMenuThree.visibility = View.VISIBLE
                bindServiceMenu(llMenuOne, imvMenuOne, tvMenuOne, menuList[0])
                bindServiceMenu(llMenuTwo, imvMenuTwo, tvMenuTwo, menuList[1])
                bindServiceMenu(llMenuThree, imvMenuThree, tvMenuThree, menuList[2])
            }
        }
    }

    /**
     * A menu with children opens a popup of child names that is shared across slots and refilled
     * on each tap; choosing a child opens that child's direct link. A menu without children opens
     * its own link.
     */
    fun bindServiceMenu(
        menuLayout: LinearLayout,
        menuIcon: ImageView,
        menuName: TextView,
        menu: ServiceMenuEntity
    ) {
        menuName.text = menu.name
        if (menu.child != null && menu.child.size != 0) {
            menuIcon.visibility = View.VISIBLE
            menuLayout.setOnClickListener {
                val childNames = ArrayList<String>()
                for (item in menu.child) {
                    childNames.add(item.name)
                }
                if (serviceMenuPopWindow == null) {
                    serviceMenuPopWindow = ServiceMenuPopWindow(mContext, childNames)
                } else {
                    serviceMenuPopWindow!!.setData(childNames)
                }
                serviceMenuPopWindow!!.show(menuLayout)
                serviceMenuPopWindow!!.setOnItemClickListener(object :
                    ServiceMenuPopWindow.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        UrlJumpUtils.jump(
                            mContext,
                            (menu.child[position] as ServiceMenuEntity).direct,
                            false
                        )
                        serviceMenuPopWindow!!.dismiss()
                    }
                })

            }
        } else {
            menuIcon.visibility = View.GONE
            menuLayout.setOnClickListener {
                UrlJumpUtils.jump(mContext, menu.direct, false)
            }
        }
    }

    fun checkSiteId() {
        "3774" == ResUtils.getString(R.integer.site_id)
    }

    /**
     * Gift dialog for the peer: toUserUid is parsed and used as recipient, target and fid, with
     * source type 5.
     */
    fun showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = GiftDialog()
        }
        val toUid: Int
        try {
            // Integer.parseInt throws NumberFormatException for null or non-numeric text, so no
            // dialog appears then. The field is cleared after showing, so the next tap builds a
            // new dialog.
            toUid = Integer.parseInt(toUserUid)
            val source = GiftSourceEntity()
            source.type = 5
            source.toUid = toUid
            source.targetId = toUid
            source.fid = toUid
            giftDialog!!.showGift(supportFragmentManager, source)
            giftDialog = null
        } catch (e: NumberFormatException) {
        }
    }

    /**
     * Shown whenever strangerChatLimit is non-zero; while the meet tip is gone, its top margin
     * becomes 11 dp.
     */
    fun updateProtectTip() {
        if (strangerChatLimit != 0) {
            rlTopProtectTip.visibility = View.VISIBLE
            if (rlTopMeetTip.visibility == View.GONE) {
                val lp = rlTopProtectTip.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = DensityUtils.dp2px(mContext, 11f)
                rlTopProtectTip.layoutParams = lp
            }
            tvProtectHint.text = getProtectHint()
        } else {
            rlTopProtectTip.visibility = View.GONE
        }
    }

    /**
     * Created once and reused for later recordings: 60 seconds in total, ticking each second.
     */
    fun initRecordTimer() {
        if (recordTimer == null) {
            // 最长录音 60 秒，最后 10 秒显示倒计时
            recordTimer = object : CountDownTimer(60000, 1000) {
                // When 60 seconds are reached the recording is sent here, and recordTimeUp stops
                // ACTION_UP from sending it again.
                override fun onFinish() {
                    recordTimeUp = true
                    isCountingDown = false
                    recordingContainer.visibility = View.INVISIBLE
                    micImage.visibility = View.VISIBLE
                    tv_record_text.visibility = View.GONE
                    tv_voice_press.text = "按住  说话"
                    sendRecordedVoice()
                }

                // Whole seconds left: 9,500 ms gives 9, and the countdown shows once 10 or fewer
                // remain.
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = millisUntilFinished / 1000
                    if (seconds <= 10) {
                        tv_record_text.text = "" + seconds
                        isCountingDown = true
                        return
                    }
                    isCountingDown = false
                }
            }
        }
    }

    /**
     * At the bottom, where the list cannot scroll further down, the list refreshes and may scroll;
     * otherwise it only refreshes data, so the reading position is kept.
     */
    fun onNewMessage() {
        try {
            if (chatAdapter != null) {
                if (!recyclerView.canScrollVertically(1)) {
                    refreshList()
                } else {
                    chatAdapter!!.refreshData()
                }
                receivedCount = 0
            }
        } catch (e1: Exception) {
        }
    }

    /**
     * Reads the unread count before the adapter exists, because initAdapter uses it for the
     * banner. Single chats look up the conversation by hxId, groups by targetId.
     */
    fun initConversation() {
        val type = chatType
        unreadCount = if (type == 1)
            ImConversationManager.getConversation(hxId, type).unReadMessageCount
        else
            ImConversationManager.getConversation(targetId, type).unReadMessageCount
        // An entry from a classified-info page inserts a local preview message carrying the card
        // data under classify_temp. It is not sent, and onDestroy deletes it.
        if (classifyParams != null) {
            val message = MessageFactory.createMessage(
                chatType,
                1,
                "",
                hxId,
                targetId,
                chatName,
                chatAvatar
            )
            classifyTempMessage = message
            val jsonObject = JSONObject()
            jsonObject.put("classify_info_image", classifyParams!!.img_url)
            jsonObject.put("classify_info_content", classifyParams!!.content)
            jsonObject.put("classify_info_direct", classifyParams!!.direct)
            message.putExt("classify_temp", jsonObject)
            message.putExt("em_ignore_notification", ignoreNotice)
            ImMessageSender.insertMessage(message)
        }
    }

    /*
    服务号消息的同步更新与删除
     */
    fun syncServiceMessages(
        syncData: List<ChatInsertBean>?,
        deleteData: List<String>?
    ) {
        // Returns at once when there is nothing to update or delete, which also skips the adapter
        // refresh.
        if ((syncData == null || syncData.isEmpty()) && (deleteData == null || deleteData.isEmpty())) {
            return
        }
        val messageList: ArrayList<QfMessage> =
            ChatUtils.getMessageList(hxId) as ArrayList<QfMessage>
        if (messageList.isNotEmpty()) {
            for (qfMessage in messageList) {
                if (syncData != null) {
                    for (bean: ChatInsertBean in syncData) {
                        // Messages are matched on the service_message_id extension. A match gets
                        // the new content and showData, saved both in the conversation and in the
                        // database.
                        if (qfMessage.getStringExt("service_message_id") == bean.ext.service_message_id.toString()) {
                            qfMessage.content = bean.message
                            val jsonObject = JSON.parseObject(qfMessage.ext)
                            jsonObject.remove("showData")
                            jsonObject.put("showData", bean.ext.showData)
                            qfMessage.ext = jsonObject.toString()
                            ImConversationManager.updateMessage(qfMessage)
                            MessageDbHelper.updateMessage(qfMessage)
                        }
                    }
                }

                // Deletion matches the same id and removes the message from both places.
                if (deleteData != null) {
                    for (id: String in deleteData) {
                        if (qfMessage.getStringExt("service_message_id") == id) {
                            ImConversationManager.deleteMessage(
                                qfMessage
                            )
                            MessageDbHelper.deleteMessage(qfMessage)
                        }
                    }

                }
            }

        }
        notifyAdapter()
    }

    /**
     * The return of stopRecord decides the outcome. A positive duration is sent, or replaced by
     * the voice placeholder text without media support. -1011 shows the no-permission toast, and
     * any other value counts as too short.
     */
    fun sendRecordedVoice() {

        val noPermissionText = resources.getString(R.string.Recording_without_permission)
        val tooShortText = resources.getString(R.string.The_recording_time_is_too_short)
        val sendFailedText = resources.getString(R.string.send_failure_please)

        try {
            val duration = voiceRecorder!!.stopRecord()
            if (duration > 0) {
                if (canSendMessage) {
                    if (supportMedia) {
                        sendVoice(voiceRecorder!!.getVoiceFilePath(), Integer.toString(duration), false)
                    } else {
                        sendText(
                            resources.getString(R.string.chat_voice),
                            0
                        )
                    }
                }
            } else if (duration == -1011) {
                Toast.makeText(this@ChatActivity, noPermissionText, Toast.LENGTH_SHORT).show()
            } else {
                CustomToast.makeText(this@ChatActivity, tooShortText, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this@ChatActivity, sendFailedText, Toast.LENGTH_SHORT).show()
        }

    }

    // 达到每日新会话上限或陌生人消息条数用完时不可发送
    fun isSendLimited(): Boolean {
        // Returns true and shows its own toast when a limit applies, so callers only need to
        // return.
        if (!checkLimit) {
            return false
        }
        // Example: strangerChatLimit 1 with 0 left blocks and shows the quota text; with 2 left
        // the send goes through.
        if (dailyNewChatLimit == 1) {
            Toast.makeText(mContext, dailyNewChatLimitText, Toast.LENGTH_SHORT).show()
            return true
        } else if (strangerChatLimit == 1 && strangerChatLeft == 0) {
            Toast.makeText(mContext, getProtectHint(), Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * Quota text with the current remaining count, saying how many messages may be sent before the
     * peer follows or replies.
     */
    fun getProtectHint(): String {
        return "对方关注或回复你之前，可发送" + strangerChatLeft + "条消息，请礼貌发言"
    }

    /**
     * Copies the chatInit protect block and refreshes the banner.
     */
    fun setProtect(protect: ChatInitEntity.DataEntity.ProtectEntity) {
        dailyNewChatLimit = protect.daily_new_chat_limit
        dailyNewChatLimitText = protect.daily_new_chat_limit_text
        strangerChatLimit = protect.stranger_chat_limit
        strangerChatLeft = protect.stranger_chat_left
        updateProtectTip()
    }

    /**
     * Posts to the UI thread, so it may be called from the IM callbacks.
     */
    private fun notifyAdapter() {
        if (chatAdapter == null) {
            return
        }
        runOnUiThread {
            chatAdapter!!.refreshData()
        }
    }

    // 离底部超过一屏时只刷新，否则滚动到底部
    fun refreshList() {
        if (chatAdapter == null) {
            return
        }
        runOnUiThread {
            // The distance still below the viewport is range minus extent minus offset. For
            // example, range 5000, extent 1000 and offset 3500 leave 500, less than one screen, so
            // the list scrolls to the bottom.
            if (recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() - recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollExtent()) {
                chatAdapter!!.refreshData()
            } else {
                chatAdapter!!.scrollToBottom()
            }
        }
    }

    /**
     * Sends a big emoji by URL and size. Like sendImage and sendLocation, it then scrolls, updates
     * the push line with tips and sets RESULT_OK for the caller.
     */
    fun sendBigExpression(expression: EveryBigSmileExpression) {
        if (isSendLimited()) {
            return
        }
        ImMessageSender.sendBigSmile(
            chatType, expression.url, "" + expression.width, "" + expression.height,
            targetId, chatName, chatAvatar, hxId, ignoreNotice, sendStatusListener
        )
        chatAdapter!!.scrollToBottom()
        updateGuidePushLine(meRelative, true)
        setResult(RESULT_OK)
    }

    fun sendLocation(latitude: Double, longitude: Double, poiName: String?, address: String?) {
        if (isSendLimited()) {
            return
        }
        // The sender takes longitude before latitude.
        ImMessageSender.sendLocation(
            chatType, longitude, latitude, poiName, address,
            targetId, chatName, chatAvatar, hxId, ignoreNotice, sendStatusListener
        )
        chatAdapter!!.scrollToBottom()
        updateGuidePushLine(meRelative, true)
        setResult(RESULT_OK)
    }

    fun sendPicByPhoto(path: String?) {
        LogUtils.e("sendPicByUri", "sendPicByPhoto")
        if (path != null && path != "null") {
            var picPath: String = path
            if (picPath.startsWith("file")) {
                picPath = picPath.substring(7)
            }
            if (canSendMessage) {
                if (supportMedia) {
                    sendImage(picPath)
                    return
                }
                sendText(resources.getString(R.string.chat_picture), 0)
            }
            return
        }
        val toast = Toast.makeText(this, "获取错误", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun sendImage(path: String) {
        if (isSendLimited()) {
            return
        }
        ImMessageSender.sendImage(chatType, path, targetId, chatName, chatAvatar, hxId, ignoreNotice, sendStatusListener)
        chatAdapter!!.scrollToBottom()
        updateGuidePushLine(meRelative, true)
        setResult(RESULT_OK)
    }

    /**
     * Duration arrives in milliseconds and is sent in whole seconds, so 15,300 becomes 15. An
     * empty path sends nothing.
     */
    fun sendVideoFile(entity: FileEntity) {
        val path = entity.path
        val coverImage = entity.coverImage
        val duration = entity.duration
        if (canSendMessage) {
            if (supportMedia) {
                if (!TextUtils.isEmpty(path)) {
                    sendVideo(path, coverImage, (duration / 1000L).toInt())
                    return
                }
            } else {
                sendText(resources.getString(R.string.chat_video), 0)
            }
        }
    }

    /**
     * Sends only when not limited and the file exists; exceptions from the send are swallowed.
     */
    fun sendVideo(path: String?, cover: String?, duration: Int) {
        if (!isSendLimited() && FileChecker.exists(path)) {
            try {
                ImMessageSender.sendVideo(
                    chatType, path, cover, duration,
                    targetId, chatName, chatAvatar, hxId, ignoreNotice, sendStatusListener
                )
                chatAdapter!!.scrollToBottom()
                updateGuidePushLine(meRelative, true)
                setResult(RESULT_OK)
            } catch (e1: Exception) {
            }
        }
    }

    /**
     * The length arrives as text and is parsed, and the path must exist. Unlike the image and
     * video sends, this one does not update the push guide line.
     */
    fun sendVoice(path: String?, length: String, z1: Boolean) {
        if (!isSendLimited() && FileChecker.exists(path)) {
            try {
                ImMessageSender.sendVoice(
                    chatType, path, Integer.parseInt(length),
                    targetId, chatName, chatAvatar, hxId, ignoreNotice, sendStatusListener
                )
                chatAdapter!!.scrollToBottom()
                setResult(RESULT_OK)
            } catch (e1: Exception) {
            }
        }
    }

    /**
     * Opens the map picker; a second tap within 800 ms of the last accepted one is ignored.
     */
    fun goToBaiduMap() {
        hideKeyboard()
        if (isFastDoubleClick()) {
            return
        }
        MapLauncher.chooseLocation(
            mContext, "", "", "", false,
            "聊天发送位置信息", object : GetDataListener<MapAddressResultData> {
                override fun getData(data: MapAddressResultData) {
                    val latitude: Double = java.lang.Double.valueOf(data.latitude)
                    val longitude: Double = java.lang.Double.valueOf(data.lontitude)
                    val address = data.address
                    val poiName = data.poi_name
                    // A non-empty address toggles the more panel and sends the location or the map
                    // placeholder; an empty one shows the location error toast.
                    if (address != null && address != "") {
                        toggleMore(more)
                        if (canSendMessage) {
                            if (supportMedia) {
                                sendLocation(latitude, longitude, poiName, address)
                                return
                            }
                            sendText(resources.getString(R.string.chat_map), 0)
                        }
                        return
                    }
                    val string = resources.getString(R.string.unable_to_get_loaction)
                    Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * A new launch for the same uid and chat type stays on this screen. Any other target, or an
     * error while reading the extras, finishes this screen and relaunches with the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        try {
            val uidBuilder =
                StringBuilder("")
            var uid: String? = null
            try {
                uid = intent.getStringExtra("uid")
            } catch (e: Exception) {
            }
            uid = uidBuilder.append(uid).toString()
            val newChatType: Int = try {
                intent.getIntExtra("chatType", 1)
            } catch (e: Exception) {
                1
            }
            if (targetId!! == uid && newChatType == chatType) {
                super.onNewIntent(intent)
            } else {
                finish()
                startActivity(intent)
            }
        } catch (e: Exception) {
            finish()
            startActivity(intent)
        }
    }

    /**
     * Back first closes the more panel. Only a second back stops voice, notifies the adapter and
     * leaves, returning to the main screen when this screen was the task root.
     */
    override fun onBackPressed() {
        if (more.visibility == View.VISIBLE) {
            more.visibility = View.GONE
            if (bottomMode == 0) {
                iv_emoticons_normal.visibility = View.GONE
            } else {
                iv_emoticons_normal.visibility = View.VISIBLE
            }
            iv_emoticons_checked.visibility = View.GONE
        } else {
            if (chatAdapter != null) {
                chatAdapter!!.onPageExit()
                chatAdapter!!.stopVoice()
            }
            if (isFromTaskRoot) {
                finishAndGoToMain()
            } else {
                finish()
            }
        }
    }

    /**
     * Stops voice, frees the dialog and the recorder, clears group @ state, marks the conversation
     * read, deletes the classify preview and leaves the bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatAdapter?.stopVoice()

        if (removeBlackDialog != null) {
            removeBlackDialog!!.dismiss()
            removeBlackDialog = null
        }
        voiceRecorder?.release()
        voiceRecorder = null
        micImages = null
        if (chatType != 1) {
            ImChatHelper.clearAtUsers()
        }
        if (chatAdapter != null) {
            ImChatHelper.markConversationRead(chatAdapter!!.getConversation())
        }

        // 移除进入页面时插入的分类信息临时消息
        if (classifyTempMessage != null) {
            chatAdapter!!.getConversation().messageList.remove(classifyTempMessage)
            MessageDbHelper.deleteMessage(classifyTempMessage!!)
        }
        MyApplication.getBus().unregister(this)
    }

    /**
     * Follow changes for this target made elsewhere: an unfollow restores the follow and blacklist
     * controls, and a follow hides the blacklist control.
     */
    fun onEvent(event: FollowStateEvent) {
        if (event.uid != "0" && event.uid == targetId) {
            if (event.followState == 0) {
                meRelative = 0
                ll_black.visibility = View.VISIBLE
                tv_no_follow.visibility = View.VISIBLE
                tv_followed.visibility = View.GONE
            } else {
                meRelative = 1
                ll_black.visibility = View.GONE
            }
            updateGuidePushLine(meRelative, false)
        }
    }

    /*
    群已经被销毁
     */
    fun onEvent(event: GroupDestroyEvent?) {
        // Closes the screen when this group is destroyed.
        if (event != null) {
            if (event.gid == groupId) {
                finish()
            }
        }
    }

    /*
    群成员被移除
     */
    fun onEvent(event: GroupMemberDeleteEvent?) {
        // Subtracts the number removed from the member count, so 20 minus 3 shows (17).
        if (event != null) {
            if (groupId == event.gid && event.userList != null && event.userList.size > 0) {
                groupMemberCount -= event.userList.size
                refreshTitle()
            }
        }
    }

    /*
    群成员新增
     */
    fun onEvent(event: GroupMemberAddEvent?) {
        if (event != null) {
            if (groupId == event.gid && event.userList != null && event.userList.size > 0) {
                groupMemberCount += event.userList.size
                refreshTitle()
            }
        }
    }

    /*
    修改备注名后更新显示
     */
    fun onEvent(event: RemarkChangeEvent) {
        // Shows the remark name in parentheses next to the title, or hides it when the name is
        // empty.
        val name: String? = event.name
        showName = name
        if (StringUtils.isEmpty(name)) {
            tv_bak_name.visibility = View.GONE
        } else {
            tv_bak_name.visibility = View.VISIBLE
            tv_bak_name.text = "（$name）"
        }
    }

    /**
     * Sends the classified-info card built from classifyParams after the same forbid, privacy and
     * blacklist checks as the input bar.
     */
    fun onEvent(event: SendClassifyEvent?) {
        LogUtils.e("onEvent", "收到SendClassifyEvent")
        if (event != null) {
            if (isForbid == 1) {
                Toast.makeText(
                    this,
                    if (!TextUtils.isEmpty(forbidReason)) forbidReason else "您已被禁言,请联系客服处理……",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            if (usersRelative == 2) {
                Toast.makeText(this, "对方设置了隐私保护，消息发送失败", Toast.LENGTH_SHORT).show()
                return
            }
            if (meRelative == 2) {
                Toast.makeText(this, "对方在您的黑名单列表中，消息发送失败", Toast.LENGTH_SHORT).show()
                return
            }
            if (classifyParams != null) {
                val message = MessageFactory.createMessage(chatType, 1, "[分类信息]", hxId, targetId, chatName, chatAvatar)
                message.setIsRecommend(0)
                message.putExt("em_ignore_notification", ignoreNotice)
                if (isServiceAccount == 1) {
                    message.putExt("is_service", true)
                }
                val jsonObject = JSONObject()
                jsonObject.put("classify_info_image", classifyParams!!.img_url)
                jsonObject.put("classify_info_content", classifyParams!!.content)
                jsonObject.put("classify_info_direct", classifyParams!!.direct)
                message.putExt("classify_info", jsonObject)
                // Uses its own listener that only scrolls, so this send does not change the
                // stranger quota.
                ImMessageSender.sendMessage(chatType, message, object : ImCore.ImSendMessageStatusListener {
                    override fun sendFailure(message: QfMessage, code: Int, reason: String) {
                        chatAdapter!!.scrollToBottom()
                    }

                    override fun sendSuccess(message: QfMessage) {
                        chatAdapter!!.scrollToBottom()
                    }
                })
                chatAdapter!!.scrollToBottom()
                setResult(RESULT_OK)
            }
        }
    }

    /**
     * Title text, the member count in parentheses (blank when the count is 0) and the remark name.
     */
    fun refreshTitle() {
        val text =
            if (!StringUtils.isEmpty(chatName)) chatName else "" + targetId
        tv_name.text = text

        if (groupMemberCount != 0) {
            tv_group_number.text = "($groupMemberCount)"
        } else {
            tv_group_number.text = ""
        }

        val content = showName
        if (StringUtils.isEmpty(content)) {
            tv_bak_name.visibility = View.GONE
        } else {
            tv_bak_name.visibility = View.VISIBLE
            tv_bak_name.text = "（$content）"
        }
    }

    fun onEvent(event: PayResultEvent?) {
        // Only a resultCode of 9000 refreshes the list and the push line.
        if (event != null && event.resultCode == 9000) {
            refreshList()
            updateGuidePushLine(meRelative, true)
        }
    }

    fun onEvent(event: RefreshChatEvent) {
        refreshList()
    }

    /**
     * Plain string events: only the exact text reflesh refreshes the list.
     */
    fun onEvent(event: String?) {
        if (event != null) {
            if ("reflesh" == event) {
                refreshList()
            }
        }
    }

    fun onEvent(event: ChatInitRefreshEvent) {
        getData()
    }

    /*
    录制视频完成后发送
     */
    fun onEvent(recorderEvent: VideoRecordEvent?) {
        // Recorded-video event. With canSendMessage set, the video is sent only when media is
        // supported and a path exists. With canSendMessage cleared, the video placeholder text
        // goes out instead.
        var time = 0
        if (canSendMessage) {
            if (supportMedia && recorderEvent != null && !TextUtils.isEmpty(recorderEvent.path)) {
                val path = recorderEvent.path
                var thumbImg = FileUtils.getVideoCoverPath(path)
                val media = MediaMetadataRetriever()
                try {
                    media.setDataSource(path)
                    val duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // Duration comes back as milliseconds in text and is sent in seconds, so a
                    // 12,400 ms clip is sent as 12.
                    if (!TextUtils.isEmpty(duration)) {
                        time = duration!!.toLong().toInt()
                    }
                    // When the expected cover file is missing, the first frame is saved into the
                    // thvideo cache location and used as the cover.
                    if (!File(thumbImg).exists()) {
                        val frame = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
                        if (frame != null) {
                            DirUtils.mkdirs(PathConfig.CACHE_DIR + "thvideo")
                            thumbImg = PathConfig.CACHE_DIR + "thvideo" + System.currentTimeMillis()
                            BitmapCropper.saveToFile(frame, File(thumbImg), 100, true)
                            frame.recycle()
                        }
                    }
                } catch (e: Exception) {

                } finally {
                    try {
                        media.release()
                    } catch (e: Exception) {

                    }
                }
                sendVideo(path, thumbImg, time / 1000)
            }
            return
        }
        sendText(resources.getString(R.string.chat_video), 0)
    }

    /**
     * Waits one second before loading history, keeping the refresh spinner visible until
     * loadMoreMessages stops it.
     */
    override fun onRefresh() {
        val handler = Handler()
        handler.postDelayed(Runnable {
            loadMoreMessages()
        }, 1000)
    }

    // 下拉加载更早的聊天记录
    fun loadMoreMessages() {
        // Loads 20 messages older than the first loaded one, but only when the list is scrolled to
        // its top and more history may exist.
        if (layoutManager!!.findFirstVisibleItemPosition() == 0 && haveMoreData) {
            var messageList: List<QfMessage>? = null
            try {
                messageList = if (chatAdapter!!.getConversation() != null) {
                    ImConversationManager.loadMoreMessages(
                        chatAdapter!!.getConversation(),
                        chatAdapter!!.getConversation()
                            .messageList[0].send_time, 20
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                swiperefreshlayout.isRefreshing = false
                return
            }

            if (messageList != null && messageList.isNotEmpty()) {
                chatAdapter!!.notifyDataSetChanged()
                // Scrolling to size - 1 keeps the previously first message just below the new
                // page; 20 loaded lands on position 19.
                chatAdapter!!.scrollToPosition(messageList.size - 1)

                // A short page means history is exhausted. The unread banner count drops by the
                // number loaded, and the banner hides at zero or below.
                if (messageList.size != 20) haveMoreData = false

                if (llUnreadMsg.visibility == View.VISIBLE) {
                    unreadCount -= messageList.size
                    if (unreadCount <= 0) {
                        llUnreadMsg.visibility = View.GONE
                    }
                }

            } else {
                haveMoreData = false
                if (llUnreadMsg.visibility == View.VISIBLE)
                    llUnreadMsg.visibility = View.GONE
            }
        } else {
            Toast.makeText(
                this, resources.getString(R.string.no_more_messages),
                Toast.LENGTH_SHORT
            ).show()
        }
        if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing) {
            swiperefreshlayout.isRefreshing = false
        }
    }

    /**
     * Only request 124 is handled here; granting it opens the map picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 124) {
            return
        }
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goToBaiduMap()
            return
        }
        Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show()
    }

    /**
     * Marks this conversation as active for notifications (single chats by hxId, groups by
     * targetId), closes the panels and refreshes data. It also retries a failed load after login
     * and attaches the IM listener that onStop removes.
     */
    override fun onResume() {
        super.onResume()
        if (chatType == 1) {
            LogUtils.d("notice test", "onResume 单聊设置会话id为：$hxId")
            MessageNotifier.setConversationId(hxId)
        } else {
            LogUtils.d("notice test", "onResume 群聊设置会话id为：$hxId")
            MessageNotifier.setConversationId(targetId)
        }
        updateGuidePushLine(meRelative, false)
        if (more != null && more.visibility == View.VISIBLE) {
            more.visibility = View.GONE
            if (bottomMode == 0) {
                iv_emoticons_normal.visibility = View.GONE
            } else {
                iv_emoticons_normal.visibility = View.VISIBLE
            }
            iv_emoticons_checked.visibility = View.GONE
            emojiIconContainer.visibility = View.GONE
            rvContainer.visibility = View.GONE
        }
        chatAdapter?.refreshData()
        if (mLoadingView != null && mLoadingView.isFailedShowing() && UserDataUtils.getInstance().isLogin()) {
            checkAndInit()
        }
        if (UserDataUtils.getInstance().isLogin()) {
            ImCore.addMessageListener(imMessageListener)
            if (chatAdapter != null) {
                ImChatHelper.markConversationRead(chatAdapter!!.getConversation())
            }
        }
    }

    /**
     * Clears the active conversation and cancels notifications, releases the wake lock, stops
     * playback and cancels a recording in progress.
     */
    override fun onPause() {
        super.onPause()
        MessageNotifier.activeConversationId = ""
        MessageNotifier.cancelNotification()
        if (wakeLock != null && wakeLock!!.isHeld()) {
            wakeLock!!.release()
        }
        if (chatAdapter != null && chatAdapter!!.isVoicePlaying() && chatAdapter!!.getVoicePlayer() != null) {
            chatAdapter!!.getVoicePlayer().stopPlay()
        }
        try {
            if (voiceRecorder != null && voiceRecorder!!.isRecording) {
                voiceRecorder!!.cancelRecord()
                recordingContainer.visibility = View.INVISIBLE
            }
        } catch (e1: Exception) {
        }
    }

    /**
     * Saves the camera file path when the file exists; init sends it after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (cameraFile != null && cameraFile!!.exists()) {
            outState.putString(
                "camera_path",
                cameraFile!!.absolutePath
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Scrolls to the last message and closes the more panel.
     */
    fun editClick(view: View) {
        layoutManager!!.scrollToPosition(chatAdapter!!.itemCount - 1)
        if (more.visibility == View.VISIBLE) {
            more.visibility = View.GONE
            if (bottomMode == 0) {
                iv_emoticons_normal.visibility = View.GONE
            } else {
                iv_emoticons_normal.visibility = View.VISIBLE
            }
            iv_emoticons_checked.visibility = View.GONE
        }
    }

    // 切换到语音输入
    fun setModeVoice(view: View) {
        // A forbidden user gets a long toast and nothing changes. Privacy or blacklist only shows
        // a toast. Otherwise the press-to-talk button appears. Past the forbid check, the
        // reference bar is hidden in either case.
        if (isForbid == 1) {
            Toast.makeText(
                this,
                if (!TextUtils.isEmpty(forbidReason)) forbidReason else "您已被禁言,请联系客服处理……",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        hideKeyboard()
        if (usersRelative == 2) {
            Toast.makeText(this, "对方设置了隐私保护，消息发送失败", Toast.LENGTH_SHORT).show()
        } else if (meRelative == 2) {
            Toast.makeText(this, "对方在您的黑名单列表中，消息发送失败", Toast.LENGTH_SHORT).show()
        } else {
            edittext_layout.visibility = View.GONE
            more.visibility = View.GONE
            view.visibility = View.GONE
            buttonSetModeKeyboard.visibility = View.VISIBLE
            buttonSend.visibility = View.GONE
            if (bottomMode == 0) {
                btnMore.visibility = View.GONE
            } else {
                btnMore.visibility = View.VISIBLE
            }
            buttonPressToSpeak.visibility = View.VISIBLE
            if (bottomMode == 0) {
                iv_emoticons_normal.visibility = View.GONE
            } else {
                iv_emoticons_normal.visibility = View.VISIBLE
            }
            iv_emoticons_checked.visibility = View.GONE
            rvContainer.visibility = View.GONE
            emojiIconContainer.visibility = View.GONE
        }
        rlReference.visibility = View.GONE
    }

    // 切换到键盘输入
    fun setModeKeyboard(view: View) {
        // Restores the text field and shows send or more depending on whether text exists, with
        // bottomMode 0 never showing more. The reference bar comes back when a quote is pending.
        edittext_layout.visibility = View.VISIBLE
        more.visibility = View.GONE
        view.visibility = View.GONE
        if (bottomMode == 0) {
            buttonSetModeVoice.visibility = View.GONE
        } else {
            buttonSetModeVoice.visibility = View.VISIBLE
        }
        mEditTextContent.requestFocus()
        buttonPressToSpeak.visibility = View.GONE
        if (TextUtils.isEmpty(mEditTextContent.text)) {
            if (bottomMode == 0) {
                btnMore.visibility = View.GONE
            } else {
                btnMore.visibility = View.VISIBLE
            }
            buttonSend.visibility = View.GONE
        } else {
            btnMore.visibility = View.GONE
            buttonSend.visibility = View.VISIBLE
        }
        if (quoteMessage != null) {
            rlReference.visibility = View.VISIBLE
        }
    }

    /**
     * Three states: hidden opens the panel with the options grid, open with emoji switches to the
     * grid, and open with the grid closes it.
     */
    fun toggleMore(view: View) {
        if (usersRelative == 2) {
            Toast.makeText(this, "对方设置了隐私保护，消息发送失败", Toast.LENGTH_SHORT).show()
            return
        } else if (meRelative == 2) {
            Toast.makeText(this, "对方在您的黑名单列表中，消息发送失败", Toast.LENGTH_SHORT).show()
            return
        }

        if (more.visibility == View.GONE) {
            hideKeyboard()
            more.visibility = View.VISIBLE
            rvContainer.visibility = View.VISIBLE
            emojiIconContainer.visibility = View.GONE
            chatAdapter!!.scrollToBottom()
        } else {
            if (emojiIconContainer.visibility == View.VISIBLE) {
                emojiIconContainer.visibility = View.GONE
                rvContainer.visibility = View.VISIBLE
                if (bottomMode == 0) {
                    iv_emoticons_normal.visibility = View.GONE
                } else {
                    iv_emoticons_normal.visibility = View.VISIBLE
                }
                iv_emoticons_checked.visibility = View.GONE
                chatAdapter!!.scrollToBottom()
            } else {

                more.visibility = View.GONE

            }
        }
    }

    /**
     * Gallery picker for images; each selected file is sent as a separate photo.
     */
    fun selectPicFromLocal() {
        PictureSelector
            .getNewInstance()
            .setUploadType(0)
            .setShowCamera(false)
            .setPermissionScene("聊天发送图片/视频消息")
            .start(object : OnResultCallbackListener {
                override fun onResult(result: MutableList<FileEntity>?) {
                    if (result!!.size > 0) {
                        val entity = result[0]
                        for (item in result) {
                            sendPicByPhoto(item.compressPath)
                        }
                    }
                }
            })
    }

    /**
     * Greeting path for paired friends that sends profile fields with the text. Its own empty
     * listener means no list refresh and no quota change.
     */
    fun sendEncounterText(text: String) {
        LogUtils.e("sendText", "sendText")
        if (!isSendLimited() && text.length > 0) {
            EncounterMessageSender.send(
                isJoin, text, targetId, hxId, chatName, chatAvatar,
                friendAge, friendDistance, friendHeight, ignoreNotice,
                object : ImCore.ImSendMessageStatusListener {
                    override fun sendFailure(message: QfMessage, code: Int, reason: String) {}

                    override fun sendSuccess(message: QfMessage) {}
                })
            chatAdapter!!.scrollToBottom()
            mEditTextContent.setText("")
            setResult(RESULT_OK)
        }
    }

    /**
     * Empty text is ignored. The text is sent with the pending quote, then the quote bar and field
     * are cleared and RESULT_OK is set.
     */
    fun sendText(text: String, type: Int) {
        LogUtils.e("sendText", "sendText")
        if (!isSendLimited() && text.length > 0) {
            ImMessageSender.sendText(
                chatType, text, targetId, chatName, chatAvatar, hxId, type,
                ignoreNotice, quoteMessage, sendStatusListener
            )
            rlReference.visibility = View.GONE
            quoteMessage = null
            chatAdapter!!.scrollToBottom()
            updateGuidePushLine(meRelative, true)
            mEditTextContent.setText("")
            setResult(RESULT_OK)
        }
    }

    /**
     * An exit-group result closes the screen; other results are handled only when they come with
     * RESULT_OK.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CODE_EXIT_GROUP) {
            setResult(RESULT_OK)
            finish()
            return
        }

        if (resultCode == RESULT_OK) {
            // Request 11 sends an image whose path is stored in the clipboard after a fixed
            // prefix, or the picture placeholder without media support.
            if (requestCode == 11 && !TextUtils.isEmpty(clipboard!!.text)) {
                val clipText = clipboard!!.text.toString()
                if (clipText.startsWith("EASEMOBIMG") && canSendMessage) {
                    if (supportMedia) {
                        sendImage(clipText.replace("EASEMOBIMG", ""))
                    } else {
                        sendText(resources.getString(R.string.chat_picture), 0)
                    }
                }
            }
            if (requestCode == REQUEST_CODE_CHAT_DETAIL) {
                // 聊天详情页中拉黑或取消拉黑后的回调
                if (data != null) {
                    // blackaction 1 means removed from the blacklist and 2 means added; any other
                    // value keeps the relation. Focus is then worked out again and chatInit
                    // reloaded.
                    val isblack: Int = try {
                        data.getIntExtra("blackaction", 0)
                    } catch (e: Exception) {
                        0
                    }
                    if (isblack == 1) {
                        meRelative = 0
                        tv_no_black.visibility = View.VISIBLE
                        tv_blacked.visibility = View.GONE
                    } else if (isblack == 2) {
                        meRelative = 2
                        tv_blacked.visibility = View.VISIBLE
                        tv_no_black.visibility = View.GONE
                    }
                    if (isForbid == 1 || usersRelative == 2 || meRelative == 2) {
                        hideKeyboard()
                        mEditTextContent.isFocusable = false
                        mEditTextContent.isFocusableInTouchMode = false
                    } else {
                        mEditTextContent.isFocusable = true
                        mEditTextContent.isFocusableInTouchMode = true
                    }
                }
                getData()
            } else if (requestCode == 26 && data != null) {
                val serializable: Serializable? = try {
                    data.getSerializableExtra("entity")
                } catch (e: Exception) {
                    null
                }
                val entity: ContactsDetailEntity? = serializable as ContactsDetailEntity?
                if (entity != null) {
                    // Deletes the @ that opened the picker if it sits just before the cursor; for
                    // example, text "hi @" with the cursor at 4 removes index 3. The chosen member
                    // is then inserted.
                    val index = mEditTextContent.selectionStart
                    val beforeIndex = index - 1
                    val content: String = mEditTextContent.text.toString()
                    // 删除触发选择的@字符
                    if (beforeIndex >= 0 && beforeIndex < content.length && content[beforeIndex] == '@') {
                        mEditTextContent.text!!.delete(beforeIndex, index)
                    }
                    val atObject = AtObject(entity.nickname)
                    mEditTextContent.requestFocus()
                    mEditTextContent.setObject(atObject)
                    ImChatHelper.addAtUser(entity.nickname, "" + entity.uid)
                }
            }
        }
    }

    /**
     * Hides the keyboard from the focused view unless the window is set to keep it hidden; with no
     * focused view, nothing happens.
     */
    fun hideKeyboard() {
        if (this@ChatActivity.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (currentFocus != null) {
                inputManager!!.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Shared click handler for the send and emoji buttons: the forbid, privacy and blacklist
     * checks come first, then a fast-click guard.
     */
    override fun onClick(view: View) {
        if (isForbid == 1) {
            Toast.makeText(
                this,
                if (!TextUtils.isEmpty(forbidReason)) forbidReason else "您已被禁言,请联系客服处理……",
                Toast.LENGTH_SHORT
            ).show()
            return
        } else if (usersRelative == 2) {
            Toast.makeText(this, "对方设置了隐私保护，消息发送失败", Toast.LENGTH_SHORT).show()
            return
        } else if (meRelative == 2) {
            Toast.makeText(this, "对方在您的黑名单列表中，消息发送失败", Toast.LENGTH_SHORT).show()
            return
        }
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        resources.getString(R.string.not_connect_to_server)
        when (view.id) {
            R.id.btn_send -> {
                // 在 < 后补空格，避免被当作标签解析
                sendText(mEditTextContent.text.toString().replace("<", "< "), 0)
            }
            // Opens the emoji panel inside the more area, hides the grid and keyboard, and
            // switches from voice mode back to the text field when needed.
            R.id.iv_emoticons_normal -> {
                more.visibility = View.VISIBLE
                iv_emoticons_normal.visibility = View.GONE
                iv_emoticons_checked.visibility = View.VISIBLE
                rvContainer.visibility = View.GONE
                emojiIconContainer.visibility = View.VISIBLE
                hideKeyboard()
                chatAdapter!!.scrollToBottom()
                buttonSetModeKeyboard.visibility = View.GONE
                if (bottomMode == 0) {
                    buttonSetModeVoice.visibility = View.GONE
                } else {
                    buttonSetModeVoice.visibility = View.VISIBLE
                }
                if (edittext_layout.visibility != View.VISIBLE) {
                    edittext_layout.visibility = View.VISIBLE
                    buttonPressToSpeak.visibility = View.GONE
                    mEditTextContent.requestFocus()
                }
            }
            // Closing emoji restores the emoji button and closes the more area.
            R.id.iv_emoticons_checked -> {
                if (bottomMode == 0) {
                    iv_emoticons_normal.visibility = View.GONE
                } else {
                    iv_emoticons_normal.visibility = View.VISIBLE
                }
                iv_emoticons_checked.visibility = View.GONE
                rvContainer.visibility = View.VISIBLE
                emojiIconContainer.visibility = View.GONE
                more.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * A gift send passes the fast-click, send-limit, privacy and blacklist checks before the
     * dialog opens.
     */
    fun onGiftClick() {
        if (ClickUtils.isFastDoubleClick() || isSendLimited()) {
            return
        }
        if (usersRelative == 2) {
            Toast.makeText(this, "对方设置了隐私保护，消息发送失败", Toast.LENGTH_SHORT).show()
            return
        }
        if (meRelative == 2) {
            Toast.makeText(this, "对方在您的黑名单列表中，消息发送失败", Toast.LENGTH_SHORT).show()
            return
        }
        showGiftDialog()
    }

    /**
     * Hides the detail button for the service user and toggles the red packet and gift options by
     * the global setting. A failed settings load shows a retry that requests the settings again.
     */
    override fun onBaseSettingReceived(isSuccess: Boolean) {
        if (isSuccess) {
            if (chatType == 1) {
                if (targetId == "" + BaseSettingUtils.getInstance().getServiceUid()) {
                    btn_more_detail.visibility = View.GONE
                } else {
                    btn_more_detail.visibility = View.VISIBLE
                }
            }

            if (BaseSettingUtils.getInstance().getForbidRedPacket() == 0) {
                updateMoreOption("红包", true)
                updateMoreOption("礼物", true)
            } else {
                updateMoreOption("红包", false)
                updateMoreOption("礼物", false)
            }

            if (moreOptionAdapter != null) {
                moreOptionAdapter!!.setData(moreOptions)
            }

        } else {
            if (mLoadingView != null) {
                mLoadingView.showFailed(true, 9998)
                mLoadingView.setOnFailedClickListener(View.OnClickListener {
                    BaseSettingUtils.getInstance().requestBaseSetting(this@ChatActivity)
                })
            }
        }
    }

    /**
     * Detaches the listener added in onResume.
     */
    override fun onStop() {
        if (UserDataUtils.getInstance().isLogin()) {
            ImCore.removeMessageListener(imMessageListener)
        }
        super.onStop()
    }

    /**
     * Handler created at field initialization; it dispatches the delayed UI actions by their what
     * code.
     */
    inner class ChatHandler(activity: ChatActivity) : Handler() {
        var activityRef: WeakReference<ChatActivity>? = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef != null) {
                when (msg.what) {
                    0 -> sendEncounterText("哇哦！居然配对成功啦！很高兴认识你，我们来聊聊吧！")
                    2005 -> sendText(msg.obj as String, 2)
                    2 -> showGiftDialog()
                    3 -> chatAdapter!!.scrollToBottom()
                    4 -> hideKeyboard()
                }
            }
        }
    }

    /**
     * Each message sent with this listener refreshes the list, and a success also lowers the
     * stranger quota.
     */
    inner class SendStatusListener : ImCore.ImSendMessageStatusListener {
        override fun sendFailure(message: QfMessage, code: Int, reason: String) {
            refreshList()
        }

        override fun sendSuccess(message: QfMessage) {
            decreaseStrangerChatLeft()
            refreshList()
        }
    }

    /**
     * Request and result codes used with other screens, plus static state shared by all instances
     * of this activity.
     */
    companion object {
        const val TAG = "ChatActivity"
        const val REQUEST_CODE_ADD_TO_BLACKLIST = 25
        const val REQUEST_CODE_CAMERA = 18
        const val REQUEST_CODE_CHAT_DETAIL = 101
        const val REQUEST_CODE_CLICK_DESTORY_IMG = 20
        const val REQUEST_CODE_CONTEXT_MENU = 3
        const val REQUEST_CODE_DOWNLOAD_VIDEO = 13
        const val REQUEST_CODE_DOWNLOAD_VOICE = 15
        const val REQUEST_CODE_FILE = 10
        const val REQUEST_CODE_GROUP_DETAIL = 21
        const val REQUEST_CODE_LOCAL = 19
        const val REQUEST_CODE_LOCATION = 8
        const val REQUEST_CODE_NET_DISK = 9
        const val REQUEST_CODE_PICK_VIDEO = 12
        const val REQUEST_CODE_PICTURE = 7
        const val REQUEST_CODE_SELECT_FILE = 24
        const val REQUEST_CODE_SELECT_USER_CARD = 16
        const val REQUEST_CODE_SELECT_VIDEO = 23
        const val REQUEST_CODE_SEND_USER_CARD = 17
        const val REQUEST_CODE_TEXT = 5
        const val REQUEST_CODE_VIDEO = 14
        const val REQUEST_CODE_VOICE = 6
        const val RESULT_CODE_COPY = 1
        const val RESULT_CODE_DELETE = 2
        const val RESULT_CODE_DWONLOAD = 5
        const val RESULT_CODE_EXIT_GROUP = 7
        const val RESULT_CODE_FORWARD = 3
        const val RESULT_CODE_OPEN = 4
        const val RESULT_CODE_SAVE = 8
        const val RESULT_CODE_TO_CLOUD = 6
        const val SENT_MESSAGE_AT = 1
        /**
         * Extra source parameter included in each chatInit request; being static, it carries over
         * between chat screens.
         */
        @JvmField
        var sourceParam = ""
        const val chatTypeGroup = 2
        const val maxTextLength = 26
        const val defaultZero = 0
        const val requestYear = 2005
        @JvmField
        var lastClickTimeA = 0
        @JvmField
        var lastClickTimeB = 0
        /**
         * Time of the last accepted click for isFastDoubleClick.
         */
        @JvmField
        var lastClickTime: Long = 0
        /**
         * Peer uid from the latest chatInit. Being static, a newer chat screen overwrites it for
         * every instance. Follow, blacklist, gift and red packet actions use it.
         */
        @JvmField
        var toUserUid: String? = null

        // 800 毫秒内的重复点击视为快速双击
        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            val time = System.currentTimeMillis()
            val timeD = time - lastClickTime
            // Example: a last accepted click at 1,000 ms and a tap at 1,500 ms give 500, a double
            // click. The time is not updated then, so the window is measured from the last
            // accepted click.
            if (0 < timeD && timeD < 800) {
                return true
            }
            lastClickTime = time
            return false
        }

    }

}
