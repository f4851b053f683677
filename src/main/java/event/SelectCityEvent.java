package event;

/**
 * Bus event with the city chosen for a web page (tag, callback), or cancelled.
 */
public class SelectCityEvent {

    public String tag;
    public String callbackName;
    public String areaCode;
    public String name;
    public boolean cancelled;
    public String action;

    public SelectCityEvent(String tag, String callbackName, String areaCode, String name, boolean cancelled) {
        this.tag = tag;
        this.callbackName = callbackName;
        this.areaCode = areaCode;
        this.name = name;
        this.cancelled = cancelled;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getName() {
        return name;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getAction() {
        return action;
    }
}
