package com.norvavel.kaomoji.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvavel.kaomoji.R;

/**
 * Holder for one pad button with emoji, name and the clickable layout.
 */
public class PadRecyclerViewAdapter$ButtonViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.emoji) TextView emoji;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.category_button) LinearLayout button;

        public PadRecyclerViewAdapter$ButtonViewHolder(View v) {
            super(v);
            // Binding happens in the constructor so the fields are set before the adapter writes
            // text into them.
            ButterKnife.bind(this, v);
        }
    }
