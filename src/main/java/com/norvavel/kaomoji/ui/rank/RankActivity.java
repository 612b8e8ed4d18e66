/*
 * Shows ranked content as a two-column staggered grid with one scrollable tab per tag. onCreate
 * binds the views and closes with a toast when there is no network. Otherwise it builds the
 * RankApi and requests the tag list, which is handled by a TabsCallback given this activity.
 * loadTab requests one tab's contents, which go to a TabContentsCallback. The options menu lets
 * the user log out of the Twitter session.
 */
package com.norvavel.kaomoji.ui.rank;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.BaseActivity;
import com.norvavel.kaomoji.ui.main.SpacingItemDecoration;
import com.norvavel.kaomoji.util.NetworkUtils;
import com.norvavel.kaomoji.util.ToastUtils;
import com.twitter.sdk.android.Twitter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class RankActivity extends BaseActivity {

    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.tab_layout) TabLayout tabLayout;
    @Bind(R.id.progress) CircularProgressBar progress;

    private RankApi api;
    RankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);

        // ネットワーク接続がない場合
        if(!NetworkUtils.isConnected(this)) {
            ToastUtils.show(this, getString(R.string.message_network));
            // finish() only schedules the close, so return to skip the setup below.
            finish();
            return;
        }

        setupCommonViews(); setupCommonFeatures();
        // The api must exist before setupTabs, which enqueues the tag request on it.
        api = new RankApi(this);
        setupTabs();
        setupRecyclerView();
    }

    /**
     * The adapter field is package-private and starts with an empty list.
     */
    private void setupRecyclerView(){
        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RankAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 選択したタブのデータを読み込む
     * @param index 選択したタブの位置
     */
    final void loadTab(final int index) {
        // Enqueues an asynchronous request for the tab at the given position; its result goes to a
        // TabContentsCallback holding this activity.
        api.getContents(index).enqueue(new TabContentsCallback(this));
    }

    /**
     * タブの一覧を取得するAPIを呼ぶ
     */
    private void setupTabs() {
        // タブの設定
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.md_white_1000));
        // Converts 4 dp to pixels: a density of 2.0 gives an 8 px indicator, and the cast drops
        // any fraction.
        tabLayout.setSelectedTabIndicatorHeight((int) (4 * getResources().getDisplayMetrics().density));
        // Tab selection is routed to TabSelectedListener before the tag request is sent.
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
        api.getTags().enqueue(new TabsCallback(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buddies, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here and returns true; other items return false without
        // calling the superclass.
        switch (item.getItemId()) {
            case R.id.action_logout:
                // Log Out
                if (Twitter.getInstance().core.getSessionManager().getActiveSession() == null) {
                    ToastUtils.show(this, getString(R.string.buddies_toast_not_login));
                } else {
                    Twitter.getInstance().core.getSessionManager().clearActiveSession();
                    ToastUtils.show(this, getString(R.string.buddies_toast_logout));
                }
                return true;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
