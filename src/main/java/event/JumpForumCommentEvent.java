package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page asked to jump to the comment area of the thread.
 */
public class JumpForumCommentEvent extends BaseJsEvent {
    public JumpForumCommentEvent() {
    }

    public JumpForumCommentEvent(int unused) {
    }
}
