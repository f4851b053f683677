/*
 * Event type with no state of its own; the int constructor does not use its argument.
 */
package app.redpacket;

import com.cyrofen.base.entity.event.BaseJsEvent;

public class TaskJsEvent extends BaseJsEvent {
    public TaskJsEvent() {
    }

    public TaskJsEvent(int i) {
    }
}
