package com.norvavel.kaomoji.ui.emoji;

import android.graphics.Paint;

/**
 * Tells whether the device's fonts can draw a text as one glyph (no tofu, no split sequence).
 */
public final class EmojiRenderableChecker {

  private final Paint paint = new Paint();

  public boolean isRenderable(String text) {
    return paint.hasGlyph(text);
  }
}
