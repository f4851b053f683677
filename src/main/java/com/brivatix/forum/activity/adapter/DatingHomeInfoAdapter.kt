/*
 * Shows one card on a dating profile page, built from an ExtItemEntity and a header entity: VIP
 * status, tags, base, asset and income details, a note, the gift count, and links to ranking, VIP
 * purchase and reporting. The adapter always reports a single item, and bindData does all the
 * display work. It decides what is visible from the viewer's own uid, the item's unlock flags and
 * the header's VIP flag. NormalHolder finds the views and sets layout managers once, so each bind
 * only assigns adapters, text, images and click listeners. Click handlers read extItem when they
 * fire, but isMe is fixed at bind time.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import user.UserManager
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.brivatix.forum.R
import com.brivatix.forum.activity.DatingGiftActivity
import com.brivatix.forum.activity.DatingGiftPopularityActivity
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.brivatix.forum.entity.home.DatingHomeHeaderEntity
import com.brivatix.forum.entity.home.ExtItemEntity
import com.brivatix.forum.entity.home.JiaoyouIinfoEntity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.wedgit.AutoLineFeedLayoutManager
import com.brivatix.forum.wedgit.dialog.ReportShieldDialog
import com.cyrofen.base.module.base.QfModuleAdapter
import com.cyrofen.qfui.rlayout.RLinearLayout
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.StringUtils

/**
 * Takes the context, item data, header data and a shared view pool as constructor values and keeps
 * them in mutable fields; the header is read only to set username and isVip.
 */
class DatingHomeInfoAdapter(mContext: Context, extEntity: ExtItemEntity,headEntity: DatingHomeHeaderEntity,pool: RecyclerView.RecycledViewPool): QfModuleAdapter<ExtItemEntity, DatingHomeInfoAdapter.NormalHolder>() {

    var headerEntity: DatingHomeHeaderEntity = headEntity
    var recycledViewPool: RecyclerView.RecycledViewPool=pool;
    var username:String= headEntity.username ?:""
    /**
     * Set in init from the header: only is_vip == 1 counts as VIP; any other value, including 0,
     * leaves it false.
     */
    var isVip:Boolean = false
    var context:Context = mContext
    var extItem:ExtItemEntity= extEntity

    init {
        isVip = headEntity.is_vip == 1;
    }

    /**
     * This adapter draws a single block, so a plain linear helper is enough to place it in the
     * parent vlayout list.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalHolder {

        return NormalHolder(LayoutInflateHelper.inflate(
            context,
            R.layout.item_datinghome_info,
            parent,
            false,
            "inflate(...)"
        ))
    }



    /**
     * 获取item 个数
     */
    override fun getItemCount(): Int {
        // The card is always exactly one row, whatever extItem contains; position and offset in
        // bindData are never used.
        return 1
    }

    override fun getData(): ExtItemEntity {
        return extItem
    }

