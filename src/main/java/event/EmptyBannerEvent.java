package event;

/**
 * Bus signal without data: the banner has no items.
 */
public class EmptyBannerEvent {

    public EmptyBannerEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public EmptyBannerEvent(int unused) {
    }
}
