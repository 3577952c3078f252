// Written from its caller (app/di/ProviderFactory cases 3, 5, 51): R8's merged lambda class nd.x_2, only the kinds
// built there: the produceFile lambdas of the three DataStores, each a file under the app's datastore folder
// (context.dataStoreFile(name)). The names were chosen here (the tree does not hold them). Any other kind throws.
package nd;

import android.content.Context;
import androidx.datastore.DataStoreFile;
import java.io.File;
import kotlin.jvm.functions.Function0;

public final class x_2 implements Function0<File> {
    public final Context context;
    public final int kind;

    public x_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public File invoke() {
        switch (kind) {
            case 2:
                return DataStoreFile.dataStoreFile(context, "session.pb");
            case 3:
                return DataStoreFile.dataStoreFile(context, "settings.pb");
            case 4:
                return DataStoreFile.dataStoreFile(context, "recordings.pb");
            default:
                throw new IllegalStateException("nd.x_2 kind " + kind + " is not written");
        }
    }
}
