package event;

/**
 * Bus event of a chosen person page background; finish tells the picker to close.
 */
public class BgEvent {

    public int index;
    public String url;
    public boolean finish;

    public BgEvent(int index, String url, boolean finish) {
        this.index = index;
        this.url = url;
        this.finish = finish;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinish() {
        return finish;
    }
}
