package remark;

/**
 * The remark name of the user shown changed.
 */
public class RemarkChangedEvent {
    public String remarkName;

    public RemarkChangedEvent() {
    }

    public RemarkChangedEvent(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
