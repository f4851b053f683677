package event;

/**
 * Bus event of the selected page.
 */
public class PageSelectedEvent {

    public int position;

    public PageSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
