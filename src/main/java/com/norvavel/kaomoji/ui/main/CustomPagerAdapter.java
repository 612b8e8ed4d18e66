/*
 * Supplies ViewPager pages, one per stored category plus one more, each a grid of kaomoji.
 * instantiateItem inflates a page, binds its RecyclerView through ButterKnife, gives it spacing, a
 * staggered vertical grid sized by ColumnCalculator and a KaomojiAdapter for that page index, then
 * adds it to the pager. The page view is itself the key object, which is why isViewFromObject
 * compares identity and destroyItem removes that object directly.
 */
package com.norvavel.kaomoji.ui.main;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.ColumnCalculator;
import com.norvavel.kaomoji.database.KaomojiRepository;

public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Rebound on every instantiateItem, so this field and recyclerAdapter refer to the most
     * recently created page.
     */
    @Bind(R.id.recycler_view) RecyclerView recyclerView;

    private KaomojiAdapter recyclerAdapter;

    public CustomPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached yet so the layout gets the parent's layout params; addView below does the
        // attaching.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.pager_item, collection, false);
        ButterKnife.bind(this, layout);
        layout.setTag(position);

        recyclerView.addItemDecoration(new GridSpacingDecoration(context));
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager gaggeredGridLayoutManager =
                new StaggeredGridLayoutManager(ColumnCalculator.getSpanCount(context),
                        StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        recyclerAdapter = new KaomojiAdapter(context, position);
        recyclerView.setAdapter(recyclerAdapter);

        collection.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        // With 5 categories this gives 6 pages, positions 0 to 5.
        return KaomojiRepository.countCategories(context) + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "context.getString(customPagerEnum.getTitleResId())";
    }
}
