/*
 * Loads the login background drawable into an ImageView with Glide, using ActivityUtils' context,
 * and shows a PNG placeholder until it loads. A null view is ignored.
 */
package app.forum.support;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadalio.qqlib.R;
import com.wangjing.utilslibrary.ActivityUtils;

public class LoginImageLoader {
    public static void setLoginBackground(ImageView imageView) {
        if (imageView != null) {
            Glide.with(ActivityUtils.getContext())
                    .load(R.mipmap.qf_skin_login_bg)
                    .placeholder(R.mipmap.qf_skin_login_bg_png)
                    .into(imageView);
        }
    }
}
