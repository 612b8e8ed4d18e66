package com.norvavel.kaomoji.ui.ranks.suggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Suggestion;
import com.norvavel.kaomoji.ui.ranks.NativeAdViewHolder;

import e.d0.d.g_2;
import e.d0.d.j_2;

import j.a.a;

import java.util.List;

/**
 * Lists suggestions where the last row is always an ad. updateItems appends a placeholder entry to
 * fill that row.
 */
public final class SuggestionAdapter extends RecyclerView.g_2 {

    private final LayoutInflater inflater;
    private final Callback callback;

    private List<Suggestion> items = e.y.j_2.g();

    public SuggestionAdapter(@NonNull LayoutInflater inflater, @NonNull Callback callback) {
        super();
        j_2.e(inflater, "inflater");
        j_2.e(callback, "callback");
        this.inflater = inflater;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the ad row, whatever it holds. With a single item, that only
        // item is shown as the ad.
        return position == getItemCount() - 1 ? TYPE_AD : TYPE_NORMAL;
    }

    public final List<Suggestion> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.c0 holder, int position) {
        j_2.e(holder, "holder");
        // Only suggestion rows are bound here. The ad row's Suggestion text is never shown.
        if (holder instanceof SuggestionViewHolder) {
            ((SuggestionViewHolder) holder).setItem(items.get(position).getText());
        }
    }

    @NonNull
    @Override
    public RecyclerView.c0 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        j_2.e(parent, "parent");
        RecyclerView.c0 viewHolder;

        switch (viewType) {
            case TYPE_NORMAL:
                final View view = inflater.inflate(R.layout.item_suggestion, parent, false);
                j_2.d(view, "view");
                viewHolder = new SuggestionViewHolder(view, this.callback);
                break;

            case TYPE_AD:
                final View adView = inflater.inflate(R.layout.item_native_ad, parent, false);
                j_2.d(adView, "view");
                viewHolder = new NativeAdViewHolder(adView);
                break;

            default:
                throw new IllegalArgumentException("Wrong view holder type!!");
        }
        return viewHolder;
    }

    /**
     * The list is kept exactly as given, so its last entry becomes the ad row. Unlike updateItems,
     * nothing is appended.
     */
    public final void setItems(List<Suggestion> _items) {
        j_2.e(_items, "<set-?>");
        items = _items;
    }

    public final void updateItems( List<Suggestion> items) {
        j_2.e(items, "items");
        // The copy gets a placeholder appended so real items fill positions 0..n-1 and the ad
        // takes position n. For example, 3 suggestions give a count of 4.
        List<Suggestion> newItems = e.y.j_2.L(items);
        newItems.add(new Suggestion("xxx", 13));
        this.items = newItems;
        a.a("updated items " + this.items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.c0 holder, int position, @NonNull List payloads) {
        j_2.e(holder, "holder");
        j_2.e(payloads, "payloads");
        // Non-empty payloads are ignored, so a payload-only update leaves the row as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    public interface Callback {
        void onItemClicked(@NonNull View view, String item);
    }

    public static final Companion Companion = new Companion(null);
    /**
     * The two type values must differ. onCreateViewHolder throws for any other value.
     */
    private static final int TYPE_NORMAL = 10;
    private static final int TYPE_AD = 20;
    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
