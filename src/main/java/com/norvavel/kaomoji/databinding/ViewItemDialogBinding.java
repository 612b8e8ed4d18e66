/*
 * Gives typed access to the action rows and the text view of the view_item_dialog layout: eleven
 * LinearLayout entries plus one TextView. inflate adds the layout's views to a caller-supplied
 * parent and then binds that parent, so getRoot returns the caller's container. bind resolves
 * every view by id in the order the fields are declared. It throws a NullPointerException naming
 * the first id that cannot be found, so a caller never receives a binding with a null field.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

import java.util.Objects;

public final class ViewItemDialogBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the caller's parent container.
   */
  private final View rootView;

  public final LinearLayout clear;

  public final LinearLayout copy;

  public final LinearLayout copyAdd;

  public final LinearLayout copyClose;

  public final LinearLayout delete;

  public final LinearLayout dictionary;

  public final LinearLayout image;

  public final LinearLayout move;

  public final LinearLayout palette;

  public final LinearLayout share;

  public final LinearLayout similar;

  public final TextView textView;

  private ViewItemDialogBinding(View rootView, LinearLayout clear, LinearLayout copy,
      LinearLayout copyAdd, LinearLayout copyClose, LinearLayout delete, LinearLayout dictionary,
      LinearLayout image, LinearLayout move, LinearLayout palette, LinearLayout share,
      LinearLayout similar, TextView textView) {
    this.rootView = rootView;
    this.clear = clear;
    this.copy = copy;
    this.copyAdd = copyAdd;
    this.copyClose = copyClose;
    this.delete = delete;
    this.dictionary = dictionary;
    this.image = image;
    this.move = move;
    this.palette = palette;
    this.share = share;
    this.similar = similar;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewItemDialogBinding bind(View rootView) {
    int id;
    // Every lookup reassigns id before searching, so when any check breaks out of this block, id
    // names the view that was not found. If all twelve lookups succeed, the binding is returned
    // and the code after the block never runs.
    missingId: {
      id = R.id.clear;
      // findViewById searches rootView and its descendants, and its generic return type lets the
      // result be assigned to LinearLayout directly; a view with this id but of another type would
      // fail with a ClassCastException.
      LinearLayout clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copy_add;
      LinearLayout copyAdd = rootView.findViewById(id);
      if (copyAdd == null) {
        break missingId;
      }

      id = R.id.copy_close;
      LinearLayout copyClose = rootView.findViewById(id);
      if (copyClose == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dictionary;
      LinearLayout dictionary = rootView.findViewById(id);
      if (dictionary == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayout image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.move;
      LinearLayout move = rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      id = R.id.palette;
      LinearLayout palette = rootView.findViewById(id);
      if (palette == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.similar;
      LinearLayout similar = rootView.findViewById(id);
      if (similar == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ViewItemDialogBinding(rootView, clear, copy, copyAdd, copyClose, delete,
          dictionary, image, move, palette, share, similar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null, because the two-argument inflate attaches the new views to it and
   * bind then searches it.
   */
  public static ViewItemDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_item_dialog, parent);
    return bind(parent);
  }
}
