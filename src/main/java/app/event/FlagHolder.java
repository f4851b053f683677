package app.event;

/**
 * Bus event carrying one on/off flag.
 */
public class FlagHolder {

    public boolean enabled;

    public FlagHolder() {
    }

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
