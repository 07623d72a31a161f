package com.bumptech.glide;

import com.bumptech.glide.manager.a_2;
import com.bumptech.glide.manager.v_2;

/**
 * Listener that calls {@code e()} on {@link #a} while holding the lock of {@link #b} once it is told so with {@code true}.
 */
public final class q_2 implements a_2 {
   public final r_2 b;
   public final v_2 a;

   public q_2(r_2 controller, v_2 requestTracker) {
      this.b = controller;
      this.a = requestTracker;
   }

   /**
    * A false value is ignored; only true calls e().
    */
   @Override
   public final void a(boolean isConnected) {
      if (isConnected) {
         // Holding b's lock keeps e() in step with other code synchronized on the same controller.
         synchronized(this.b) {
            this.a.e();
         }

      }
   }
}
