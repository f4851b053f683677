package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * A click on the error page, with its click type.
 */
public class JumpFromErrorEvent extends BaseJsEvent {
    public int clickType;

    public JumpFromErrorEvent() {
    }

    public JumpFromErrorEvent(int clickType) {
        this.clickType = clickType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }
}
