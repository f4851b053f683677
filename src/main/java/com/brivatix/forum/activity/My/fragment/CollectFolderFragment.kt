/*
 * Shows the user's collect folders in a pull-to-refresh list backed by MyCollectFolderViewModel.
 * init registers with DefaultBus and routes the view model's viewState to the loading view and its
 * folders into the adapter. It then requests the first load, and onDestroy unregisters from the
 * bus. Tapping a row opens CollectFolderItemsActivity for that folder. Tapping its menu area opens
 * CollectFolderMenuDialog, whose delete callback removes the row locally. Bus events for edited,
 * removed or moved items each trigger a fresh request.
 */
package com.brivatix.forum.activity.My.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.CollectFolderItemsActivity
import com.brivatix.forum.activity.My.adapter.MyCollectFolderAdapter
import com.brivatix.forum.activity.My.viewmodel.MyCollectFolderViewModel
import com.brivatix.forum.databinding.FragmentCollectFolderBinding
import com.cyrofen.base.base.BaseBindingFragment
import com.cyrofen.base.base.kt.ViewState
import com.cyrofen.base.entity.event.my.EditCollectFolderEvent
import com.cyrofen.base.entity.event.my.MoveCollectFolderEvent
import com.cyrofen.base.entity.event.my.RemoveCollectEvent
import com.cyrofen.base.entity.my.CollectFolderEntity
import com.cyrofen.base.util.DefaultBus
import com.cyrofen.base.wedgit.dialog.collect.CollectFolderMenuDialog

class CollectFolderFragment :
    BaseBindingFragment<FragmentCollectFolderBinding, MyCollectFolderViewModel>() {

    var adapter: MyCollectFolderAdapter? = null

    override fun init() {
        // Registration lasts until onDestroy, so the onEvent handlers below receive bus events for
        // the fragment's whole life.
        DefaultBus.register(this)
        binding.run {
            swipeRefreshLayout.setColorSchemeResources(
                R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light
            )
            // A pull only starts a request; the spinner is switched off in updateList once folders
            // arrive.
            swipeRefreshLayout.setOnRefreshListener { reloadData() }

            viewModel.viewState.observe(this@CollectFolderFragment, Observer { state ->
                handleState(state)
            })

            adapter = MyCollectFolderAdapter()
            adapter?.setOnRecyclerViewItemClickListener { view, position ->
                openFolder(view, position)
            }
            adapter?.onItemClick = { entity: CollectFolderEntity, position: Int ->
                showFolderMenu(entity, position)
            }

            rvContents.adapter = adapter
            rvContents.layoutManager = LinearLayoutManager(mContext)

            // The observer is attached after the adapter is set, so the first delivered list
            // always has an adapter to fill.
            viewModel.folders.observe(this@CollectFolderFragment, Observer {
                updateList(this@run, it)
            })
            // The initial load; results come back asynchronously through the two observers above.
            viewModel.requestData()
        }
    }

    private fun reloadData() {
        viewModel.requestData()
    }

    private fun handleState(state: ViewState<String?>) {
        when (state) {
            is ViewState.Success -> mLoadingView.dismissLoadingView()
            is ViewState.Empty -> mLoadingView.showEmpty(false)
            is ViewState.Failed -> mLoadingView.showFailed(false, state.code)
            is ViewState.Loading -> mLoadingView.showLoading(false)
            is ViewState.Finished -> {}
        }
    }


    private fun openFolder(view: View, position: Int) {
        // Indexes the adapter's current data, so the position must be within its size. The `!!`
        // throws if no adapter exists yet.
        val entity: CollectFolderEntity = adapter!!.data[position]
        val intent = Intent(mContext, CollectFolderItemsActivity::class.java)
        intent.putExtra("favorite_id", entity.id)
        intent.putExtra("favorite_name", entity.name)
        startActivity(intent)
    }

    private fun showFolderMenu(entity: CollectFolderEntity, position: Int) {
        val dialog = CollectFolderMenuDialog(entity)
        // Delete only removes the row from the adapter, at the position captured when the menu
        // opened; no reload is requested here.
        dialog.onDelete = { removeItem(position) }
        dialog.show(childFragmentManager, "")
    }

    private fun removeItem(position: Int) {
        adapter?.remove(position)
    }

    private fun updateList(
        binding: FragmentCollectFolderBinding,
        list: List<CollectFolderEntity?>?
    ) {
        // Replaces the whole list. It also clears the spinner, whether that spinner came from a
        // pull or from an EditCollectFolderEvent.
        adapter?.setNewData(list)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultBus.unregister(this)
    }


    fun onEvent(event: EditCollectFolderEvent) {
        // Only the edit event shows the spinner before reloading; updateList hides it when the new
        // folders arrive.
        binding.swipeRefreshLayout.isRefreshing = true
        viewModel.requestData()
    }

    fun onEvent(event: RemoveCollectEvent) {
        viewModel.requestData()
    }

    fun onEvent(event: MoveCollectFolderEvent) {
        viewModel.requestData()
    }
}
