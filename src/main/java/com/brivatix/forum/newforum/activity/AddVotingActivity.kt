/*
 * Edits a poll object inside an activity that is launched through the static navToActivity entry
 * point. That entry point stores the caller's entity, flags and callback in companion fields
 * before starting the activity, and the activity then reads and changes that same entity in place.
 * The screen sets the vote type, option rows, deadline and delete button from the entity. The
 * complete button checks the entity, passes it back through the callback and finishes. The delete
 * button passes null instead, and both dialogs are closed in onDestroy.
 */
package com.brivatix.forum.newforum.activity

import com.bigkoo.pickerview.builder.TimePickerBuilder
import keyboard.SoftInputUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityAddVotingBinding
import com.brivatix.forum.newforum.adapter.VoteOptionAdapter
import com.brivatix.forum.newforum.entity.ItemSelectEntity
import com.brivatix.forum.newforum.widget.RewardDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity
import com.wangjing.utilslibrary.StringUtils
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AddVotingActivity : BaseActivity(), View.OnClickListener {
    /**
     * The first access inflates the binding, runs initExtraViews on it and sets it as the content
     * view, so the screen is only attached when some code first touches viewBinding.
     */
    private val viewBinding: ActivityAddVotingBinding by lazy {
        ActivityAddVotingBinding.inflate(layoutInflater).apply {
            initExtraViews()
            setContentView(root)
        }
    }

    companion object Instance {
        /**
         * These companion fields are shared by every instance and stay set after the activity
         * finishes. Each launch overwrites them, so the callback always goes to the most recent
         * caller of navToActivity.
         */
        private var forumItemEntity: ForumItemEntity = ForumItemEntity() ///对外传递的投票对象
        private var isShowDelete = false   ///展示删除按钮
        private var callBack: GetDataListener<ForumItemEntity>? = null

        private var isEdit = false    ////是否为编辑进入
        /*****************外部跳转入口 */
        @JvmStatic
        fun navToActivity(
            context: Context,
            isEdit: Boolean,
            isShowDelete: Boolean,
            forumItemEntity: ForumItemEntity,
            dataListener: GetDataListener<ForumItemEntity>
        ) {
            // The fields must be assigned before startActivity, because init reads them while the
            // new activity is being created.
            val intent = Intent(context, AddVotingActivity::class.java)
            callBack = dataListener
            AddVotingActivity.forumItemEntity = forumItemEntity
            AddVotingActivity.isEdit = isEdit
            AddVotingActivity.isShowDelete = isShowDelete
            context.startActivity(intent)
        }
    }

    // 变量声明 -- start
    private lateinit var pvTime: TimePickerView
    private lateinit var voteOptionAdapter: VoteOptionAdapter
    private lateinit var bottomdialog: RewardDialog    ///投票类型弹窗
    /**
     * The press position is saved here on ACTION_DOWN and compared with the release position on
     * ACTION_UP to measure a vertical swipe.
     */
    var x1 = 0f
    var x2 = 0f
    var y1 = 0f
    var y2 = 0f
    //根据当前数据源判断是单选or多选 -- start
    private fun getVoteType(forumItemEntity: ForumItemEntity): String {
        // Maps max to a label: 0 means multi-choice with no limit, 1 means single choice, and any
        // other value n means multi-choice with at most n picks.
        when(forumItemEntity.max) {
            0 -> return "多选（无限制）"
            1 -> return "单选"
            else -> return "多选（最多${forumItemEntity.max}项）"
        }
    }

    //根据选项数取得投票类型数组 -- start
    private fun getVoteTypes(forumItemEntity: ForumItemEntity): ArrayList<ItemSelectEntity>{
        val list = ArrayList<ItemSelectEntity>()
        // 最多只能到选项数
        val numberOfOptions = forumItemEntity.options.size
        // Builds one entry per option, so no options gives an empty list. The counts run 1, then
        // 0, then i-1. With 4 options the counts are 1, 0, 2 and 3, and the entry whose count
        // equals max is marked selected.
        for (i in 1..numberOfOptions) {
            val itemSelectEntity = when(i) {
                1 -> ItemSelectEntity("单选",1)
                2 ->  ItemSelectEntity("多选（无限制）",0)
                else ->  ItemSelectEntity("多选（最多${i-1}项）",i-1)
            }
            if (itemSelectEntity.count == forumItemEntity.max) {
                itemSelectEntity.isSelect = true
            }
            list.add(itemSelectEntity)
        }
        return list
    }

    private fun hasEmptyOption(): Boolean {
        val numberOfOptions = forumItemEntity.options.size
        // Stops at the first blank option and reports its 1-based position, so with options "a",
        // "" and "c" the toast names option 2.
        for (i in 0 until numberOfOptions) {
            val option = forumItemEntity.options[i]
            if (StringUtils.isEmpty(option.content)) {
                Toast.makeText(
                    mContext,
                    "选项${i + 1}内容为空，请完善",
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
        }
        return false
    }

    //初始化控件视图
    private fun initView() {
        // The delete button is shown only when the screen was opened for editing and the caller
        // asked for it.
        if (isShowDelete && isEdit) {
            viewBinding.deleteToupiao.visibility = View.VISIBLE
        } else {
            viewBinding.deleteToupiao.visibility = View.GONE
        }
        viewBinding.rcyOption.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        voteOptionAdapter = VoteOptionAdapter(mContext, forumItemEntity)
        voteOptionAdapter.setOptionListener(object : VoteOptionAdapter.OptionListener {
            override fun syncVotion(voteEntity: ForumItemEntity) {
            }

        })
        viewBinding.rcyOption.adapter = voteOptionAdapter

        //**************时间选择器控件
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the month value 1 here selects the second month. The
        // picker then offers times from now up to this limit.
        startDate.set(2099, 1, 1)
        //时间选择器
        val pvTimeBuilder = TimePickerBuilder(
            this,
            object : OnTimeSelectListener {
                @SuppressLint("SimpleDateFormat")
                override fun onTimeSelect(date: Date?, v: View?) { //选中事件回调
                    viewBinding.tvExpirationMsg.text =
                        SimpleDateFormat("yyyy-MM-dd HH:mm").format(date!!)
                    // end_at is kept in seconds, so it is multiplied by 1000 wherever it becomes a
                    // Date again. The date!! assertion throws if the picker passes null.
                    forumItemEntity.end_at = date.time / 1000
                }
            }
        )
        pvTimeBuilder.setRangeDate(selectedDate, startDate)
        pvTimeBuilder.options.cyclic = true
        // Shows year, month, day, hour and minute, and hides seconds.
        pvTimeBuilder.options.type = booleanArrayOf(true,true,true,true,true,false)
        pvTimeBuilder.setLabel("年", "月", "日", "时", "分", "秒")
        pvTimeBuilder.options.centerLabel = false
        // 已设置截止时间时回显并作为选择器的默认时间
        if (forumItemEntity.end_at > 0) {
            viewBinding.tvExpirationMsg.text =
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(forumItemEntity.end_at * 1000)
            val calendar = Calendar.getInstance()
            calendar.time = Date(forumItemEntity.end_at * 1000)
            pvTimeBuilder.options.date = calendar
        }
        pvTime = pvTimeBuilder.build()

        bottomdialog = RewardDialog(mContext)
        bottomdialog.setCenterTitle("请选择投票类型")

        // A new poll gets two option rows and defaults to single choice (max = 1), which matches
        // the tv_complete rule of at least two options.
        if (isEdit) {
            voteOptionAdapter.setData(forumItemEntity)
            viewBinding.tvVoteType.text = getVoteType(forumItemEntity)
        }else
        {
            voteOptionAdapter.setOptionCount(2)
            forumItemEntity.max = 1
            viewBinding.tvVoteType.text = getVoteType(forumItemEntity)
        }
    }

    //事件处理
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 获得每次按下及抬起时手指X,Y坐标
        if (ev != null) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                x1 = ev.x
                y1 = ev.y
            }
        }
        // 上下滑动超过50且软键盘弹出时收起软键盘
        if (ev != null) {
            if (ev.action == MotionEvent.ACTION_UP) {
                val start = 200
                x2 = ev.x
                y2 = ev.y
                // A swipe of more than 50 pixels in either direction hides the keyboard if it is
                // showing. The event is still passed to super, so normal touch handling goes on.
                if (y1 - y2 > 50) {
                    if (SoftInputUtils.isSoftInputShowing(this, start)) {
                        SoftInputUtils.hideSoftInput(this)
                    }
                } else if (y2 - y1 > 50) {
                    if (SoftInputUtils.isSoftInputShowing(this, start)) {
                        SoftInputUtils.hideSoftInput(this)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun initListeners() {
        viewBinding.tvComplete.setOnClickListener(this)
        viewBinding.tvFinish.setOnClickListener(this)
        viewBinding.llAddOption.setOnClickListener(this)
        viewBinding.llExpirationDate.setOnClickListener(this)
        viewBinding.llVoteType.setOnClickListener(this)
        viewBinding.deleteToupiao.setOnClickListener(this)

        bottomdialog.setListener(object : RewardDialog.DialogClickListener {
            override fun onConfirmClick(entities: List<ItemSelectEntity>) {
                // Only the first selected entry is used. An empty selection leaves max and the
                // label unchanged.
                if (entities.isNotEmpty()) {
                    val vModel = entities[0]
                    forumItemEntity.max = vModel.count
                    viewBinding.tvVoteType.text = vModel.content
                }
            }

            override fun onItemClick(entity: ItemSelectEntity) {

            }
        })
    }

    override fun init(savedInstanceState: Bundle?) {
        // initView must run first because it creates bottomdialog, which initListeners accesses.
        // Calling them the other way round would access an uninitialized lateinit property.
        initView()
        initListeners()
    }

    override fun setAppTheme() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_finish -> {
                finish()
            }
            R.id.tv_complete -> {
                // The checks run in order (option count, title, blank options, deadline) and stop
                // at the first failure with a toast. A deadline only fails when it is set and
                // already in the past.
                if (forumItemEntity.options.size < 2) {
                    Toast.makeText(mContext, "选项不得低于两个", Toast.LENGTH_SHORT).show()
                    return
                }
                if (forumItemEntity.title.isNullOrEmpty()) {
                    Toast.makeText(mContext, "请输入投票主题", Toast.LENGTH_SHORT).show()
                    return
                }
                if (hasEmptyOption())
                    return

                if (forumItemEntity.end_at > 0 && forumItemEntity.end_at * 1000 < Date().time) {
                    Toast.makeText(mContext, "请输入正确的时间", Toast.LENGTH_SHORT).show()
                    return
                }
                SoftInputUtils.hideSoftInput(this)
                // The caller gets back the same entity object it passed in, now changed by this
                // screen.
                callBack?.getData(forumItemEntity)
                finish()
            }
            R.id.ll_add_option -> {
                voteOptionAdapter.addVoteOption()
            }
            R.id.ll_expiration_date -> {
                SoftInputUtils.hideSoftInput(this)
                pvTime.show()
            }
            R.id.ll_vote_type -> {
                // The type list is rebuilt from the current option count each time, so rows added
                // since the last opening add more choices.
                bottomdialog.initData(getVoteTypes(forumItemEntity))
                if (!bottomdialog.isShowing) {
                    bottomdialog.show()
                }
            }
            R.id.delete_toupiao -> {
                SoftInputUtils.hideSoftInput(this)
                // Passing null to the callback is how this screen tells the caller to delete the
                // poll.
                callBack?.getData(null)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Both dialogs are closed before the activity is destroyed so that neither stays showing
        // on a window that is gone.
        if (pvTime.isShowing()) {
            pvTime.dismiss()
        }
        if (bottomdialog.isShowing) {
            bottomdialog.dismiss()
        }
        super.onDestroy()
    }
}
