/*
 * Implements NewsApi with empty bodies, so callers can run initialisation, login and the content
 * logs without checking for a real implementation. Nothing is sent or stored, and no call here
 * fails.
 */
package media;

import android.content.Context;

import api.NewsApi;

/**
 * The news SDK's placeholder used while no SDK is present: every call reports nothing.
 */
public class EmptyNewsApi implements NewsApi {

    /**
     * Does nothing, so no method below depends on it having run first.
     */
    @Override
    public void sdkInitV2(Context context, String appId, String area, String version, String clientId, String userId) {
    }

    @Override
    public void appLoginV2(String userId) {
    }

    @Override
    public void thumbsUpLogV2(String userId, String targetId, String content, int type, String contentType) {
    }

    @Override
    public void reportLogV2(String userId, String targetId, String content, String title, String contentType) {
    }

    @Override
    public void searchLogV2(String userId, String keyword) {
    }

    /**
     * Visit details, duration and url included, are accepted and dropped.
     */
    @Override
    public void newsInfoVisitV2(String userId, String targetId, String content, String title, String source,
                                String authorId, int duration, String contentType, String url, String cover,
                                String extra) {
    }

    @Override
    public void newsInfoCollectV2(String userId, String targetId, String title, String contentType, boolean collected) {
    }
}
