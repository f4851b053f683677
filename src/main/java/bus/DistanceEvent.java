package bus;

/**
 * Bus event with a chosen distance text (content) for the filter type.
 */
public class DistanceEvent {

    public int type;
    public String content;

    public DistanceEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public DistanceEvent(int unused) {
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
