package com.quadalio.module_delegate_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.cyrofen.base.entity.cloudad.SmartCloudAdEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.module.listener.OnItemClickListener;
import com.cyrofen.base.entity.my.PersonHeadItemEntity;
import com.quadalio.module.adapter.a_121.InfoFlowPaiAdapter;
import com.quadalio.module.adapter.a_134.PersonHeaderModuleAdapter;
import com.quadalio.module.adapter.a_510.SmartCloudAdapter;
import com.quadalio.module.adapter.noimage.InfoFlowNoImageAdapter;
import com.quadalio.module.adapter.oneimage.InfoFlowOneImageAdapter;
import com.quadalio.module.adapter.threeimage.InfoFlowThreeImageAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import router.Router;

/**
 * The info-flow list: one vlayout DelegateAdapter made of module sub-adapters (QfModuleAdapter),
 * one per ModuleItemEntity of the server's answer, followed by a footer row that shows the paging
 * state. Subclasses build the module adapters of their own item types in addExtraSingleData.
 * <p>
 * Footer states: 1103 loading, 1104 more can be loaded, 1105 no more, 1106 failed (tap retries),
 * 1107 hidden. A tap on the footer reports its state to the OnFooterClickListener.
 */
public abstract class BaseQfDelegateAdapter extends DelegateAdapter {

    public static final int FOOTER_LOADING = 1103;
    public static final int FOOTER_LOAD_MORE = 1104;
    public static final int FOOTER_NO_MORE = 1105;
    public static final int FOOTER_AGAIN = 1106;
    public static final int FOOTER_HIDE = 1107;

    protected Context mContext;
    private final RecyclerView.RecycledViewPool recycledViewPool;
    private final VirtualLayoutManager layoutManager;
    private final List<QfModuleAdapter> adapters = new ArrayList<>();
    private final FooterAdapter footerAdapter = new FooterAdapter();

    private int footerState = FOOTER_LOAD_MORE;
    private int footerBackgroundColorRes = 0;
    private String footerNoMoreText;
    private OnFooterClickListener onFooterClickListener;
    private OnItemClickListener onItemClickListener;
    private boolean interceptItemClick;
    private OnItemLongClickListener onItemLongClickListener;

    /** Told which footer state was showing when the footer was tapped. */
    public interface OnFooterClickListener {
        void onFooterClick(int footerState);
    }

    /** Told of a long press on a row of one module. */
    public interface OnItemLongClickListener {
        void onItemLongClick(QfModuleAdapter module, int position);
    }

