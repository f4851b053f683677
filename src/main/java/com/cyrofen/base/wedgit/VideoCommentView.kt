/*
 * A bottom dialog that collects a comment or reply and posts it. All three show methods end in
 * showComment, which copies the target ids, hint name and flags into fields before calling show,
 * so initView can read replyUsername for the hint when it builds the view. initView builds the
 * input bar in code and keeps the EditText and send label in fields that send() reads later.
 * send() posts through PaiService, uses the sending flag to keep one request in flight, and on
 * success passes the returned data to mOnReplyListener and dismisses.
 */
package com.cyrofen.base.wedgit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.http.ApiClient
import com.cyrofen.base.apiservice.PaiService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity
import com.cyrofen.base.router.QfRouterClass
import com.cyrofen.base.wedgit.dialog.BaseBottomDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import router.Router
import user.UserManager

/**
 * The bottom input for commenting on a feed post or video ([showComment]) or answering a reply
 * ([showReply]): a text field ("回复 name" as hint) and a send button. Sending posts
 * `pai/replyPai` (side id, reply id, text, anonymous flag); on success the new reply goes to
 * [mOnReplyListener] and the dialog closes. A user who is not logged in is sent to login instead.
 */
class VideoCommentView : BaseBottomDialogFragment() {

    /** Told about each reply sent from this view. */
    @JvmField
    var mOnReplyListener: ((PaiReplyCallBackEntity?) -> Unit)? = null

    /**
     * Target of the post, copied from the showComment arguments; send() passes sideId and replyId
     * to replyPai unchanged.
     */
    private var sideId = 0
    private var replyId = 0
    /**
     * An empty name makes initView use the generic hint instead of "回复 name".
     */
    private var replyUsername = ""
    private var title = ""
    private var isPai = true
    /**
     * Only 1 makes the request anonymous; any other value, e.g. 2, is sent as 0.
     */
    private var anonymousType = 0
    /**
     * Assigned in initView and null before that; while null, send() reads empty text and returns
     * at once.
     */
    private var input: EditText? = null
    private var sendView: TextView? = null
    /**
     * True while a replyPai request is in flight, so a second tap cannot send the same text twice;
     * both callbacks clear it.
     */
    private var sending = false

    fun setOnReplyListener(listener: ((PaiReplyCallBackEntity?) -> Unit)?) {
        mOnReplyListener = listener
    }

    /** Comment on post [sideId] (answering reply [replyId] when not 0, written by [replyUsername]). */
    fun showComment(fragmentManager: FragmentManager, sideId: Int, replyId: Int, replyUsername: String,
                    title: String, isPai: Boolean, anonymousType: Int) {
        // If the dialog is already added, only these fields change: the next send uses the new
        // ids, but the hint built earlier keeps the old name.
        this.sideId = sideId
        this.replyId = replyId
        this.replyUsername = replyUsername
        this.title = title
        this.isPai = isPai
        this.anonymousType = anonymousType
        // The login check uses the foreground activity rather than this fragment's context; with
        // no foreground activity the check is skipped and the dialog is shown.
        val context = ActivityContext.current()
        if (context != null && !UserManager.getInstance().isLogin()) {
            context.startActivity(Intent(context, Router.getTargetClass(QfRouterClass.Login)))
            return
        }
        // Calling show on a fragment instance that is already added would fail, so a repeat call
        // only updates the fields.
        if (!isAdded) {
            show(fragmentManager, "VideoCommentView")
        }
    }

    /** Where the input was opened from (the opening list's kind); kept with the view. */
    var comeFrom = 0

    /** Same as [showComment], from a list of all replies of a comment (shown once it has a fragment manager). */
    fun showDialog(fragmentManager: FragmentManager?, sideId: Int, replyId: Int, replyUsername: String,
                   title: String, isPai: Boolean, anonymousType: Int) {
        // A null manager returns without doing anything, not even the login check.
        showComment(fragmentManager ?: return, sideId, replyId, replyUsername, title, isPai, anonymousType)
    }

    /** Same as [showComment] (answering the post's author, [replyUsername] as shown). */
    fun showReply(fragmentManager: FragmentManager, sideId: Int, replyId: Int, replyUsername: String,
                  title: String, isPai: Boolean, anonymousType: Int) {
        showComment(fragmentManager, sideId, replyId, replyUsername, title, isPai, anonymousType)
    }

