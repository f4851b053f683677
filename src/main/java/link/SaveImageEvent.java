/*
 * Carries the tag of the page asking for the save and the image's url, both public fields with
 * matching getters and setters; the empty constructor leaves both null.
 */
package link;

/**
 * A page (tag) asked to save an image.
 */
public class SaveImageEvent {
    public String tag;
    public String imageUrl;

    public SaveImageEvent() {
    }

    public SaveImageEvent(String tag, String imageUrl) {
        this.tag = tag;
        this.imageUrl = imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
