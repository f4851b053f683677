package module

import android.app.Application
import app.push.PushTokenFetcher
import com.brivatix.forum.R
import push.PushRegistrar

/**
 * Starts the app's optional modules once the user has agreed to the privacy policy: the vendor
 * push registrations (Huawei's token, Meizu's registration) with the ids this build is given.
 */
object ModuleInitializer {

    @JvmStatic
    fun init(application: Application) {
        PushTokenFetcher.requestToken(application, application.getString(R.string.hms_push_app_id))
        PushRegistrar.registerPush(application, application.getString(R.string.meizu_push_app_id),
            application.getString(R.string.meizu_push_app_key))
    }
}