    /**
     * Builds the bar in code with the field on the left and the send label on the right, then adds
     * it to viewRoot; if viewRoot is not a ViewGroup, nothing is built and input stays null.
     */
    override fun initView() {
        val context = requireContext()
        val root = viewRoot as? ViewGroup ?: return
        val bar = LinearLayout(context)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setBackgroundColor(Color.WHITE)
        // Converts dp to pixels; 10 dp at density 3 gives 30 px.
        val pad = dp(context, 10f)
        bar.setPadding(pad, pad, pad, pad)

        val edit = EditText(context)
        edit.hint = if (replyUsername.isNotEmpty()) "回复 $replyUsername" else "说点什么吧"
        edit.textSize = 14f
        edit.maxLines = 4
        val bg = GradientDrawable()
        bg.setColor(Color.parseColor("#F5F5F5"))
        bg.cornerRadius = dp(context, 16f).toFloat()
        edit.background = bg
        edit.setPadding(dp(context, 12f), dp(context, 6f), dp(context, 12f), dp(context, 6f))
        // Width 0 with weight 1 lets the field take whatever width the send label leaves.
        bar.addView(edit, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val send = TextView(context)
        send.text = "发送"
        send.textSize = 15f
        send.setPadding(dp(context, 14f), 0, dp(context, 4f), 0)
        send.setTextColor(Color.parseColor("#BBBBBB"))
        // Stays disabled until the text watcher sees non-blank text.
        send.isEnabled = false
        bar.addView(send, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        input = edit
        sendView = send

        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as empty, so "   " keeps send disabled; send() trims
                // the same way.
                val has = !s.isNullOrBlank()
                send.isEnabled = has
                send.setTextColor(Color.parseColor(if (has) "#3D8EC1" else "#BBBBBB"))
            }
        })
        send.setOnClickListener { send() }
        // The keyboard request waits 200 ms after focusing, giving the dialog window time to
        // appear first.
        edit.requestFocus()
        edit.postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    override fun onStart() {
        super.onStart()
        // Resize mode shrinks the dialog window above the keyboard so the bar stays visible; the
        // dialog's window exists by onStart.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun send() {
        val text = input?.text?.toString()?.trim().orEmpty()
        if (text.isEmpty() || sending) return
        sending = true
        sendView?.isEnabled = false
        // The application context is taken now because the callbacks can run after the fragment is
        // detached, when requireContext would throw.
        val appContext = requireContext().applicationContext
        ApiClient.getInstance().create(PaiService::class.java)
            .replyPai(sideId, replyId, text, if (anonymousType == 1) 1 else 0)
            .enqueue(object : Callback<BaseEntity<PaiReplyCallBackEntity>> {
                override fun onResponse(call: Call<BaseEntity<PaiReplyCallBackEntity>>, response: Response<BaseEntity<PaiReplyCallBackEntity>>) {
                    sending = false
                    sendView?.isEnabled = true
                    val body = response.body()
                    // Only ret 0 counts as success; any other ret, or a null body such as on an
                    // HTTP error, shows the server text or a generic toast and leaves the dialog
                    // open with the text kept.
                    if (body != null && body.ret == 0) {
                        Toast.makeText(appContext, "回复成功", Toast.LENGTH_SHORT).show()
                        mOnReplyListener?.invoke(body.data)
                        input?.setText("")
                        // The fragment may already be gone when the response arrives, so it is
                        // only dismissed while still added.
                        if (isAdded) dismissAllowingStateLoss()
                    } else {
                        Toast.makeText(appContext, body?.text ?: "回复失败", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<BaseEntity<PaiReplyCallBackEntity>>, t: Throwable) {
                    sending = false
                    sendView?.isEnabled = true
                    Toast.makeText(appContext, "网络请求失败", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Adds 0.5 before truncating to round; 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
     */
    private fun dp(context: Context, v: Float): Int = (v * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The foreground activity, for the login redirect before the dialog exists. */
    private object ActivityContext {
        fun current(): Context? = com.wangjing.utilslibrary.ActivityUtils.getTopActivity()
    }
}
