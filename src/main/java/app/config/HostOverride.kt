// The one setting that points the host names the code gives (service.example, rec.service.example:443,
// updates.example, recorder.example) at another machine, for runs and tests against the stand-in server in
// stubs/: the system property "recorder.hosts", a comma-separated list of host=address:port, e.g.
// "service.example=127.0.0.1:40001,rec.service.example=127.0.0.1:40002". A host it maps is reached in plain
// HTTP/gRPC at that address; unset (the default), every URL and channel is left as the code gives it.
package app.config

import io.grpc.okhttp.OkHttpChannelBuilder
import java.net.URI

object HostOverride {
    const val PROPERTY = "recorder.hosts"

    /** The address:port the setting gives for the host, or null when it leaves the host alone. */
    @JvmStatic
    fun target(host: String): String? {
        val setting = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: return null
        for (entry in setting.split(',')) {
            val (name, address) = entry.split('=', limit = 2).takeIf { it.size == 2 } ?: continue
            if (name.trim().equals(host, ignoreCase = true)) return address.trim()
        }
        return null
    }

    /** The URL with its scheme and host replaced when the setting maps its host; else the URL as given. */
    @JvmStatic
    fun url(url: String): String {
        val uri = URI(url)
        val target = uri.host?.let { target(it) } ?: return url
        val plain = when (uri.scheme) { "https" -> "http"; "wss" -> "ws"; else -> uri.scheme }
        val rest = url.substring(url.indexOf(uri.rawAuthority) + uri.rawAuthority.length)
        return "$plain://$target$rest"
    }

    /** The channel builder for host:port over TLS, or in plaintext to the address the setting maps it to. */
    @JvmStatic
    fun channel(host: String, port: Int): OkHttpChannelBuilder {
        val target = target(host) ?: return OkHttpChannelBuilder.forAddress(host, port).useTransportSecurity()
        val colon = target.lastIndexOf(':')
        return OkHttpChannelBuilder.forAddress(target.substring(0, colon), target.substring(colon + 1).toInt()).usePlaintext()
    }
}
