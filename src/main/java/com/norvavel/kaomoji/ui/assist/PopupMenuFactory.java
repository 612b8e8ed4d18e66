/*
 * Lazy initializer that builds AssistActivity's overflow menu anchored to its more button. It
 * inflates R.menu.popup, enables drag-to-open from the button, and maps item taps to a video link
 * or the voice input settings screen. Because it reads activity.bindng, it can only run after
 * onCreate has set the binding.
 */
package com.norvavel.kaomoji.ui.assist;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.norvavel.kaomoji.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PopupMenuFactory extends Lambda<PopupMenu> implements Function0<PopupMenu> {
  @Override
  public final PopupMenu invoke() {
    // Gravity.END aligns the menu with the anchor's end edge; the 0 passes no style attribute, so
    // the Material overflow style given as the last argument applies directly.
    PopupMenu popup = new PopupMenu(
        activity,
        activity.bindng.more,
        Gravity.END,
        0,
        android.R.style.Widget_Material_PopupMenu_Overflow
    );
    activity.bindng.more.setOnTouchListener(popup.getDragToOpenListener());
    popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullExpressionValue(item, "item");
        int itemId = item.getItemId();
        // Items other than movie and setting do nothing, yet every click reports that it was
        // handled by returning true.
        if (itemId != R.id.movie) {
          if (itemId == R.id.setting) {
            // Routed through startActivitySafe, so nothing starts when no activity resolves the
            // settings action.
            activity.startActivitySafe(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
          }
        } else {
          activity.startActivity(
              new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=elpcjDxpcLM"))
          );
        }
        return true;
      }
    });
    return popup;
  }

  PopupMenuFactory(AssistActivity activity) {
    // Arity 0 matches the no-argument invoke of Function0.
    super(0);
    this.activity = activity;
  }

  final AssistActivity activity;
}
