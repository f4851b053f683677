package event;

/**
 * Bus event asking the modules to reload; type 1 reloads the follow feed.
 */
public class ModuleRefreshEvent {

    public int type;

    public ModuleRefreshEvent() {
    }

    public ModuleRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
