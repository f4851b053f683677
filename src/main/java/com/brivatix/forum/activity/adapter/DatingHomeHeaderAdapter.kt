/*
 * Binds one profile header for a dating home page: a swipeable photo pager with a counter, name
 * and VIP badge, a detail line, gender, age and online tags, and an optional declaration with an
 * audio clip. bindData reads the profile entity and the extra entity, shows or hides each block,
 * and attaches click handlers. Each handler checks for fast repeat taps and for login before
 * calling a network method. The like toggle writes its result back into the shared header entity
 * and rebinds. The reminder and declaration-like calls only repaint the views they are given.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import user.UserManager
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.adapter.ChatTimeFormatter
import com.brivatix.forum.activity.Forum.UserIdProvider
import com.brivatix.forum.activity.My.DatingalbumActivity
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.brivatix.forum.entity.DeclarationLikeEntity
import com.brivatix.forum.entity.MeetReminderEntity
import com.brivatix.forum.entity.home.DatingHomeHeaderEntity
import com.brivatix.forum.entity.home.ExtItemEntity
import com.brivatix.forum.entity.pai.PaiFriendChooseEntity
import com.brivatix.forum.util.IntentHelper
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.qfui.rlayout.RTextView
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.http.ApiClient
import app.http2.EntityCallback
import retrofit2.Call
import service.DismissListener
import api.FriendChooseApi
import java.io.IOException
import java.io.Serializable

/**
 * Module adapter for a single header item; the photo pager, the profile fields and every click
 * handler all read the same headerEntity and extEntity captured at construction.
 */
