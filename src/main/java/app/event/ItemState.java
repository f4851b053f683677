package app.event;

/**
 * Bus event of an item's state: a forum's favourite flag (position = fid, total = the flag)
 * or a share target.
 */
public class ItemState {

    public int type;
    public int position;
    public String name;
    public String imageUrl;
    public boolean selected;
    public int total;

    public ItemState() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public ItemState(int unused) {
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getTotal() {
        return total;
    }
}
