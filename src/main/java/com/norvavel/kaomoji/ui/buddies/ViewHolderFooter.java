/*
 * Holds the view of a footer row for the adapter; it binds no data and handles no clicks.
 */
package com.norvavel.kaomoji.ui.buddies;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderFooter extends RecyclerView.ViewHolder {

    public ViewHolderFooter(View itemView) {
        super(itemView);
    }
}
