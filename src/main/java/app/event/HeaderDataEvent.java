package app.event;

import com.cyrofen.base.entity.my.PersonHeadItemEntity;

/**
 * Bus event with new data for the person page header.
 */
public class HeaderDataEvent {

    public PersonHeadItemEntity data;

    public HeaderDataEvent(PersonHeadItemEntity data) {
        this.data = data;
    }

    public PersonHeadItemEntity getData() {
        return data;
    }
}
