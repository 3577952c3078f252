/*
 * Composes the destination screen for one navigation key, with the branch fixed by kind at
 * construction: 0 shows RecordingDetailScreen, 1 the note detail route, and any other kind the
 * note editor route. Each branch reads its ids from the key. It then hands the screen callbacks
 * built on the shared back stack: a NavigateAction for actions without arguments and a
 * NavigateToId for actions taking an id. The callbacks live in the composer's remembered slots,
 * which are read by position. So the order of rememberedValue calls within a branch must not
 * change between compositions.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation3.runtime.NavBackStack;
import androidx.navigation3.runtime.NavEntry;
import androidx.navigation3.runtime.NavKey;
import kotlin.jvm.functions.Function0;
import app.document2.RecordingDetailScreenKt;
import app.note.ui.NoteScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.valvitro.recorder.ui.nav.NoteDetail;
import ru.valvitro.recorder.ui.nav.NoteEditor;
import ru.valvitro.recorder.ui.nav.RecordingDetail;

/**
 * Composes the recording detail, note detail or note editor screen for its nav key, with
 * remembered callbacks that act on the back stack.
 */
public final class DetailScreenContent implements kotlin.jvm.functions.Function3 {

    public final NavKey key;
    public final NavBackStack navigator;
    /**
     * Selects the branch in invoke and must match the key's class: 0 needs a RecordingDetail, 1 a
     * NoteDetail and any other value a NoteEditor, or the cast in invoke throws
     * ClassCastException.
     */
    public final int kind;

    public DetailScreenContent(NavKey key, NavBackStack navigator, int kind) {
        this.kind = kind;
        this.key = key;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object key, Object content, Object index) {
        Composer composer = (Composer) content;
        boolean c;

        switch(this.kind) {
            case 0: {
                long id = ((RecordingDetail) this.key).recordingId;
                NavBackStack r = this.navigator;
                // True when the back stack object differs from the one seen in the previous
                // composition, which forces a new callback bound to the new stack.
                c = composer.changedInstance(r);
                Object rememberedValue = composer.rememberedValue();
                Object obj = Composer.Companion.getEmpty();
                // The callback is rebuilt only when composer.changedInstance(navigator) is true or composer.rememberedValue()
                // returned Composer.Companion.getEmpty(); otherwise the stored one is passed on.
                if (c || rememberedValue == obj) {
                    // NavigateAction kind 1 falls in its 0 to 4 group, which calls ca.q_2.X on the
                    // stack.
                    NavigateAction fn = new NavigateAction(r, 1);
                    composer.updateRememberedValue(fn);
                    rememberedValue = fn;
                }
                // Passing 0 as the changed flags leaves the callee to compare its own parameters.
                RecordingDetailScreenKt.RecordingDetailScreen(id, (Function0) rememberedValue, composer, 0);
                break;
            }
            case 1: {
                long id = ((NoteDetail) this.key).fileId;
                NavBackStack r = this.navigator;
                c = composer.changedInstance(r);
                Object rememberedValue = composer.rememberedValue();
                Object obj = Composer.Companion.getEmpty();
                if (c || rememberedValue == obj) {
                    NavigateAction fn = new NavigateAction(r, 4);
                    composer.updateRememberedValue(fn);
                    rememberedValue = fn;
                }

                // A second remembered callback, read by its own composer.rememberedValue() call after the first.
                // It opens the note editor for the id it receives.
                NavBackStack r2 = this.navigator;
                c = composer.changedInstance(r2);
                Object rememberedValue2 = composer.rememberedValue();
                if (c || rememberedValue2 == obj) {
                    // NavigateToId kind 1 pushes NoteEditor(id, null), so the received id goes
                    // into the first constructor slot.
                    NavigateToId fn = new NavigateToId(r2, 1);
                    composer.updateRememberedValue(fn);
                    rememberedValue2 = fn;
                }

                NoteScreens.NoteDetailRoute(id, (Function0) rememberedValue, (Function1) rememberedValue2, composer, 0);
                break;
            }
            default: {
                NoteEditor attr = (NoteEditor) this.key;
                // Both ids are boxed and may be null, since NavigateToId builds NoteEditor keys
                // with either slot null; they reach the route unchanged.
                Long id = attr.getFileId();
                Long parent = attr.getFolderId();

                NavBackStack r = this.navigator;
                c = composer.changedInstance(r);
                Object rememberedValue = composer.rememberedValue();
                Object obj = Composer.Companion.getEmpty();
                if (c || rememberedValue == obj) {
                    NavigateAction fn = new NavigateAction(r, 2);
                    composer.updateRememberedValue(fn);
                    rememberedValue = fn;
                }

                NavBackStack r2 = this.navigator;
                c = composer.changedInstance(r2);
                Object rememberedValue2 = composer.rememberedValue();
                if (c || rememberedValue2 == obj) {
                    // NavigateToId kind 0 calls ca.q_2.X, then calls it a second time when
                    // ca.l_2.h0 of the stack is a NoteDetail.
                    NavigateToId fn = new NavigateToId(r2, 0);
                    composer.updateRememberedValue(fn);
                    rememberedValue2 = fn;
                }

                NoteScreens.NoteEditorRoute(id, parent, (Function0) rememberedValue, (Function1) rememberedValue2, composer, 0);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
