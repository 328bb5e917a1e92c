package com.dorviria.radarx.app.map;

import com.dorviria.radarx.app.databinding.MapFragmentBinding;

// Posted runnable that applies a position to the map fragment's views; mode selects the update.
public final class DeferredMapCall implements Runnable {
   public final MapFragmentBinding binding;
   public final int mode;
   public final int position;

   public DeferredMapCall(MapFragmentBinding binding, int position, int mode) {
      this.mode = mode;
      this.binding = binding;
      this.position = position;
   }

   @Override
   public final void run() {
      // Only mode 0 selects. Every other value, not just 1, scrolls to the position instead.
      switch(this.mode) {
      case 0:
         MapFragment.selectPosition(this.binding, this.position);
         break;
      default:
         MapFragment.scrollToPosition(this.binding, this.position);
      }

   }
}
