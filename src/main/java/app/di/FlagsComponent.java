/*
 * Supplies the activity-level pieces Hilt asks for when creating view models. a() builds an
 * immutable map from each of the thirteen VIEW_MODELS class names to TRUE and wraps it in z9.b_2.
 * buildFlags, getViewModelKeys and getHiltInternalFactoryFactory all call a(), so every call
 * yields a fresh map with the same contents. The view-model component builder is a new
 * TaggedWrapper over the same app and parent each time. The VIEW_MODELS order is shared with
 * ServiceProvider's ids and ProviderSlots' slots, so an entry's index must stay the same in all
 * three.
 */
package app.di;

import app.note.ui.NoteScreens;
import com.google.common.collect.ImmutableMap;
import java.util.Map;

public final class FlagsComponent implements v9.a_2, v9.f_2, y9.a_2, AppInjector, dagger.hilt.android.components.ActivityComponent {
    public final AppComponent app;
    public final SubComponent parent;

    public FlagsComponent(AppComponent app, SubComponent parent) {
        this.app = app;
        this.parent = parent;
    }

    // Class keys of the injectable view models.
    public final z9.b_2 a() {
        // The expected size of 13 matches the thirteen puts below; adding a view model means
        // adding a VIEW_MODELS entry, a put here, a ServiceProvider case and a ProviderSlots slot.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(13);
        Boolean enabled = Boolean.TRUE;
        builder.put(VIEW_MODELS[0], enabled);
        builder.put(VIEW_MODELS[1], enabled);
        builder.put(VIEW_MODELS[2], enabled);
        builder.put(VIEW_MODELS[3], enabled);
        builder.put(VIEW_MODELS[4], enabled);
        builder.put(VIEW_MODELS[5], enabled);
        int noteKey = NoteScreens.lazyKey;
        builder.put(VIEW_MODELS[6], enabled);
        int noteKey2 = NoteScreens.lazyKey;
        builder.put(VIEW_MODELS[7], enabled);
        builder.put(VIEW_MODELS[8], enabled);
        builder.put(VIEW_MODELS[9], enabled);
        builder.put(VIEW_MODELS[10], enabled);
        builder.put(VIEW_MODELS[11], enabled);
        builder.put(VIEW_MODELS[12], enabled);
        // buildOrThrow throws IllegalArgumentException if two VIEW_MODELS entries are equal, so
        // the class names must stay distinct.
        Map<String, Boolean> keys = builder.buildOrThrow();
        return new z9.b_2(keys);
    }

    /** The view models' class names, by ServiceProvider id (R8 had renamed the classes, and the keys with them). */
    public static final String[] VIEW_MODELS = {
        "app.navigation.AppViewModel",
        "app.chat2.ChatListViewModel",
        "app.chat2.ChatDrawerViewModel",
        "app.encryption.PassphraseViewModel",
        "recorder.HomeViewModel",
        "app.recording3.LibraryViewModel",
        "app.note.ui.NoteDetailViewModel",
        "app.note.ui.NoteEditorViewModel",
        "app.permission.ui.PermissionViewModel",
        "app.document2.TranscriptViewModel",
        "app.settings2.SyncViewModel",
        "app.signin.RecorderViewModel",
        "updateui.UpdateStatusHolder",
    };

    /** The view-model keys, as MainActivity asks for them. */
    public final z9.b_2 buildFlags() {
        return a();
    }

    /** Hilt's ActivityCreatorEntryPoint (hiltViewModel()). */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return a();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new wrapper on each call, built from the application component and the retained parent
        // this component was created with.
        return new app.wrapper.TaggedWrapper(app, parent);
    }

    /** Hilt's DefaultViewModelFactories.ActivityEntryPoint. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the same key map that getViewModelKeys returns with a fresh component builder, so
        // the default factory and the key lookup agree on which view models are injectable.
        return dagger.hilt.android.internal.lifecycle.HiltEntryPointAccess.internalFactoryFactory(a(), getViewModelComponentBuilder());
    }
}
