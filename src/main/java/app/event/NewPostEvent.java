package app.event;

/**
 * Bus event with the number of new posts of a short video list (tag names the list).
 */
public class NewPostEvent {

    public String tag;
    public int newPost;

    public NewPostEvent(String tag, int newPost) {
        this.tag = tag;
        this.newPost = newPost;
    }

    public String getTag() {
        return tag;
    }

    public int getNewPost() {
        return newPost;
    }
}