class DatingHomeHeaderAdapter(
    mContext: Context,
    headerEntity: DatingHomeHeaderEntity,
    extEntity: ExtItemEntity,
    pool: RecyclerView.RecycledViewPool
) : QfModuleAdapter<DatingHomeHeaderEntity, DatingHomeHeaderAdapter.HeaderHolder>() {
    private var context = mContext
    private var headerEntity: DatingHomeHeaderEntity = headerEntity
    private var extEntity:ExtItemEntity = extEntity
    private var recycledPool: RecyclerView.RecycledViewPool = pool
    /**
     * Last positionOffset seen on the final real photo, so onPageScrolled can tell whether the
     * user is still pulling forward (offset growing) or easing back.
     */
    private var scrollOffset = 0.0f
    /**
     * Set by onPageScrolled when the pull past the last photo is far enough, and consumed by
     * onPageScrollStateChanged when the pager starts settling, which opens the album.
     */
    private var pendingRelease = false
    /**
     * A single header row is always shown, whatever the entity holds.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getData(): DatingHomeHeaderEntity {
        return headerEntity
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderHolder {
        return HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_datinghome_header,parent,false))
    }

    /**
     * Paints every header view from headerEntity and extEntity; when there is neither declaration
     * text nor an audio URL it returns early, so the declaration, like and audio blocks after that
     * point are not touched.
     */
    override fun bindData(holder: HeaderHolder, position: Int, offsetTotal: Int) {
        // The viewer owns this profile when the logged-in id equals the profile's user_id; owners
        // get no like, reminder or declaration-like controls.
        val isMySelf = UserIdProvider.getCurrentUserId() == headerEntity.user_id
        // Photos are fully usable for the owner, for a logged-in VIP (login_vip 1) or when chat is
        // unlocked (chat_unlock 1); a null flag counts as not granted.
        val canDrag =
            isMySelf || (extEntity.login_vip != null && extEntity.login_vip == 1) || (extEntity.chat_unlock!=null&&extEntity.chat_unlock==1)
        if (headerEntity.attaches != null && (headerEntity.attaches?.size ?: 0) > 0) {
            // The photo adapter receives a mutable copy of attaches plus both flags; its callback
            // posts "unlock_img" on the app bus.
            val photoAdapter = DatingHomePhotoAdapter(context, headerEntity.attaches?.toMutableList(),canDrag,isMySelf) {
                MyApplication.getBus().post("unlock_img")
            }
            holder.viewPager.setAdapter(photoAdapter)
            holder.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                        // Only the last real photo matters here: with 3 attaches that is position
                        // 2, and the page after it (index 3) is the adapter's trailing "more" page
                        // whose hint text is swapped.
                        if (position == (headerEntity.attaches?.size ?: 0) - 1) {
                            // A pull is armed only when it is more than 200 px past the last photo
                            // and still growing; for example offsets 0.3 then 0.4 with 250 px arm
                            // it, while 0.4 then 0.35 disarms it and restores the scroll hint.
                            if (positionOffsetPixels > 200 && positionOffset > scrollOffset) {
                                pendingRelease = true
                                // currentItem + 1 addresses the trailing page; with 3 photos and
                                // the pager on index 2, the hint on page 3 becomes the release
                                // text.
                                photoAdapter.updateMoreText(
                                    holder.viewPager.currentItem + 1,
                                    context.resources.getString(R.string.release)
                                )
                            } else {
                                pendingRelease = false
                                photoAdapter.updateMoreText(
                                    holder.viewPager.currentItem + 1,
                                    context.resources.getString(R.string.scroll)
                                )
                            }
                            scrollOffset = positionOffset
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        super.onPageScrollStateChanged(state)
                        // The album opens at the moment the finger lifts and the pager begins
                        // settling, and only if the pull was armed; pendingRelease is cleared
                        // first so one pull opens one screen.
                        if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                            if (pendingRelease) {
                                pendingRelease = false
                                val intent = Intent(context, DatingalbumActivity::class.java)
                                // The album is launched read-only for reordering and selection;
                                // isAllVisible forwards canDrag so locked photos stay locked there
                                // as well.
                                intent.putExtra("data", headerEntity.attaches as Serializable?)
                                intent.putExtra("canDrag", false)
                                intent.putExtra("canSelect",false)
                                intent.putExtra("isAllVisible",canDrag)
                                intent.putExtra("isMySelf",isMySelf)
                                intent.putExtra("showMenu",false)
                                context.startActivity(intent)
                            }
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // The counter's total comes from attach_num, not from the size of
                        // attaches, so the two can differ if the server sends them out of step.
                        holder.numText.setText((position + 1).toString() + "/" + headerEntity.attach_num)
                        // Landing on the trailing page is never kept. The hint text is reset and
                        // the pager is sent back to the last real photo, index position - 1.
                        if (position == (headerEntity.attaches?.size ?: 0)) {
                            photoAdapter.updateMoreText(
                                holder.viewPager.currentItem,
                                context.resources.getString(R.string.scroll)
                            )
                            holder.viewPager.setCurrentItem(position - 1)
                        }
                    }
                })
            // Counter before any page change; with no attaches the text is "0/0" and no pager
            // adapter or callback is set.
            holder.numText.setText("1/" + headerEntity.attach_num)
        } else {
            holder.numText.setText("0/0")
        }

        holder.nickText.setText(headerEntity.username)
        if (headerEntity.is_vip!=null && headerEntity.is_vip==1) {
            holder.vipIcon.setVisibility(View.VISIBLE)
        } else {
            holder.vipIcon.setVisibility(View.GONE)
        }
        // Joins habitation, constellation and the charm value with " · ", skipping empty parts;
        // for habitation "A", no constellation and hot_num "5" the line reads "A · <charm
        // label>:5".
        val detailString = StringBuilder()
        var hasDetail = false
        if (!TextUtils.isEmpty(headerEntity.habitation)) {
            detailString.append(headerEntity.habitation)
            hasDetail = true
        }
        if (!TextUtils.isEmpty(headerEntity.constellation)) {
            if (hasDetail) {
                detailString.append(" · ")
            }
            detailString.append(headerEntity.constellation)
            hasDetail = true
        }
        if (!TextUtils.isEmpty(headerEntity.hot_num)) {
            if (hasDetail) {
                detailString.append(" · ")
            }
            // hasDetail is not updated after this part because it is always the last one joined.
            detailString.append(context.resources.getString(R.string.charm_value) + ":" + headerEntity.hot_num)
        }
        // An empty result (all three parts empty) hides the detail view instead of showing a blank
        // line.
        setTextOrHide(detailString.toString(), holder.detailText)

        setTextOrHide(headerEntity.distance, holder.distanceText)
        setTextOrHide(headerEntity.distance_desc, holder.desText)
        val sexString: String
        // Only gender 1 selects the male label, colour and icon; null and every other value fall
        // into the female branch.
        if (headerEntity.gender != null && headerEntity.gender == 1) {
            sexString = context.resources.getString(R.string.he)
            ViewShapeUtil.setRoundBackground(
                holder.sexLayout, Color.parseColor("#3BC9FF"),
                DensityUtils.dp2px(context, 15f)
            )
            holder.sexIcon.setImageResource(R.mipmap.icon_boy)
        } else {
            //女
            sexString = context.resources.getString(R.string.she)
            ViewShapeUtil.setRoundBackground(
                holder.sexLayout, Color.parseColor("#FF6596"),
                DensityUtils.dp2px(context, 15f)
            )
            holder.sexIcon.setImageResource(R.mipmap.icon_gril)
        }
        // The online tag prefixes the gender word chosen above to the online text, and is hidden
        // unless is_online is exactly 1.
        if (headerEntity.is_online != null && headerEntity.is_online == 1) {
            holder.lineText.setVisibility(View.VISIBLE)
            holder.lineText.setText(sexString + context.resources.getString(R.string.onlining))
        } else {
            holder.lineText.setVisibility(View.GONE)
        }

        holder.ageText.setText(headerEntity.age)
        setTextOrHide(headerEntity.height, holder.heightText)
        setTextOrHide(headerEntity.education, holder.educationText)

        // Like and reminder controls exist only when viewing someone else; their icons reflect
        // is_like and online_reminder as bound.
        if (!isMySelf) {
            holder.likeLayout.setVisibility(View.VISIBLE)
            holder.remindIcon.setVisibility(View.VISIBLE)
            if (headerEntity.is_like != null && headerEntity.is_like == 1) {
                holder.likeIcon.setImageResource(R.mipmap.ic_like)
            } else {
                holder.likeIcon.setImageResource(R.mipmap.ic_unlike)
            }
            if (headerEntity.online_reminder != null && headerEntity.online_reminder == 1) {
                holder.remindIcon.setImageResource(R.mipmap.ic_line_horn)
            } else {
                holder.remindIcon.setImageResource(R.mipmap.ic_line_unhorn)
            }
            holder.likeLayout.setOnClickListener {
                onLikeClick(it)
            }
            holder.remindIcon.setOnClickListener {
                onRemindClick(holder,it)
            }
        } else {
            holder.likeLayout.setVisibility(View.GONE)
            holder.remindIcon.setVisibility(View.GONE)
        }
        var hasAudio = false
        //声明
        if (extEntity.introduce?.audio!=null) {
            hasAudio = !StringUtils.isEmpty(extEntity.introduce?.audio?.url)
        }

        if (TextUtils.isEmpty(extEntity.introduce?.declaration) && !hasAudio) {
            holder.declarationLayout.setVisibility(View.GONE)
            return
        } else {
            holder.declarationLayout.setVisibility(View.VISIBLE)
        }

        // With audio but no declaration text, the text block and its like button are hidden and
        // only the audio row remains.
        if (TextUtils.isEmpty(extEntity.introduce?.declaration)) {
            holder.declarationInfoLayout.setVisibility(View.GONE)
            holder.zanLayout.setVisibility(View.GONE)
        } else {
            holder.declarationInfoLayout.setVisibility(View.VISIBLE)
            holder.declarationText.setText(extEntity.introduce?.declaration)
            if (isMySelf) {
                holder.zanLayout.setVisibility(View.GONE)
            } else {
                holder.zanLayout.setVisibility(View.VISIBLE)
                holder.zanText.setText(extEntity.introduce?.declaration_like_num)
                // Only a declaration_is_like of exactly 1 shows the liked icon; a missing
                // introduce or a null flag shows the unliked one.
                val isLike =
                    extEntity.introduce != null && extEntity.introduce?.declaration_is_like !=null && extEntity.introduce?.declaration_is_like == 1
                if (isLike) {
                    holder.zanIcon.setImageResource(R.mipmap.ic_zan)
                } else {
                    holder.zanIcon.setImageResource(R.mipmap.ic_unzan)
                }
                holder.zanLayout.setOnClickListener {
                    onDeclarationLikeClick(holder,it)
                }
            }
        }
        if (!hasAudio) {
            holder.audioInfoLayout.setVisibility(View.GONE)
        } else {
            holder.audioInfoLayout.setVisibility(View.VISIBLE)
            // attach_time arrives as a string and is truncated to whole seconds before the suffix
            // is added; "12.7" shows 12, and a missing or non-numeric value shows 0.
            ChatTimeFormatter.setTextWithSuffix(
                extEntity.introduce?.audio?.attach_time?.toDoubleOrNull()?.toInt() ?: 0,"″",holder.audioText
            )
            holder.audioLayout.setOnClickListener {
                onAudioClick(holder,it)
            }
        }
    }

    /**
     * Drops rapid repeat taps, sends a guest to login, and otherwise toggles the like; a null
     * user_id is sent as 0.
     */
    private fun onLikeClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (UserManager.getInstance().isLogin()) {
            likeUser((headerEntity.user_id ?: "0").toInt())
        } else {
            IntentHelper.startLoginActivity()
        }
    }

    /**
     * The upsell dialog appears only when the reminder is currently off and login_vip is exactly
     * 0; any other state, nulls included, asks the server to toggle and repaints the icon.
     */
    private fun onRemindClick(holder: HeaderHolder,view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (UserManager.getInstance().isLogin()) {
            if (headerEntity.online_reminder != null && headerEntity.online_reminder == 0 && extEntity.login_vip != null && extEntity.login_vip == 0
            ) {
                //未开通
                val dialog = Custom2btnDialog(context)
                dialog.showInfo(
                    context.resources.getString(R.string.online_remind_tip),
                    context.resources.getString(R.string.go_open),
                    context.resources.getString(R.string.cancel)
                )
                // Confirm closes the dialog before opening the payment screen; cancel only closes
                // it.
                dialog.confirmButton.setOnClickListener {
                    openPaymentPage(dialog,it)
                }
                dialog.cancelButton.setOnClickListener {
                    dismissDialog(dialog,it)
                }
            } else {
                loadRemindStatus(holder.remindIcon,headerEntity.user_id?.toInt() ?: 0)
            }
        } else {
            IntentHelper.startLoginActivity()
        }
    }

    /**
     * The view parameter is the clicked button and is not read.
     */
    private fun openPaymentPage(dialog : Custom2btnDialog,view: View) {
        dialog.dismiss()
        val intent = Intent(context, PayMakeFriendsActivity::class.java)
        context.startActivity(intent)
    }

    private fun dismissDialog(dialog : Custom2btnDialog,view: View) {
        dialog.dismiss()
    }

    /**
     * After the fast-click and login checks, the server call updates both the count text and the
     * icon of the declaration like button.
     */
    private fun onDeclarationLikeClick(holder: HeaderHolder,view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        if (UserManager.getInstance().isLogin()) {
            loadDeclarationLike(holder.zanText,holder.zanIcon,headerEntity.user_id?.toInt() ?: 0)
        } else {
            IntentHelper.startLoginActivity()
        }
    }

    /**
     * A tap with no audio URL does nothing; otherwise the clip plays and its icon animates.
     */
    private fun onAudioClick(holder: HeaderHolder,view: View) {
        if (TextUtils.isEmpty(extEntity.introduce?.audio?.url)) {
            return
        }
        playAudio(holder.audioIcon,extEntity.introduce?.audio?.url ?: "")
    }

    /**
     * Looks up each header view once per holder; the rounded backgrounds of the online tag (15 dp
     * radius) and the photo counter (25 dp radius) are also set here rather than on each bind.
     */
    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewPager: ViewPager2
        var numText: TextView
        var nickText: TextView
        var vipIcon: ImageView
        var lineText: TextView
        var detailText: TextView
        var distanceText: TextView
        var desText: TextView
        var likeLayout: LinearLayout
        var likeIcon: ImageView
        var remindIcon: ImageView
        var sexLayout: LinearLayout
        var sexIcon: ImageView
        var ageText: TextView
        var heightText: RTextView
        var educationText: RTextView
        var declarationLayout: RelativeLayout
        var audioInfoLayout: LinearLayout
        var audioLayout: LinearLayout
        var audioIcon: ImageView
        var audioText: TextView
        var declarationInfoLayout: LinearLayout
        var declarationText: TextView
        var zanLayout: LinearLayout
        var zanIcon: ImageView
        var zanText: TextView
        init {
            viewPager = itemView.findViewById(R.id.vp_dating_header)
            numText = itemView.findViewById(R.id.tv_num_dating_header)
            nickText = itemView.findViewById(R.id.tv_nick_dating_header)
            vipIcon = itemView.findViewById(R.id.iv_vip_dating_header)
            lineText = itemView.findViewById(R.id.tv_line_dating_header)
            detailText = itemView.findViewById(R.id.tv_detail_dating_header)
            distanceText = itemView.findViewById(R.id.tv_distance_dating_header)
            desText = itemView.findViewById(R.id.tv_des_dating_header)
            likeLayout = itemView.findViewById(R.id.ll_like_dating_header)
            likeIcon = itemView.findViewById(R.id.iv_like_dating_header)
            remindIcon = itemView.findViewById(R.id.iv_remind)
            sexLayout = itemView.findViewById(R.id.ll_sex_dating_header)
            sexIcon = itemView.findViewById(R.id.iv_sex_dating_header)
            ageText = itemView.findViewById(R.id.tv_age_dating_header)
            heightText = itemView.findViewById(R.id.tv_height_dating_header)
            educationText = itemView.findViewById(R.id.tv_education_dating_header)
            ViewShapeUtil.setRoundBackground(
                lineText, Color.parseColor("#B3303030"),
                DensityUtils.dp2px(context, 15f)
            )
            ViewShapeUtil.setRoundBackground(
                numText, Color.parseColor("#B3303030"),
                DensityUtils.dp2px(context,25f)
            )

            declarationLayout = itemView.findViewById(R.id.layout_declaration_info)
            audioInfoLayout = itemView.findViewById(R.id.ll_audio_info)
            audioLayout = itemView.findViewById(R.id.ll_audio_dating_header)
            audioIcon = itemView.findViewById(R.id.iv_audio_dating_header)
            audioText = itemView.findViewById(R.id.tv_audio_dating_header)
            declarationInfoLayout = itemView.findViewById(R.id.ll_declaration_info)
            declarationText = itemView.findViewById(R.id.tv_declaration_info)
            zanLayout = itemView.findViewById(R.id.ll_zan_declaration_info)
            zanIcon = itemView.findViewById(R.id.iv_zan_declaration_info)
            zanText = itemView.findViewById(R.id.tv_zan_declaration_info)
        }
    }

    /**
     * Asks the server to change the meet reminder for targetUserId and paints the horn icon from
     * the enable value in the reply; a missing body or missing data shows the off icon.
     */
    fun loadRemindStatus(ivRemind:ImageView, targetUserId: Int) {
        val callService =
            ApiClient.getInstance().create(DismissListener::class.java)
        val call = callService.meetReminder(targetUserId)
        // When the service returns no call, no request is made and the icon stays as it is.
        if (call != null) {
            call.enqueue(object :
                EntityCallback<BaseEntity<MeetReminderEntity>>() {
                override fun onSuc(response: BaseEntity<MeetReminderEntity>?) {
                    var enable: Int? = null
                    // Only the icon changes; headerEntity.online_reminder keeps its bound value,
                    // so the next rebind and the dialog check in onRemindClick still use the old
                    // one.
                    if (response != null && response.data != null) {
                        enable = response.data?.enable
                        if (enable!=null && enable == 1) {
                            ivRemind.setImageResource(R.mipmap.ic_line_horn)
                        } else {
                            ivRemind.setImageResource(R.mipmap.ic_line_unhorn)
                        }
                    } else {
                        ivRemind.setImageResource(R.mipmap.ic_line_unhorn)
                    }
                }

                // Failures and other return codes are ignored, so the icon keeps its previous
                // state.
                override fun onFail(
                    call: Call<BaseEntity<MeetReminderEntity>>,
                    t: Throwable,
                    httpCode: Int
                ) {
                }

                override fun onAfter() {
                }

                override fun onOtherRet(
                    response: BaseEntity<MeetReminderEntity>?,
                    ret: Int
                ) {
                }
            })
        }
    }

    /**
     * Sends a like toggle for the target user's declaration and copies the reply's count and
     * is_like into the given text and icon views.
     */
    fun loadDeclarationLike(txt: TextView,iv:ImageView, targetUserId: Int) {
        val callService =
            ApiClient.getInstance().create(DismissListener::class.java)
        val call = callService.declarationLike(targetUserId)
        if (call != null) {
            call.enqueue(object :
                EntityCallback<BaseEntity<DeclarationLikeEntity>>() {
                override fun onSuc(response: BaseEntity<DeclarationLikeEntity>?) {
                    var enable: Int? = null
                    // The count is written before the null check, so a reply without data sets the
                    // text to null and the icon to unliked.
                    txt.text = response?.data?.num

                    if (response != null && response.data != null) {
                        enable = response.data?.is_like
                        if (enable!=null && enable == 1) {
                            iv.setImageResource(R.mipmap.ic_zan)
                        } else {
                            iv.setImageResource(R.mipmap.ic_unzan)
                        }
                    } else {
                        iv.setImageResource(R.mipmap.ic_unzan)
                    }
                }

                // On failure or another return code, neither the count nor the icon changes.
                override fun onFail(
                    call: Call<BaseEntity<DeclarationLikeEntity>>,
                    t: Throwable,
                    httpCode: Int
                ) {
                }

                override fun onAfter() {
                }

                override fun onOtherRet(
                    response: BaseEntity<DeclarationLikeEntity>?,
                    ret: Int
                ) {
                }
            })
        }
    }

    /**
     * Creates a new MediaPlayer for each call, starts the frame animation on the icon, then
     * prepares synchronously and plays from audioPath.
     */
    fun playAudio(iv:ImageView, audioPath: String) {
        val player = MediaPlayer()
        iv.setBackgroundResource(R.drawable.play_audio_anim)
        // The cast relies on play_audio_anim being an animation-list drawable; a different
        // drawable type would throw here.
        val anim = iv.background as AnimationDrawable
        anim.start()
        player!!.reset()
        player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        try {
            player!!.setDataSource(audioPath)
            player!!.prepare()
            player!!.start()
        } catch (e: IOException) {
            anim.stop()
        }

        // On completion the animation stops, the player is released and the icon returns to its
        // still image.
        player!!.setOnCompletionListener {
            anim.stop()
            player!!.release()
            iv.setBackgroundResource(R.mipmap.icon_yuyin3)
        }
    }

    /**
     * Sends the opposite of the current like state (is_like 1 sends 0, anything else sends 1) with
     * the fixed extra arguments 1 and 3.
     */
    fun likeUser(targetUserId: Int) {
        val isLike = if (headerEntity.is_like != null && headerEntity.is_like == 1) {
            0
        } else {
            1
        }
        val call =
            ApiClient.getInstance().create(FriendChooseApi::class.java).setLike(
                targetUserId,isLike, 1, 3)
        call.enqueue(object :
            EntityCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData?>?>() {

            override fun onAfter() {}
            override fun onSuc(response: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData?>?) {
                // Only after success is the new state stored in headerEntity; notifyDataSetChanged
                // then rebinds the header so the like icon follows it.
                if (isLike == 1) {
                    headerEntity.is_like = 1
                } else {
                    headerEntity.is_like = 0
                }
                notifyDataSetChanged()
            }

            // Failures and other return codes leave is_like and the icon untouched.
            override fun onFail(
                call: Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData?>?>?,
                t: Throwable?,
                httpCode: Int
            ) {
            }

            override fun onOtherRet(
                response: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData?>?,
                ret: Int
            ) {
            }
        })
    }

    /**
     * The header is laid out with a linear vlayout helper, stacked in sequence with the page's
     * other modules.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
    /**
     * Null or empty text hides the view with GONE so it takes no space; otherwise the text is set
     * and the view made visible, which undoes an earlier hide when the holder is rebound.
     */
    fun setTextOrHide(info:String?,textView: TextView) {
        if (!TextUtils.isEmpty(info)) {
            textView.text = info
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    companion object {
        /** The photo pager's locked-photo tap: asks for the unlock on the app bus. */
        @JvmStatic
        fun postUnlockEvent(): Any = MyApplication.getBus().post("unlock_img")
    }
}
