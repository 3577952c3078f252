/*
 * Deletes cached update packages: each file directly inside the updates folder of the app cache
 * whose name ends in .apk.
 */
package apkinstall;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.io.File;

public final class UpdateCacheCleaner {
    private static final UpdateCacheCleanerCompanion Companion = new UpdateCacheCleanerCompanion();
    public final Context context;
    public final OkHttpClient config;
    public final kotlinx.coroutines.CoroutineDispatcher scope;

    public UpdateCacheCleaner(Context context, OkHttpClient config, kotlinx.coroutines.CoroutineDispatcher scope) {
        // Fails at once with NullPointerException when config is null.
        config.getClass();
        this.context = context;
        this.config = config;
        this.scope = scope;
    }

    public final void clearCachedApks() {
        File file = new File(this.context.getCacheDir(), "updates");
        // Creating the folder first lets the listing work when it did not exist; listFiles still
        // returns null if the path cannot be listed, which ends the method.
        file.mkdirs();

        File[] files = file.listFiles();
        if (files == null) {
            return;
        }

        File cachedFile;
        String fileName;

        for (int i = 0; i < files.length; i++) {
            cachedFile = files[i];
            fileName = cachedFile.getName();
            fileName.getClass();

            // The suffix check is case-sensitive, subfolders are not entered, and a failed delete
            // is ignored.
            if (fileName.endsWith(".apk")) {
                cachedFile.delete();
            }
        }
    }
}
