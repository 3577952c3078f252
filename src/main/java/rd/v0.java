// Written from its caller (app/di/ProviderFactory cases 3, 5, 51): R8's merged lambda class rd.v0, only the kinds
// built there: the corruption handlers of the three DataStores (a corrupt file is replaced by the serializer's
// default value). Any other kind throws.
package rd;

import androidx.datastore.core.CorruptionException;
import app.settings.SettingsSerializer;
import kotlin.jvm.functions.Function1;
import recording.RecordingsFileSerializer;
import session.SessionDataSerializer;

public final class v0 implements Function1<CorruptionException, Object> {
    public final int kind;

    public v0(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(CorruptionException error) {
        switch (kind) {
            case 6:
                return SessionDataSerializer.INSTANCE.getDefaultValue();
            case 7:
                return SettingsSerializer.INSTANCE.getDefaultValue();
            case 8:
                return RecordingsFileSerializer.INSTANCE.getDefaultValue();
            default:
                throw new IllegalStateException("rd.v0 kind " + kind + " is not written");
        }
    }
}
