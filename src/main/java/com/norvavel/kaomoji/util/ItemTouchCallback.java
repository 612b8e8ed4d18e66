/*
 * Lets a RecyclerView's items be dragged in all four directions while swiping stays off (zero
 * swipe flags). A drag only notifies the adapter of the view given to the constructor, so the
 * moved row animates, but no list data is reordered here.
 */
package com.norvavel.kaomoji.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {
   public static final ItemTouchCallback.Companion Companion = new ItemTouchCallback.Companion(null);
   private static final int DRAG_DIRS = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
   private static final int SWIPE_DIRS = 0;
   private final RecyclerView recyclerView;

   public ItemTouchCallback(RecyclerView recyclerView) {
      super(DRAG_DIRS, SWIPE_DIRS);
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      this.recyclerView = recyclerView;
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(from, "from");
      Intrinsics.checkNotNullParameter(to, "to");
      // Positions are read from the view holders at each drag step. The adapter notified is the
      // one on the stored view, not on the parameter.
      int positionSource = from.getAdapterPosition();
      int positionTarget = to.getAdapterPosition();
      RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
      if(adapter != null) {
         adapter.notifyItemMoved(positionSource, positionTarget);
      }

      // Returning true tells ItemTouchHelper the move was accepted, so dragging continues from the
      // new position.
      return true;
   }

   /**
    * With swipe directions set to 0, no swipe gesture reaches this; if swipes were enabled it
    * would only notify a removal at the holder's position.
    */
   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
      if(adapter != null) {
         adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
