package api;

import android.content.Context;

import media.EmptyNewsApi;

/**
 * Holds the news/behaviour-log SDK the app reports to (likes, visits, searches, collects, logins).
 * Without that SDK the holder keeps {@link EmptyNewsApi}, which reports nothing; MyApplication
 * initialises the SDK only when another implementation is set. The holder itself forwards every
 * call to the current implementation, so callers may use it, its instance or the implementation.
 */
public class NewsApiHolder implements NewsApi {

    public static final NewsApiHolder INSTANCE = new NewsApiHolder();
    public static final NewsApiHolder instance = INSTANCE;
    public static final Companion Companion = new Companion();

    private static NewsApi api = new EmptyNewsApi();

    public static NewsApi getApi() {
        return api;
    }

    public static void setApi(NewsApi newsApi) {
        api = newsApi != null ? newsApi : new EmptyNewsApi();
    }

    public NewsApi getService() {
        return api;
    }

    public NewsApi api() {
        return api;
    }

    /** Access in the form the Kotlin-style callers use. */
    public static final class Companion {
        public NewsApi getApi() {
            return api;
        }

        public NewsApi getService() {
            return api;
        }

        public NewsApiHolder getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public void sdkInitV2(Context context, String appId, String area, String version, String clientId, String userId) {
        api.sdkInitV2(context, appId, area, version, clientId, userId);
    }

    @Override
    public void appLoginV2(String userId) {
        api.appLoginV2(userId);
    }

    @Override
    public void thumbsUpLogV2(String userId, String targetId, String content, int type, String contentType) {
        api.thumbsUpLogV2(userId, targetId, content, type, contentType);
    }

    @Override
    public void reportLogV2(String userId, String targetId, String content, String title, String contentType) {
        api.reportLogV2(userId, targetId, content, title, contentType);
    }

    @Override
    public void searchLogV2(String userId, String keyword) {
        api.searchLogV2(userId, keyword);
    }

    @Override
    public void newsInfoVisitV2(String userId, String targetId, String content, String title, String source,
                                String authorId, int duration, String contentType, String url, String cover,
                                String extra) {
        api.newsInfoVisitV2(userId, targetId, content, title, source, authorId, duration, contentType, url, cover, extra);
    }

    @Override
    public void newsInfoCollectV2(String userId, String targetId, String title, String contentType, boolean collected) {
        api.newsInfoCollectV2(userId, targetId, title, contentType, collected);
    }
}
