package remark;

/**
 * The remark name of the chat partner changed.
 */
public class RemarkChangeEvent {
    public String name;

    public RemarkChangeEvent() {
    }

    public RemarkChangeEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
