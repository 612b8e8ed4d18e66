/*
 * Row holder for a single text view inside a linear layout, whose fields ButterKnife.bind fills as
 * soon as the constructor runs.
 */
package com.norvavel.kaomoji.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvavel.kaomoji.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.text) TextView textView;
    @Bind(R.id.layout) LinearLayout linearLayout;

    public TextViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
