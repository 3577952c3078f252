/*
 * Packs many small callbacks into one two-argument function object, where the variant fixed at
 * construction picks the branch that invoke runs. Most branches treat the first argument as the
 * composer and the second as an Integer of change bits, then either emit one text or icon from a
 * string resource or skip. Several branches instead hand off to a whole screen and ignore those
 * bits. Three branches take other argument types and return values: one merges provider maps into
 * a registry map, one returns its input, and one reads a value from a state object. Vector icons
 * for three branches are built on first use and cached in static fields.
 */
package app.signin;

import app.compose.v1_2;

import b2.o0_2;
import b2.s_2;

import app.layout.x0;

import ba.z_2;

import app.chat2.ChatScreensKt;

import app.ui2.k0_2;
import app.ui2.o1_2;
import app.ui2.r_2;

import g2.h0_2;
import g2.t_2;

import java.util.ArrayList;
import java.util.Map;

import app.recording3.LibraryComposablesKt;

import q.g0_2;

import recording.RecordingComposables;
import recorder.RecordingScreens;

import ru.valvitro.recorder.R;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.l1_2;
import z0.u6_2;

/**
 * Only the variant field tells instances apart, so adding a branch means adding a new case number;
 * any number without a case falls to the default back-icon branch.
 */
public final class ComposableBlocks implements oa.p {

   /**
    * Set once per instance and never changed; invoke reads it on every call.
    */
   public final int variant;

