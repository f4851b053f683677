/*
 * Routes URLs that use the app's own pinyin scheme: resolveIntent takes the URL host and asks each
 * registered handler in list order whether it matches, returning the first match's result. If
 * there is no host or no handler claims it, the companion DefaultIntentBuilder builds a plain
 * ACTION_VIEW intent with optional single-top or new-task flags. That intent is restricted to this
 * app's package when the URL starts with the pinyin scheme. The handlers are created once in init
 * and reused by every call on the instance.
 */
package app.scheme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.route.MyCouponHandler
import app.route.CouponDetailHandler
import app.route.AlphaHostRoute
import app.route.BetaHostRoute
import app.route.GammaHostRoute
import app.route.DeltaHostRoute
import app.route.MyEncounterRoute
import app.route.DatingGiftRoute
import app.route.EpsilonHostRoute
import app.route.CcbRouteRoute
import app.route.TagFeedHandler
import app.route.ContentWorksHandler
import app.route.PaiMyTopicRoute
import app.route.ZetaHostRoute
import app.route.PrivacyUserHandler
import app.route.CcbHandler
import app.route.RegisterHandler
import app.route.FaceAuthHandler
import app.route.SmallVideosHandler
import app.route.ChatGroupListRoute
import app.route.ForumSearchHandler
import app.route.PowerfulSearchHandler
import app.route.CreateLiveHandler
import app.route.EtaHostRoute
import app.route.ChatLinkHandler
import app.route.ThetaHostRoute
import app.route.SideHandler
import app.route.ThreadHandler
import app.route.AllForumRoute
import app.route.MiniProgramHandler
import app.route.VideoListHandler
import app.route.BlackListRoute
import app.route.VideoDetailHandler
import app.route.TakeoutHandler
import app.route.UidAppendRoute
import app.route.HomeTabRoute
import app.route.ChannelHostRoute
import app.route.ForumPublishHandler
import app.route.PaiPublishVideoHandler
import app.route.PaiPublishRoute
import app.route.NewGroupRoute
import app.route.EncounterHandler
import app.route.ClearChatRecordsHandler
import app.route.GoldRechargeHandler
import app.router.AbstractRouteHandler
import handler.RouteHandler
import com.brivatix.forum.R

class SchemeRouter : AbstractRouteHandler() {

  /**
   * Order matters because resolveIntent stops at the first handler whose matchesHost accepts the
   * host, so an earlier entry shadows later ones for the same host. add appends, so any handler
   * added later is tried after the built-in ones.
   */
  val handlers = ArrayList<RouteHandler>()

  companion object DefaultIntentBuilder {
    // Returns null after showing an update-request toast when no activity resolves the intent.
    fun buildIntent(context: Context, url: String, args: Bundle?): Intent? {
      val uri = Uri.parse(url)
      var singleTop = false
      // Only hierarchical URIs are queried, because Uri query getters throw on opaque URIs such as
      // mailto:x, which keep both flags false.
      if (uri.isHierarchical) {
        singleTop = uri.getBooleanQueryParameter("single_top", false)
      }
      var newTask = false
      if (uri.isHierarchical) {
        newTask = uri.getBooleanQueryParameter("new_task", false)
      }
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      // single_top wins: with single_top=true and new_task=true only FLAG_ACTIVITY_SINGLE_TOP is
      // set, and flags are assigned, not or-ed.
      if (singleTop) {
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      } else if (newTask) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
      // Extras and package are applied only after resolution, so the check runs on the implicit
      // intent against all installed apps.
      if (intent.resolveActivity(context.packageManager) != null) {
        if (args != null) {
          intent.putExtras(args)
        }
        val appNamePinyin = context.getString(R.string.app_name_pinyin)
        // setPackage limits delivery to this app, so another app declaring the same scheme cannot
        // receive the intent.
        if (url.startsWith(appNamePinyin)) {
          intent.setPackage(context.packageName)
        }
        return intent
      } else {
        Toast.makeText(context, "您当前的版本过低，请下载最新版", Toast.LENGTH_SHORT).show()
      }
      return null
    }
  }

  init {
    handlers.add(MyCouponHandler())
    handlers.add(CouponDetailHandler())
    handlers.add(AlphaHostRoute())
    handlers.add(BetaHostRoute())
    handlers.add(GammaHostRoute())
    handlers.add(DeltaHostRoute())
    handlers.add(MyEncounterRoute())
    handlers.add(DatingGiftRoute())
    handlers.add(EpsilonHostRoute())
    handlers.add(CcbRouteRoute())
    handlers.add(TagFeedHandler())
    handlers.add(ContentWorksHandler())
    handlers.add(PaiMyTopicRoute())
    handlers.add(ZetaHostRoute())
    handlers.add(PrivacyUserHandler())
    handlers.add(CcbHandler())
    handlers.add(RegisterHandler())
    handlers.add(FaceAuthHandler())
    handlers.add(SmallVideosHandler())
    handlers.add(ChatGroupListRoute())
    handlers.add(ForumSearchHandler())
    handlers.add(PowerfulSearchHandler())
    handlers.add(CreateLiveHandler())
    handlers.add(EtaHostRoute())
    handlers.add(ChatLinkHandler())
    handlers.add(ThetaHostRoute())
    handlers.add(SideHandler())
    handlers.add(ThreadHandler())
    handlers.add(AllForumRoute())
    handlers.add(MiniProgramHandler())
    handlers.add(VideoListHandler())
    handlers.add(BlackListRoute())
    handlers.add(VideoDetailHandler())
    handlers.add(TakeoutHandler())
    handlers.add(UidAppendRoute())
    handlers.add(HomeTabRoute())
    handlers.add(ChannelHostRoute())
    handlers.add(ForumPublishHandler())
    handlers.add(PaiPublishVideoHandler())
    handlers.add(PaiPublishRoute())
    handlers.add(NewGroupRoute())
    handlers.add(EncounterHandler())
    handlers.add(ClearChatRecordsHandler())
    handlers.add(GoldRechargeHandler())
  }

  override fun matchesHost(context: Context, scheme: String): Boolean {
    //app标记scheme
    return context.getString(R.string.app_name_pinyin).equals(scheme)
  }

  override fun resolveIntent(context: Context, url: String, args: Bundle?): Intent? {
    val host = Uri.parse(url).host
    if (host != null) {
      for (handler in this.handlers) {
        if (handler.matchesHost(context, host)) {
          // A matching handler's null result is returned as is and does not fall through to the
          // default builder.
          return handler.resolveIntent(context, url, args)
        }
      }
    }
    return DefaultIntentBuilder.buildIntent(context, url, args)
  }

}
