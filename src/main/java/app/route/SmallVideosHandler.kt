/*
 * For the "smallvideos" host, this finishes any existing VideoDetailActivity and starts a new one,
 * with extras taken from the url query and defaults for missing values. Everything runs inside a
 * try whose catch does nothing, so any exception, such as a non-numeric number parameter, ends
 * with no screen started. Null is returned in every case.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.brivatix.forum.activity.Pai.VideoDetailActivity
import com.wangjing.utilslibrary.ActivityUtils
import handler.RouteHandler

class SmallVideosHandler : RouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.apply {
            val uri = Uri.parse(url)
            try {
                // The existing VideoDetailActivity is finished before the new one is built and
                // started.
                ActivityUtils.finishActivity(VideoDetailActivity::class.java);
                val intent = Intent(context, VideoDetailActivity::class.java);
                // mode defaults to 3. mode, target_type and relate_id are parsed to Int, e.g.
                // mode=5 gives 5, and the other two default to 0.
                if (!TextUtils.isEmpty(uri.getQueryParameter("mode"))) {
                    intent.putExtra("mode", uri.getQueryParameter("mode")?.let { Integer.parseInt(it) });
                } else {
                    intent.putExtra("mode", 3);
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("target_type"))) {
                    intent.putExtra(
                        "first_target_type",
                        uri.getQueryParameter("target_type")?.let { Integer.parseInt(it) });
                } else {
                    intent.putExtra("first_target_type", 0);
                }
                // target_id stays a String when present but falls back to the Int 0, so the
                // extra's type depends on the link.
                if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                    intent.putExtra("first_target_id", uri.getQueryParameter("target_id"));
                } else {
                    intent.putExtra("first_target_id", 0);
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("relate_id"))) {
                    intent.putExtra(
                        "first_relate_id",
                        uri.getQueryParameter("relate_id")?.let { Integer.parseInt(it) });
                } else {
                    intent.putExtra("first_relate_id", 0);
                }
                // mCursor is always the string "0". SCENARIO is passed through as is and is null
                // when the url lacks it.
                intent.putExtra(
                    "mCursor",
                    "0"
                );
                intent.putExtra(
                    "SCENARIO",
                    uri.getQueryParameter("scenario")
                );
                this.startActivity(intent)
            } catch (e: Exception) {
            }
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "smallvideos" == host
    }
}
