/*
 * Lists notification settings, each shown as a title with a toggle. Flipping a toggle sends the
 * item's id to the server with status 0 for on or 1 for off. Rows are only added through addData.
 * getItemViewType reports TYPE_ITEM for every position, so each row binds through bindItem.
 */
package com.brivatix.forum.activity.Setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ToggleButton;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.SettingEMChatEntity;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class SettingEMChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SettingEMChatEntity.SettingEMChatData> items;

    public final int TYPE_ITEM = 1204; //正常的Item
    /**
     * Works out to 1203, one below TYPE_ITEM, so the two view types have different values.
     */
    public final int TYPE_FOOTER = TYPE_ITEM - 1; //底部footer

    public String logTag;

    public SettingEMChatAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        // The runtime class name, used as the tag for this adapter's error logs.
        logTag = this.getClass().getName();
    }

    public void addData(List<SettingEMChatEntity.SettingEMChatData> list){
        // A null or empty list adds nothing, but the adapter still redraws.
        if(list != null && list.size() != 0){
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // A view type that is neither value returns null.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat,viewGroup,false);
            return new MyViewHolder(view);
        } else if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_setting_emchat_footer,viewGroup,false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_title)
        TextView title;
        @BindView(R.id.setting_togglebutton)
        ToggleButton setting_togglebutton;
        @BindView(R.id.line)
        View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public final void bindItem(final MyViewHolder holder,final int position){
        // An empty name is logged and the title text is left untouched.
        if(!items.get(position).getItem_name().equals("")){
            holder.title.setText(items.get(position).getItem_name());
        }else{
            LogUtils.e(logTag,"没有获取到名称");
        }

        // ignore_notice is the reverse of the toggle: true shows it off, false shows it on.
        if(!items.get(position).isIgnore_notice()){
            //打开设置
            holder.setting_togglebutton.toggleOn();
        }else{
            //不接收消息通知
            holder.setting_togglebutton.toggleOff();
        }

        ToggleButton toggleButton = holder.setting_togglebutton;
        // A new listener replaces the old one on each bind and uses the bind-time position to pick
        // the item id. Turning the toggle on sends status 0 and turning it off sends 1, which
        // matches the ignore_notice mapping above.
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {

            @Override
            public void onToggle(boolean on) {
                if (on){//开
                    toggleButton.toggleOn();
                    //发送请求
                    requestChangeSetting(items.get(position).getItem(), 0);
                } else {//关
                    toggleButton.toggleOff();
                    //发送请求
                    requestChangeSetting(items.get(position).getItem(), 1);
                }
            }
        });

        // The divider is hidden under the last row only.
        if(position == getItemCount()-1){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    public final void requestChangeSetting(int item,int status){
        // A network failure shows a short toast. A non-zero ret in a successful response is only
        // logged.
        ApiClient.getInstance().create(UserService.class).changeSettingEMCha(item,status).enqueue(new EntityCallback<BaseEntity<SettingEMChatEntity>>() {
            @Override
            public void onSuc(BaseEntity<SettingEMChatEntity> entity) {
                if(entity.getRet() != 0){
                    LogUtils.e(logTag,"no such ret");
                }
            }

            @Override
            public void onFail(Call<BaseEntity<SettingEMChatEntity>> call, Throwable t, int ret) {
                Toast.makeText(context,"网络错误",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<SettingEMChatEntity> entity, int ret) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHolder, int i) {
        // Dispatch is by holder class: item holders are bound, and a footer holder is only logged.
        if(recyclerViewHolder instanceof MyViewHolder){
            bindItem((MyViewHolder) recyclerViewHolder, i);
        }else if(recyclerViewHolder instanceof FooterViewHolder){
            LogUtils.e("onBindViewHolder","FooterViewHolder");
        }
    }
}
