package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.valvitro.recorder.ui.nav.NoteDetail;
import ru.valvitro.recorder.ui.nav.NoteEditor;
import ru.valvitro.recorder.ui.nav.RecordingDetail;

/**
 * Back-stack callback taking an id. Kind 0 goes back, and back once more if a note detail is
 * then on top; kind 1 edits the note; kinds 2 and 3 open the recording; kind 4 opens the note;
 * other kinds open the note editor with the id as second argument.
 */
public final class NavigateToId implements Function1 {

    public final int kind;
    public final androidx.navigation3.runtime.NavBackStack navigator;

    public NavigateToId(androidx.navigation3.runtime.NavBackStack navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                androidx.navigation3.runtime.NavBackStack backStack = this.navigator;
                ca.q_2.X(backStack);
                if (ca.l_2.h0(backStack) instanceof NoteDetail) {
                    ca.q_2.X(backStack);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Long v = (Long) obj;
                NoteEditor keyInt = new NoteEditor(v, null);
                this.navigator.add(keyInt);
                return Unit.INSTANCE;
            }
            case 2: {
                Long v = (Long) obj;
                long key1 = v.longValue();
                RecordingDetail keyfileId = new RecordingDetail(key1);
                this.navigator.add(keyfileId);
                return Unit.INSTANCE;
            }
            case 3: {
                Long v = (Long) obj;
                long key0 = v.longValue();
                RecordingDetail keyRecordingId = new RecordingDetail(key0);
                this.navigator.add(keyRecordingId);
                return Unit.INSTANCE;
            }
            case 4: {
                Long v = (Long) obj;
                long key = v.longValue();
                NoteDetail keyInt = new NoteDetail(key);
                this.navigator.add(keyInt);
                return Unit.INSTANCE;
            }
            default: {
                Long v = (Long) obj;
                NoteEditor keyfileId = new NoteEditor(null, v);
                this.navigator.add(keyfileId);
                return Unit.INSTANCE;
            }
        }
    }
}
