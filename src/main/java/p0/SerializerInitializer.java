// Missing app lambda class (R8-merged Function0 chosen by an int kind): builds the serializer of each argument-less nav key.
package p0;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

import ru.valvitro.recorder.ui.nav.ChatHome;
import ru.valvitro.recorder.ui.nav.EncryptionSettings;
import ru.valvitro.recorder.ui.nav.Library;
import ru.valvitro.recorder.ui.nav.Permissions;
import ru.valvitro.recorder.ui.nav.PlanPicker;
import ru.valvitro.recorder.ui.nav.Record;
import ru.valvitro.recorder.ui.nav.Settings;
import ru.valvitro.recorder.ui.nav.SignIn;

/**
 * The invoke result depends only on the kind fixed at construction. A kind outside 12 to 19 is
 * accepted by the constructor and only rejected when invoke runs.
 */
public final class SerializerInitializer implements Function0 {
    /**
     * Read on every invoke, and each call builds a new serializer rather than reusing an earlier
     * one.
     */
    public final int kind;

    public SerializerInitializer(int kind) {
        this.kind = kind;
    }

    /**
     * Each kind is the lazySerializer of one key; the serial name is the key's class name, as
     * the serialization plugin writes it.
     */
    @Override
    public final Object invoke() {
        // Kinds 12 to 19 map in order to ChatHome, EncryptionSettings, Library, Permissions,
        // PlanPicker, Record, Settings and SignIn. Each serializer wraps that key's single
        // INSTANCE with no class annotations, so decoding yields that same object. For example,
        // kind 17 gives a serializer named "ru.valvitro.recorder.ui.nav.Record" that decodes to
        // Record.INSTANCE.
        switch (kind) {
            case 12:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.ChatHome", ChatHome.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.EncryptionSettings", EncryptionSettings.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.Library", Library.INSTANCE, new Annotation[0]);
            case 15:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.Permissions", Permissions.INSTANCE, new Annotation[0]);
            case 16:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.PlanPicker", PlanPicker.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.Record", Record.INSTANCE, new Annotation[0]);
            case 18:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.Settings", Settings.INSTANCE, new Annotation[0]);
            case 19:
                return new ObjectSerializer("ru.valvitro.recorder.ui.nav.SignIn", SignIn.INSTANCE, new Annotation[0]);
            // Any other kind, such as 11 or 20, throws IllegalArgumentException with the kind in
            // the message.
            default:
                throw new IllegalArgumentException("Unknown serializer kind: " + kind);
        }
    }
}
