/*
 * Carries a changed name on the event bus.
 */
package app.event;

/**
 * Bus event of a changed user name.
 */
public class NameChangedEvent {

    public String name;
    public String userName;
    public String renameCard;

    public NameChangedEvent() {
    }

    /**
     * This constructor sets only name, so userName and renameCard stay null unless they are
     * assigned directly.
     */
    public NameChangedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getRenameCard() {
        return renameCard;
    }
}
