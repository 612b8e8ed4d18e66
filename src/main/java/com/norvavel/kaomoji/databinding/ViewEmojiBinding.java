/*
 * Gives typed access to the single recycler view of the view_emoji layout, inflating that layout
 * into a required parent and treating the parent as the root.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

import java.util.Objects;

public final class ViewEmojiBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  private ViewEmojiBinding(View rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewEmojiBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewEmojiBinding(rootView, recyclerView);
    }
    // Reached only by a break from the block above, so id holds the id whose lookup returned null,
    // and getResourceName converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewEmojiBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent throws here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_emoji, parent);
    return bind(parent);
  }
}
