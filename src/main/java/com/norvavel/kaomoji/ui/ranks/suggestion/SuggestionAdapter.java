/*
 * Shows suggestion strings in a RecyclerView, with the final row always drawn as a native ad
 * instead of text. updateItems copies the incoming list and appends one extra entry, so the ad has
 * a slot after the real suggestions. getItemViewType gives the last position the ad type, and
 * onCreateViewHolder inflates the matching layout. Text rows are SuggestionViewHolder instances
 * that share this adapter's Callback, so a tap on any row reaches the same listener.
 */
package com.norvavel.kaomoji.ui.ranks.suggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Suggestion;
import com.norvavel.kaomoji.ui.ranks.NativeAdViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.List;

public final class SuggestionAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private final Callback callback;

    /**
     * Starts empty, so the adapter reports zero rows until items are supplied.
     */
    private List<Suggestion> items = kotlin.collections.CollectionsKt.emptyList();

    public SuggestionAdapter(@NonNull LayoutInflater inflater, @NonNull Callback callback) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.inflater = inflater;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index is the ad. With three entries, positions 0 and 1 are normal and
        // position 2 is the ad. An empty list has no positions, so the -1 comparison never
        // matches.
        return position == getItemCount() - 1 ? TYPE_AD : TYPE_NORMAL;
    }

    /**
     * Returns the held list itself, including the trailing ad entry when it was set through
     * updateItems.
     */
    public final List<Suggestion> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Ad holders fail this check and get no binding, so the trailing entry's text is never
        // displayed.
        if (holder instanceof SuggestionViewHolder) {
            ((SuggestionViewHolder) holder).setItem(items.get(position).getText());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;

        // The two view types are the constants 10 and 20. Any other value throws.
        switch (viewType) {
            case TYPE_NORMAL:
                final View view = inflater.inflate(R.layout.item_suggestion, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                viewHolder = new SuggestionViewHolder(view, this.callback);
                break;

            case TYPE_AD:
                final View adView = inflater.inflate(R.layout.item_native_ad, parent, false);
                Intrinsics.checkNotNullExpressionValue(adView, "view");
                viewHolder = new NativeAdViewHolder(adView);
                break;

            default:
                throw new IllegalArgumentException("Wrong view holder type!!");
        }
        return viewHolder;
    }

    /**
     * Stores the list as given, with no trailing entry added. Its last element therefore takes the
     * ad slot.
     */
    public final void setItems(List<Suggestion> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final void updateItems( List<Suggestion> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Copying into a new mutable list lets the extra entry be appended without touching the
        // caller's list.
        List<Suggestion> newItems = kotlin.collections.CollectionsKt.toMutableList(items);
        // This entry exists only to fill the ad position. No notify call follows, so the caller
        // must refresh the RecyclerView after updating.
        newItems.add(new Suggestion("xxx", SuggestionRecyclerView.SPAN_COUNT));
        this.items = newItems;
        Timber.d("updated items " + this.items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // A non-empty payload list causes no rebinding at all. Only a payload-free bind sets the
        // row text.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Receives the tapped row view and the suggestion text that row was bound to.
     */
    public interface Callback {
        void onItemClicked(@NonNull View view, String item);
    }

    public static final Companion Companion = new Companion(null);
    private static final int TYPE_NORMAL = 10;
    private static final int TYPE_AD = 20;
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
