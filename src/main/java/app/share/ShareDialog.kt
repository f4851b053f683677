/*
 * Builds a bottom-anchored dialog with two horizontal rows: share platforms fed by
 * shareDialogAdapter, and action entries fed by cusShareManagerAdapter from the Builder's
 * cusShareItems list. The Builder collects boolean flags, and build() uses its from code to choose
 * which ordered list of actions to assemble before it constructs the dialog. Both adapters receive
 * the dialog's handler at construction. That handler forwards each message to callBack by its what
 * code and then closes the dialog. The show methods push share data into the adapters and load a
 * randomly chosen ad when ads are configured. All of them except showForumShare then display the
 * dialog, but only while the host activity is still running.
 */
package app.share

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrofen.base.entity.CusShareEntity
import com.cyrofen.base.entity.webview.LocalShareEntity
import com.cyrofen.base.entity.webview.ShareEntity
import com.wangjing.utilslibrary.ActivityUtils
import com.cyrofen.base.util.GDTUtils
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.share.CusShareManagerAdapter
import com.cyrofen.base.wedgit.share.ShareDialogAdapter
import com.wangjing.base.R
import com.wangjing.utilslibrary.DensityUtils
import webview.IWebview
import share.ShareActionListener
import java.util.ArrayList
import java.util.Random

/**
 * 页面：[ShareDialog]
 * 功能：分享弹窗
 * @param builder 构建器
 */

