package app.event;

/**
 * Bus event carrying one index (the uid of the account chosen in the login list).
 */
public class IndexHolder {

    public int index;

    public IndexHolder() {
    }

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
