package app.event;

/**
 * Bus event of a tab's red dot: type 1 shows it on the column colId.
 */
public class DotStateEvent {

    public int type;
    public int colId;

    public DotStateEvent(int type, int colId) {
        this.type = type;
        this.colId = colId;
    }
}
