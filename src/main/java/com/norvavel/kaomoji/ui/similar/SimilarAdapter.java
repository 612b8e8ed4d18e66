package com.norvavel.kaomoji.ui.similar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerViewのadapter
 */
public final class SimilarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used only to get a LayoutInflater.
     */
    private Context context;

    public interface OnClickEventListener {
        void onClickItems(@NotNull String text);
    }

    private OnClickEventListener listener;

    private List<String> items = new ArrayList<>();

    public final void updateItems(@NonNull List<String> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Empties the old list and then holds the new list by reference, so later edits the caller
        // makes to it appear after the next notify.
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held, which may be the caller's list from updateItems. That
     * list must therefore be mutable.
     */
    public final void add(@NonNull String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        items.add(text);
        notifyDataSetChanged();
    }

    public SimilarAdapter(@NonNull OnClickEventListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Field initializers run before this body, so listenerText already exists here.
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final OnClickEventListener getListener() {
        return this.listener;
    }

    @SuppressLint("CutPasteId")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String text = this.items.get(position);
        // onCreateViewHolder only ever creates TextViewHolder, so this cast holds for every bound
        // row.
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        View textView = textViewHolder.itemView.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewHolder.itemView.\u2026ById<TextView>(R.id.text)");
        ((TextView) textView).setText(text);
        // Text without a newline such as "(^_^)" is forced to one line, while "a\nb" keeps both
        // lines.
        textView = textViewHolder.itemView.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewHolder.itemView.\u2026ById<TextView>(R.id.text)");
        ((TextView) textView).setSingleLine(!StringsKt.contains(text, "\n", false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        context = parentContext;
        Context inflaterContext = context;
        View itemView;
        if (inflaterContext != null) {
            itemView = LayoutInflater.from(inflaterContext).inflate(R.layout.item_kaomoji_aa, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(cont\u2026aomoji_aa, parent, false)");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Every row shares the single listenerText, which turns a position back into a string.
        return new TextViewHolder(itemView, this.listenerText);
    }

    public final void setListener(@NonNull OnClickEventListener _listener) {
        Intrinsics.checkNotNullParameter(_listener, "<set-?>");
        this.listener = _listener;
    }

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(@NotNull View itemView, @NotNull final SimilarAdapter.TextViewHolder.OnPartsListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(listener, "listener");
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    // The layout position is read at tap time, so it reflects where the row sits
                    // now rather than where it was first bound.
                    listener.onClickItem(TextViewHolder.this.getLayoutPosition());
                }
            });
        }

        public interface OnPartsListener {
            void onClickItem(int position);
        }
    }

    // Similarのitemをクリックしたときのリスナー
    private final TextViewHolder.OnPartsListener listenerText = new TextViewHolder.OnPartsListener() {
        @Override
        public void onClickItem(int position) {
            // Reads the listener field at call time, so a listener replaced through setListener
            // takes effect for later taps.
            listener.onClickItems(items.get(position));
        }
    };
}
