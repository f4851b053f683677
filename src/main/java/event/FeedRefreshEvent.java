package event;

/**
 * Bus event asking the feed to reload; type 1 reloads the follow feed.
 */
public class FeedRefreshEvent {

    public int type;

    public FeedRefreshEvent() {
    }

    public FeedRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
