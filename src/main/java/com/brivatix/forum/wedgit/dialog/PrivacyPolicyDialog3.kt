/*
 * Shows a consent dialog that cannot be dismissed from outside. Its text links to the service
 * agreement and the privacy policy, and the user must tick a checkbox image before OK proceeds.
 * Construction builds the styled text and wires the checkbox and cancel buttons.
 * showWithOkListener then attaches the OK handler and shows the dialog, so OK has no click handler
 * until it has been called. The agreed flag is the only state that the checkbox and OK handlers
 * share.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.brivatix.forum.R
import com.brivatix.forum.util.IntentHelper
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil

class PrivacyPolicyDialog3(context: Context, hasOperator: Boolean, theme: Int) : Dialog(context, theme) {
    private var context: Context? = context
    private var hasOperator: Boolean = hasOperator
    private lateinit var contentTv: TextView
    private lateinit var okButton: AppCompatButton
    private lateinit var cancelButton: AppCompatButton
    private lateinit var agreeImage: ImageView
    private var contentBuilder: SpannableStringBuilder? = null
    /**
     * Starts false on every new dialog, so OK is refused until the checkbox image is tapped. Only
     * agreeImage's click handler changes it.
     */
    private var agreed: Boolean = false

    constructor(context: Context) : this(context, false, R.style.DialogTheme)
    constructor(context: Context, hasOperator: Boolean) : this(context, hasOperator, R.style.DialogTheme)

    init {
        initView()
    }

    /**
     * Each call replaces the OK handler. While agreed is false, a tap shows a toast and the dialog
     * stays open. Once agreed is true, okListener runs first and dismiss follows.
     */
    fun showWithOkListener(okListener: () -> Unit) {
        okButton.setOnClickListener {
            if (!agreed) {
                Toast.makeText(context, "请勾选同意用户协议和隐私政策", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            okListener()
            dismiss()

        }
        show()
    }


    private fun initView() {
        setContentView(R.layout.dialog_privacy)
        contentTv = findViewById(R.id.con_privacy)
        okButton = findViewById(R.id.ok_privacy)
        cancelButton = findViewById(R.id.cancel_privacy)
        agreeImage = findViewById(R.id.iv_select_privacy)
        val agreeTv = findViewById<TextView>(R.id.con_agree_privacy)
        val linearLayout = findViewById<LinearLayout>(R.id.ll_privacy)
        ViewShapeUtil.setRoundBackground(linearLayout!!, Color.WHITE, DensityUtils.dp2px(context, 6f))
        // This movement method routes taps inside contentTv to the ClickableSpans added below.
        // Without it the two titles would not respond to clicks.
        contentTv.movementMethod = LinkMovementMethod.getInstance()

        this.apply {
            // Neither outside taps nor the back key close the dialog. It closes only through the
            // cancel button or an OK tap after agreeing.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        contentBuilder = SpannableStringBuilder()
        contentBuilder?.append("请阅读并同意")
        // The click span and the colour span both run from 0 to the full length, brackets
        // included, so the whole title is tappable and blue. sp2 below follows the same pattern.
        val sp1 = SpannableString("《软件许可及服务协议》")
        //阅读软件许可及服务协议按钮
        sp1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { //跳转到软件许可及服务协议界面
                IntentHelper.openServiceProvision(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去除超链接的下划线
            }
        }, 0, sp1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp1.setSpan(ForegroundColorSpan(Color.parseColor("#4B8DFF")), 0, sp1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder?.append(sp1)
        contentBuilder?.append("和")
        val sp2 = SpannableString("《隐私政策》")
        //阅读隐私政策按钮
        sp2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转到隐私政策界面
                IntentHelper.openPrivacyPolicy(context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去除超链接的下划线
            }
        }, 0, sp2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp2.setSpan(ForegroundColorSpan(Color.parseColor("#4B8DFF")), 0, sp2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder?.append(sp2)
        // Set only after both links and the joining text are appended, so the view gets the
        // complete sentence.
        contentTv.text = contentBuilder
        agreeTv.text = "我已阅读并同意以上内容"
        //设置ok字体颜色
        okButton.setTextColor(Color.parseColor("#999999"))
        //协议选择按钮监听事件
        agreeImage.setOnClickListener {
            // Each tap flips agreed and swaps the icon to match. Two taps return the dialog to the
            // unagreed look.
            if (agreed) {
                agreed = false
                agreeImage.setImageResource(R.mipmap.ic_privacy_noselected)
            } else {
                agreed = true
                agreeImage.setImageResource(R.mipmap.ic_privacy_selected)
            }
            okButton.setTextColor(if(agreed) Color.parseColor("#4B8DFF") else Color.parseColor("#999999"))
        }

        // Cancel only dismisses, and okListener is never called.
        cancelButton.setOnClickListener {
            dismiss()
        }
    }

}
