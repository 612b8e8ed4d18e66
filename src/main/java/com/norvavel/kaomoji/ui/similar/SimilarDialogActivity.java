package com.norvavel.kaomoji.ui.similar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norvavel.kaomoji.Injection;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.databinding.ActivitySimilarDialogBinding;
import com.norvavel.kaomoji.ui.BaseActivity;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SimilarDialogActivity extends BaseActivity {

    private SimilarDialogPresenter presenter;
    private String text;
    private ActivitySimilarDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before the toolbar and dialog view are
        // read from it.
        binding = ActivitySimilarDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "ActivitySimilarDialogBin\u2026g.inflate(layoutInflater)");
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        binding.toolbar.toolbar.setNavigationIcon(android.R.drawable.ic_dialog_info);

        String extraText = this.getIntent().getStringExtra(EXTRA_TEXT);
        // A missing extra becomes an empty string, because the presenter's constructor rejects
        // null text.
        if (extraText == null) {
            extraText = "";
        }
        String key = extraText;
        this.text = key;

        // **************************** wire up
        Injection injection = Injection.INSTANCE;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        TextsRepository repository = injection.repository(applicationContext);
        SimilarDialogView view = binding.similarDialogView;
        BaseSchedulerProvider provider = injection.scheduler();
        // Besides storing its collaborators, the constructor calls setPresenter on the view, which
        // wires the view to this presenter.
        presenter = new SimilarDialogPresenter(key,repository,view,provider);

    }

    public boolean onCreateOptionsMenu(@NotNull Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.item_dialog, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only menu_close is handled. Returning false for other items leaves them to the default
        // handling.
        switch(item.getItemId()) {
            case R.id.menu_close:
                this.finish();
                return true;
            default:
                return false;
        }
    }

    public void onStart() {
        super.onStart();
        // The presenter is assigned in onCreate, which always runs before onStart.
        SimilarDialogPresenter current = this.presenter;
        if (current != null) {
            current.subscribe();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    public void onStop() {
        SimilarDialogPresenter current = this.presenter;
        if (current != null) {
            // Unsubscribing before super.onStop drops any pending load, so results are not
            // delivered to a stopped screen.
            current.unsubscribe();
            super.onStop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    public static final class Companion {
        @NotNull
        public final String getEXTRA_TEXT() {
            return SimilarDialogActivity.EXTRA_TEXT;
        }

        @NotNull
        public final Intent newIntent(@NotNull Context context, @NotNull String text) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            Intent intent = new Intent(context, SimilarDialogActivity.class);
            // Stores the text under the key "text", which onCreate reads back.
            intent.putExtra(this.getEXTRA_TEXT(), text);
            return intent;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final String EXTRA_TEXT;

    public static final Companion Companion;

    static {
        Companion = new Companion(null);
        EXTRA_TEXT = "text";
    }

}
