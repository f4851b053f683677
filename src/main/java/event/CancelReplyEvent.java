package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page asked to cancel the reply being written (posted with the page's tag).
 */
public class CancelReplyEvent extends BaseJsEvent {
    public CancelReplyEvent() {
    }

    public CancelReplyEvent(int unused) {
    }
}
