package app.event;

/**
 * Bus event with a capture result for a web page: subtitle is the page's tag, title its
 * callback function, url the result.
 */
public class TextTriple {

    public String subtitle;
    public String title;
    public String url;

    public TextTriple(String subtitle, String title, String url) {
        this.subtitle = subtitle;
        this.title = title;
        this.url = url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
