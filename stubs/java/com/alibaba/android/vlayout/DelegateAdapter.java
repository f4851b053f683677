// Stand-in for vlayout's DelegateAdapter: one RecyclerView adapter made of sub-adapters, each with its LayoutHelper.
package com.alibaba.android.vlayout;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    /**
     * View types handed to the RecyclerView: one per sub-adapter class and its own view type, kept across
     * setAdapters so that recycled rows are only reused by the same kind of sub-adapter.
     */
    private final Map<String, Integer> viewTypeIds = new HashMap<>();
    /** view type -> (latest sub-adapter of that kind, its own view type) */
    private final List<Pair<Adapter, Integer>> viewTypes = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapters(List<Adapter> list) {
        detachAll();
        if (list != null) {
            for (Adapter adapter : list) {
                attach(adapter);
            }
        }
        updateHelpers();
        notifyDataSetChanged();
    }

    private void detachAll() {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        observers.clear();
        updateHelpers();
    }

    /** The sub-adapter that shows the given position and the position inside it, or null. */
    private Pair<Adapter, Integer> findAdapterByPosition(int position) {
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
        String key = found.first.getClass().getName() + "#" + subType;
        Integer id = viewTypeIds.get(key);
        if (id == null) {
            id = viewTypes.size();
            viewTypeIds.put(key, id);
            viewTypes.add(new Pair<Adapter, Integer>(found.first, subType));
        } else if (viewTypes.get(id).first != found.first) {
            viewTypes.set(id, new Pair<Adapter, Integer>(found.first, subType));
        }
        return id;
    }

    @Override
    public long getItemId(int position) {
        Pair<Adapter, Integer> found = findAdapterByPosition(position);
        return found == null ? RecyclerView.NO_ID : found.first.getItemId(found.second);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
            found.first.onBindViewHolderWithOffset(holder, found.second, position);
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
        if (type >= 0 && type < viewTypes.size()) {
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
            // Unlike vlayout, the helpers passed here change no layout in this stub, because
            // VirtualLayoutManager only stores them and lays every item out as a plain
            // LinearLayoutManager row.
            layoutManager.setLayoutHelpers(helpers);
        }
    }
}
