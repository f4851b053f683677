package listener;

/**
 * Told when a web view scrolls: the new and the old scroll position.
 */
public interface ScrollChangedListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
