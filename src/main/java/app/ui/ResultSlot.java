/*
 * Holder pairing an atomic result reference, null at first, with an hb.b_2 lock.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSlot {

  public final AtomicReference result = new AtomicReference<>(null);

  public final hb.b_2 lock = new hb.b_2();
}
