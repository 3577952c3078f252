package androidx.lifecycle

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.update.StoreType as InstallChannel
import app.update.UpdateManager as InstallChannelDetector

/**
 * Runs one of several small actions on [m], selected by [l].
 */
class n0_2(
    @JvmField val m: Any,
    @JvmField val l: Int,
) : () -> Any? {
    /**
     * Each case casts m to the type it expects, so a mismatched l and m fails with a
     * ClassCastException. Only kind 6 is built; any other kind throws.
     */
    override fun invoke(): Any? {
        when (l) {
            6 -> {
                val context = (m as InstallChannelDetector).context
                val installingPackageName = try {
                    val packageManager = context.packageManager
                    // getInstallSourceInfo only exists from API 30, so older releases use the
                    // deprecated installer lookup.
                    if (Build.VERSION.SDK_INT >= 30) {
                        packageManager.getInstallSourceInfo(context.packageName).installingPackageName
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getInstallerPackageName(context.packageName)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w("InstallChannel", "install_source_unavailable error=" + e.javaClass.simpleName)
                    null
                }
                // Only the two exact installer package names map to dedicated channels. A null or
                // any other installer yields APK.
                val channel: InstallChannel =
                    if (installingPackageName == "ru.vk.store") InstallChannel.RUSTORE
                    else if (installingPackageName == "com.android.vending") InstallChannel.PLAY
                    else InstallChannel.APK
                Log.i("InstallChannel", "install_channel installer=" + installingPackageName + " channel=" + channel)
                return channel
            }
            // The other bodies are library code whose types are not identified; cut (see the README).
            else -> throw IllegalArgumentException("n0_2 kind $l is cut")
        }
        return Unit
    }
}