    override fun bindData(holder:NormalHolder,position: Int,offset:Int){
        // All binding runs inside one try; if a step throws, the remaining steps are skipped and
        // the exception is discarded, so views set earlier keep their new state.
        try {
            // Both ids become strings before comparing, so uid 42 matches a user_id of "42"; if
            // chat_info is missing, the right side becomes "null" and isMe is false.
            val userID = UserManager.getInstance().getUid().toString() + ""
            val isMe = userID == extItem?.chat_info?.user_id.toString() + ""

            // VIP state comes from the header, not from extItem; only the speed-up text comes from
            // the item's achievement.
            if(this.isVip){
                holder.vipIcon.setImageResource(R.mipmap.ic_crown_yellow)
                holder.vipText.setText(extItem?.achievement?.vip_speed_up + context.getString(R.string.vip_speed))
            }
            else{
                holder.vipIcon.setImageResource(R.mipmap.ic_crown_grey)
                holder.vipText.setText(context.getString(R.string.not_vip))
            }
            // The details are unlocked when login_vip or chat_unlock equals 1; either flag alone
            // is enough.
            if((extItem?.login_vip != null && extItem?.login_vip==1)
                ||(extItem?.chat_unlock != null && extItem?.chat_unlock==1)){
                holder.llDatingInfo.setVisibility(View.VISIBLE)
                // This test is true only when tags is null: for an empty list, size is 0, so the
                // second check fails and the else branch shows the tags block with an empty
                // adapter.
                if(extItem?.tags.isNullOrEmpty()&&extItem?.tags?.size!=0){
                    holder.llTagsInfo.setVisibility(View.GONE)
                }
                else{
                    // A new TagsAdapter is created on every bind and replaces any earlier one on
                    // the tags list.
                    var  tagsAdapter:TagsAdapter= TagsAdapter(context)
                    holder.tagsRecycler.setAdapter(tagsAdapter);
                    tagsAdapter.setData(extItem?.tags?.toList())
                    holder.llTagsInfo.setVisibility(View.VISIBLE)
                }
                if(!StringUtils.isEmpty(extItem?.vip_alert) ){
                    holder.hintNoVipIcon.setVisibility(View.VISIBLE);
                    holder.hintNoVipIcon.setImageResource(R.mipmap.ic_xu_novip);
                }
                else{
                    holder.hintNoVipIcon.setVisibility(View.GONE);
                }

            }
            else{
                // When the details are locked, only the profile owner still sees them; other
                // viewers lose both the info and tags blocks.
                if(isMe){
                    holder.llDatingInfo.setVisibility(View.VISIBLE)
                    if(extItem?.tags.isNullOrEmpty()&&extItem?.tags?.size!=0){
                        holder.llTagsInfo.setVisibility(View.GONE)

                    }
                    else{
                        var  tagsAdapter:TagsAdapter= TagsAdapter(context)
                        holder.tagsRecycler.setAdapter(tagsAdapter);
                        tagsAdapter.setData(extItem?.tags?.toList())
                        holder.llTagsInfo.setVisibility(View.VISIBLE)
                    }
                }
                else{
                    holder.llDatingInfo.setVisibility(View.GONE)
                    holder.llTagsInfo.setVisibility(View.GONE)
                }

                //去开通vip
                holder.hintNoVipIcon.setVisibility(View.VISIBLE)
                holder.hintNoVipIcon.setImageResource(R.mipmap.ic_hint_novip);
            }

            // This runs after the unlock logic, so missing jiaoyou_info hides llDatingInfo even if
            // it was just made visible above.
            if(extItem?.jiaoyou_info!=null){
                val  item:JiaoyouIinfoEntity? = extItem?.jiaoyou_info;
                // Base, assets and income each get their own adapter over the matching list from
                // jiaoyou_info.
                var  baseAdapter:DatingHomeBaseInfoAdapter= DatingHomeBaseInfoAdapter(context,item?.base);
                holder.baseRecycler.setAdapter(baseAdapter);
                var  assetAdapter:DatingHomeBaseInfoAdapter= DatingHomeBaseInfoAdapter(context,item?.assets);
                holder.assetsRecycler.setAdapter(assetAdapter);
                var  incomeAdapter:DatingHomeBaseInfoAdapter= DatingHomeBaseInfoAdapter(context,item?.income);
                holder.incomeRecycler.setAdapter(incomeAdapter);
                // Only the first note's text is shown; with a null or empty note list, bakView
                // keeps whatever text it had before.
                if(item?.note!=null){
                    val count:Int= item?.note?.size ?:0;
                    if(count>0){
                        holder.bakView.setText(item?.note?.get(0)?.text)
                    }
                }

            }
            else{//不展示基本信息
                holder.llDatingInfo.setVisibility(View.GONE)
            }


            // gift_num is a string: "3" parses to 3 and shows the gifts icon; null or non-numeric
            // text parses to 0 and shows the no-gift icon.
            if((extItem?.achievement?.gift_num?.toIntOrNull() ?:0)>0){
                holder.giftsIcon.setImageResource(R.mipmap.ic_gifts)
                // The owner opens their own gift screen; other viewers open the popularity screen
                // for this profile's uid.
                holder.giftLayout.setOnClickListener {
                    if(ClickUtils.isFastDoubleClick()){
                        return@setOnClickListener
                    }
                    if(isMe){
                        val  intent:Intent= Intent(context, DatingGiftActivity::class.java);
                        context.startActivity(intent);
                    }
                    else{
                        val  intent:Intent= Intent(context, DatingGiftPopularityActivity::class.java);
                        intent.putExtra("uid", extItem?.chat_info?.user_id);
                        context.startActivity(intent);
                    }

                }
            }
            else{
                holder.giftsIcon.setImageResource(R.mipmap.ic_no_gift)
            }
            // The raw gift_num string is joined between the two labels, without the parsing used
            // above.
            holder.giftNum.setText(context.getString(R.string.gift) + extItem?.achievement?.gift_num + context.getString(R.string.individual));
            //人气排行
            holder.rankLayout.setOnClickListener {
                if(ClickUtils.isFastDoubleClick()){
                    return@setOnClickListener
                }
                val  intent:Intent= Intent(context, DatingGiftPopularityActivity::class.java);
                intent.putExtra("uid", extItem?.chat_info?.user_id);
                context.startActivity(intent);
            }

            // Both the VIP row and the hint icon lead to the same purchase screen.
            holder.vipLayout.setOnClickListener {
                if(ClickUtils.isFastDoubleClick()){
                    return@setOnClickListener
                }
                context.startActivity(Intent(context, PayMakeFriendsActivity::class.java))
            }

            holder.hintNoVipIcon.setOnClickListener {
                if(ClickUtils.isFastDoubleClick()){
                    return@setOnClickListener
                }
                context.startActivity(Intent(context, PayMakeFriendsActivity::class.java))
            }

            // A user cannot report their own profile, so the report row is hidden for the owner.
            if(isMe){
                holder.reportLayout.setVisibility(View.GONE)
            }
            else{
                holder.reportLayout.setVisibility(View.VISIBLE)
                holder.reportLayout.setOnClickListener {
                    if(ClickUtils.isFastDoubleClick()){
                        return@setOnClickListener
                    }
                    // Reporting needs a logged-in user; otherwise the login screen opens and no
                    // dialog is shown.
                    if(!UserManager.getInstance().isLogin()){
                        IntentHelper.startLoginActivity()
                        return@setOnClickListener
                    }
                    // This runs at click time, outside the try in bindData. A missing
                    // user_id falls back to "0" before toInt().
                    ReportShieldDialog(context,(extItem?.chat_info?.user_id ?: "0").toInt()).show()
                }
            }
        }
        catch (e:Exception)
        {

        }
    }


