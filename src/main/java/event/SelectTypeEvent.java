package event;

/**
 * Bus event with the chosen thread type.
 */
public class SelectTypeEvent {

    public int typeId;

    public SelectTypeEvent() {
    }

    public SelectTypeEvent(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
