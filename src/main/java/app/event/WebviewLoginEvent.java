package app.event;

/**
 * Bus event after a login asked by a web page (tag) with its callback (functionName).
 */
public class WebviewLoginEvent {

    public String tag;
    public String functionName;

    public WebviewLoginEvent() {
    }

    public WebviewLoginEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return functionName;
    }

    public String getJsCallbackName() {
        return functionName;
    }
}
