package event;

/**
 * Bus event asking the feed to reload; type 1 reloads the follow feed.
 */
public class ChannelRefreshEvent {

    public int type;

    public ChannelRefreshEvent() {
    }

    public ChannelRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
