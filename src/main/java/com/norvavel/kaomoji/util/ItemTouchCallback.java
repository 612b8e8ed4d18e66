package com.norvavel.kaomoji.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k;

import e.d0.d.g_2;
import e.d0.d.j_2;

public final class ItemTouchCallback extends k {
   public static final ItemTouchCallback.Companion Companion = new ItemTouchCallback.Companion((g_2)null);
   private static final int DRAG_DIRS = 15;
   private static final int SWIPE_DIRS = 0;
   private final RecyclerView recyclerView;

   /**
    * The literals 15 and 0 repeat DRAG_DIRS and SWIPE_DIRS, so change them together.
    */
   public ItemTouchCallback(RecyclerView recyclerView) {
      super(15, 0);
      j_2.e(recyclerView, "recyclerView");
      this.recyclerView = recyclerView;
   }

   /**
    * Only notifies the adapter; the backing data is not reordered here, so a later full rebind
    * shows the old order. It always returns true and uses the field, not the recyclerView
    * parameter.
    */
   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.c0 from, RecyclerView.c0 to) {
      j_2.e(recyclerView, "recyclerView");
      j_2.e(from, "from");
      j_2.e(to, "to");
      int positionSource = from.getAdapterPosition();
      int positionTarget = to.getAdapterPosition();
      RecyclerView.g_2 adapter = this.recyclerView.getAdapter();
      if(adapter != null) {
         adapter.notifyItemMoved(positionSource, positionTarget);
      }

      return true;
   }

   /**
    * Notifies a removal without removing the item from the data.
    */
   @Override
   public void onSwiped(RecyclerView.c0 viewHolder, int direction) {
      j_2.e(viewHolder, "viewHolder");
      RecyclerView.g_2 adapter = this.recyclerView.getAdapter();
      if(adapter != null) {
         adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(g_2 marker) {
         this();
      }
   }
}
