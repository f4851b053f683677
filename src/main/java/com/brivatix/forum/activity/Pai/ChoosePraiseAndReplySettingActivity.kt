/*
 * Lets the user choose who may reply to and who may like an item, holding the choice in a
 * ChoosePraiseAndReplyEntity passed in the intent. naveToActivity stores the caller's listener in
 * the companion and starts the screen, and init reads the entity and draws its labels. Each
 * setting row opens a bottom dialog whose answer is written back as 1 or 0 and redrawn through
 * refreshPermissionText. Confirm closes the screen and hands the edited entity to the stored
 * listener, while back closes without calling it.
 */
package com.brivatix.forum.activity.Pai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.brivatix.forum.databinding.ActivityChoosePraiseAndReplySettingBinding
import com.brivatix.forum.entity.ChoosePraiseAndReplyEntity
import com.brivatix.forum.newforum.widget.BottomChooseSettingDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener
import listener.NoDoubleClickListener

class ChoosePraiseAndReplySettingActivity : BaseActivity() {

    // 通过反射调用 inflate 创建绑定，并设置为内容视图
    private val binding: ActivityChoosePraiseAndReplySettingBinding by lazy {
        val binding = ActivityChoosePraiseAndReplySettingBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityChoosePraiseAndReplySettingBinding
        // initExtraViews runs before setContentView on first access, which happens in
        // refreshPermissionText during init.
        initExtraViews()
        setContentView(binding.root)
        binding
    }
    /**
     * Filled in init from the "data" extra and edited in place by the dialog callbacks; reading it
     * before init throws.
     */
    lateinit var choosePraiseAndReplyEntity : ChoosePraiseAndReplyEntity

    override fun init(savedInstanceState: Bundle?) {
        choosePraiseAndReplyEntity =
            intent.getSerializableExtra("data") as ChoosePraiseAndReplyEntity

        refreshPermissionText()

        // Closes first and then reports the entity, so the caller receives the edited values only
        // on confirm.
        binding.confirm.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onBackPressed()
                callBack.getData(choosePraiseAndReplyEntity)
            }
        })

        binding.back.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onBackPressed()
            }
        })

        binding.replySetting.setOnClickListener {
            showAllowReplyDialog(this@ChoosePraiseAndReplySettingActivity,it)
        }

        binding.likeSetting.setOnClickListener {
            showAllowLikeDialog(this@ChoosePraiseAndReplySettingActivity,it)
        }
    }

    override fun setAppTheme() {

    }

    private fun refreshPermissionText() {
        // A value of 1 means everyone; any other value, such as 0, is shown as no one.
        if (choosePraiseAndReplyEntity.allow_reply == 1){
            binding.replyPermissionText.text = ChoosePraiseOptions.EVERYONE
        }else{
            binding.replyPermissionText.text = ChoosePraiseOptions.NO_ONE
        }
        if (choosePraiseAndReplyEntity.allow_like == 1){
            binding.likePermissionText.text = ChoosePraiseOptions.EVERYONE
        }else{
            binding.likePermissionText.text = ChoosePraiseOptions.NO_ONE
        }
    }

    companion object {
        /**
         * Shared by all instances: each naveToActivity call replaces it, so confirm reports to the
         * listener of the most recent launch, and it must be set before confirm is pressed.
         */
        lateinit var callBack:GetDataListener<ChoosePraiseAndReplyEntity>

        @JvmStatic
        fun naveToActivity(context: Context, data: ChoosePraiseAndReplyEntity?, getDataListener: GetDataListener<ChoosePraiseAndReplyEntity>){
            val intent = Intent(context,ChoosePraiseAndReplySettingActivity::class.java).apply {
                putExtra("data",data)
            }
            callBack = getDataListener
            context.startActivity(intent)
        }

        private fun showAllowReplyDialog(
            activity: ChoosePraiseAndReplySettingActivity,
            view: View
        ) {
            val dialog = BottomChooseSettingDialog(activity.mContext).apply {
                // The dialog opens with its choice set to whether replies are currently allowed,
                // and its answer is applied to this same activity's entity.
                setData(activity.choosePraiseAndReplyEntity.allow_reply == 1){
                    applyAllowReply(activity,it)
                }
            }
            dialog.show()

        }

        private fun applyAllowReply(
            activity: ChoosePraiseAndReplySettingActivity,
            it: Boolean
        ){
            // Maps the dialog answer to the entity's 1/0 form, then redraws both labels.
            if (it){
                activity.choosePraiseAndReplyEntity.allow_reply = 1
            }else{
                activity.choosePraiseAndReplyEntity.allow_reply = 0
            }

            activity.refreshPermissionText()
        }

        private fun showAllowLikeDialog(
            activity: ChoosePraiseAndReplySettingActivity,
            view: View
        ) {
            val dialog = BottomChooseSettingDialog(activity.mContext).apply {
                // Same flow as the reply dialog, but reads and writes allow_like.
                setData(activity.choosePraiseAndReplyEntity.allow_like == 1){
                    applyAllowLike(activity,it)
                }
            }
            dialog.show()
        }

        private fun applyAllowLike(
            activity: ChoosePraiseAndReplySettingActivity,
            it: Boolean
        ) {
            if (it){
                activity.choosePraiseAndReplyEntity.allow_like = 1
            }else{
                activity.choosePraiseAndReplyEntity.allow_like = 0
            }

            activity.refreshPermissionText()
        }
    }
}
