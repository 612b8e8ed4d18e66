/*
 * Swipe-refresh layout that shows buddies in a two-column staggered grid and acts as the view side
 * of the buddies contract. Taps come from the adapter: for logged-in users the header button shows
 * a snackbar and an interstitial ad, and a text item opens an edit dialog for that text;
 * logged-out users are sent to LoginActivity in both cases. The presenter arrives through
 * setPresenter and must be set before getPresenter is used. The constructor needs an Activity
 * somewhere in its context chain for the ad helper.
 */
package com.norvavel.kaomoji.ui.buddies;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Buddy;
import com.norvavel.kaomoji.databinding.ViewBuddiesBinding;
import com.norvavel.kaomoji.ui.ScrollChildSwipeRefreshLayout;
import com.norvavel.kaomoji.ui.edit.EditDialogActivity;
import com.norvavel.kaomoji.util.AnalyticsUtils;
import com.norvavel.kaomoji.util.AppLovinHelper;
import com.norvavel.kaomoji.util.SnackbarUtils;
import com.norvavel.kaomoji.util.ToastUtils;
import com.norvavel.kaomoji.util.TwitterUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BuddiesView extends ScrollChildSwipeRefreshLayout implements BuddiesContract.View {

    /**
     * Filled by setPresenter; getPresenter throws while it is still null.
     */
    public BuddiesContract.Presenter presenter;

    private BuddiesAdapter adapter;

    private AppLovinHelper appLovinHelper;

    private ViewBuddiesBinding binding;

    public BuddiesView(Context context) {
        this(context, null);
    }

    public BuddiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Inflating with this as the parent attaches the layout's views directly to this layout.
        binding = ViewBuddiesBinding.inflate(LayoutInflater.from(context), this);

        // Header button taps and text item taps are both forwarded to the login checks below.
        adapter = new BuddiesAdapter(new BuddiesAdapter.OnClickAddEventListener() {

            @Override
            public void onClickButton(String screen) {
                Intrinsics.checkNotNullParameter(screen, "screen");
                showLoginOrGood(screen);
            }

            @Override
            public void onClickItem(BuddiesAdapter.Text text) {
                Intrinsics.checkNotNullParameter(text, "text");
                showLoginOrAdd(text);
            }
        });

        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new MarginDecoration());
        // Two columns, with items flowing top to bottom and uneven heights allowed.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        setColorSchemeColors(
                ContextCompat.getColor(context, R.color.primaryColor),
                ContextCompat.getColor(context, R.color.accentColor),
                ContextCompat.getColor(context, R.color.primaryColorDark)
        );

        // initialize Ad
        for (Context context1 = getContext(); context1 instanceof ContextWrapper; context1 = ((ContextWrapper) context1).getBaseContext()) {
            if (context1 instanceof Activity) {
                appLovinHelper = new AppLovinHelper((Activity) context1);
                return;
            }
        }

        // Reached only when the chain holds no Activity, so the view cannot be built from an
        // application context.
        throw new IllegalStateException("View " + this + " is not attached to an Activity");
    }

    @Override
    public BuddiesContract.Presenter getPresenter() {
        BuddiesContract.Presenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        } else {
            return presenter;
        }
    }

    @Override
    public void setPresenter(BuddiesContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "<set-?>");
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return this.adapter.getItemCount();
    }

    @Override
    public void setBuddies(List<Buddy> buddies) {
        Intrinsics.checkNotNullParameter(buddies, "buddies");
        this.adapter.updateItems(buddies);
        // Jumps back to the first item so that a new result list starts at the top.
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // Posting queues the change on this view's message queue, so it runs on the UI thread
        // after pending work, whichever thread called it.
        this.post(new Runnable() {

            @Override
            public final void run() {
                BuddiesView.this.setRefreshing(active);
            }
        });
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastUtils utils = ToastUtils.INSTANCE;
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        utils.show(context, message);
    }

    @Override
    public void showMessageAdded() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The text comes from a string resource, so it follows the device locale.
        String msg = context.getResources().getString(R.string.message_saved);
        Intrinsics.checkNotNullExpressionValue(msg, "context.resources.getStr\u2026g(R.string.message_saved)");

        this.showMessage(msg);
    }

    private final void showLoginOrGood(String screen) {
        // Logged in: send an analytics event, show the snackbar, then the interstitial; otherwise
        // open LoginActivity.
        if (TwitterUtils.isLogin()) {
            AnalyticsUtils.sendEventBuddiesGood(TwitterUtils.getScreenName());
            this.showMessageGood(screen);
            appLovinHelper.showInterstitial();
        } else {
            this.getContext().startActivity(new Intent(this.getContext(), LoginActivity.class));
        }
    }

    private final void showLoginOrAdd(BuddiesAdapter.Text text) {
        if (TwitterUtils.isLogin()) {
            AnalyticsUtils.sendEventBuddiesLogin(TwitterUtils.getScreenName());

            // get container Activity
            for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    ((BuddiesActivity) context).startActivity(EditDialogActivity.Companion.newIntent(getContext(), text.getText()));
                    return;
                }
            }

            throw new IllegalStateException("View " + this + " is not attached to an Activity");

        } else {
            this.getContext().startActivity(new Intent(this.getContext(), LoginActivity.class));
        }
    }

    private final void showMessageGood(String screen) {
        SnackbarUtils.INSTANCE.show(this, "Good !!", 5);
    }
}
