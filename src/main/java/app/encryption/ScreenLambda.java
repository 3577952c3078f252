/*
 * A single two-argument composable function whose int id chooses among 24 screen pieces, each
 * handed the same onBack callback. Some cases call a named screen composable directly. Others draw
 * a button through z0.r_2.f or z0.r_2.n with a test tag and a content lambda. Cases 0, 14 and 22
 * wrap a new ScreenLambda with id 1, 15 or 23 as the content of a z0.q_2.b call, so one outer
 * instance produces two composables. Any id outside 0 to 23 falls to the plan picker default.
 */
package app.encryption;

import app.chat.state.ChatComposablesKt;
import app.chat2.ChatScreensKt;
import app.common.CommonUtils;
import app.document2.RecordingDetailContent;
import app.document2.RecordingDetailScreenKt;
import app.library.detail.DetailSummaryKt;
import app.navigation.AppNavigationKt;
import app.note.ui.NoteScreens;
import app.permission.ui.PermissionScreens;
import app.recording3.LibraryComposablesKt;
import app.recording3.LibraryScreenKt;
import app.settings2.SettingsPlanPickerKt;

import app.compose.p1_2;
import app.compose.r1;
import app.compose.v1_2;
import app.compose.x0;

import app.ui2.k0_2;

import kotlin.Unit;

import ru.valvitro.recorder.R;

import t2.i0_2;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;

public final class ScreenLambda implements oa.p {
   /**
    * id is fixed at construction and is only read by invoke's switch; onBack is passed on to
    * whatever that case draws.
    */
   public final int id;
   public final oa.a_2 onBack;

