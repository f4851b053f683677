package event;

/**
 * Bus signal without data: the wallet balance changed.
 */
public class WalletChangedEvent {

    public WalletChangedEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public WalletChangedEvent(int unused) {
    }
}
