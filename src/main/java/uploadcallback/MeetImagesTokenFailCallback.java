package uploadcallback;

import com.brivatix.forum.MyApplication;

import event.BusEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * No upload token for the meet pictures: the upload fails as a failed picture upload does (a
 * type-19 BusEvent).
 */
public class MeetImagesTokenFailCallback implements Function1<String, Unit> {

    /** The int argument carries nothing; callers pass 0. */
    public MeetImagesTokenFailCallback(int unused) {
    }

    @Override
    public Unit invoke(String reason) {
        BusEvent busEvent = new BusEvent(0);
        busEvent.type = 19;
        MyApplication.getBus().post(busEvent);
        return Unit.INSTANCE;
    }
}
