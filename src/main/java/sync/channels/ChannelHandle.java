/*
 * A handle built on za.a_2 that forwards d, e, f, sendItem, offer and iterator to its owning e_2
 * channel, while tying its own lifecycle to that owner. Cancelling the handle calls owner.k with
 * true before w. Normal completion passes null to owner.b. registerHandler installs at most one
 * handler in the owner's atomic field e_2.u.
 */
package sync.channels;

import sync.channels.b_2;
import sync.channels.e_2;
import sync.channels.g_2;
import sync.channels.i_2;
import sync.channels.r_2;
import checks.Checks;
import errors.ErrorReporter;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;
import za.v0;

public final class ChannelHandle extends za.a_2 implements i_2, ChannelHandleApi {

   public final e_2 owner;

   public ChannelHandle(fa.g_2 context, e_2 channel) {
      super(context, true);
      this.owner = channel;
   }

   @Override
   public final boolean completeExceptionally(Throwable th) {
      return this.owner.k(th, false);
   }

   @Override
   public final void c(CancellationException cancellationException) {
      // Returns early once the handle is cancelled, so a repeated call does not reach x again.
      if (isCancelled()) {
         return;
      }
      // When no cause is given, a v0 built from A() and this handle is used instead.
      if (cancellationException == null) {
         cancellationException = new v0(A(), (Throwable) null, this);
      }
      x(cancellationException);
   }

   @Override
   public final void c0(Throwable th, boolean handled) {
      // th is passed to za.u_2.q with context n only when owner.k returns false and handled is
      // false.
      if (!this.owner.k(th, false) && !handled) {
         za.u_2.q(this.n, th);
      }
   }

   @Override
   public final Object d(fa.c_2 continuation) {
      return this.owner.d(continuation);
   }

   @Override
   public final void d0(Object obj) {
      Unit unit = (Unit) obj;
      // The completion value is cast to Unit, and then owner.b receives null.
      this.owner.b(null);
   }

   @Override
   public final Object e() {
      return this.owner.e();
   }

   @Override
   public final Object f(ha.c_2 continuation) {
      e_2 channel = this.owner;
      channel.getClass();
      return e_2.C(channel, continuation);
   }

   public final void registerHandler(r_2 handler) {
      e_2 channel = this.owner;
      channel.getClass();
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = e_2.u;
      // Install the handler; if the channel is already closed, run it once with the close cause.
      do {
         // The loop retries the null-to-handler swap while the field is still null, and leaves as
         // soon as any other value is stored.
         if (atomicReferenceFieldUpdater.compareAndSet(channel, null, handler)) {
            return;
         }
      } while (atomicReferenceFieldUpdater.get(channel) == null);
      Object state;
      while (true) {
         state = atomicReferenceFieldUpdater.get(channel);
         eb.t_2 closedMarker = g_2.q;
         // Any state other than closedMarker leaves this loop for the checks below.
         if (state != closedMarker) {
            break;
         }
         eb.t_2 invokedMarker = g_2.r;
         do {
            // Only the thread that wins this swap to invokedMarker runs the handler, so it runs
            // once, with channel.q().
            if (atomicReferenceFieldUpdater.compareAndSet(channel, closedMarker, invokedMarker)) {
               handler.invoke(channel.q());
               return;
            }
         } while (atomicReferenceFieldUpdater.get(channel) == closedMarker);
      }
      // g_2.r means an earlier handler was already invoked; any other state is a handler that is
      // still installed.
      if (state == g_2.r) {
         Checks.fail("Another handler was already registered and successfully invoked");
         return;
      }
      ErrorReporter.report(state, "Another handler is already registered: ");
   }

   @Override
   public final Object sendItem(fa.c_2 continuation, Object obj) {
      return this.owner.i(continuation, obj);
   }

   @Override
   public final b_2 iterator() {
      e_2 channel = this.owner;
      channel.getClass();
      return new b_2(channel);
   }

   @Override
   public final Object offer(Object obj) {
      return this.owner.o(obj);
   }

   @Override
   public final void x(CancellationException cancellationException) {
      // The owner is cancelled with flag true before w runs on this handle.
      this.owner.k(cancellationException, true);
      w(cancellationException);
   }
}
