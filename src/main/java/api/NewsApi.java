/*
 * Holds the behaviour-log calls the app makes on the news SDK. NewsApiHolder implements this
 * interface and forwards each call to its current implementation, so any method added here must be
 * added there too.
 */
package api;

import android.content.Context;

/** The calls the app makes on the news SDK. */
public interface NewsApi {
    /**
     * Setup is the only call that takes a Context; every other method takes just ids, text and
     * flags.
     */
    void sdkInitV2(Context context, String appId, String area, String version, String clientId, String userId);

    void appLoginV2(String userId);

    void thumbsUpLogV2(String userId, String targetId, String content, int type, String contentType);

    void reportLogV2(String userId, String targetId, String content, String title, String contentType);

    void searchLogV2(String userId, String keyword);

    void newsInfoVisitV2(String userId, String targetId, String content, String title, String source,
                         String authorId, int duration, String contentType, String url, String cover,
                         String extra);

    void newsInfoCollectV2(String userId, String targetId, String title, String contentType, boolean collected);
}
