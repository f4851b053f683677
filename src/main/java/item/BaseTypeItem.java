package item;

/**
 * An item of a list with several row types: its type picks the row layout.
 */
public class BaseTypeItem {

    private int type;

    public BaseTypeItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
