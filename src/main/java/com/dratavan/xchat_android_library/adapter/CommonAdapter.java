package com.dratavan.xchat_android_library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of {@link SelectableItem}s, each shown in its own layout and filled by itself; a tap on
 * an item reports it when the adapter is clickable.
 */
public class CommonAdapter<T extends SelectableItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean clickable;
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * variableId names the items' binding variable; the items here fill their views themselves.
     */
    public CommonAdapter(int variableId, boolean clickable) {
        this.clickable = clickable;
    }

    public List<T> getItems() {
        return items;
    }

    /** Empties the list. */
    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        item.bind(holder.itemView);
        holder.itemView.setOnClickListener(clickable ? v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(SelectableItem item);
    }
}