    /**
     * Finds every view once per holder; bindData only changes content and visibility.
     */
    inner class NormalHolder constructor(itemView: View): RecyclerView.ViewHolder(itemView) {
        var llDatingInfo: RLinearLayout = itemView.findViewById(R.id.ll_dating_info)
        var llTagsInfo:RLinearLayout = itemView.findViewById(R.id.ll_tags_info)
        var hintNoVipIcon:ImageView = itemView.findViewById(R.id.iv_hint_novip_info)

        var rankLayout:LinearLayout = itemView.findViewById(R.id.ll_rank_datinghome) as LinearLayout
        var giftLayout:LinearLayout = itemView.findViewById(R.id.ll_gift_datinghome)
        var vipLayout:LinearLayout = itemView.findViewById(R.id.ll_vip_datinghome)
        var giftsIcon: ImageView = itemView.findViewById(R.id.iv_gifts_datinghome)
        var giftNum:TextView = itemView.findViewById(R.id.tv_gift_num_datinghome)
        var vipIcon:ImageView = itemView.findViewById(R.id.iv_vip_datinghome);
        var vipText:TextView = itemView.findViewById(R.id.tv_vip_datinghome);
        /**
         * Each info list gets its layout manager here, at holder creation, so bindData only needs
         * to set adapters.
         */
        var baseRecycler: RecyclerView= itemView.findViewById<RecyclerView>(R.id.rv_base_dating_info).apply {
            layoutManager= AutoLineFeedLayoutManager()
        };
        var assetsRecycler: RecyclerView= itemView.findViewById<RecyclerView>(R.id.rv_assets_dating_info).apply {
            layoutManager= AutoLineFeedLayoutManager()
        };
        var incomeRecycler: RecyclerView= itemView.findViewById<RecyclerView>(R.id.rv_income_dating_info).apply {
            layoutManager= AutoLineFeedLayoutManager()
        }
        var noteRecycler: RecyclerView= itemView.findViewById<RecyclerView>(R.id.rv_note_dating_info).apply {
            // The note list scrolls horizontally and builds its layout manager from the outer
            // adapter's context.
            layoutManager= LinearLayoutManager(this@DatingHomeInfoAdapter.context, LinearLayoutManager.HORIZONTAL, false)
        };
        var bakView:TextView = itemView.findViewById(R.id.tv_bak_dating_info)
        var tagsRecycler:RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_tags_dating_info).apply {
            layoutManager= AutoLineFeedLayoutManager()
        }

        var reportLayout: LinearLayout= itemView.findViewById(R.id.ll_report_info);
        var userIdView:TextView= itemView.findViewById(R.id.tv_userid_info);

    }
}
