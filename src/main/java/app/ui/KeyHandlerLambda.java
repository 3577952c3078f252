/*
 * Groups fifteen one-argument lambdas selected by caseIndex over the captured arg0 and arg1. Cases
 * 0, 2 and 3 are key handlers whose result says whether the event was consumed; case 1 removes a
 * listener; case 8 builds an s1.b_2 with a fresh id; the rest look up a list element by index and
 * map it.
 */
package app.ui;

import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import app.filesync.store.ConfigInitializer;
import app.library.detail.SettingsScreenLambdas;
import app.mapping.ValueMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import recorder.ModelMapper;
import z0.s6_2;

/**
 * One-argument lambdas sharing one class; {@link #caseIndex} selects the one that runs
 * with the captured {@link #arg0} and {@link #arg1}.
 */
public final class KeyHandlerLambda implements Function1 {
    public final int caseIndex;
    public final Object arg0;
    public final Object arg1;

    public KeyHandlerLambda(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.arg0 = obj;
        this.arg1 = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                KeyEvent keyEvent = ((l2.b_2) obj).a;
                d1.h1_2 mutableState = (d1.h1_2) this.arg1;
                s6_2 scrollState = (s6_2) this.arg0;
                // When scrollState.b() is false the state is set to FALSE; this handler never
                // consumes the key.
                if (!scrollState.b()) {
                    mutableState.setValue(Boolean.FALSE);
                }
                return Boolean.FALSE;
            case 1:
                Throwable cause = (Throwable) obj;
                d1.v0 listenerRegistry = (d1.v0) this.arg0;
                Object lock = listenerRegistry.n;
                za.g_2 listener = (za.g_2) this.arg1;
                // The removal holds the registry's lock n so it cannot interleave with other code
                // synchronizing on n; the Throwable itself is not used.
                synchronized (lock) {
                    ((ArrayList) listenerRegistry.o).remove(listener);
                }
                return Unit.INSTANCE;
            case 2:
                KeyEvent keyEvent2 = ((l2.b_2) obj).a;
                i0.t0_2 scrollableController = (i0.t0_2) this.arg0;
                // Only keycode 4 (KEYCODE_BACK) in Selection mode with l2.d_2.c equal to 1 is
                // consumed, after g(null) runs; any other key returns FALSE.
                if (scrollableController.a() != i0.j0_2.Selection || keyEvent2.getKeyCode() != 4 || l2.d_2.c(keyEvent2) != 1) {
                    return Boolean.FALSE;
                }
                ((t0.t0_2) this.arg1).g(null);
                return Boolean.TRUE;
            case 3:
                KeyEvent keyEvent3 = ((l2.b_2) obj).a;
                z1.l_2 navigationTarget = (z1.l_2) this.arg0;
                InputDevice device = keyEvent3.getDevice();
                boolean navigate = false;
                // The event must come from a device supporting source 513 that is not virtual
                // unless the event source is 33554433, with l2.d_2.c equal to 2 and source not
                // 257; otherwise FALSE.
                if (device != null && device.supportsSource(513) && (!device.isVirtual() || keyEvent3.getSource() == 33554433)
                        && l2.d_2.c(keyEvent3) == 2 && keyEvent3.getSource() != 257) {
                    // Codes 19 to 22 are tried in order and map to g arguments 5, 6, 3 and 4,
                    // returning g's result; 23 calls b on a non-null dismiss handle and consumes
                    // the event even when the handle is null.
                    if (i0.s_2.k(19, keyEvent3)) {
                        navigate = ((z1.n_2) navigationTarget).g(5, true);
                    } else if (i0.s_2.k(20, keyEvent3)) {
                        navigate = ((z1.n_2) navigationTarget).g(6, true);
                    } else if (i0.s_2.k(21, keyEvent3)) {
                        navigate = ((z1.n_2) navigationTarget).g(3, true);
                    } else if (i0.s_2.k(22, keyEvent3)) {
                        navigate = ((z1.n_2) navigationTarget).g(4, true);
                    } else if (i0.s_2.k(23, keyEvent3)) {
                        t2.e2_2 dismissHandle = ((i0.t0_2) this.arg1).c;
                        if (dismissHandle != null) {
                            ((t2.i1_2) dismissHandle).b();
                        }
                        navigate = true;
                    }
                }
                return Boolean.valueOf(navigate);
            case 4:
                // Cases 4 to 7 and 9 to 12 treat the argument as an index into the list in arg1
                // and map that element; an index outside the list makes get throw
                // IndexOutOfBoundsException.
                return ((ValueMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 5:
                return ((ValueMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 6:
                return ((ValueMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 7:
                return ((ModelMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 8:
                long andIncrement;
                s1.j request = (s1.j) obj;
                // The static counter is read and incremented under lock c, so concurrent callers
                // get distinct ids; if e holds 7, this request gets 7 and e becomes 8.
                synchronized (s1.l_2.c) {
                    andIncrement = s1.l_2.e;
                    s1.l_2.e = andIncrement + 1;
                }
                Function1 suspendFunction = (Function1) this.arg0;
                Function1 suspendFunction2 = (Function1) this.arg1;
                return new s1.b_2(andIncrement, request, suspendFunction, suspendFunction2);
            case 9:
                return ((ModelMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 10:
                return ((ModelMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 11:
                return ((ModelMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 12:
                return ((ModelMapper) this.arg0).invoke(((List) this.arg1).get(((Number) obj).intValue()));
            case 13:
                int intValue = ((Number) obj).intValue();
                // Case 13 hands the mapper both the index and the element.
                return ((SettingsScreenLambdas) this.arg0).invoke(intValue, ((List) this.arg1).get(intValue));
            default:
                int intValue2 = ((Number) obj).intValue();
                return ((ConfigInitializer) this.arg0).invoke(((List) this.arg1).get(intValue2));
        }
    }
}
