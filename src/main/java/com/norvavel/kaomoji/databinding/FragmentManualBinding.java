/*
 * Looks up the five views of the manual layout and keeps them in final fields for a screen to use.
 * inflate builds the layout and hands its root to bind. bind finds each view by id in a fixed
 * order and builds the holder only when every view is present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

/**
 * Holds the views of fragment_manual. The root and the two buttons are kept as plain Views, so
 * any clickable view works for go_youtube and update_web_view.
 */
public final class FragmentManualBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View goYoutube;

  @NonNull
  public final TextView title;

  @NonNull
  public final View updateWebView;

  @NonNull
  public final WebView webView;

  private FragmentManualBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull View goYoutube, @NonNull TextView title, @NonNull View updateWebView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.description = description;
    this.goYoutube = goYoutube;
    this.title = title;
    this.updateWebView = updateWebView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still takes layout params from parent. Attaching is then done by
    // hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the message below names
    // it. For example, if only the web view is absent, the message gives the resource name of
    // web_view.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.go_youtube;
      View goYoutube = rootView.findViewById(id);
      if (goYoutube == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_web_view;
      View updateWebView = rootView.findViewById(id);
      if (updateWebView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentManualBinding(rootView, description, goYoutube, title, updateWebView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
