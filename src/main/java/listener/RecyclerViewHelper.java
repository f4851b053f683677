package listener;

/**
 * Told which tab of a tab bar was chosen (position from 0).
 */
public interface RecyclerViewHelper {
    void onTabSelect(int position);

    /** The chosen tab was tapped again. */
    default void onTabReselect(int position) {
    }
}
