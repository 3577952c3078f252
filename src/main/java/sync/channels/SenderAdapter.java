/*
 * Exposes a za.g_2 sender as r1; a forwards the handler and int unchanged.
 */
package sync.channels;

import za.r1;

public final class SenderAdapter implements r1 {

   public final za.g_2 sender;

   public SenderAdapter(za.g_2 sendImpl) {
      this.sender = sendImpl;
   }

   @Override
   public final void a(eb.r_2 handler, int i) {
      this.sender.a(handler, i);
   }
}
