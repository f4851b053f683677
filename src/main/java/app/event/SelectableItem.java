package app.event;

/**
 * Bus event of the home header: the weather icon (title), the city (subtitle) and whether
 * the page has a top module (checked).
 */
public class SelectableItem {

    public String title;
    public String subtitle;
    public boolean checked;

    public SelectableItem() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public SelectableItem(int unused) {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isChecked() {
        return checked;
    }
}
