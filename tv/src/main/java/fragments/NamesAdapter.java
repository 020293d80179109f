/*
 * Binds a list of strings to item_tv rows and draws the row at index selected with tv_button_bg.
 * The names list is held by reference, so the owner changes it in place and then calls
 * notifyDataSetChanged, as TvFragment's filter and select do. A click is resolved against
 * fragment.shown, which relies on shown and names being kept index-aligned.
 */
package fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import v2.R;

/**
 * Rows of names. The selected row carries tv_button_bg. A click on a row goes to the fragment,
 * when there is one.
 */
public class NamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> names;
    public final TvFragment fragment;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    public int selected = -1;

    public NamesAdapter(List<String> names, TvFragment fragment) {
        this.names = names;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tv, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names.get(position));
        // Resource 0 removes the background, which a recycled row may still carry from an earlier
        // highlighted position.
        holder.itemView.setBackgroundResource(position == selected ? R.drawable.tv_button_bg : 0);
        // PlaylistCallbacks passes a null fragment, so rows there get no click listener.
        if (fragment != null) {
            // The position is read at click time rather than from the bound one, since the row may
            // have moved since binding; it indexes fragment.shown, so names.get(i) must belong to
            // shown.get(i).
            holder.itemView.setOnClickListener(v -> fragment.onItemClick(fragment.shown.get(holder.getAdapterPosition())));
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
