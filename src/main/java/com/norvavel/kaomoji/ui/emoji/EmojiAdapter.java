/*
 * Feeds a list of emoji strings to a RecyclerView, binding each to the text view of an
 * item_buddy_text row. A tap travels from the holder's click listener as a layout position to
 * listenerText. listenerText looks the string up in items and hands it to the
 * OnClickAddEventListener given to the constructor. updateItems replaces the whole list in place.
 */
package com.norvavel.kaomoji.ui.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for {@link com.norvavel.kaomoji.ui.emoji.EmojiView}
 */
public final class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface OnClickAddEventListener {
    void onClickItem(String text);
  }

  /**
   * The only view type: getItemViewType returns it for every position, and both create and bind
   * throw for anything else.
   */
  private static final int VIEW_TYPE_TEXT = 20;
  private List<String> items;
  /**
   * Reset from the parent each time a holder is created.
   */
  private Context context;
  private OnClickAddEventListener listener;

  public final OnClickAddEventListener getListener() {
    return listener;
  }

  public final void setListener(final OnClickAddEventListener listener) {
    this.listener = listener;
  }

  /**
   * Translates a holder's position into its string; a position outside items throws
   * IndexOutOfBoundsException.
   */
  private final TextViewHolder.OnPartsListener listenerText
      = new TextViewHolder.OnPartsListener() {
    @Override
    public void onClickItem(int position) {
      getListener().onClickItem(items.get(position));
    }
  };

  public EmojiAdapter(final OnClickAddEventListener listener) {
    super();
    this.listener = listener;
    this.items = new ArrayList<>();
  }

  public void add(final String item) {
    items.add(item);
  }

  @Override
  public int getItemViewType(int position) {
    return VIEW_TYPE_TEXT;
  }
  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final String item = items.get(position);

    if (holder.getItemViewType() == VIEW_TYPE_TEXT) {
      final TextView textView = ((TextViewHolder) holder).itemView.findViewById(R.id.text);
      textView.setText(item);
    } else {
      throw new IllegalArgumentException("wrong type!!");
    }
  }

  /**
   * Clears and refills the adapter's own list, so later changes to emojis are not seen here; an
   * empty list leaves zero rows.
   */
  public void updateItems(final List<String> emojis) {
    items.clear();
    for (final String emoji : emojis) {
      add(emoji);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
      final int viewType) {
    context      = parent.getContext();
    final LayoutInflater inflater = LayoutInflater.from(context);

    final View view;
    final RecyclerView.ViewHolder viewHolder;

    if (viewType == VIEW_TYPE_TEXT) {
      view = inflater.inflate(R.layout.item_buddy_text, parent, false);
      viewHolder = new TextViewHolder(view, listenerText);
    } else {
      throw new IllegalArgumentException("wrong view type");
    }
    return viewHolder;
  }

  public static final class TextViewHolder extends RecyclerView.ViewHolder {
    private final OnPartsListener listener;
    public TextViewHolder(final View itemView, final OnPartsListener listener) {
      super(itemView);
      this.listener = listener;
      TextView view = itemView.findViewById(R.id.text);
      // The single-argument setTextSize uses scaled pixels, so rows get 36sp text.
      view.setTextSize(36);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View it) {
          // getLayoutPosition gives the row's place in the current layout, which listenerText maps
          // back to a string.
          getListener().onClickItem(getLayoutPosition());
        }
      });
    }

    public final OnPartsListener getListener() {
      return listener;
    }

    public interface OnPartsListener {
      void onClickItem(int position);
    }
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
