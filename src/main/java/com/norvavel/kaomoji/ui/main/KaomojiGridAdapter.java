/*
 * Shows the Items of one page in a RecyclerView grid and reports taps and long presses on them to
 * an OnClicksListener. Each row picks one of four layouts. The history or kaomoji layout is chosen
 * by whether the page's tagPosition is above zero, and the default or AA layout by whether the
 * text contains a line break. The view holders know only their layout position; listenerHistory
 * and listenerKaomoji turn that into the Item and add tagPosition before calling the outer
 * listener.
 */
package com.norvavel.kaomoji.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.databinding.ItemKaomojiAaBinding;
import com.norvavel.kaomoji.databinding.ItemKaomojiDefaultBinding;
import com.norvavel.kaomoji.databinding.ItemRirekiAaBinding;
import com.norvavel.kaomoji.databinding.ItemRirekiDefaultBinding;
import com.norvavel.kaomoji.util.TranslateUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class KaomojiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClicksListener {
        void onClickItem(Item item, int position);
        void onClickTag(String tag);
        void onLongClickItem(Item item, int position);
    }

    /**
     * The kaomoji types are the history types plus 10, and each AA type is its default type plus
     * 1. getItemViewType relies on this when it adds 1 for multi-line text.
     */
    private static final int VIEW_TYPE_HISTORY_DEFAULT = 0;
    private static final int VIEW_TYPE_HISTORY_AA = 1;
    private static final int VIEW_TYPE_KAOMOJI_DEFAULT = 10;
    private static final int VIEW_TYPE_KAOMOJI_AA = 11;

    public static final Companion Companion = new Companion(null);

    private final OnClicksListener listener;
    /**
     * This is the list passed to the constructor, not a copy, so add, remove and updateItems
     * change the caller's list directly.
     */
    private final List<Item> items;
    /**
     * The position of this adapter's page in the presenter's tag list. A value of 0 or less
     * selects the history layouts, and every item tap or long press passes it back.
     */
    private final int tagPosition;

    private Context context;

    /**
     * Maps a history holder's layout position to its Item. A tap on the category label reports
     * only that Item's tag name.
     */
    private final HistoryViewHolder.OnPartsListener listenerHistory = new HistoryViewHolder.OnPartsListener() {
        @Override
        public void onClickItem(int position) {
            listener.onClickItem(items.get(position), tagPosition);
        }

        @Override
        public void onClickTag(int position) {
            listener.onClickTag(items.get(position).getTag());
        }

        @Override
        public void onLongClickItem(int position) {
            listener.onLongClickItem(items.get(position), tagPosition);
        }
    };

    /**
     * Same mapping as listenerHistory, but kaomoji rows have no category label and so no tag
     * callback.
     */
    private final KaomojiViewHolder.OnPartsListener listenerKaomoji = new KaomojiViewHolder.OnPartsListener() {
        @Override
        public void onClickItem(int position) {
            listener.onClickItem(items.get(position), tagPosition);
        }

        @Override
        public void onLongClickItem(int position) {
            listener.onLongClickItem(items.get(position), tagPosition);
        }
    };

    public KaomojiGridAdapter(OnClicksListener listener, @NonNull List<Item> items, int tagPosition) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(items, "items");
        this.listener = listener;
        this.items = items;
        this.tagPosition = tagPosition;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = this.tagPosition > 0 ? VIEW_TYPE_KAOMOJI_DEFAULT : VIEW_TYPE_HISTORY_DEFAULT;
        String text = items.get(position).getText();
        // Multi-line text takes the AA variant. For example, on page 0 "a\nb" gives 0 + 1 =
        // VIEW_TYPE_HISTORY_AA, and on page 2 a single-line text stays VIEW_TYPE_KAOMOJI_DEFAULT
        // (10).
        if (StringsKt.contains(text, "\n", false)) viewType++;
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        Item item = items.get(position);

        // The casts below hold because onCreateViewHolder builds a KaomojiViewHolder only for
        // types 10 and 11 and a HistoryViewHolder only for types 0 and 1.
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_KAOMOJI_DEFAULT:
            case VIEW_TYPE_KAOMOJI_AA:
                TextView tv = ((KaomojiViewHolder)viewHolder).itemView.findViewById(R.id.text);
                tv.setText(item.getText());
                break;
            case VIEW_TYPE_HISTORY_DEFAULT:
            case VIEW_TYPE_HISTORY_AA:
                View view = ((HistoryViewHolder)viewHolder).itemView;

                tv = view.findViewById(R.id.text_default);
                tv.setText(item.getText());

                //カテゴリーの表示
                if (item.getTag().length() == 0) {
                    // An empty tag hides the category label. Because holders are reused, the else
                    // branch must set the label back to VISIBLE, or a row once hidden would stay
                    // hidden for later items.
                    tv = view.findViewById(R.id.category);
                    tv.setVisibility(View.GONE);
                } else {
                    tv = view.findViewById(R.id.category);
                    tv.setText(TranslateUtilsKt.translateForUser(item.getTag()));
                    tv.setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_HISTORY_AA:
                ItemRirekiAaBinding binding = ItemRirekiAaBinding.inflate(inflater, parent, false);
                // HistoryViewHolder takes a plain View, so the history rows are built from a View
                // inflated from the rireki layout of the same variant.
                View view = inflater.inflate(R.layout.item_rireki_aa, parent, false);
                viewHolder = new HistoryViewHolder(view, listenerHistory);
                break;
            case VIEW_TYPE_HISTORY_DEFAULT:
                ItemRirekiDefaultBinding binding_default = ItemRirekiDefaultBinding.inflate(inflater, parent, false);
                view = inflater.inflate(R.layout.item_rireki_default, parent, false);
                viewHolder = new HistoryViewHolder(view, listenerHistory);
                break;
            case VIEW_TYPE_KAOMOJI_AA:
                ItemKaomojiAaBinding k_binding = ItemKaomojiAaBinding.inflate(inflater, parent, false);
                viewHolder = new KaomojiViewHolder(k_binding, listenerKaomoji);
                break;
            case VIEW_TYPE_KAOMOJI_DEFAULT:
                ItemKaomojiDefaultBinding k_binding_default = ItemKaomojiDefaultBinding.inflate(inflater, parent, false);
                viewHolder = new KaomojiViewHolder(k_binding_default, listenerKaomoji);
                break;
            default:
                // Reached only for a type outside the four constants, which getItemViewType never
                // returns.
                throw new IllegalArgumentException("wrong view type");
        }

        return viewHolder;
    }

    public final void add(Item item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Inserts before the given index. A position equal to the size appends, and any position
        // outside 0..size throws before notifying.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public final Item get(int position) {
        return items.get(position);
    }

    public final void remove(String text) {
        Intrinsics.checkNotNullParameter(text, "item");
        // Items are matched by their text.
        int position = -1;
        // Only the first item whose text matches is removed. If none matches, position stays -1
        // and items.remove(-1) throws before any notification.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getText().equals(text)) {
                position = i;
                break;
            }
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    public final void updateItems(@NonNull List<Item> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        // Every visible row is rebound, since no per-row changes are reported.
        notifyDataSetChanged();
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(View itemView, final OnPartsListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Listeners are attached once when the holder is created. getLayoutPosition is read at
            // event time, so a reused holder always reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(getLayoutPosition());
                }
            });
            final TextView tv = itemView.findViewById(R.id.category);
            // The category label has its own click listener, so a tap on it reports the tag
            // instead of triggering the whole-row click.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickTag(getLayoutPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClickItem(getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

        public interface OnPartsListener {
            void onClickItem(int position);
            void onClickTag(int position);
            void onLongClickItem(int position);
        }
    }

    public static final class KaomojiViewHolder extends RecyclerView.ViewHolder {

        public interface OnPartsListener {
            void onClickItem(int position);
            void onLongClickItem(int position);
        }

        /**
         * Accepts any ViewBinding, so the default and AA kaomoji layouts share this holder; only
         * the binding's root view is kept.
         */
        public KaomojiViewHolder(ViewBinding binding, final OnPartsListener listener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(getLayoutPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClickItem(getLayoutPosition());
                    return true;
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored; the Companion field above is created through this
         * constructor with null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

}
