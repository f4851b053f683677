package event;

/**
 * Bus event of a changed like state of the post at position.
 */
public class LikeChangedEvent {

    public int position;
    public int liked;
    public boolean fromHotFragment;

    public LikeChangedEvent(int position, int liked) {
        this.position = position;
        this.liked = liked;
    }

    public int getPosition() {
        return position;
    }

    public int getLiked() {
        return liked;
    }

    public boolean isFromHotFragment() {
        return fromHotFragment;
    }
}
