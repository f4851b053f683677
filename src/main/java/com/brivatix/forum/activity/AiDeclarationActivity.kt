/*
 * Shows a list of AI declaration items from AiDeclarationViewModel, lets the user pick one, and
 * hands the chosen id back to the caller as an activity result. The incoming "ai_declaration_id"
 * extra seeds the adapter's selectedId. Item clicks overwrite it, and confirm returns it under the
 * same key with RESULT_OK. Back finishes without calling setResult. The view model's loadState
 * drives the shared loading view, and its items feed the adapter. requestData is called only after
 * both observers are registered.
 */
package com.brivatix.forum.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.addDivider
import app.ui.setItemClickListener
import com.brivatix.forum.activity.adapter.AiDeclarationAdapter
import com.brivatix.forum.databinding.ActivityAiDeclarationBinding
import com.brivatix.forum.weboffonline.AiDeclarationViewModel
import com.cyrofen.base.base.BaseBindingActivity
import com.cyrofen.base.base.kt.LoadState
import com.cyrofen.base.entity.AiDeclarationItem

class AiDeclarationActivity :
    BaseBindingActivity<ActivityAiDeclarationBinding, AiDeclarationViewModel>() {
    /**
     * The adapter's selectedId is the only place the current choice is kept, and onConfirmClick
     * reads it from there.
     */
    val mAdapter = AiDeclarationAdapter()

    override fun init(savedInstanceState: Bundle?) {
        val binding = getBinding()
        // A caller that sends no extra gets 0 as the preselected id.
        val selectedId = intent.getIntExtra("ai_declaration_id", 0)
        mAdapter.selectedId = selectedId

        binding.back.setOnClickListener {
            onBackClick(it)
        }
        binding.confirm.setOnClickListener {
            onConfirmClick(it)
        }
        getViewModel().loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> { mLoadingView.showLoading() }
                is LoadState.Success -> { mLoadingView.dismissLoadingView() }
                is LoadState.Failed -> { mLoadingView.showFailed(it.code, it.msg) }
                is LoadState.Empty -> { mLoadingView.showEmpty() }
            }
        }

        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Converts 15dp to whole pixels with the system display metrics; for example, at density
        // 3.0 this gives 45, and toInt drops any fraction.
        binding.recyclerView.addDivider(
            size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                Resources.getSystem().displayMetrics
            ).toInt()
        )

        mAdapter.setItemClickListener { item, _, _ ->
            onItemClick(item)
        }

        getViewModel().items.observe(this) {
            submitItems(it)
        }
        // This comes after both observe calls, so load states and items already have observers
        // when the request starts.
        getViewModel().requestData()
    }

    private fun submitItems(items: List<AiDeclarationItem>) {
        mAdapter.submitList(items)
    }

    private fun onItemClick(item: AiDeclarationItem) {
        // mark_id is the value stored as the selection and later returned by onConfirmClick.
        mAdapter.selectedId = item.mark_id
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onConfirmClick(view: View) {
        val result = Intent().apply {
            putExtra("ai_declaration_id", mAdapter.selectedId)
        }
        // Uses the same key that init reads, so the caller can pass the returned id straight back
        // in on the next launch.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun setAppTheme() {
    }
}
