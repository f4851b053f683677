package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page asked to like the thread; the result goes back to the named JS callback.
 */
public class PingThreadEvent extends BaseJsEvent {
    public String jsCallbackName;

    public PingThreadEvent() {
    }

    public PingThreadEvent(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
