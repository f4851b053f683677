/*
 * Carries a country choice back to the web page that asked for it (tag), along with the page's
 * callback name and whether the choice was cancelled.
 */
package app.event;

/**
 * Bus event with the country chosen for a web page (tag) and its callback.
 */
public class SelectCountryEvent {

    public String tag;
    public String callbackName;
    public String name;
    public String areaCode;
    public boolean cancelled;

    public SelectCountryEvent() {
    }

    /**
     * Takes every field in order. The no-argument constructor leaves the strings null and
     * cancelled false.
     */
    public SelectCountryEvent(String tag, String callbackName, String name, String areaCode, boolean cancelled) {
        this.tag = tag;
        this.callbackName = callbackName;
        this.name = name;
        this.areaCode = areaCode;
        this.cancelled = cancelled;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the same field as isCancelled, so readers may use either getter.
     */
    public boolean isCancel() {
        return cancelled;
    }
}