class ShareDialog(private val builder: Builder) :
    Dialog(builder.context, R.style.DialogTheme) {

    /**
     * Taken from the builder and used for inflation, ad loading, layout managers and the activity
     * check in showSafely; inside the class it shadows Dialog's own context getter.
     */
    private val context: Context = builder.context
    /**
     * These views are assigned in init from dialog_forum_share and dereferenced there with !!, so
     * the layout must contain every one of the ids looked up.
     */
    private var shareRecyclerView: RecyclerView? = null
    private var forumRecyclerView: RecyclerView? = null
    private var cancelButton: Button? = null
    /**
     * The value is read when a show method hands it to shareDialogAdapter. Changing it afterwards
     * only takes effect on the next show call.
     */
    @JvmField
    var hideOpenInBrowser = false
    /**
     * The value is passed to the adapter on each show. setHideSharePlat also rebuilds the
     * builder's action list from it.
     */
    private var hideSharePlat = false
    /**
     * Adapter for the share-platform row. Being a val, it is assigned exactly once, in init.
     */
    private val shareDialogAdapter: ShareDialogAdapter
    @JvmField
    val cusShareManagerAdapter: CusShareManagerAdapter
    @JvmField
    var callBack: ShareActionListener? = null
    /**
     * This Handler.Callback lambda uses the looper of the thread that constructs the dialog. It is
     * initialised before the init block at the end of the class runs, so this is the instance both
     * adapters receive there.
     */
    private var handler = Handler { msg ->
        val what = msg.what
        // Codes 7, 12 and 13 forward msg.arg1; for example, what 12 with arg1 3 calls
        // onMessageWhat12(3). Codes 15 and 19 and any unlisted code skip the callback but still
        // reach the dismiss below.
        when (what) {
            1 -> {
                callBack?.onMessageWhat1()
            }
            4 -> {
                callBack?.onMessageWhat4()
            }
            7 -> {
                callBack?.onMessageWhat7(msg.arg1)
            }
            10 -> {
                callBack?.onMessageWhat10()
            }
            11 -> {
                callBack?.onMessageWhat11()
            }
            12 -> {
                callBack?.onMessageWhat12(msg.arg1)
            }
            13 -> {
                callBack?.onMessageWhat13(msg.arg1)
            }
            14 -> {
                callBack?.onMessageWhat14()
            }
            15 -> {
            }
            17 -> {
                callBack?.onMessageWhat17()
            }
            18 -> {
                callBack?.onMessageWhat18()
            }
            19 -> {
            }
            20 -> {
                callBack?.onMessageWhat20()
            }
            // Code 999 only closes the dialog. The dismiss below then runs on a dialog that is no
            // longer showing, and Dialog ignores that.
            999 -> this.dismiss()
        }
        // 处理完任意消息后关闭弹窗
        this@ShareDialog.dismiss()
        // Returning false lets the Handler's own handleMessage run as well, and a plain Handler
        // does nothing there.
        false
    }
    /**
     * Assigned in init and kept GONE unless the ad list from BaseSettingUtils has entries.
     */
    private var adContainer: FrameLayout? = null
    /**
     * Created as the last step of init. The show methods call nextInt on it with !!.
     */
    private var random: Random? = null

    /**
     * Returns the current field. After setHandler this can differ from the instance the adapters
     * were given in init.
     */
    fun getHandler(): Handler {
        return handler
    }

    /**
     * 页面自定义添加按钮
     */
    fun setShareItems(shareItems: MutableList<CusShareEntity>?) {
        // Replaces the builder's list reference. setHideSharePlat and setHasRemarkName later clear
        // and refill this caller-supplied list in place, and do nothing to it when it is null.
        builder.setCusShareItems(shareItems)
        cusShareManagerAdapter.setData(shareItems)
    }

    fun setHandler(handler: Handler) {
        // Only the field changes. The adapters keep the handler they were constructed with.
        this.handler = handler
    }

    /**
     * 隐藏代开浏览器
     *
     * @param hideOpenInBrowser 设置为true，隐藏浏览器，反之
     */
    fun setHideOpenInBrowser(hideOpenInBrowser: Boolean) {
        this.hideOpenInBrowser = hideOpenInBrowser
    }

    /**
     * 隐藏分享入口
     *
     * @param hideSharePlat 设置为true，隐藏，反之
     */
    fun setHideSharePlat(hideSharePlat: Boolean) {
        this.hideSharePlat = hideSharePlat
        // Copy is shown exactly when the platform row is not hidden. For example,
        // setHideSharePlat(true) with the refresh flag set leaves only the refresh entry.
        if (hideSharePlat) {
            builder.isCopy = false
        } else {
            builder.isCopy = true
        }
        // Discards whatever entries the builder assembled (manage, delete and so on), leaving at
        // most copy and refresh. This method does not notify the adapter itself.
        builder.addCopyRefresh()
    }

    fun setCallBack(callBack: ShareActionListener?) {
        this.callBack = callBack
    }

    /**
     * 其他功能入口是否有设置备注名
     */
    fun setHasRemarkName(hasRemarkName: Boolean) {
        // Rebuilds the list with the default combination whatever from code built the dialog.
        // Forum-menu entries such as edit, view_master or order are therefore dropped.
        builder.isRemarkName = hasRemarkName
        builder.addDefaultItems()
    }

    fun setWebView(iWebView: IWebview?) {
        // The web view is stored on the action adapter only; this dialog never reads it back.
        cusShareManagerAdapter.webview = iWebView
    }

    /**
     * 宿主Activity存在且未结束时才显示
     */
    fun showSafely() {
        // The dialog is shown only when an activity is resolved from the context and that activity
        // is not finishing. Otherwise the call does nothing and the dialog stays hidden.
        if (ActivityUtils.getActivity(context) != null) {
            val activity = ActivityUtils.getActivity(context)
            if (!activity!!.isFinishing) {
                show()
            }
        }
    }

    /**
     * 展示简单分享
     */
    fun showSimpleShare(shareEntity: ShareEntity?) {
        // Picks a random ad on each show. nextInt(size) returns 0 to size-1, so with 3 ads the
        // index is 0, 1 or 2. This load comes on top of the one init made with index 0.
        if (BaseSettingUtils.getInstance().getAdList() != null && BaseSettingUtils.getInstance().getAdList().size > 0) {
            adContainer!!.visibility = View.VISIBLE
            val positionRandom = random!!.nextInt(BaseSettingUtils.getInstance().getAdList().size)
            GDTUtils.loadAd(
                context, adContainer, "3",
                BaseSettingUtils.getInstance().getAdList()[positionRandom], true, 9f
            )
        }
        // Passes a null bitmap and mode false, and puts the action adapter in mode false too.
        // showForumShare passes true to both.
        shareDialogAdapter.setShareDataWithMode(shareEntity, null, hideOpenInBrowser, hideSharePlat, false)
        cusShareManagerAdapter.setShareMode(false)
        showSafely()
    }

    /**
     * 展示带封面图片的分享
     */
    fun showShareWithBitmap(shareEntity: ShareEntity, bitmap: Bitmap?) {
        // Derives the local share entity from the share entity's webviewUrl and shareWord. Here
        // shareEntity must be non-null, unlike in the other show methods.
        showShareDetail(
            shareEntity,
            LocalShareEntity(shareEntity.webviewUrl, shareEntity.shareWord),
            bitmap
        )
    }

    /**
     * 显示分享详情
     */
    fun showShareDetail(
        shareEntity: ShareEntity?, localShareEntity: LocalShareEntity?,
        bitmap: Bitmap?
    ) {
        // Same random ad selection as in showSimpleShare.
        if (BaseSettingUtils.getInstance().getAdList() != null && BaseSettingUtils.getInstance().getAdList().size > 0) {
            adContainer!!.visibility = View.VISIBLE
            val positionRandom = random!!.nextInt(BaseSettingUtils.getInstance().getAdList().size)
            GDTUtils.loadAd(
                context, adContainer, "3",
                BaseSettingUtils.getInstance().getAdList()[positionRandom], true, 9f
            )
        }
        // Passes the bitmap and the current hide flags. Unlike showSimpleShare, this path sets the
        // local share entity and calls notifyDataSetChanged, so a rebuilt action list is redrawn.
        shareDialogAdapter.setShareData(shareEntity, bitmap, hideOpenInBrowser, hideSharePlat)
        cusShareManagerAdapter.localShareEntity = localShareEntity
        cusShareManagerAdapter.notifyDataSetChanged()
        showSafely()
    }

    /**
     * 展示分享
     */
    fun showShareOptions(
        _hideOpenInBrowser: Boolean, _hideSharePlat: Boolean, shareEntity: ShareEntity?,
        localShareEntity: LocalShareEntity?, bitmap: Bitmap?
    ) {
        // Both flags are stored in the fields before delegating, so they also apply to later show
        // calls that read them.
        hideOpenInBrowser = _hideOpenInBrowser
        hideSharePlat = _hideSharePlat
        showShareDetail(shareEntity, localShareEntity, bitmap)
    }

    /**
     * 设置帖子分享内容（不弹出）
     */
    fun showForumShare(shareEntity: ShareEntity?, localShareEntity: LocalShareEntity?) {
        // Same random ad selection as in showSimpleShare.
        if (BaseSettingUtils.getInstance().getAdList() != null && BaseSettingUtils.getInstance().getAdList().size > 0) {
            adContainer!!.visibility = View.VISIBLE
            val positionRandom = random!!.nextInt(BaseSettingUtils.getInstance().getAdList().size)
            GDTUtils.loadAd(
                context, adContainer, "3",
                BaseSettingUtils.getInstance().getAdList()[positionRandom], true, 9f
            )
        }
        // Uses mode true for both adapters and never calls showSafely, so the dialog stays hidden
        // until a caller shows it.
        shareDialogAdapter.setShareDataWithMode(shareEntity, null, hideOpenInBrowser, hideSharePlat, true)
        cusShareManagerAdapter.localShareEntity = localShareEntity
        cusShareManagerAdapter.setShareMode(true)
    }

    /**
     * Collects visibility flags through chained with* calls. build() then fills cusShareItems
     * according to from and constructs the dialog, which reads the list once in its init.
     */
    class Builder(val context: Context, private val from: Int) {
        /**
         * 以下字段为各个操作入口是否显示
         */
        private var manager = false //管理
        private var removeFan = false // 移除粉丝
        private var delete = false //删除
        private var edit = false //编辑
        private var addSharePacket = false //添加分享红包
        private var packetRecord = false //红包记录
        private var collect = false //收藏
        private var savePhoto = false //保存到相册
        /**
         * Public because ShareDialog.setHasRemarkName writes it before rebuilding the default
         * list.
         */
        var isRemarkName = false //设置备注
        private var blacklist = false //拉黑
        /**
         * Public because ShareDialog.setHideSharePlat toggles it before rebuilding the
         * copy/refresh list.
         */
        var isCopy = false //复制
        private var refresh = false //刷新
        private var report = false //举报
        private var viewMaster = false //只看楼主
        private var order = false //导航 订单
        private var jumpPage = false //跳页
        private var makePoster = false // 生成海报
        /**
         * Starts as an empty list and is handed to the action adapter when the dialog is
         * constructed. Every rebuild method clears and refills this same object, and all of them
         * do nothing when it is null.
         */
        private var cusShareItems// 自定义操作内容
                : MutableList<CusShareEntity>? = ArrayList()

        /**
         * 刷新入口
         *
         * @param hasRefresh
         */
        fun withRefresh(hasRefresh: Boolean): Builder {
            refresh = hasRefresh
            return this
        }

        /**
         * 设置备注名入口
         */
        fun withRemarkName(hasRemarkName: Boolean): Builder {
            isRemarkName = hasRemarkName
            return this
        }

        /**
         * 移除粉丝
         */
        fun withRemoveFan(removeFan: Boolean): Builder {
            this.removeFan = removeFan
            return this
        }

        /**
         * 举报入口
         *
         * @param hasReport 是否显示举报
         */
        fun withReport(hasReport: Boolean): Builder {
            report = hasReport
            return this
        }

        /**
         * 保存图片入口
         *
         * @param hasSavePhoto 是否显示
         */
        fun withSavePhoto(hasSavePhoto: Boolean): Builder {
            savePhoto = hasSavePhoto
            return this
        }

        /**
         * 只看楼主
         *
         * @param hasViewMaster 是否包含这个字段
         */
        fun withViewMaster(hasViewMaster: Boolean): Builder {
            viewMaster = hasViewMaster
            return this
        }

        /**
         * 管理
         *
         * @param manager 管理入口
         */
        fun withManager(manager: Boolean): Builder {
            this.manager = manager
            return this
        }

        /**
         * 复制按钮
         */
        fun withCopy(hasCopy: Boolean): Builder {
            isCopy = hasCopy
            return this
        }

        /**
         * 删除
         *
         * @param delete 是否包含删除字段
         */
        fun withDelete(delete: Boolean): Builder {
            this.delete = delete
            return this
        }

        /**
         * 编辑
         *
         * @param edit 是否包含编辑入口
         */
        fun withEdit(edit: Boolean): Builder {
            this.edit = edit
            return this
        }

        /**
         * 加分享红包
         *
         * @param hasAddSharePacket 是否包含这个字段
         */
        fun withAddSharePacket(hasAddSharePacket: Boolean): Builder {
            this.addSharePacket = hasAddSharePacket
            return this
        }

        /**
         * 红包记录
         *
         * @param hasPacketRecord 是否包含这个字段
         */
        fun withPacketRecord(hasPacketRecord: Boolean): Builder {
            this.packetRecord = hasPacketRecord
            return this
        }

        /**
         * 拉黑
         *
         * @param hasBlackList 是否包含这个字段
         */
        fun withBlackList(hasBlackList: Boolean): Builder {
            this.blacklist = hasBlackList
            return this
        }

        /**
         * 收藏
         *
         * @param hasCollect 是否包含这个字段
         */
        fun withCollect(hasCollect: Boolean): Builder {
            this.collect = hasCollect
            return this
        }

        /**
         * 订单入口
         *
         * @param hasOrder 是否包含这个字段
         */
        fun withOrder(hasOrder: Boolean): Builder {
            this.order = hasOrder
            return this
        }

        /**
         * 跳页
         *
         * @param hasJumpPage 是否显示 默认false
         */
        fun withJumpPage(hasJumpPage: Boolean): Builder {
            this.jumpPage = hasJumpPage
            return this
        }

        /**
         * 生成海报
         */
        fun withMakePoster(hasMakePoster: Boolean): Builder {
            this.makePoster = hasMakePoster
            return this
        }

        /**
         * 构建对象
         */
        fun build(): ShareDialog {
            // For example, Builder(ctx, 5).build() uses buildDefault. Code 3 gives copy/refresh
            // only, 0 gives the forum menu, and 8 keeps the current list unchanged, which is empty
            // unless withCusShareItems supplied one.
            return if (from == 3) {
                buildMinimal()
            } else if (from == 0) {
                buildForumMenu()
            } else if (from == 8) {
                ShareDialog(this)
            } else {
                buildDefault()
            }
        }

        /**
         * 构建对象（默认组合）
         */
        fun buildDefault(): ShareDialog {
            addDefaultItems()
            return ShareDialog(this)
        }

        /**
         * 构建对象（帖子菜单类）
         */
        fun buildForumMenu(): ShareDialog {
            //首先清空数据源
            cusShareItems?.clear()
            // Only these first seven entries depend on their flags.
            if (manager) {
                cusShareItems?.add(createShareEntity("manage"))
            }
            if (removeFan) {
                cusShareItems?.add(createShareEntity("removefan"))
            }
            if (makePoster) {
                cusShareItems?.add(createShareEntity("make_poster"))
            }
            if (delete) {
                cusShareItems?.add(createShareEntity("delete"))
            }
            if (edit) {
                cusShareItems?.add(createShareEntity("edit"))
            }
            if (addSharePacket) {
                cusShareItems?.add(createShareEntity("add_share_packet"))
            }
            if (packetRecord) {
                cusShareItems?.add(createShareEntity("packet_record"))
            }
            // These seven entries are appended regardless of the collect, viewMaster, jumpPage,
            // report, order, isCopy and refresh flags. With every flag false the list still holds
            // exactly these 7.
            cusShareItems?.add(createShareEntity("collect"))
            cusShareItems?.add(createShareEntity("view_master"))
            cusShareItems?.add(createShareEntity("jump_page"))
            cusShareItems?.add(createShareEntity("report"))
            cusShareItems?.add(createShareEntity("order"))
            cusShareItems?.add(createShareEntity("copy"))
            cusShareItems?.add(createShareEntity("refresh"))
            return ShareDialog(this)
        }

        /**
         * 构建对象，帖子菜单类按是否为特殊帖子区分
         */
        fun buildForPost(specialPost: Boolean): ShareDialog {
            // Differs from build() only when from is 0. There, specialPost true selects the fully
            // flag-gated forum list.
            return if (from == 3) {
                buildMinimal()
            } else if (from == 0) {
                if (specialPost) {
                    buildForumMenuWithCollect()
                } else {
                    buildForumMenu()
                }
            } else if (from == 8) {
                ShareDialog(this)
            } else {
                buildDefault()
            }
        }

        /**
         * 构建对象（帖子菜单类）（先判断是否收藏）
         */
        fun buildForumMenuWithCollect(): ShareDialog {
            //首先清空数据源
            cusShareItems?.clear()
            if (manager) {
                cusShareItems?.add(createShareEntity("manage"))
            }
            if (removeFan) {
                cusShareItems?.add(createShareEntity("removefan"))
            }
            if (makePoster) {
                cusShareItems?.add(createShareEntity("make_poster"))
            }
            if (delete) {
                cusShareItems?.add(createShareEntity("delete"))
            }
            if (edit) {
                cusShareItems?.add(createShareEntity("edit"))
            }
            if (addSharePacket) {
                cusShareItems?.add(createShareEntity("add_share_packet"))
            }
            if (packetRecord) {
                cusShareItems?.add(createShareEntity("packet_record"))
            }
            // From here on, each entry that buildForumMenu adds unconditionally is gated by its
            // flag, in the same order. With every flag false the list ends up empty.
            if (collect) {
                cusShareItems?.add(createShareEntity("collect"))
            }
            if (viewMaster) {
                cusShareItems?.add(createShareEntity("view_master"))
            }
            if (jumpPage) {
                cusShareItems?.add(createShareEntity("jump_page"))
            }
            if (report) {
                cusShareItems?.add(createShareEntity("report"))
            }
            if (order) {
                cusShareItems?.add(createShareEntity("order"))
            }
            if (isCopy) {
                cusShareItems?.add(createShareEntity("copy"))
            }
            if (refresh) {
                cusShareItems?.add(createShareEntity("refresh"))
            }
            return ShareDialog(this)
        }

        /**
         * 构建对象（仅复制和刷新）
         */
        fun buildMinimal(): ShareDialog {
            // Keeps at most copy and refresh, each gated by its flag.
            addCopyRefresh()
            return ShareDialog(this)
        }

        fun getCusShareItems(): MutableList<CusShareEntity>? {
            return cusShareItems
        }

        /**
         * 添加默认字段组合
         */
        fun addDefaultItems() {
            // Differs from the forum lists: it never adds edit, view_master, jump_page or order,
            // but does add save_photo, remark_name and blacklist. For example, with only report
            // and refresh set, the list is report, copy, refresh.
            cusShareItems?.clear()
            if (manager) {
                cusShareItems?.add(createShareEntity("manage"))
            }
            if (removeFan) {
                cusShareItems?.add(createShareEntity("removefan"))
            }
            if (makePoster) {
                cusShareItems?.add(createShareEntity("make_poster"))
            }
            if (delete) {
                cusShareItems?.add(createShareEntity("delete"))
            }
            if (addSharePacket) {
                cusShareItems?.add(createShareEntity("add_share_packet"))
            }
            if (packetRecord) {
                cusShareItems?.add(createShareEntity("packet_record"))
            }
            if (collect) {
                cusShareItems?.add(createShareEntity("collect"))
            }
            if (savePhoto) {
                cusShareItems?.add(createShareEntity("save_photo"))
            }
            if (isRemarkName) {
                cusShareItems?.add(createShareEntity("remark_name"))
            }
            if (report) {
                cusShareItems?.add(createShareEntity("report"))
            }
            // Copy is added unconditionally here, so isCopy has no effect on this path.
            cusShareItems?.add(createShareEntity("copy"))
            if (refresh) {
                cusShareItems?.add(createShareEntity("refresh"))
            }
            if (blacklist) {
                cusShareItems?.add(createShareEntity("blacklist"))
            }
        }

        /**
         * 添加刷新和 复制字段
         */
        fun addCopyRefresh() {
            // Clears first, so calling this twice still yields at most one copy and one refresh
            // entry. The entries match createShareEntity("copy") and createShareEntity("refresh").
            cusShareItems?.clear()
            if (isCopy) {
                val shareEntity = CusShareEntity(
                    "copy",
                    "复制", null, null
                )
                cusShareItems?.add(shareEntity)
            }
            if (refresh) {
                val shareEntity = CusShareEntity(
                    "refresh",
                    "刷新", null, null
                )
                cusShareItems?.add(shareEntity)
            }
        }

        fun withCusShareItems(cusShareItems: MutableList<CusShareEntity>?): Builder {
            // Replaces the list reference. A build with from 8 uses it unchanged, while every
            // other build path clears it and refills it.
            this.cusShareItems = cusShareItems
            return this
        }

        fun setCusShareItems(cusShareItems: MutableList<CusShareEntity>?) {
            // Non-chaining form of withCusShareItems, used by ShareDialog.setShareItems.
            this.cusShareItems = cusShareItems
        }

        fun createShareEntity(type: String): CusShareEntity {
            // type must be one of the keys below, and each call returns a new entity whose first
            // argument equals type. Any other string leaves this lateinit local unassigned, and
            // the return then throws UninitializedPropertyAccessException.
            lateinit var shareEntity: CusShareEntity
            when (type) {
                "delete" -> {
                    shareEntity = CusShareEntity(
                        "delete",
                        "删除", null, null
                    )
                }
                "packet_record" -> {
                    shareEntity = CusShareEntity(
                        "packet_record",
                        "红包记录", null, null
                    )
                }
                "add_share_packet" -> {
                    shareEntity = CusShareEntity(
                        "add_share_packet",
                        "加分享红包", null, null
                    )
                }
                "collect" -> {
                    shareEntity = CusShareEntity(
                        "collect",
                        "收藏", null, null
                    )
                }
                "edit" -> {
                    shareEntity = CusShareEntity(
                        "edit",
                        "编辑", null, null
                    )
                }
                "manage" -> {
                    shareEntity = CusShareEntity(
                        "manage",
                        "管理操作", null, null
                    )
                }
                "report" -> {
                    shareEntity = CusShareEntity(
                        "report",
                        "举报", null, null
                    )
                }
                "refresh" -> {
                    shareEntity = CusShareEntity(
                        "refresh",
                        "刷新", null, null
                    )
                }
                "remark_name" -> {
                    shareEntity = CusShareEntity(
                        "remark_name",
                        "设置备注名", null, null
                    )
                }
                "save_photo" -> {
                    shareEntity = CusShareEntity(
                        "save_photo",
                        "保存至相册", null, null
                    )
                }
                "copy" -> {
                    shareEntity = CusShareEntity(
                        "copy",
                        "复制", null, null
                    )
                }
                "removefan" -> {
                    shareEntity = CusShareEntity(
                        "removefan",
                        "移除粉丝", null, null
                    )
                }
                "jump_page" -> {
                    shareEntity = CusShareEntity(
                        "jump_page",
                        "跳页", null, null
                    )
                }
                "view_master" -> {
                    shareEntity = CusShareEntity(
                        "view_master",
                        "只看楼主", null, null
                    )
                }
                "order" -> {
                    shareEntity = CusShareEntity(
                        "order",
                        "", null, null
                    )
                }
                "blacklist" -> {
                    shareEntity = CusShareEntity(
                        "blacklist",
                        "", null, null
                    )
                }
                "make_poster" -> {
                    shareEntity = CusShareEntity(
                        "make_poster",
                        "生成海报", null, null
                    )
                }
            }
            return shareEntity
        }
    }

    /**
     * Runs after every property initializer above it, so handler already exists and the null
     * initializers of adContainer and random cannot overwrite what this block assigns. This block
     * must therefore stay below those declarations.
     */
    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_forum_share, null)
        setContentView(contentView)
        val win = window
        if (win != null) {
            win.setGravity(Gravity.BOTTOM)
            win.setWindowAnimations(R.style.qf_anim_bottom)
            // Sizes the window to the full screen width with wrapped height, anchored to the
            // bottom edge.
            val width = DensityUtils.getScreenWidth(context)
            win.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCanceledOnTouchOutside(true)
        shareRecyclerView = contentView.findViewById(R.id.share_recyclerView)
        forumRecyclerView = contentView.findViewById(R.id.forum_recyclerView)
        cancelButton = contentView.findViewById(R.id.btn_cancel)
        adContainer = contentView.findViewById(R.id.fl_container)
        // Hidden by default, and shown only when the ad list below has entries.
        adContainer!!.visibility = View.GONE
        shareDialogAdapter = ShareDialogAdapter(context, handler)
        shareRecyclerView!!.adapter = shareDialogAdapter
        shareRecyclerView!!.layoutManager = LinearLayoutManager(this@ShareDialog.context, RecyclerView.HORIZONTAL, false)
        shareRecyclerView!!.itemAnimator = DefaultItemAnimator()
        // Receives the list that build() assembled, so the chosen from path decides the initial
        // action row.
        cusShareManagerAdapter = CusShareManagerAdapter(context, handler, builder.getCusShareItems())
        forumRecyclerView?.adapter = cusShareManagerAdapter
        forumRecyclerView!!.layoutManager = LinearLayoutManager(this@ShareDialog.context, RecyclerView.HORIZONTAL, false)
        forumRecyclerView!!.itemAnimator = DefaultItemAnimator()
        cancelButton!!.setOnClickListener { dismiss() }
        // The first load always uses index 0. Later show calls pick a random index instead.
        if (BaseSettingUtils.getInstance().getAdList() != null && BaseSettingUtils.getInstance().getAdList().size > 0) {// 广告
            adContainer!!.visibility = View.VISIBLE
            GDTUtils.loadAd(
                context, adContainer, "3",
                BaseSettingUtils.getInstance().getAdList()[0], true, 9f
            )
        }
        // Created last. Every show method dereferences it with !!.
        random = Random()
    }
}
