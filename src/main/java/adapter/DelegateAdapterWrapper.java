package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A module list's adapter together with its module sub-adapters, as made for a forum section's top
 * part (ForumPlateTopAdapterCreator).
 */
public class DelegateAdapterWrapper {

    private final RecyclerView.Adapter<?> adapter;
    private final List<?> subAdapters;

    public DelegateAdapterWrapper(RecyclerView.Adapter<?> adapter, List<?> subAdapters) {
        this.adapter = adapter;
        this.subAdapters = subAdapters;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public List<?> getSubAdapters() {
        return subAdapters;
    }
}
