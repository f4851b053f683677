/*
 * Carries a new remark name in a public field, set by constructor or setter; the empty constructor
 * leaves it null.
 */
package remark;

/**
 * The remark name of the user shown changed.
 */
public class RemarkNameChangedEvent {
    public String remarkName;

    public RemarkNameChangedEvent() {
    }

    public RemarkNameChangedEvent(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
