/*
 * Bottom sheet that loads sendable gifts into a four-column grid and sends the chosen one for the
 * source stored by showDialog. initView wires the grid adapter and the send button, and initData
 * fills the adapter from the gift list request. send() reads the adapter's selection together with
 * the source's type, target uid, target id and fid. The sheet closes only after a successful send,
 * and server or network messages go through toast(), which ignores empty text or a detached
 * fragment.
 */
package com.cyrofen.base.wedgit.dialog.gift;

import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.GiftAdapter;
import com.cyrofen.base.apiservice.GiftService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.gift.GiftDataEntity;
import com.cyrofen.base.entity.gift.GiftSourceEntity;
import com.cyrofen.base.wedgit.dialog.BaseBottomDialogFragment;

import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * Sending a gift to a user (from a chat, a profile, a post or video, dating, a dialog:// link): the
 * gifts one can send with their price in gold; the chosen one is given to the source's user and
 * paid with the sender's gold.
 */
public class GiftDialog extends BaseBottomDialogFragment {

    /**
     * Set by showDialog before show; if the fragment is rebuilt without it, send() only closes the
     * sheet.
     */
    private GiftSourceEntity source;
    private GiftAdapter adapter;

    public void showDialog(FragmentManager fragmentManager, GiftSourceEntity source) {
        this.source = source;
        show(fragmentManager, "GiftDialog");
    }

    /**
     * Alias of showDialog with the same arguments.
     */
    public void showGift(FragmentManager fragmentManager, GiftSourceEntity source) {
        showDialog(fragmentManager, source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift;
    }

    @Override
    public void initView() {
        RecyclerView list = viewRoot.findViewById(R.id.rv_gift_dialog);
        // Four gifts per row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftAdapter(getContext());
        // Format the adapter applies to each gift's number; a value of 10 reads "10金币".
        adapter.setNumFormat("%d金币");
        // Lets one tapped gift become the selection that send() reads.
        adapter.setSelectable(true);
        list.setAdapter(adapter);
        TextView send = viewRoot.findViewById(R.id.tv_gift_send);
        send.setOnClickListener(v -> send());
    }

    @Override
    public void initData() {
        ApiClient.getInstance().create(GiftService.class).getGiftItems().enqueue(new EntityCallback<BaseEntity<List<GiftDataEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<GiftDataEntity>> response) {
                // Replaces the grid content with the server list.
                adapter.setData(response.getData());
            }

            // A load failure leaves the grid empty and shows no message.
            @Override
            public void onFail(Call<BaseEntity<List<GiftDataEntity>>> call, Throwable t, int code) {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onOtherRet(BaseEntity<List<GiftDataEntity>> response, int ret) {
                toast(response.getText());
            }
        });
    }

    private void send() {
        GiftDataEntity gift = adapter.getSelected();
        // With no selection, a prompt is shown and the sheet stays open.
        if (gift == null) {
            toast("请选择礼物");
            return;
        }
        // Without a source there is nobody to send to, so the sheet closes instead.
        if (source == null) {
            dismissAllowingStateLoss();
            return;
        }
        ApiClient.getInstance().create(GiftService.class)
                .sendGift(source.getType(), source.getToUid(), source.getTargetId(), source.getFid(), gift.getId())
                .enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        // The success text comes from the response's data, not its text.
                        toast(response.getData());
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) {
                        // The sheet stays open after a failure, so the user can send again.
                        toast("赠送失败");
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int ret) {
                        toast(response.getText());
                    }
                });
    }

    private void toast(String text) {
        // Guards against callbacks that arrive after the fragment has detached, and against null
        // or empty server text.
        if (getContext() != null && text != null && !text.isEmpty()) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
