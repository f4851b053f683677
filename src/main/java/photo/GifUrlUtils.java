/*
 * Turns GIF image URLs into JPEG-format variants by appending an imageView2 format parameter, and
 * tests URLs for a .gif extension.
 */
package photo;

import android.text.TextUtils;

import com.wangjing.utilslibrary.StringUtils;

/**
 * Gif 图片相关工具方法
 */

public class GifUrlUtils {

	public static final String JPG_SUFFIX = "/format/jpg";
	
	public static String toJpgUrl(String gifImgUrl) {
		String jpgError = "";
		if (TextUtils.isEmpty(gifImgUrl)) {
			return jpgError;
		}
		if (gifImgUrl.contains(".gif")) {
			// A URL that already holds imageView2 parameters gets only the format segment;
			// otherwise the full query is added, e.g. a.gif becomes a.gif?imageView2/2/format/jpg.
			if (gifImgUrl.contains("imageView2")) {
				gifImgUrl = gifImgUrl.concat(JPG_SUFFIX);
				return gifImgUrl;
			} else {
				gifImgUrl = gifImgUrl.concat("?imageView2/2/format/jpg");
				return gifImgUrl;
			}
		} else {
			return gifImgUrl;
		}
	}

	public static boolean isGifUrl(String gifImageUrl) {
		if (StringUtils.isEmpty(gifImageUrl)) {
			return false;
		}
		gifImageUrl = gifImageUrl.toLowerCase();
		return gifImageUrl.contains(".gif");
	}
}
