package app.forum.support;

import android.content.Context;

import com.brivatix.forum.webviewlibrary.SystemWebViewFragment;
import com.cyrofen.base.BaseFragment;

/**
 * Makes the page that shows a channel column's web link inside the column (no toolbar of its own).
 */
public class ColumnFragmentFactory {

    public static BaseFragment create(Context context, String url, boolean inChannel) {
        return SystemWebViewFragment.newInstance(url, "", false, inChannel);
    }
}
