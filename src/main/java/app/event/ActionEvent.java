package app.event;

import event.RefreshEvent;

/**
 * Bus event asking the screens to run an action, e.g. "refresh_action", with optional data. It is
 * a RefreshEvent, so the screens that refresh on one get it.
 */
public class ActionEvent extends RefreshEvent {

    public ActionEvent(String action, String data) {
        super(action, data);
    }
}
