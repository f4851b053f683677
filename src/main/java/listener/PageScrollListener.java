package listener;

/**
 * Told by a one-page-at-a-time list: the first layout is done, a page was selected (and whether
 * it is the last), a page left the screen (isNext: it left upwards, towards the next page).
 */
public interface PageScrollListener {
    void onInitComplete();

    void onPageSelected(int position, boolean isBottom);

    void onPageRelease(boolean isNext, int position);
}
