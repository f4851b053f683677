package event;

import app.event.SelectCountryEvent;

/**
 * Bus event with the city (area code and name) chosen for a web page (tag, callback), or
 * cancelled. It is the web pages' SelectCountryEvent, so their subscribers get it.
 */
public class SelectCityEvent extends SelectCountryEvent {

    public SelectCityEvent(String tag, String callbackName, String areaCode, String name, boolean cancelled) {
        super(tag, callbackName, name, areaCode, cancelled);
    }
}
