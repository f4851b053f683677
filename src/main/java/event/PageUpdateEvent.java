package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * The page reports the page number it shows.
 */
public class PageUpdateEvent extends BaseJsEvent {
    public int page;

    public PageUpdateEvent() {
    }

    public PageUpdateEvent(int unused) {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
