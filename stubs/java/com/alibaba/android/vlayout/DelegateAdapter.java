// Stand-in for vlayout's DelegateAdapter: one RecyclerView adapter made of sub-adapters, each with its LayoutHelper.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal, List<Object> payloads) {
            onBindViewHolderWithOffset(holder, position, offsetTotal);
        }
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    /** view type handed to the RecyclerView -> (sub-adapter, its own view type) */
    private final List<Pair<Adapter, Integer>> viewTypes = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, false);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    public void setAdapters(List<Adapter> list) {
        clear();
        if (list != null) {
            for (Adapter adapter : list) {
                attach(adapter);
            }
        }
        updateHelpers();
        notifyDataSetChanged();
    }

    public void addAdapters(int position, List<Adapter> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<Adapter> all = new ArrayList<>(adapters);
        position = Math.max(0, Math.min(position, all.size()));
        all.addAll(position, list);
        setAdapters(all);
    }

    public void addAdapters(List<Adapter> list) {
        addAdapters(adapters.size(), list);
    }

    public void addAdapter(int position, Adapter adapter) {
        addAdapters(position, Collections.singletonList(adapter));
    }

    public void addAdapter(Adapter adapter) {
        addAdapters(Collections.singletonList(adapter));
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> all = new ArrayList<>(adapters);
        if (all.remove(adapter)) {
            setAdapters(all);
        }
    }

    public void removeAdapters(Collection<Adapter> list) {
        List<Adapter> all = new ArrayList<>(adapters);
        if (all.removeAll(list)) {
            setAdapters(all);
        }
    }

    public void removeAdapter(int index) {
        if (index >= 0 && index < adapters.size()) {
            removeAdapter(adapters.get(index));
        }
    }

    public void removeFirstAdapter() {
        removeAdapter(0);
    }

    public void removeLastAdapter() {
        removeAdapter(adapters.size() - 1);
    }

    public void clear() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        observers.clear();
        viewTypes.clear();
        updateHelpers();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    /** The sub-adapter that shows the given position and the position inside it, or null. */
    public Pair<Adapter, Integer> findAdapterByPosition(int position) {
        int start = 0;
        for (Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                return new Pair<>(adapter, position - start);
            }
            start += count;
        }
        return null;
    }

    public int findOffsetPosition(int absolutePosition) {
        Pair<Adapter, Integer> found = findAdapterByPosition(absolutePosition);
        return found == null ? -1 : found.second;
    }

    public int findAdapterPositionByIndex(int index) {
        return index >= 0 && index < adapters.size() ? startOf(adapters.get(index)) : -1;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (Adapter adapter : adapters) {
            total += adapter.getItemCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        Pair<Adapter, Integer> found = findAdapterByPosition(position);
        if (found == null) {
            return -1;
        }
        int subType = found.first.getItemViewType(found.second);
        if (hasConsistItemType) {
            return subType;
        }
        for (int i = 0; i < viewTypes.size(); i++) {
            Pair<Adapter, Integer> known = viewTypes.get(i);
            if (known.first == found.first && known.second == subType) {
                return i;
            }
        }
        viewTypes.add(new Pair<>(found.first, subType));
        return viewTypes.size() - 1;
    }

    @Override
    public long getItemId(int position) {
        Pair<Adapter, Integer> found = findAdapterByPosition(position);
        return found == null ? RecyclerView.NO_ID : found.first.getItemId(found.second);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (hasConsistItemType) {
            for (Adapter adapter : adapters) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (adapter.getItemViewType(i) == viewType) {
                        return adapter.onCreateViewHolder(parent, viewType);
                    }
                }
            }
            throw new IllegalStateException("no sub-adapter has view type " + viewType);
        }
        Pair<Adapter, Integer> known = viewTypes.get(viewType);
        return known.first.onCreateViewHolder(parent, known.second);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair<Adapter, Integer> found = findAdapterByPosition(position);
        if (found != null) {
            found.first.onBindViewHolder(holder, found.second);
            found.first.onBindViewHolderWithOffset(holder, found.second, position);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Pair<Adapter, Integer> found = findAdapterByPosition(position);
        if (found != null) {
            found.first.onBindViewHolder(holder, found.second, payloads);
            found.first.onBindViewHolderWithOffset(holder, found.second, position, payloads);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Adapter owner = ownerOf(holder);
        if (owner != null) {
            owner.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Adapter owner = ownerOf(holder);
        if (owner != null) {
            owner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Adapter owner = ownerOf(holder);
        if (owner != null) {
            owner.onViewDetachedFromWindow(holder);
        }
    }

    private Adapter ownerOf(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        if (!hasConsistItemType && type >= 0 && type < viewTypes.size()) {
            return viewTypes.get(type).first;
        }
        int position = holder.getBindingAdapterPosition();
        Pair<Adapter, Integer> found = position == RecyclerView.NO_POSITION ? null : findAdapterByPosition(position);
        return found == null ? null : found.first;
    }

    private int startOf(Adapter adapter) {
        int start = 0;
        for (Adapter a : adapters) {
            if (a == adapter) {
                return start;
            }
            start += a.getItemCount();
        }
        return -1;
    }

    private void attach(final Adapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateHelpers();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                int start = startOf(adapter);
                if (start >= 0) {
                    notifyItemRangeChanged(start + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                int start = startOf(adapter);
                if (start >= 0) {
                    notifyItemRangeChanged(start + positionStart, itemCount, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateHelpers();
                int start = startOf(adapter);
                if (start >= 0) {
                    notifyItemRangeInserted(start + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateHelpers();
                int start = startOf(adapter);
                if (start >= 0) {
                    notifyItemRangeRemoved(start + positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                updateHelpers();
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        adapters.add(adapter);
        observers.add(observer);
    }

    private void updateHelpers() {
        List<LayoutHelper> helpers = new ArrayList<>();
        for (Adapter adapter : adapters) {
            LayoutHelper helper = adapter.onCreateLayoutHelper();
            if (helper != null) {
                helper.setItemCount(adapter.getItemCount());
                helpers.add(helper);
            }
        }
        if (layoutManager != null) {
            layoutManager.setLayoutHelpers(helpers);
        }
    }
}
