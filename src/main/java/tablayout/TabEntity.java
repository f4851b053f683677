package tablayout;

/**
 * One tab of a tab bar: its title and its icons when selected and not (0 for none).
 */
public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
