/*
 * Lets the user edit a dating nickname by typing or by picking a suggestion from a wrapped list,
 * then saves it to the server. The text watcher is the one place that checks length, toggles the
 * save button through canEnabled and sets nameChanged. Suggestion taps pass through it too,
 * because they set the field's text. onBackPressed reads nameChanged to ask before leaving. Both
 * the save button and the dialog's confirm call updateName, which on success posts a bus event
 * with the new nickname and closes the screen.
 */
package com.brivatix.forum.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.EditDatingNameAdapter
import com.brivatix.forum.databinding.ActivityEditDatingnameBinding
import com.brivatix.forum.entity.my.BasicInfoEntity
import com.brivatix.forum.wedgit.AutoLineFeedLayoutManager
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.wangjing.utilslibrary.ClickUtils
import app.share.ConfirmDialog2
import app.http2.EntityCallback
import event.BusEvent
import app.http.ApiClient
import service.DatingService
import retrofit2.Call

class EditDatingNameActivity : BaseActivity() {
    // Inflates the layout and sets it as the content view on first access
    private val binding: ActivityEditDatingnameBinding by lazy {
        val binding = ActivityEditDatingnameBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(binding.root)
        binding
    }
    /**
     * True only while the field holds a name of valid length that came from typing or a
     * suggestion; drives the unsaved-changes prompt in onBackPressed.
     */
    private var nameChanged = false
    private lateinit var mAdapter: EditDatingNameAdapter

    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        val name = intent?.getStringExtra("name") ?: ""
        binding.etNickname.setText(name)
        binding.rvNames.apply {
            layoutManager = AutoLineFeedLayoutManager()
            // Setting the flag here is provisional: setText fires afterTextChanged, which
            // recomputes it from the suggestion's length.
            mAdapter = EditDatingNameAdapter(this@EditDatingNameActivity) {
                nameChanged = true
                binding.etNickname.setText(it)
            }
            adapter = mAdapter
        }
        // Registered after the initial setText so the prefilled name neither shows a toast nor
        // counts as a change.
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    nameChanged = false
                    binding.etNickname.hint = resources.getString(R.string.set_dating_nickname)
                    canEnabled(false)
                } else {
                    // Valid lengths are 2 to 12 characters inclusive: "a" gives the low_limit
                    // toast, "ab" or a 12-character name enables saving, and 13 characters give
                    // the most_limit toast; every invalid case also disables saving.
                    if (s.length < 2) {
                        nameChanged = false
                        Toast.makeText(
                            mContext, resources.getString(R.string.low_limit),
                            Toast.LENGTH_SHORT

                        ).show()
                        canEnabled(false)
                    } else {
                        if (s.length <= 12) {
                            nameChanged = true
                            canEnabled(true)

                        } else {
                            nameChanged = false
                            Toast.makeText(
                                mContext, resources.getString(R.string.most_limit),
                                Toast.LENGTH_SHORT

                            ).show()
                            canEnabled(false)
                        }

                    }

                }
            }
        })
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvSave.setOnClickListener {
            updateName()
        }
        binding.btnCopy.setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("username", "${binding.etNickname.text}"))
            Toast.makeText(
                mContext, resources.getString(R.string.dating_nickname_copy),
                Toast.LENGTH_SHORT

            ).show()
        }
        // Suggestions are loaded after the adapter exists; without the "list" extra the list stays
        // empty.
        intent?.getStringArrayListExtra("list")?.let {
            mAdapter.setItems(it)
        }
    }

    /**
     * Enabled shows opaque grey text; disabled keeps the same grey at alpha 0x80, about half
     * opacity.
     */
    fun canEnabled(state: Boolean) {
        if (state) {
            binding.tvSave.isEnabled = true
            binding.tvSave.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.tvSave.isEnabled = false
            binding.tvSave.setTextColor(Color.parseColor("#80666666"))
        }
    }

    override fun onBackPressed() {
        // With no valid pending change the screen closes at once; otherwise confirm tries to save
        // and the screen closes only if the request succeeds, while cancel discards the edit.
        if (nameChanged) {
            val dialog = ConfirmDialog2(this)
            dialog.showInfo(
                resources.getString(R.string.dialog_nearby_hint_hint),
                resources.getString(R.string.dating_nickname_save),
                resources.getString(R.string.save),
                resources.getString(R.string.cancel)
            )
            dialog.confirmView.setOnClickListener {
                dialog.dismiss()
                updateName()
            }
            dialog.cancelView.setOnClickListener {
                dialog.dismiss()
                finish()
            }
        } else {
            finish()
        }
    }

    fun updateName() {
        // Rapid repeat taps are dropped so only one update request is sent.
        if (ClickUtils.isFastClick()) return
        // Captured before the request so the posted event carries exactly the submitted text, even
        // if the field changes while waiting.
        val name = binding.etNickname.text.toString()
        val call = ApiClient.getInstance().create(DatingService::class.java).updateDatingNickname(name)
        call?.enqueue(object : EntityCallback<BaseEntity<Any?>>() {
            override fun onSuc(entity: BaseEntity<Any?>) {
                // Bus listeners receive the new nickname through basicInfo of an event with type
                // 23; the screen finishes only after posting.
                val event = BusEvent(0)
                event.type = 23
                if (event.basicInfo == null) {
                    event.basicInfo = BasicInfoEntity()
                }
                event.basicInfo?.setNickname(name)
                MyApplication.getBus().post(event)
                finish()
            }

            override fun onFail(call: Call<BaseEntity<Any?>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onOtherRet(entity: BaseEntity<Any?>?, ret: Int) {
            }

            override fun onAfter() {
                mLoadingView.dismissLoadingView()
            }
        })
    }
}
