package app.share;

import android.app.Activity;
import android.text.TextUtils;

import com.cyrofen.base.entity.my.RedPacketListEntity;

/**
 * The red packet envelope of an entry of the red packet list: where it came from, shown before it
 * is received. type tells where the dialog was opened (1: the red packet list).
 */
public class SchemeChooseDialog extends CashResultDialog {

    public int type;
    public final RedPacketListEntity.RedPacketEntity.EnvelopeEntity envelope;

    public SchemeChooseDialog(Activity activity, RedPacketListEntity.RedPacketEntity.EnvelopeEntity envelope) {
        super(activity);
        this.envelope = envelope;
    }

    @Override
    public void show() {
        String source = envelope == null ? null : envelope.getSource();
        setData(type == 1 ? "领取红包" : "红包", TextUtils.isEmpty(source) ? "红包" : "来自：" + source, "我知道了");
        titleView.setVisibility(android.view.View.VISIBLE);
        super.show();
    }
}
