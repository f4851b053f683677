package com.brivatix.forum.newforum.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.brivatix.forum.R
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.business.newforum.GetDataListener

/**
 * The summary of a thread being written: typed here and handed back to the publish screen
 * through the callback of navToActivity when "done" is tapped.
 */
class SummaryActivity : BaseActivity() {

    private lateinit var etSummary: EditText
    private lateinit var tvCount: TextView

    override fun setAppTheme() {
        setIsShowLoadingView(false)
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_summary)
        setSlideBack()
        etSummary = findViewById<EditText>(R.id.et_summary)!!
        tvCount = findViewById<TextView>(R.id.tv_count)!!
        findViewById<TextView>(R.id.tv_title)!!.text = if (isEdit) "编辑摘要" else "添加摘要"
        etSummary.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                tvCount.text = "${s?.length ?: 0}/200"
            }
        })
        etSummary.setText(summary ?: "")
        etSummary.setSelection(etSummary.text.length)
        findViewById<TextView>(R.id.tv_back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right)!!.setOnClickListener {
            hideSoftKeyboard()
            callBack?.getData(etSummary.text.toString().trim())
            callBack = null
            finish()
        }
    }

    /**
     * The launch values are kept here, as an Intent can't carry the callback: isEdit (a summary
     * exists), the summary shown first and the callback that gets the new one.
     */
    companion object Instance {
        var isEdit = false
        var summary: String? = null
        var callBack: GetDataListener<String>? = null

        @JvmStatic
        fun navToActivity(context: Context, isEdit: Boolean, summary: String?, callback: GetDataListener<String>?) {
            Instance.isEdit = isEdit
            Instance.summary = summary
            callBack = callback
            context.startActivity(Intent(context, SummaryActivity::class.java))
        }
    }
}
