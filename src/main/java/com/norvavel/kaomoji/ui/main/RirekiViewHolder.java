/*
 * Row holder exposing two text views and a linear layout; ButterKnife.bind in the constructor
 * fills the annotated fields from the row view, so they are set once it returns.
 */
package com.norvavel.kaomoji.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvavel.kaomoji.R;

public class RirekiViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.text) TextView text;
    @Bind(R.id.category) TextView category;
    @Bind(R.id.layout) LinearLayout linearLayout;

    public RirekiViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
