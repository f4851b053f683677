package api;

import com.brivatix.forum.base.retrofit.HostManager;

/**
 * The backend host the app talks to now.
 */
public class HostConfig {

    public static String getHost() {
        return HostManager.HOST;
    }
}
