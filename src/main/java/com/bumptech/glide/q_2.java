package com.bumptech.glide;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.RequestTracker;

/**
 * Listener that calls {@code restartRequests()} on {@link #a} while holding the lock of {@link #b} once it is told so with {@code true}.
 */
public final class q_2 implements ConnectivityMonitor.ConnectivityListener {
   public final RequestManager b;
   public final RequestTracker a;

   public q_2(RequestManager controller, RequestTracker requestTracker) {
      this.b = controller;
      this.a = requestTracker;
   }

   /**
    * A false value is ignored; only true calls restartRequests().
    */
   @Override
   public final void onConnectivityChanged(boolean isConnected) {
      if (isConnected) {
         // Holding b's lock keeps restartRequests() in step with other code synchronized on the same controller.
         synchronized(this.b) {
            this.a.restartRequests();
         }

      }
   }
}