   /**
    * Two-argument constructor, used for the nested lambdas below; the second argument becomes the
    * case number.
    */
   public ScreenLambda(oa.a_2 actionFunction, int i) {
      this.id = i;
      this.onBack = actionFunction;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      u1.q_2 testTag;
      n1.f_2 composableLambda;
      // Cases that test R first all follow one pattern: R(intValue & 1, (intValue & 3) != 2)
      // chooses between the branch that emits content and the branch that calls U. Example:
      // intValue 2 gives R(0, false), and intValue 3 gives R(1, true).
      switch (this.id) {
         case 0:
            k0_2 composer = (k0_2) obj;
            int intValue = ((Integer) obj2).intValue();
            if (composer.R(intValue & 1, (intValue & 3) != 2)) {
               // Wraps case 1 in n1.k_2.d under key 718304474, so case 1's back button becomes the
               // content slot of the z0.q_2.b call that also takes DefaultStyles.cardStyle.
               n1.f_2 rememberComposableLambda = n1.k_2.d(718304474, new ScreenLambda(this.onBack, 1), composer);
               z0.q_2.b(DefaultStyles.cardStyle, null, rememberComposableLambda, null, 0.0f, null, null, composer, 390, 250);
               break;
            } else {
               composer.U();
               break;
            }
         case 1:
            k0_2 composer2 = (k0_2) obj;
            int intValue2 = ((Integer) obj2).intValue();
            if (composer2.R(intValue2 & 1, (intValue2 & 3) != 2)) {
               // z0.r_2.f receives onBack, the "encryption-back" tag and
               // DefaultStyles.buttonStyle; the tag lets tests find this button.
               testTag = i0_2.s(u1.n_2.a, "encryption-back");
               z0.r_2.f(this.onBack, testTag, false, null, null, DefaultStyles.buttonStyle, composer2, 1572912, 60);
               break;
            } else {
               composer2.U();
               break;
            }
         case 2:
            k0_2 composer3 = (k0_2) obj;
            ((Integer) obj2).intValue();
            // Cases 2, 3, 4, 6, 10, 11, 18, 20, 21 and the default skip the R check. They pass
            // onBack straight to a screen composable with d1.r_2.B(1), and the incoming int is
            // unboxed but not used.
            EncryptionScreenKt.EncryptionRoute(this.onBack, composer3, d1.r_2.B(1));
            break;
         case 3:
            k0_2 composer4 = (k0_2) obj;
            ((Integer) obj2).intValue();
            AppNavigationKt.OfflineNotice(this.onBack, composer4, d1.r_2.B(1));
            break;
         case 4:
            k0_2 composer5 = (k0_2) obj;
            ((Integer) obj2).intValue();
            ChatScreensKt.ChatDeleteHost(this.onBack, composer5, d1.r_2.B(1));
            break;
         case 5:
            k0_2 composer6 = (k0_2) obj;
            int intValue3 = ((Integer) obj2).intValue();
            if (composer6.R(intValue3 & 1, (intValue3 & 3) != 2)) {
               // Same button shape as case 1, with the chat history tag and
               // ChatScreensKt.chatListLambda as its content.
               testTag = i0_2.s(u1.n_2.a, "chat-open-history");
               composableLambda = ChatScreensKt.chatListLambda;
               z0.r_2.f(this.onBack, testTag, false, null, null, composableLambda, composer6, 1572912, 60);
               break;
            } else {
               composer6.U();
               break;
            }
         case 6:
            k0_2 composer7 = (k0_2) obj;
            ((Integer) obj2).intValue();
            ChatComposablesKt.FailedMessage(this.onBack, composer7, d1.r_2.B(1));
            break;
         case 7:
            k0_2 composer8 = (k0_2) obj;
            int intValue4 = ((Integer) obj2).intValue();
            if (composer8.R(intValue4 & 1, (intValue4 & 3) != 2)) {
               // Cases 7, 8, 9, 16 and 17 use z0.r_2.n instead. The tagged ones pass 805306416 and
               // 508, and the untagged ones pass 805306368 and 510.
               testTag = i0_2.s(u1.n_2.a, "library-delete-confirm");
               z0.r_2.n(this.onBack, testTag, false, null, null, null, LibraryScreenKt.lambdaFolderBreadcrumb, composer8, 805306416, 508);
               break;
            } else {
               composer8.U();
               break;
            }
         case 8:
            k0_2 composer9 = (k0_2) obj;
            int intValue5 = ((Integer) obj2).intValue();
            if (composer9.R(intValue5 & 1, (intValue5 & 3) != 2)) {
               // No test tag here, so the modifier argument is null.
               z0.r_2.n(this.onBack, null, false, null, null, null, LibraryScreenKt.lambdaDeleteDialog, composer9, 805306368, 510);
               break;
            } else {
               composer9.U();
               break;
            }
         case 9:
            k0_2 composer10 = (k0_2) obj;
            int intValue6 = ((Integer) obj2).intValue();
            if (composer10.R(intValue6 & 1, (intValue6 & 3) != 2)) {
               z0.r_2.n(this.onBack, null, false, null, null, null, LibraryScreenKt.lambdaRowSelect, composer10, 805306368, 510);
               break;
            } else {
               composer10.U();
               break;
            }
         case 10:
            k0_2 composer11 = (k0_2) obj;
            ((Integer) obj2).intValue();
            LibraryComposablesKt.EmptyState(this.onBack, composer11, d1.r_2.B(1));
            break;
         case 11:
            k0_2 composer12 = (k0_2) obj;
            ((Integer) obj2).intValue();
            LibraryComposablesKt.ErrorState(this.onBack, composer12, d1.r_2.B(1));
            break;
         case 12:
            k0_2 composer13 = (k0_2) obj;
            int intValue7 = ((Integer) obj2).intValue();
            if (composer13.R(intValue7 & 1, (intValue7 & 3) != 2)) {
               // Cases 12 and 13 repeat the case 1 shape, with note screen tags and NoteScreens
               // content lambdas.
               testTag = i0_2.s(u1.n_2.a, "note-detail-back");
               composableLambda = NoteScreens.META_FOLDER_PICKER_LAMBDA;
               z0.r_2.f(this.onBack, testTag, false, null, null, composableLambda, composer13, 1572912, 60);
               break;
            } else {
               composer13.U();
               break;
            }
         case 13:
            k0_2 composer14 = (k0_2) obj;
            int intValue8 = ((Integer) obj2).intValue();
            if (composer14.R(intValue8 & 1, (intValue8 & 3) != 2)) {
               testTag = i0_2.s(u1.n_2.a, "note-editor-back");
               composableLambda = NoteScreens.EDITOR_ROUTE_LAMBDA;
               z0.r_2.f(this.onBack, testTag, false, null, null, composableLambda, composer14, 1572912, 60);
               break;
            } else {
               composer14.U();
               break;
            }
         case 14:
            k0_2 composer15 = (k0_2) obj;
            int intValue9 = ((Integer) obj2).intValue();
            if (composer15.R(intValue9 & 1, (intValue9 & 3) != 2)) {
               // Same nesting as case 0: case 15's "permission-denied-back" button becomes the
               // content passed alongside PermissionScreens.deniedScreenLambda.
               z0.q_2.b(PermissionScreens.deniedScreenLambda, null, n1.k_2.d(-498293516, new ScreenLambda(this.onBack, 15), composer15), null, 0.0f, null, null, composer15, 390, 250);
               break;
            } else {
               composer15.U();
               break;
            }
         case 15:
            k0_2 composer16 = (k0_2) obj;
            int intValue10 = ((Integer) obj2).intValue();
            if (composer16.R(intValue10 & 1, (intValue10 & 3) != 2)) {
               testTag = i0_2.s(u1.n_2.a, "permission-denied-back");
               composableLambda = PermissionScreens.messageLambda;
               z0.r_2.f(this.onBack, testTag, false, null, null, composableLambda, composer16, 1572912, 60);
               break;
            } else {
               composer16.U();
               break;
            }
         case 16:
            k0_2 composer17 = (k0_2) obj;
            int intValue11 = ((Integer) obj2).intValue();
            if (composer17.R(intValue11 & 1, (intValue11 & 3) != 2)) {
               testTag = i0_2.s(u1.n_2.a, "delete-recording-confirm");
               // Tagged confirm action for deleting a recording, with
               // RecordingDetailScreenKt.lambda6 as its content; case 17 is the untagged variant
               // with lambda7.
               z0.r_2.n(this.onBack, testTag, false, null, null, null, RecordingDetailScreenKt.lambda6, composer17, 805306416, 508);
               break;
            } else {
               composer17.U();
               break;
            }
         case 17:
            k0_2 composer18 = (k0_2) obj;
            int intValue12 = ((Integer) obj2).intValue();
            if (composer18.R(intValue12 & 1, (intValue12 & 3) != 2)) {
               z0.r_2.n(this.onBack, null, false, null, null, null, RecordingDetailScreenKt.lambda7, composer18, 805306368, 510);
               break;
            } else {
               composer18.U();
               break;
            }
         case 18:
            k0_2 composer19 = (k0_2) obj;
            ((Integer) obj2).intValue();
            RecordingDetailContent.showNotFound(this.onBack, composer19, d1.r_2.B(1));
            break;
         case 19:
            k0_2 composer20 = (k0_2) obj;
            int intValue13 = ((Integer) obj2).intValue();
            // Case 19 lays out a row by hand: a stalled-polling message that is given weight 1.0f,
            // followed by a retry action tagged "polling-stalled-retry".
            if (composer20.R(intValue13 & 1, (intValue13 & 3) != 2)) {
               u1.n_2 testTag2 = u1.n_2.a;
               u1.q_2 fullWidth = v1_2.b(testTag2, 1.0f);
               float verticalPadding = 10;
               // Padding values 14, 10, 4 and 10 are applied on top of the full-width modifier;
               // verticalPadding supplies both 10s.
               u1.q_2 padding = b0.f_2.v(fullWidth, 14, verticalPadding, 4, verticalPadding);
               u1.h_2 alignment = u1.b_2.v;
               r1 row = p1_2.a(b0.l_2.f, alignment, composer20, 54);
               // The hash of composer20.T is stored into the row node further down, together with
               // the composition context and the row policy.
               int hashCode = Long.hashCode(composer20.T);
               n1.j compositionContext = composer20.l();
               u1.q_2 box = u1.a_2.c(composer20, padding);
               s2.g_2.k.getClass();
               s2.e_2 nodeFactory = s2.f_2.b;
               composer20.d0();
               // When composer20.S is set, k creates a node from nodeFactory; otherwise m0 is
               // called instead.
               if (composer20.S) {
                  composer20.k(nodeFactory);
               } else {
                  composer20.m0();
               }
               // These d1.r_2.z calls store the row policy, composition context, hash and padded
               // modifier under the s2.f_2 keys f, e, g and d, and d1.r_2.v runs with key h.
               d1.r_2.z(composer20, row, s2.f_2.f);
               d1.r_2.z(composer20, compositionContext, s2.f_2.e);
               d1.r_2.z(composer20, hashCode, s2.f_2.g);
               d1.r_2.v(composer20, s2.f_2.h);
               d1.r_2.z(composer20, box, s2.f_2.d);
               String message = CommonUtils.stringResource(R.string.detail_polling_stalled, composer20);
               if (1.0f <= 0.0d) {
                  c0.a_2.a("invalid weight; must be greater than zero");
               }
               x0 weight = new x0(1.0f, true);
               long fontSize = yb.l_2.f0(13);
               long lineHeight = yb.l_2.k0(18.199999f, 4294967296L);
               // The message color is field q of the c0_2 value read through d0_2.a; the font size
               // is 13 and the line height is 18.2.
               i6_2.b(message, weight, ((c0_2) composer20.j(d0_2.a)).q, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer20, 24576, 48, 260072);
               u1.q_2 testTag3 = i0_2.s(testTag2, "polling-stalled-retry");
               z0.r_2.n(this.onBack, testTag3, false, null, null, null, RecordingDetailScreenKt.lambda14, composer20, 805306416, 508);
               // Pairs with composer20.d0() above, so the message and the retry action are emitted
               // inside the row.
               composer20.q(true);
               break;
            } else {
               composer20.U();
               break;
            }
         case 20:
            k0_2 composer21 = (k0_2) obj;
            ((Integer) obj2).intValue();
            RecordingDetailContent.showPollingStalled(this.onBack, composer21, d1.r_2.B(1));
            break;
         case 21:
            k0_2 composer22 = (k0_2) obj;
            ((Integer) obj2).intValue();
            DetailSummaryKt.EmptySummary(this.onBack, composer22, d1.r_2.B(1));
            break;
         case 22:
            k0_2 composer23 = (k0_2) obj;
            int intValue14 = ((Integer) obj2).intValue();
            if (composer23.R(intValue14 & 1, (intValue14 & 3) != 2)) {
               // Same nesting as cases 0 and 14, with SettingsPlanPickerKt.LAMBDA_PLAN_CARD_HEADER
               // and case 23's "plan-picker-back" button.
               z0.q_2.b(SettingsPlanPickerKt.LAMBDA_PLAN_CARD_HEADER, null, n1.k_2.d(-856118989, new ScreenLambda(this.onBack, 23), composer23), null, 0.0f, null, null, composer23, 390, 250);
               break;
            } else {
               composer23.U();
               break;
            }
         case 23:
            k0_2 composer24 = (k0_2) obj;
            int intValue15 = ((Integer) obj2).intValue();
            if (composer24.R(intValue15 & 1, (intValue15 & 3) != 2)) {
               testTag = i0_2.s(u1.n_2.a, "plan-picker-back");
               composableLambda = SettingsPlanPickerKt.LAMBDA_FEATURE_ROW;
               z0.r_2.f(this.onBack, testTag, false, null, null, composableLambda, composer24, 1572912, 60);
               break;
            } else {
               composer24.U();
               break;
            }
            // Reached by every id not matched above, including negative ones.
            default:
            k0_2 composer25 = (k0_2) obj;
            ((Integer) obj2).intValue();
            SettingsPlanPickerKt.planPickerWithViewModel(this.onBack, composer25, d1.r_2.B(1));
            break;
      }

      return Unit.INSTANCE;
   }

   /**
    * Three-argument form: the third argument is stored as id.
    */
   public ScreenLambda(oa.a_2 actionFunction, int i, int id) {
      this.id = id;
      this.onBack = actionFunction;
   }
}
