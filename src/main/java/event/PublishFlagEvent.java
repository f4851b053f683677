package event;

/**
 * Bus event of the publish flag; type 0 hides the publish entry.
 */
public class PublishFlagEvent {

    public int type;

    public PublishFlagEvent() {
    }

    public PublishFlagEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
