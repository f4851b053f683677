package app.event;

/**
 * Bus event with the review status of the dating photos.
 */
public class ReviewStatusEvent {

    public int status;

    public ReviewStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
