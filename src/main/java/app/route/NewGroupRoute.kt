/*
 * Handles the "newgroup" route. A progress dialog is shown and the server is asked whether the
 * user may create a group. GroupCanCreateCallback then dismisses the dialog and, when data comes
 * back, opens NewGroupActivity with the returned figures. The dialog is created before the request
 * and the callback holds the same dialog, so the request must not be sent without it.
 */
package app.route

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.http2.EntityCallback
import app.share.DialogFactory
import com.brivatix.forum.activity.Chat.NewGroupActivity
import com.brivatix.forum.entity.chat.GroupCanCreateEntity
import com.cyrofen.base.entity.BaseEntity
import app.http.ApiClient
import retrofit2.Call
import preference.PreferenceHelper
import api.FriendApi
import handler.RouteHandler

class NewGroupRoute: RouteHandler() {
    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "newgroup"
    }

    override fun resolveIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        showCreateGroupDialog(context)
        // Returns null because the activity, if any, is started later from the network callback.
        return null;
    }

    fun showCreateGroupDialog(mContext: Context) {
        // `!!` makes this throw when DialogFactory gives back no dialog, and in that case no
        // request is sent.
        val mDialog: ProgressDialog = DialogFactory.createProgressDialog(mContext)!!
        mDialog.setMessage("");
        mDialog.show();
        // The request is asynchronous, so this returns before any result arrives.
        ApiClient.getInstance().create(FriendApi::class.java).checkCanCreateGroup().enqueue(GroupCanCreateCallback(
            mContext, mDialog))
    }

    /**
     * Keeps the caller's context and the dialog shown for the request, so it can close that dialog
     * and start the next screen once the response arrives.
     */
    class GroupCanCreateCallback(
        private val context: Context,
        private val dialog: ProgressDialog
    ) :
        EntityCallback<BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>>() {
        /**
         * Dismisses the progress dialog whenever EntityCallback invokes this hook.
         */
        override fun onAfter() {
            dialog.dismiss()
        }

        override fun onFail(
            call: Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?>,
            t: Throwable,
            errorCode: Int
        ) {
            // Dismisses the dialog only while it is showing.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }

        override fun onSuc(response: BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?) {
            try {
                // Nothing is opened unless the response carries data.
                if (response?.data != null) {
                    // Overwrites the "tempGroupAvatar" preference before the new-group screen
                    // opens.
                    PreferenceHelper.getInstance()
                        .putString("tempGroupAvatar", "")
                    val mIntent = Intent(context, NewGroupActivity::class.java)
                    // Passes the "limit", "max" and "now" values from the response unchanged to
                    // NewGroupActivity.
                    mIntent.putExtra("limit", response.data!!.limit)
                    mIntent.putExtra("max", response.data!!.max)
                    mIntent.putExtra("now", response.data!!.now)
                    context.startActivity(mIntent)
                }
            } catch (e: Exception) {
            }
        }

        override fun onOtherRet(
            response: BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>,
            ret: Int
        ) {
        }
    }
}
