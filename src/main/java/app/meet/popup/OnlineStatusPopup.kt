/*
 * Shows a popup with three option rows and reports which one the user picks. The constructor
 * inflates the layout and routes clicks on all three rows to onClick. onClick passes the chosen
 * row to selectOption, which restyles the rows and hands the caller the option's label and a
 * zero-based index. The first row needs the vip flag, which is set through setVip; without it, the
 * popup closes and a dialog offers the payment screen instead.
 */
package app.meet.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.ActivityUtils

class OnlineStatusPopup(mContext: Context, checkedTxt: (String, Int) -> Unit) :
    PopupWindow(mContext), View.OnClickListener{

    var onlineStatusText: TextView
    var onlineStatusIcon: ImageView
    var distanceText: TextView
    var distanceIcon: ImageView
    var likeTimeText: TextView
    var likeTimeIcon: ImageView

    /**
     * Starts false, so until setVip(1) is called, tapping the online status row opens the dialog
     * instead of selecting it.
     */
    private var vip = false

    /**
     * Receives the selected option's label and its zero-based index (0, 1 or 2). This index is one
     * less than the 1–3 value that selectOption takes.
     */
    var callback = checkedTxt
    private val context:Context  = mContext
    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.pop_meet, null)
        contentView = view
        isOutsideTouchable = false
        // A ColorDrawable with no color is transparent, so only the inflated layout shows.
        setBackgroundDrawable(ColorDrawable())
        elevation = 90.0f
        var onlineStatusContainer = view.findViewById<LinearLayout>(R.id.ll_online_status_pop)

        onlineStatusText = view.findViewById<TextView>(R.id.tv_online_status_pop)
        onlineStatusIcon = view.findViewById<ImageView>(R.id.iv_online_status_pop)

        var distanceContainer = view.findViewById<LinearLayout>(R.id.ll_distance_pop)
        distanceText = view.findViewById<TextView>(R.id.tv_distance_pop)
        distanceIcon = view.findViewById<ImageView>(R.id.iv_distance_pop)
        var likeTimeContainer = view.findViewById<LinearLayout>(R.id.ll_like_time_pop)
        likeTimeText = view.findViewById<TextView>(R.id.tv_like_time_pop)
        likeTimeIcon = view.findViewById<ImageView>(R.id.iv_like_time_pop)
        
        onlineStatusContainer.setOnClickListener(this)
        distanceContainer.setOnClickListener(this)
        likeTimeContainer.setOnClickListener(this)
    }

    /**
     * 1.在线状态2.距离3.喜欢数
     */
     
    fun selectOption(checkedPos:Int) {
        // The three blocks are checked independently, and each row is either highlighted or
        // greyed. For example, selectOption(2) greys rows 1 and 3, highlights row 2 and calls the
        // callback with the distance label and index 1. A value outside 1–3 greys every row and
        // never calls the callback.
        if (checkedPos == 1) {
            onlineStatusText.setTextColor(Color.parseColor("#222222"))
            onlineStatusText.setTypeface(Typeface.DEFAULT_BOLD)
            onlineStatusIcon.setVisibility(View.VISIBLE)
            callback.invoke( context.getString(com.quadalio.qqlib.R.string.online_status),0)
        } else {
            onlineStatusText.setTextColor(Color.parseColor("#999999"))
            onlineStatusIcon.setVisibility(View.INVISIBLE)
        }
        if (checkedPos == 2) {
            distanceText.setTextColor(Color.parseColor("#222222"))
            distanceText.setTypeface(Typeface.DEFAULT_BOLD)
            distanceIcon.setVisibility(View.VISIBLE)
            callback.invoke(context.getString(com.quadalio.qqlib.R.string.distance_info),1)
        } else {
            distanceText.setTextColor(Color.parseColor("#999999"))
            distanceIcon.setVisibility(View.INVISIBLE)
        }
        if (checkedPos == 3) {
            likeTimeText.setTextColor(Color.parseColor("#222222"))
            likeTimeText.setTypeface(Typeface.DEFAULT_BOLD)
            likeTimeIcon.setVisibility(View.VISIBLE)
             callback.invoke(context.getString(com.quadalio.qqlib.R.string.like_time),2)
        } else {
            likeTimeText.setTextColor(Color.parseColor("#999999"))
            likeTimeIcon.setVisibility(View.INVISIBLE)
        }
    }

    fun setVip(loginVip:Int) {
        // Only a value of exactly 1 enables VIP; any other value, including 0 or 2, disables it.
        vip = if (loginVip == 1) true else false
    }

     override fun onClick(v: View?) {
        // A null view or an unmatched id does nothing. Only the online status row checks the vip
        // flag.
        when(v?.id){
            R.id.ll_online_status_pop ->{
                if (vip){
                    selectOption(1)
                }else{
                    showVipDialog()
                }
            }
            R.id.ll_distance_pop->{
                selectOption(2)
            }
            R.id.ll_like_time_pop->{
                selectOption(3)
            }
        }
    }

    private fun showVipDialog() {
        // The popup is closed first, and the dialog is built on the current top activity rather
        // than on the popup's context.
        dismiss()
        val activity = ActivityUtils.getTopActivity()
        val dialog = Custom2btnDialog(activity)
        with(dialog) {
            setCanceledOnTouchOutside(false)
            setContent(
                activity.getString(com.quadalio.qqlib.R.string.meet_vip_tip),
                activity.getString(com.quadalio.qqlib.R.string.go_open),
                activity.getString(com.quadalio.qqlib.R.string.cancel)
            )
            // Confirm closes the dialog and then opens PayMakeFriendsActivity; cancel below only
            // closes it.
            confirmButton.setOnClickListener {
                dialog.dismiss()
                activity.startActivity(Intent(activity, PayMakeFriendsActivity::class.java))
            }
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }
        }
    }


}
