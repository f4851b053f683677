package listener;

/**
 * Told which tab of a tab bar was chosen (position from 0).
 */
public interface RecyclerViewHelper {
    void onTabSelect(int position);
}
