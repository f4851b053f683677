package app.event;

import com.cyrofen.base.entity.infoflowmodule.InfoFlowVideoEntity;

/**
 * Bus event asking the video list to play the next video after data.
 */
public class PlayNextVideoEvent {

    public InfoFlowVideoEntity data;

    public PlayNextVideoEvent(InfoFlowVideoEntity data) {
        this.data = data;
    }
}
