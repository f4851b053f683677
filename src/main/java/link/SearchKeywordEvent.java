/*
 * Carries the tag of the page that set the keyword and the keyword itself, both public fields with
 * matching getters and setters; the empty constructor leaves both null.
 */
package link;

/**
 * A page (tag) set the search keyword.
 */
public class SearchKeywordEvent {
    public String tag;
    public String keyword;

    public SearchKeywordEvent() {
    }

    public SearchKeywordEvent(String tag, String keyword) {
        this.tag = tag;
        this.keyword = keyword;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
