/*
 * Asks the user to authorize a third-party app. start packs the app name, icon, scope and optional
 * code into extras. init shows them, hands the name and code to the view model, wires the buttons
 * to it, then observes it. Loading states show or hide a progress dialog, and an auth result goes
 * back to the caller as a boolean extra before the screen finishes.
 */
package com.brivatix.forum.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.share.DialogFactory

import com.brivatix.forum.activity.viewmodel.ThirdPartyAuthViewModel
import com.brivatix.forum.databinding.ActivityThirdPartyAuthBinding
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.ViewState

class ThirdPartyAuthActivity : BaseBindingActivity<ActivityThirdPartyAuthBinding, ThirdPartyAuthViewModel>() {

    companion object {
        const val EXTRA_THIRD_APP_NAME = "extra_third_app_name"
        const val EXTRA_THIRD_APP_ICON = "extra_third_app_icon"
        const val EXTRA_AUTH_SCOPE = "extra_auth_scope"
        const val EXTRA_AUTH_CODE = "extra_auth_code"

        const val EXTRA_AUTH_RESULT = "extra_auth_result"

        fun start(
            context: Context,
            thirdAppName: String,
            thirdAppIcon: Int? = null,
            authScope: String? = "你的昵称、头像、手机号",
            code: String? = null
        ) {
            val intent = Intent(context, ThirdPartyAuthActivity::class.java)
            intent.putExtra(EXTRA_THIRD_APP_NAME, thirdAppName)
            intent.putExtra(EXTRA_THIRD_APP_ICON, thirdAppIcon)
            intent.putExtra(EXTRA_AUTH_SCOPE, authScope)
            // The code extra is left out entirely when code is null.
            code?.let {
                intent.putExtra(EXTRA_AUTH_CODE, code)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var progressDialog: ProgressDialog

    private fun handleLoadingState(state: ViewState<*>) {
        when(state) {
            is ViewState.Finished -> {
                // The isShowing checks keep repeated states from showing or dismissing the dialog
                // twice.
                if (progressDialog.isShowing) progressDialog.dismiss()
            }
            is ViewState.Loading -> {
                if (!progressDialog.isShowing) progressDialog.show()
            }
            else -> {}
        }

    }

    private fun handleAuthResult(result: Boolean) {
        val data = Intent()
        data.putExtra(EXTRA_AUTH_RESULT, result)
        // RESULT_OK is set for both outcomes; the caller reads the boolean under
        // EXTRA_AUTH_RESULT.
        setResult(RESULT_OK, data)
        finish()
    }

    private fun bindIntentData() {
        // Any exception while reading an extra becomes null, or 0 for the icon, so bad extras fall
        // back instead of crashing.
        val thirdAppName = try { intent.getStringExtra(EXTRA_THIRD_APP_NAME) } catch (e: Exception) { null }
        thirdAppName?.let {
            binding.tvAppName.text = it
            viewModel.setAppName(it, null)
        }
        // Without a scope extra, a fallback text is shown.
        binding.tvAuthScope.text = try { intent.getStringExtra(EXTRA_AUTH_SCOPE) } catch (e: Exception) { null } ?: "你的昵称、头像"
        viewModel.setAuthCode(try { intent.getStringExtra(EXTRA_AUTH_CODE) } catch (e: Exception) { null })
        binding.ivAppIcon.setImageResource(try { intent.getIntExtra(EXTRA_THIRD_APP_ICON, 0) } catch (e: Exception) { 0 })
    }

    private fun setListener() {
        binding.rlBack.setOnClickListener { onBackPressed() }
        binding.btnAuthorize.setOnClickListener { viewModel.authorize() }
        binding.btnCancel.setOnClickListener { viewModel.cancel() }
    }

    fun observeViewModel() {
        viewModel.loadingState.observe(this) { handleLoadingState(it) }
        viewModel.authResult.observe(this) { handleAuthResult(it!!) }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        // The dialog must exist before observeViewModel runs, since handleLoadingState uses this
        // lateinit field.
        progressDialog = DialogFactory.getProgressDialog(this)
        bindIntentData()
        setListener()
        observeViewModel()
    }

    override fun setAppTheme() {}

}
