package app.di;

import app.chat2.ChatScreensKt;
import app.note.ui.NoteScreens;
import app.permission.ui.PermissionScreens;
import app.settings2.SettingsPlanPickerKt;
import m9.e1_2;
import m9.q_2;
import recorder.RecorderKeys;

/**
 * Reaches app-wide bindings through the held AppComponent and SubComponent.
 */
public final class FlagsComponent implements v9.a_2, v9.f_2, y9.a_2, AppInjector {
    public final AppComponent app;
    public final SubComponent parent;

    public FlagsComponent(AppComponent app, SubComponent parent) {
        this.app = app;
        this.parent = parent;
    }

    // Class keys of the injectable view models.
    public final z9.b_2 a() {
        // The expected size of 13 must match the number of keys added below; keep both in step
        // when adding or removing a key.
        q_2.c(13, "expectedSize");
        b3.a_2 builder = new b3.a_2(13);
        Boolean enabled = Boolean.TRUE;
        builder.n("nd.n", enabled);
        int chatKey = ChatScreensKt.lazyKey;
        builder.n("pd.v", enabled);
        int chatKey2 = ChatScreensKt.lazyKey;
        builder.n("pd.e0", enabled);
        builder.n("be.u", enabled);
        int recorderKey = RecorderKeys.lazyKey;
        builder.n("rd.u0", enabled);
        builder.n("sd.n1", enabled);
        int noteKey = NoteScreens.lazyKey;
        builder.n("ud.m", enabled);
        int noteKey2 = NoteScreens.lazyKey;
        builder.n("ud.z", enabled);
        int permissionKey = PermissionScreens.lazyKey;
        builder.n("vd.f", enabled);
        builder.n("wd.k1", enabled);
        int settingsKey = SettingsPlanPickerKt.lazyKey;
        builder.n("zd.x", enabled);
        builder.n("od.q", enabled);
        builder.n("de.g", enabled);
        // Thirteen keys, the same count as the ids ServiceProvider accepts (0 to 12).
        e1_2 keys = builder.c();
        return new z9.b_2(keys);
    }
}
