/*
 * Single dispose() entry point where kind, set at construction, picks how target is cast and
 * released: clearing jobs, fields and flags on holders, unregistering a launcher's key from its
 * registry, finishing an action mode, closing a value, dismissing dialogs and popups, or removing
 * a popup view. target must have the type the chosen kind casts to, or dispose throws
 * ClassCastException; kinds above 11 all take the default branch.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;

import java.util.LinkedHashMap;

import ru.valvitro.recorder.R;

import z0.s6_2;

public final class DisposeAction implements d1.b0_2 {

  public final int kind;

  public final Object target;

  public DisposeAction(Object object, int n) {
    this.kind = n;
    this.target = object;
  }

  @Override
  public final void dispose() {
    b.n_2 registry;
    switch (this.kind) {
      case 0:
        // Kind 0 touches the stored job only when it is set; a null job means nothing to release.
        za.g_2 job = ((s6_2) this.target).c;
        if (job != null) {
          job.j(null);
        }
        return;
      case 1:
        c.a_2 launcherHolder = (c.a_2) this.target;
        f.c_2 launcher = launcherHolder.a;
        // An uninitialised launcher is reported through d7.m_2.s, and the remaining unregister
        // steps are skipped.
        if (launcher == null) {
          d7.m_2.s("Launcher has not been initialized");
          return;
        }
        registry = launcher.a;
        String keyStr = launcher.b;
        Bundle bundle = registry.g;
        LinkedHashMap linkedHashMap = registry.f;
        // getClass() throws NullPointerException on a null key before any map is touched.
        keyStr.getClass();
        if (!registry.d.contains(keyStr)) {
          Integer num = (Integer) registry.b_3.remove(keyStr);
          if (num != null) {
            registry.a.remove(num);
          }
        }
        registry.e.remove(keyStr);
        // Pending results held for the key in the map f and in the bundle g are each logged under
        // the registry tag and then removed.
        if (linkedHashMap.containsKey(keyStr)) {
          Log.w("ActivityResultRegistry",
              b.m_2.p("Dropping pending result for request ", keyStr, ": ").append(linkedHashMap.get(keyStr)).toString());
          linkedHashMap.remove(keyStr);
        }
        if (bundle.containsKey(keyStr)) {
          Log.w("ActivityResultRegistry",
              "Dropping pending result for request " + keyStr + ": " + ne.l_2.a0(bundle, keyStr, f.a_2.class));
          bundle.remove(keyStr);
        }
        // k8.l_2.f() runs only when registry.c still holds an entry for the key.
        if (registry.c.get(keyStr) == null) {
          return;
        }
        k8.l_2.f();
        return;
      case 2:
        e0.v_2 coroutineObserver = (e0.v_2) this.target;
        coroutineObserver.d = null;
        return;
      case 3:
        e0.h0_2 holder = (e0.h0_2) this.target;
        d1.v0 entry = holder.c;
        if (entry != null) {
          entry.m = false;
        }
        // holder.c is cleared even when it was already null; its m flag is reset first when it was
        // set.
        holder.c = null;
        return;
      case 4:
        e0.c0_2 flowCollector = (e0.c0_2) this.target;
        flowCollector.f = true;
        return;
      case 5:
        t0.t0_2 lazyList = (t0.t0_2) this.target;
        lazyList.o();
        return;
      case 6:
        n0.g_2 toolbar = (n0.g_2) this.target;
        s1.u_2 observer = toolbar.e;
        a6.x_2 pending = observer.h;
        // Kind 6 releases the observer's pending h entry, calls observer.a(), then finishes any
        // action mode and clears toolbar.h, so a repeated dispose finds no action mode to finish.
        if (pending != null) {
          pending.d();
        }
        observer.a();
        ActionMode actionMode = toolbar.h;
        if (actionMode != null) {
          actionMode.finish();
        }
        toolbar.h = null;
        return;
      case 7:
        p0.b_2 value = (p0.b_2) ((p0.c_2) this.target).c.getValue();
        if (value != null) {
          value.close();
        }
        return;
      case 8:
        s3.y_2 dialog = (s3.y_2) this.target;
        dialog.dismiss();
        dialog.s.e();
        return;
      case 9:
        s3.a0_2 popupLayout = (s3.a0_2) this.target;
        popupLayout.e();
        // The lifecycle-owner view tag is cleared before the view is removed immediately.
        popupLayout.setTag(R.id_2.view_tree_lifecycle_owner, null);
        popupLayout.A.removeViewImmediate(popupLayout);
        return;
      case 10:
        b8.x_2 handle = (b8.x_2) this.target;
        ((t.z0_2) handle).C(null);
        return;
      case 11:
        t2.k1_2 hqDecoder = (t2.k1_2) this.target;
        hqDecoder.m.a();
        return;
      default:
        z0.b2_2 popup = (z0.b2_2) this.target;
        popup.dismiss();
        popup.t.e();
        return;
    }
  }
}
