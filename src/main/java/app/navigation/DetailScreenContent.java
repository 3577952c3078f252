package app.navigation;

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
public final class DetailScreenContent implements oa.q_2 {

    public final t7.h_2 key;
    public final t7.e_2 navigator;
    public final int kind;

    public DetailScreenContent(t7.h_2 key, t7.e_2 navigator, int kind) {
        this.kind = kind;
        this.key = key;
        this.navigator = navigator;
    }

    @Override
    public final Object b(Object key, Object content, Object index) {
        d1.k0_2 composer = (d1.k0_2) content;
        boolean c;

        // The kind fixes the key type: 0 needs RecordingDetail, 1 NoteDetail and any other kind
        // NoteEditor. A mismatch throws ClassCastException.
        switch(this.kind) {
            case 0: {
                long id = ((RecordingDetail) this.key).recordingId;
                t7.e_2 r = this.navigator;
                c = composer.h(r);
                Object rememberedValue = composer.M();
                Object obj = d1.l_2.a;
                // The callback is rebuilt only when composer.h(navigator) is true or composer.M()
                // returned d1.l_2.a; otherwise the stored one is passed on.
                if (c || rememberedValue == obj) {
                    NavigateAction fn = new NavigateAction(r, 1);
                    composer.j0(fn);
                    rememberedValue = fn;
                }
                RecordingDetailScreenKt.RecordingDetailScreen(id, (oa.a_2) rememberedValue, composer, 0);
                break;
            }
            case 1: {
                long id = ((NoteDetail) this.key).noteId;
                t7.e_2 r = this.navigator;
                c = composer.h(r);
                Object rememberedValue = composer.M();
                Object obj = d1.l_2.a;
                if (c || rememberedValue == obj) {
                    NavigateAction fn = new NavigateAction(r, 4);
                    composer.j0(fn);
                    rememberedValue = fn;
                }

                // A second remembered callback, read by its own composer.M() call after the first.
                // It opens the note editor for the id it receives.
                t7.e_2 r2 = this.navigator;
                c = composer.h(r2);
                Object rememberedValue2 = composer.M();
                // obj was read once above and serves both checks.
                if (c || rememberedValue2 == obj) {
                    NavigateToId fn = new NavigateToId(r2, 1);
                    composer.j0(fn);
                    rememberedValue2 = fn;
                }

                NoteScreens.NoteDetailRoute(id, (oa.a_2) rememberedValue, (Function1) rememberedValue2, composer, 0);
                break;
            }
            default: {
                NoteEditor attr = (NoteEditor) this.key;
                Long id = attr.noteId;
                // Both ids may be null and are passed through as they are.
                Long parent = attr.parentId;

                t7.e_2 r = this.navigator;
                c = composer.h(r);
                Object rememberedValue = composer.M();
                Object obj = d1.l_2.a;
                if (c || rememberedValue == obj) {
                    NavigateAction fn = new NavigateAction(r, 2);
                    composer.j0(fn);
                    rememberedValue = fn;
                }

                t7.e_2 r2 = this.navigator;
                c = composer.h(r2);
                Object rememberedValue2 = composer.M();
                // NavigateToId kind 0 goes back, and goes back again if a note detail is then on
                // top.
                if (c || rememberedValue2 == obj) {
                    NavigateToId fn = new NavigateToId(r2, 0);
                    composer.j0(fn);
                    rememberedValue2 = fn;
                }

                NoteScreens.NoteEditorRoute(id, parent, (oa.a_2) rememberedValue, (Function1) rememberedValue2, composer, 0);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
