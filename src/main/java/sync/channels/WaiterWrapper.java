/*
 * Holds one r1 waiter and shows it in toString as WaiterEB(...).
 */
package sync.channels;

import za.r1;

public final class WaiterWrapper {

   public final r1 waiter;

   public WaiterWrapper(r1 waiter) {
      this.waiter = waiter;
   }

   @Override
   public final String toString() {
      return "WaiterEB(" + this.waiter + ")";
   }
}