   public ComposableBlocks(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int variant = this.variant;
      // Base modifier that branches 8, 10, 13, 14 and 24 extend with size or fill settings.
      u1.n_2 modifier = u1.n_2.a;
      // Every composable branch returns this shared value; only branches 6, 7 and 28 return
      // something else.
      z_2 unit = z_2.a;
      // Each variant is one composable lambda; R(...) tells whether the body has to run, U() skips it.
      switch (variant) {
         // Screen branches 0, 1, 15, 25, 26 and 27 read the second argument as a Number but
         // discard it, and pass r_2.B(1) and the composer straight to the screen with no R check.
         case 0: {
            k0_2 composer = (k0_2) obj;
            ((Number) obj2).intValue();
            MainScreens.MainScreen(r_2.B(1), composer);
            return unit;
         }
         case 1: {
            k0_2 composer = (k0_2) obj;
            ((Number) obj2).intValue();
            ChatScreensKt.ChatScreen(r_2.B(1), composer);
            return unit;
         }
         case 2: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            // Bit 0 of changed is R's first argument, and the second is true unless the low two
            // bits equal 2: changed 2 gives R(0, false), while changed 1 or 3 gives R(1, true).
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Same call shape as branches 3, 9, 17, 18, 20, 22 and 23; only the string resource
               // differs.
               i6_2.b(qb.m_2.q(R.string.chat_delete_confirm_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 3: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               i6_2.b(qb.m_2.q(R.string.chat_delete_confirm_body, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 4: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // The static cache is read first, so the icon's path is built on the first call
               // that reaches this branch and the cached instance is reused afterwards.
               g2.f_2 menuIcon = q9.d_2.d;
               if (menuIcon == null) {
                  g2.e_2 builder = new g2.e_2("Filled.Menu", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int defaultFillType = h0_2.a;
                  o0_2 brush = new o0_2(s_2.b_3);
                  x0 pathBuilder = new x0(3);
                  pathBuilder.s(3.0f, 18.0f);
                  pathBuilder.p(18.0f);
                  pathBuilder.x(-2.0f);
                  pathBuilder.q(3.0f, 16.0f);
                  pathBuilder.x(2.0f);
                  pathBuilder.j();
                  pathBuilder.s(3.0f, 13.0f);
                  pathBuilder.p(18.0f);
                  pathBuilder.x(-2.0f);
                  pathBuilder.q(3.0f, 11.0f);
                  pathBuilder.x(2.0f);
                  pathBuilder.j();
                  pathBuilder.s(3.0f, 6.0f);
                  pathBuilder.x(2.0f);
                  pathBuilder.p(18.0f);
                  pathBuilder.q(21.0f, 6.0f);
                  pathBuilder.q(3.0f, 6.0f);
                  pathBuilder.j();
                  // Hands the whole recorded path list pathBuilder.a and the brush to the builder
                  // in one call, before b() produces the icon.
                  g2.e_2.a(builder, pathBuilder.a, brush);
                  menuIcon = builder.b();
                  // Stored after building, so the null check above fails on later calls and the
                  // building code is skipped.
                  q9.d_2.d = menuIcon;
               }
               // Same call shape as branches 5, 12, 16 and the default branch: icon, label string,
               // no modifier, then 0 and 12.
               l1_2.b(menuIcon, qb.m_2.q(R.string.chat_history_title, composer), null, 0L, composer, 0, 12);
            } else {
               composer.U();
            }
            return unit;
         }
         case 5: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               l1_2.b(q9.d_2.t(), qb.m_2.q(R.string.chat_new, composer), null, 0L, composer, 0, 12);
            } else {
               composer.U();
            }
            return unit;
         }
         case 6: {
            q1.c_2 scope = (q1.c_2) obj;
            q1.e_2 registry = (q1.e_2) obj2;
            // saved is the registry's own map, updated in place and returned itself, so entries it
            // held before this call survive unless a provider now yields an empty map for their
            // key.
            Map saved = registry.l;
            g0_2 providers = registry.m;
            Object[] keys = providers.b;
            Object[] values = providers.c;
            long[] metadata = providers.a;
            // A metadata array of length 3 gives lastGroup 1, so groups 0 and 1 are visited; an
            // array shorter than 2 makes lastGroup negative and skips the walk.
            int lastGroup = metadata.length - 2;
            // Walks the occupied slots of the scatter map, eight control bytes per group.
            if (lastGroup >= 0) {
               int group = 0;
               while (true) {
                  long control = metadata[group];
                  // Only groups that pass this mask test have their slots scanned; a group that
                  // fails still moves on to the next group below.
                  if ((((~control) << 7) & control & (-9187201950435737472L)) != -9187201950435737472L) {
                     // Gives 8 for every group before the last and 7 for the last. With lastGroup
                     // 1 at group 0, the difference is -1, ~(-1) is 0 and 0 >>> 31 is 0; at group
                     // 1, the difference is 0, ~0 is -1 and -1 >>> 31 is 1.
                     int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                     for (int slot = 0; slot < slotCount; slot++) {
                        // A low byte below 128 has its top bit clear; only such slots are read
                        // from keys and values.
                        if ((control & 255) < 128) {
                           // Eight slots per group, so group 1 slot 2 maps to index 10.
                           int index = (group << 3) + slot;
                           Object key = keys[index];
                           Map map = ((q1.f_2) values[index]).c();
                           // A provider whose map is now empty removes its key, so an entry saved
                           // earlier for that key does not linger.
                           if (map.isEmpty()) {
                              saved.remove(key);
                           } else {
                              saved.put(key, map);
                           }
                        }
                        // Moves the next slot's control byte into the low eight bits for the test
                        // above.
                        control >>= 8;
                     }
                     // Fewer than 8 slots are scanned only in the last group, so the walk ends
                     // here.
                     if (slotCount != 8) {
                        break;
                     }
                  }
                  // Also ends the walk when the last group failed the mask test and never reached
                  // the slotCount check.
                  if (group == lastGroup) {
                     break;
                  }
                  group++;
               }
            }
            // An empty result is reported as null rather than as an empty map.
            return saved.isEmpty() ? null : saved;
         }
         case 7: {
            q1.c_2 scope = (q1.c_2) obj;
            // scope is cast but not used; a wrong type for obj throws ClassCastException before
            // the input is returned.
            return obj2;
         }
         case 8: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Branches 8 and 13 draw the same qb.c_2.x() icon at modifier size 20 and differ
               // only in the string resource.
               l1_2.b(qb.c_2.x(), qb.m_2.q(R.string.detail_chat_send, composer), v1_2.i(modifier, 20), 0L, composer, 384, 8);
            } else {
               composer.U();
            }
            return unit;
         }
         case 9: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               i6_2.b(qb.m_2.q(R.string.library_move_new_folder_name, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 10: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               String text = qb.m_2.q(R.string.bottom_nav_record, composer);
               u1.q_2 fillModifier = v1_2.b(modifier, 1.0F);
               // Font size and line height come from the same call with 26, so the two values
               // match.
               long fontSize = yb.l_2.f0(26);
               long lineHeight = yb.l_2.f0(26);
               h3.k_2 fontWeight = h3.k_2.p;
               long letterSpacing = yb.l_2.c0(-0.012);
               // Unlike the plain text branches, this passes a value read from composer.j(d0_2.a),
               // plus weight, spacing, line height and o3.k_2(3), so its trailing flag arguments
               // differ as well.
               i6_2.b(text, fillModifier, ((c0_2) composer.j(d0_2.a)).q, fontSize, null, fontWeight, null, letterSpacing, null, new o3.k_2(3), lineHeight, 0, false, 0, 0, null, composer, 1597488, 48, 258728);
            } else {
               composer.U();
            }
            return unit;
         }
         case 11: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Passes RecordingComposables.title and u6_2.a(composer); the other arguments stay
               // null or zero.
               z0.q_2.b(RecordingComposables.title, null, null, null, 0.0F, null, u6_2.a(composer), composer, 6, 190);
            } else {
               composer.U();
            }
            return unit;
         }
         case 12: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Same close icon and call as branch 16; only the label resource differs.
               g2.f_2 closeIcon = qb.o_2.x();
               String cancelLabel = qb.m_2.q(R.string.recording_cancel, composer);
               l1_2.b(closeIcon, cancelLabel, null, 0L, composer, 0, 12);
            } else {
               composer.U();
            }
            return unit;
         }
         case 13: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               l1_2.b(qb.c_2.x(), qb.m_2.q(R.string.live_composer_send, composer), v1_2.i(modifier, 20), 0L, composer, 384, 8);
            } else {
               composer.U();
            }
            return unit;
         }
         case 14: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Same build-once pattern as branch 4, cached here in qb.m_2.e.
               g2.f_2 stopIcon = qb.m_2.e;
               if (stopIcon == null) {
                  g2.e_2 builder = new g2.e_2("Filled.Stop", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int defaultFillType = h0_2.a;
                  o0_2 brush = new o0_2(s_2.b_3);
                  // Builds the path as an explicit node list instead of through x0; the capacity
                  // of 32 only presizes the list.
                  ArrayList nodes = new ArrayList<>(32);
                  nodes.add(new g2.n_2(6.0F, 6.0F));
                  nodes.add(new t_2(12.0F));
                  nodes.add(new g2.z_2(12.0F));
                  nodes.add(new g2.l_2(6.0F));
                  nodes.add(g2.j.c);
                  g2.e_2.a(builder, nodes, brush);
                  stopIcon = builder.b();
                  qb.m_2.e = stopIcon;
               }
               l1_2.b(stopIcon, qb.m_2.q(R.string.home_stop, composer), v1_2.i(modifier, 20), 0L, composer, 384, 8);
            } else {
               composer.U();
            }
            return unit;
         }
         case 15: {
            k0_2 composer = (k0_2) obj;
            ((Number) obj2).intValue();
            RecordingScreens.RecordingScreen(r_2.B(1), composer);
            return unit;
         }
         case 16: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               g2.f_2 closeIcon = qb.o_2.x();
               String cancelLabel = qb.m_2.q(R.string.library_selection_cancel, composer);
               l1_2.b(closeIcon, cancelLabel, null, 0L, composer, 0, 12);
            } else {
               composer.U();
            }
            return unit;
         }
         case 17: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               i6_2.b(qb.m_2.q(R.string.library_delete_confirm_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 18: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               i6_2.b(qb.m_2.q(R.string.library_new_note, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 19: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Branches 19 and 21 pass null for the second argument with 48, unlike the labelled
               // icon branches, which pass a string with 0.
               l1_2.b(qb.c_2.u(), null, null, 0L, composer, 48, 12);
            } else {
               composer.U();
            }
            return unit;
         }
         case 20: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               i6_2.b(qb.m_2.q(R.string.library_new_folder, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 21: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               l1_2.b(qb.o_2.y(), null, null, 0L, composer, 48, 12);
            } else {
               composer.U();
            }
            return unit;
         }
         case 22: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               i6_2.b(qb.m_2.q(R.string.library_move_new_folder, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 23: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Shows the same resource as branch 9, in an identical call.
               i6_2.b(qb.m_2.q(R.string.library_move_new_folder_name, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            } else {
               composer.U();
            }
            return unit;
         }
         case 24: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               // Same build-once pattern, cached in qb.m_2.d, next to the stop icon field e used
               // by branch 14.
               g2.f_2 moreIcon = qb.m_2.d;
               if (moreIcon == null) {
                  g2.e_2 builder = new g2.e_2("Filled.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  int defaultFillType = h0_2.a;
                  o0_2 brush = new o0_2(s_2.b_3);
                  x0 pathBuilder = new x0(3);
                  pathBuilder.s(12.0F, 8.0F);
                  pathBuilder.l(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                  pathBuilder.u(-0.9F, -2.0F, -2.0F, -2.0F);
                  pathBuilder.u(-2.0F, 0.9F, -2.0F, 2.0F);
                  pathBuilder.u(0.9F, 2.0F, 2.0F, 2.0F);
                  pathBuilder.j();
                  pathBuilder.s(12.0F, 10.0F);
                  pathBuilder.l(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                  pathBuilder.u(0.9F, 2.0F, 2.0F, 2.0F);
                  pathBuilder.u(2.0F, -0.9F, 2.0F, -2.0F);
                  pathBuilder.u(-0.9F, -2.0F, -2.0F, -2.0F);
                  pathBuilder.j();
                  pathBuilder.s(12.0F, 16.0F);
                  pathBuilder.l(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                  pathBuilder.u(0.9F, 2.0F, 2.0F, 2.0F);
                  pathBuilder.u(2.0F, -0.9F, 2.0F, -2.0F);
                  pathBuilder.u(-0.9F, -2.0F, -2.0F, -2.0F);
                  pathBuilder.j();
                  g2.e_2.a(builder, pathBuilder.a, brush);
                  moreIcon = builder.b();
                  qb.m_2.d = moreIcon;
               }
               // Unlike the other icon branches, this passes size 24 and a fourth argument read
               // from composer.j(d0_2.a).f instead of 0L.
               l1_2.b(moreIcon, qb.m_2.q(R.string.library_actions, composer), v1_2.i(modifier, 24), ((c0_2) composer.j(d0_2.a)).f, composer, 384, 0);
            } else {
               composer.U();
            }
            return unit;
         }
         case 25: {
            k0_2 composer = (k0_2) obj;
            ((Number) obj2).intValue();
            LibraryComposablesKt.LibraryScreen(r_2.B(1), composer);
            return unit;
         }
         case 26: {
            k0_2 composer = (k0_2) obj;
            ((Number) obj2).intValue();
            LibraryComposablesKt.LibraryContent(r_2.B(1), composer);
            return unit;
         }
         case 27: {
            k0_2 composer = (k0_2) obj;
            ((Number) obj2).intValue();
            LibraryComposablesKt.LibraryDialogs(r_2.B(1), composer);
            return unit;
         }
         case 28: {
            q1.c_2 scope = (q1.c_2) obj;
            o1_2 state = (o1_2) obj2;
            // Throws NullPointerException when scope is null, before the state is read; scope is
            // otherwise unused.
            scope.getClass();
            return state.g();
         }
         // Covers every variant without its own case, including any number above 28 or below 0.
         default: {
            k0_2 composer = (k0_2) obj;
            int changed = (Integer) obj2;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
               g2.f_2 backIcon = q9.d_2.u();
               String backLabel = qb.m_2.q(R.string.note_back, composer);
               l1_2.b(backIcon, backLabel, null, 0L, composer, 0, 12);
            } else {
               composer.U();
            }
            return unit;
         }
      }
   }

   /**
    * marker is ignored, so the instance behaves like one made by the one-argument constructor with
    * the same variant.
    */
   public ComposableBlocks(int marker, int variant) {
      this.variant = variant;
   }
}
