package app.event;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowVideoEntity;

/**
 * Bus event asking the video list to play data.
 */
public class PlayRequestEvent {

    public InfoFlowVideoEntity data;

    public PlayRequestEvent(InfoFlowVideoEntity data) {
        this.data = data;
    }
}