    public BaseQfDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(layoutManager);
        this.mContext = context;
        this.recycledViewPool = recycledViewPool;
        this.layoutManager = layoutManager;
    }

    /**
     * The module's data (a parsed JSON object, or already the wanted type) as an object of cls;
     * null when there is no data.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getInfoFlowEntity(Object data, Class<T> cls) {
        if (data == null) {
            return null;
        }
        if (cls.isInstance(data)) {
            return (T) data;
        }
        if (data instanceof String) {
            return JSON.parseObject((String) data, cls);
        }
        return JSON.parseObject(JSON.toJSONString(data), cls);
    }

    /** Adds the module adapters for one item of a type this list knows. */
    public abstract void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item);

    /**
     * Whether the item types shared by every info-flow list are built here for the items that
     * addExtraSingleData built nothing for; false leaves every item to addExtraSingleData.
     */
    public boolean needCommonAdapter() {
        return true;
    }

    public List<QfModuleAdapter> getAdapters() {
        return adapters;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public VirtualLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Context getContext() {
        return mContext;
    }

    /** The modules that are instances of cls, in list order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAdaptersByType(Class<T> cls) {
        List<T> found = new ArrayList<>();
        for (QfModuleAdapter module : adapters) {
            if (cls.isInstance(module)) {
                found.add((T) module);
            }
        }
        return found;
    }

    /** The list position of the first row of the first module that is an instance of cls; -1 when none. */
    public int findAdapterPositionByType(Class<?> cls) {
        int position = 0;
        for (QfModuleAdapter module : adapters) {
            if (cls.isInstance(module)) {
                return position;
            }
            position += module.getItemCount();
        }
        return -1;
    }

    /** Removes the module at this index of getAdapters() and shows the rest. */
    public void removeQfAdapter(int position) {
        if (position >= 0 && position < adapters.size()) {
            adapters.remove(position);
            update();
        }
    }

    /** The module of the feed post (pai) with this id in the list of delegateAdapter; null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends QfModuleAdapter> T findPaiAdapterBySideId(BaseQfDelegateAdapter delegateAdapter, int sideId) {
        for (QfModuleAdapter module : delegateAdapter.getAdapters()) {
            Object data = module.getModuleData();
            if (data instanceof InfoFlowPaiEntity && ((InfoFlowPaiEntity) data).getId() == sideId) {
                return (T) module;
            }
        }
        return null;
    }

    /** Takes the modules of the feed posts (pai) of the user with this id out of modules. */
    public static void deleteWithUserId(List<QfModuleAdapter> modules, int uid) {
        Iterator<QfModuleAdapter> it = modules.iterator();
        while (it.hasNext()) {
            Object data = it.next().getModuleData();
            if (data instanceof InfoFlowPaiEntity && ((InfoFlowPaiEntity) data).getUser_id() == uid) {
                it.remove();
            }
        }
    }

    /** Removes this module and shows the rest. */
    public void removeQfAdapter(QfModuleAdapter module) {
        if (adapters.remove(module)) {
            update();
        }
    }

    /** Builds the module adapter(s) of one item and adds them to the list (not yet shown: see setQfAdapters). */
    public void addSingleData(ModuleItemEntity item) {
        if (item == null) {
            return;
        }
        int before = adapters.size();
        addExtraSingleData(adapters, item);
        if (adapters.size() == before && needCommonAdapter()) {
            addCommonSingleData(adapters, item);
        }
    }

    /**
     * The item types shared by every info-flow list, for items the subclass built nothing for:
     * 108, a thread row (InfoFlowListEntity), drawn by how many images it has (none, one or two,
     * three and more); 121, a feed post card (InfoFlowPaiEntity); 134, a user row (PersonHeadItemEntity); 510, a cloud ad
     * row (SmartCloudAdEntity).
     */
    private void addCommonSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        switch (item.getType()) {
            case 108: {
                InfoFlowListEntity entity = getInfoFlowEntity(item.getData(), InfoFlowListEntity.class);
                if (entity != null) {
                    int images = entity.getAttaches() == null ? 0 : entity.getAttaches().size();
                    QfModuleAdapter module = images == 0 ? new InfoFlowNoImageAdapter(mContext, entity)
                            : images < 3 ? new InfoFlowOneImageAdapter(mContext, entity)
                            : new InfoFlowThreeImageAdapter(mContext, entity);
                    module.line = item.getLine();
                    adapters.add(module);
                }
                break;
            }
            case 121: {
                InfoFlowPaiEntity entity = getInfoFlowEntity(item.getData(), InfoFlowPaiEntity.class);
                if (entity != null) {
                    // the card's reply box opens over the list's screen
                    FragmentManager fragmentManager = mContext instanceof FragmentActivity ? ((FragmentActivity) mContext).getSupportFragmentManager() : null;
                    InfoFlowPaiAdapter module = new InfoFlowPaiAdapter(mContext, entity, fragmentManager, this::delegateNotifyDataSetChanged);
                    module.lineCount = item.getLine();
                    adapters.add(module);
                }
                break;
            }
            case 134: {
                PersonHeadItemEntity entity = getInfoFlowEntity(item.getData(), PersonHeadItemEntity.class);
                if (entity != null) {
                    adapters.add(new PersonHeaderModuleAdapter(mContext, entity));
                }
                break;
            }
            case 510: {
                SmartCloudAdEntity entity = getInfoFlowEntity(item.getData(), SmartCloudAdEntity.class);
                if (entity != null) {
                    adapters.add(new SmartCloudAdapter(mContext, entity));
                }
                break;
            }
            default:
                break;
        }
    }

    /** Appends the modules of top, head and feed of one page and shows them. */
    public void addData(ModuleDataEntity.DataEntity data) {
        if (data != null) {
            addItems(data.getTop());
            addItems(data.getHead());
            addItems(data.getFeed());
        }
        setQfAdapters(adapters);
        notifyDataSetChanged();
    }

    /** Appends the modules of the items and shows them. */
    public void addData(List<ModuleItemEntity> items) {
        addItems(items);
        setQfAdapters(adapters);
        notifyDataSetChanged();
    }

    private void addItems(List<ModuleItemEntity> items) {
        if (items != null) {
            for (ModuleItemEntity item : items) {
                addSingleData(item);
            }
        }
    }

    /** Replaces all modules by those of this page. */
    public void setData(ModuleDataEntity.DataEntity data) {
        adapters.clear();
        addData(data);
    }

    /** Replaces all modules by those of the items. */
    public void setData(List<ModuleItemEntity> items) {
        adapters.clear();
        addData(items);
    }

    /** Drops all modules (the footer stays). */
    public void cleanData() {
        adapters.clear();
        setQfAdapters(adapters);
    }

    public void cleanDataWithNotify() {
        cleanData();
        notifyDataSetChanged();
    }

    /** Shows these modules, then the footer. */
    public void setQfAdapters(List<QfModuleAdapter> list) {
        List<DelegateAdapter.Adapter> all = new ArrayList<>();
        if (list != null) {
            for (QfModuleAdapter module : list) {
                if (module != null) {
                    all.add(module);
                }
            }
        }
        all.add(footerAdapter);
        setAdapters(all);
    }

    /** Shows the modules of getAdapters() again after they were changed. */
    public void update() {
        setQfAdapters(adapters);
        notifyDataSetChanged();
    }

    public void delegateNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /** Removes the module of the feed post (pai) with this id; subclasses holding posts override it. */
    public void deletePai(int paiId) {
    }

    /** Removes the modules of the user with this id; subclasses holding users override it. */
    public void deleteUserWithId(int uid) {
    }

    /** Releases native ad views held by modules; the list holds none of its own. */
    public void destoryNativeExpressADView() {
    }

    public int getFooterState() {
        return footerState;
    }

    public void setFooterState(int state) {
        footerState = state;
        footerAdapter.notifyDataSetChanged();
    }

    /** The text the footer shows when there is no more (null: the layout's own). */
    public void setFooterNoMoreText(String text) {
        footerNoMoreText = text;
        footerAdapter.notifyDataSetChanged();
    }

    public void setFootViewBackGround(int colorRes) {
        footerBackgroundColorRes = colorRes;
        footerAdapter.notifyDataSetChanged();
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        this.onFooterClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The same; intercept: a tap on a thread row only tells the listener, the row opens nothing itself. */
    public void setOnItemClickListener(OnItemClickListener listener, boolean intercept) {
        this.onItemClickListener = listener;
        this.interceptItemClick = intercept;
    }

    /**
     * Binds the row; a module's row gets the long press of the OnItemLongClickListener, and a thread
     * row (InfoFlowListEntity) the tap of the OnItemClickListener, if they are set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        QfModuleAdapter module = moduleAt(position);
        if (module == null) {
            return;
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(module, position);
                return true;
            });
        }
        Object data = module.getModuleData();
        if (onItemClickListener != null && data instanceof InfoFlowListEntity) {
            InfoFlowListEntity entity = (InfoFlowListEntity) data;
            int index = adapters.indexOf(module);
            holder.itemView.setOnClickListener(v -> {
                if (!interceptItemClick && !TextUtils.isEmpty(entity.getDirect())) {
                    Router.jump(mContext, entity.getDirect(), 0);
                }
                onItemClickListener.itemClick(entity, String.valueOf(position), position, index);
            });
        }
    }

    /** The module showing the row at this list position; null for the footer. */
    private QfModuleAdapter moduleAt(int position) {
        int start = 0;
        for (QfModuleAdapter module : adapters) {
            start += module.getItemCount();
            if (position < start) {
                return module;
            }
        }
        return null;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout llFooter;
        final ProgressBar proFooter;
        final TextView tvFooterNomore;
        final TextView tvFooterAgain;
        final TextView tvFooterLoadMore;

        FooterViewHolder(View itemView) {
            super(itemView);
            llFooter = itemView.findViewById(R.id.ll_footer);
            proFooter = itemView.findViewById(R.id.pro_footer);
            tvFooterNomore = itemView.findViewById(R.id.tv_footer_nomore);
            tvFooterAgain = itemView.findViewById(R.id.tv_footer_again);
            tvFooterLoadMore = itemView.findViewById(R.id.tv_footer_loadmore);
        }
    }

    /** The last row: the paging state. */
    private class FooterAdapter extends DelegateAdapter.Adapter<FooterViewHolder> {

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new LinearLayoutHelper();
        }

        @Override
        public FooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            return 1203;
        }

        @Override
        public void onBindViewHolder(FooterViewHolder holder, int position) {
            if (footerBackgroundColorRes != 0) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, footerBackgroundColorRes));
            }
            holder.itemView.setVisibility(footerState == FOOTER_HIDE ? View.GONE : View.VISIBLE);
            show(holder.proFooter, footerState == FOOTER_LOADING);
            show(holder.tvFooterLoadMore, footerState == FOOTER_LOAD_MORE);
            show(holder.tvFooterNomore, footerState == FOOTER_NO_MORE);
            if (footerNoMoreText != null && holder.tvFooterNomore != null) {
                holder.tvFooterNomore.setText(footerNoMoreText);
            }
            show(holder.tvFooterAgain, footerState == FOOTER_AGAIN);
            holder.itemView.setOnClickListener(v -> {
                if (onFooterClickListener != null) {
                    onFooterClickListener.onFooterClick(footerState);
                }
            });
        }

        private void show(View view, boolean visible) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
