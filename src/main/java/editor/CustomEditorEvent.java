package editor;

/**
 * Bus event from a web page (tag) asking for the native reply editor: its config, the url to
 * post to, extra parameters and the callback to answer.
 */
public class CustomEditorEvent {

    public String tag;
    public String configJson;
    public String requestUrl;
    public String additionalParams;
    public String jsCallbackName;

    public CustomEditorEvent() {
    }

    public CustomEditorEvent(String tag, String configJson, String requestUrl, String additionalParams, String jsCallbackName) {
        this.tag = tag;
        this.configJson = configJson;
        this.requestUrl = requestUrl;
        this.additionalParams = additionalParams;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getConfigJson() {
        return configJson;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
