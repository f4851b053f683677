/*
 * Popup that shows a single tip text in the red packet tip layout, 40 dp high, with focus and
 * outside touches enabled; the context is kept for the dp conversion.
 */
package app.redpacket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quadalio.qqlib.R;
import com.wangjing.utilslibrary.DensityUtils;

public class TipPopupWindow extends com.zyyoona7.popup.BasePopup<TipPopupWindow> {
    public String tipText;
    public Context context;
    public TipPopupWindow(Context context) {
        this.context =context;
        setContext(context);
    }

    @Override
    public void initViews(View view,  TipPopupWindow tipPopupWindow) {
        TextView textView = view.findViewById(R.id.tv_tip);

        textView.setText(tipText);
    }

    public void setTipText(String tipText){
        this.tipText=tipText;
    }

    @Override
    public void initAttributes() {
        setContentView(com.brivatix.forum.R.layout.popupwindow_redpacket_tip);
        setHeight(DensityUtils.dp2px(context,40));
        setFocusAndOutsideEnable(true);
    }
}
