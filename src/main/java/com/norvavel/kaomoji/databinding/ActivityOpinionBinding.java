/*
 * Binds the activity_opinion layout to typed fields: under a RelativeLayout root sit a
 * CustomAdView, a submit Button, a RadioButton held as defaultRadio and an EditText. Both inflate
 * overloads build the view tree and end in bind. bind checks the four ids in a fixed order and
 * constructs the binding only when all four are present. Callers then read the public fields and
 * use getRoot for the top view.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.CustomAdView;

public final class ActivityOpinionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final RadioButton defaultRadio;

  @NonNull
  public final EditText editText;

  private ActivityOpinionBinding(@NonNull RelativeLayout rootView, @NonNull CustomAdView admob,
      @NonNull Button buttonSubmit, @NonNull RadioButton defaultRadio,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.admob = admob;
    this.buttonSubmit = buttonSubmit;
    this.defaultRadio = defaultRadio;
    this.editText = editText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent is handled by addView below and so needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpinionBinding bind(@NonNull View rootView) {
    // Finds each required view, stopping at the first one missing.
    int id;
    // If the layout had admob and button_submit but no default_radio, the block breaks with id set
    // to R.id.default_radio and edit_text is never searched.
    missingId: {
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.default_radio;
      // The result is cast to RadioButton on assignment, so a view with this id of another class
      // throws ClassCastException rather than returning null.
      RadioButton defaultRadio = rootView.findViewById(id);
      if (defaultRadio == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout at the top of the layout, otherwise
      // ClassCastException.
      return new ActivityOpinionBinding((RelativeLayout) rootView, admob, buttonSubmit,
          defaultRadio, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
