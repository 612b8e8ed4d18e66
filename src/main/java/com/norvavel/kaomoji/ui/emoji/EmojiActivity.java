/*
 * Hosts the emoji grid screen. onCreate inflates the layout and builds an EmojiPresenter from the
 * shared repository and scheduler, wired to the EmojiView in the layout. The resume and pause
 * callbacks start and stop its loading. The first back press opens the rectangle ad instead of
 * leaving, and setSize is called back by the view to show the emoji count in the action bar title.
 */
package com.norvavel.kaomoji.ui.emoji;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.norvavel.kaomoji.Injection;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.databinding.ActivityEmojiBinding;
import com.norvavel.kaomoji.ui.BaseActivity;
import com.norvavel.kaomoji.ui.RectangleAdActivity;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

public final class EmojiActivity extends BaseActivity {
  private ActivityEmojiBinding binding;
  private EmojiPresenter presenter;
  /**
   * False until the first back press; once set, later back presses fall through to the default
   * behaviour.
   */
  private boolean opened;

  @Override
  public void onBackPressed() {
    if (opened) {
      super.onBackPressed();
    } else {
      // The first back press shows the rectangle ad instead of leaving.
      opened = true;

      final Window window = getWindow();
      final View decorView = window.getDecorView();
      final View rootView = decorView.getRootView();

      // The ad screen is started with an intent and a transition animation that are both built
      // from the window's root view.
      final RectangleAdActivity.Companion companion = RectangleAdActivity.Companion;
      final Intent intent = companion.newIntent(rootView);
      ContextCompat.startActivity(this, intent, companion.animation(rootView));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityEmojiBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // getSupportActionBar can return null, hence the check; elevation 0 removes the bar's shadow.
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setElevation(0f);
    }
    Injection injection = Injection.INSTANCE;
    Context applicationContext = getApplicationContext();
    TextsRepository repository = injection.repository(applicationContext);
    EmojiView emojiView = binding.emojiView;
    BaseSchedulerProvider provider = injection.scheduler();
    presenter = new EmojiPresenter(repository, emojiView, provider);
    loadAds();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    presenter.unsubscribe();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Subscribing after super.onResume reloads emojis only if the grid is still empty, as
    // loadContents returns early otherwise.
    presenter.subscribe();
  }

  /**
   * Appends the count to the current title, so a title of Emoji with size 12 becomes Emoji ( 12 ).
   */
  public final void setSize(final int size) {
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(supportActionBar.getTitle() + " ( " + size + " )");
    }
  }

  private void loadAds() {
  }
}
