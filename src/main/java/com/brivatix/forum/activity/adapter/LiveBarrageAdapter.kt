/*
 * Adapter for a RecyclerView that shows live barrage rows, keeping barrageList as the rows and
 * idList as the ids already shown so a repeated id is not added twice. setList replaces the rows
 * and rebuilds idList on a background coroutine; addItem checks and appends one row on the
 * caller's thread; addList filters a batch on Dispatchers.Default and appends it on the main
 * thread. Each bound row becomes styled text through SpanLinkUtil, and a long press hands the
 * row's uid to the listener set with setUidListener.
 */
package com.brivatix.forum.activity.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.entity.live.LiveBarrageEntity
import com.cyrofen.base.util.SpanLinkUtil
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveBarrageAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var barrageList: MutableList<LiveBarrageEntity>?=null
        private set
    /**
     * Receives the sender uid of a long-pressed row; it may be null when the entity has no uid.
     */
    private var uidListener: ((Int?)->Unit)?=null
    //主线程与后台协程都会读写，故用同步列表；先判重再添加的地方对其加锁
    var idList: MutableList<Int> =Collections.synchronizedList(ArrayList())
        private set

    override fun getItemCount(): Int {
        return barrageList?.size ?: 0
    }

    fun setUidListener(listener: ((Int?)->Unit)?) {
        this.uidListener=listener
    }

    fun getUidListenerValue(): ((Int?)->Unit)?{
        return this.uidListener
    }

    /**
     * The rows are shown before idList is rebuilt, so ids are recorded a little after the rows
     * appear.
     */
    fun setList(list: MutableList<LiveBarrageEntity>?){
        this.barrageList=list
        notifyDataSetChanged()
        idList.clear()
        GlobalScope.launch(Dispatchers.Default) {
            synchronized(idList) {
                for (i in 0 until (list?.size?:0)){
                    // A null id is recorded as 0 here, while addItem and addList treat a null id
                    // as -1 and skip the check.
                    val id=list?.get(i)?.id?:0
                    if(!idList.contains(id)){//只有不包含的时候才添加到id集合里面，否则会导致重复的id被多加入一次
                        idList.add(id)
                    }
                }
            }
        }
    }

    fun addItem(barrageEntity: LiveBarrageEntity?){
        barrageEntity?.let {
            // The old size is the index the new row gets, so the single-item insert below points
            // at it.
            val size=barrageList?.size?:0
            synchronized(idList) {
                // A null id never matches, so it passes this check, is not recorded, and the row
                // is always added.
                if(!idList.contains(barrageEntity.id)) {//使用id来判重
                    val id=barrageEntity.id?:-1
                    if(id!=-1) idList.add(id)//记录其id，同一条弹幕再来时被判重；id=-1的话术不判重
                    barrageList?.add(barrageEntity)
                    notifyItemRangeInserted(size, 1)
                }
            }
        }
    }

    fun addList(data: MutableList<LiveBarrageEntity>){
        synchronized(data){//对传入的列表加锁
            GlobalScope.launch(Dispatchers.Default) {
                //result 是新建的
                val result=ArrayList<LiveBarrageEntity>()
                synchronized(idList) {
                    for (i in (0 until data.size)){
                        val id= data[i].id?:-1
                        if(id!=-1){//话术id不为-1，可以判重
                            if(!idList.contains(id)){//使用id来判重,如果重复的话，不做任何操作
                                idList.add(id)//加入result的同时记录其id
                                result.add(data[i])
                            }
                        }else{//当话术id=-1的时候，表示这一类话术不能进行判重，因此可以直接进行添加
                            result.add(data[i])
                        }
                    }
                }
                withContext(Dispatchers.Main){//切换到主线程执行
                    val posStart=barrageList?.size?:0//追加时的长度，期间别的追加已计入
                    barrageList?.addAll(result)
                    notifyItemRangeInserted(posStart,result.size)//被动刷新项
                }
            }
        }
    }

    /**
     * Records the ids of the current rows, for a list set without setList; a null id is recorded
     * as 0.
     */
    fun initIdList(){
        GlobalScope.launch(Dispatchers.Default) {
            synchronized(idList) {
                for (i in 0 until (barrageList?.size?:0)){
                    val id=barrageList?.get(i)?.id?:0
                    if(!idList.contains(id)){//只有不包含的时候才添加到id集合里面，否则会导致重复的id被多加入一次
                        idList.add(id)
                    }
                }
            }
        }
    }

    /**
     * Returns the play_time of the last row, or 0 when there are no rows.
     */
    fun getLastPlayTime():Long{
        val list=barrageList
        if(list!=null && list.size>0){
            return list[list.size-1].play_time
        }
        return 0L
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).apply {
            val barrage=barrageList?.get(position)
            // Views are recycled, so the gift views are hidden again on each bind.
            giftIconView.visibility=View.GONE
            giftNumView.visibility=View.GONE
            var content:String?=null
            var isGift:Boolean=false
            // A row is a gift only when both giftNum and giftUrl are non-empty; the count text is
            // then passed on as content.
            if(!TextUtils.isEmpty(barrage?.giftNum)
                && !TextUtils.isEmpty(barrage?.giftUrl)
            ){
                isGift=true
                content=""+barrage?.giftNum
            }
            var level:String?= barrage?.level
            //等级和用户名拼接成的前缀
            var prefix:String?=null
            if(!TextUtils.isEmpty(level)){
                // Example: level "3", name "Ann", content "hi" give level " 3 ", nameStr "Ann" and
                // text " 3 Annhi"; without a level the text starts with the name.
                prefix=" ${barrage?.level} "
                level=prefix
            }
            var nameStr= barrage?.userName
            if(!TextUtils.isEmpty(nameStr)){
                val name=nameStr+""
                if(prefix!=null){
                    nameStr=""+name
                    prefix+=nameStr
                }else{
                    prefix=name
                    nameStr=prefix
                }
            }
            val text="$prefix${barrage?.content}"
            SpanLinkUtil.setBarrageText(
                mContext,
                level,
                nameStr,
                text,
                isGift,
                barrage?.giftUrl,
                content,
                contentView
            )
            contentView.setOnLongClickListener {
                uidListener?.let {
                    // The uid is read from the row bound at this position; the long press is
                    // consumed either way.
                    it(barrage!!.uid)
                }
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, since RecyclerView adds the view to the parent itself.
        val itemView=LayoutInflater.from(mContext).inflate(R.layout.item_live_barrage,parent,false)
        return ItemViewHolder(itemView!!)
    }

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * The !! makes a layout without these ids fail when the holder is created.
         */
        val contentView=itemView.findViewById<TextView>(R.id.tv_item_live_barrage)!!
        val giftIconView=itemView.findViewById<ImageView>(R.id.gift_iv_item_live_barrage)!!
        val giftNumView=itemView.findViewById<TextView>(R.id.gift_num_item_live_barrage)!!
    }

    companion object {
        /** A long press on a barrage row hands its sender's uid to the adapter's listener. */
        @JvmStatic
        fun notifyUidClick(adapter: LiveBarrageAdapter, entity: LiveBarrageEntity, view: View?) {
            // Reads the listener directly; nothing happens while no listener is set.
            adapter.uidListener?.invoke(entity.uid)
        }
    }
}
