/*
 * Checks that a TLS peer's certificate names the host being connected to. verify rejects non-ASCII
 * hosts, takes the first peer certificate and hands it to matchesHostname. An IP-literal host is
 * compared with the certificate's IP-address subject alternative names, and any other host with
 * its DNS-name entries, allowing one leading wildcard label. Only subject alternative names are
 * read; the subject common name plays no part.
 */
package tls.certs

import hosts.canonicalizeHost
import net.HostnamePatterns
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

object HostnameVerifierImpl : HostnameVerifier {
    /**
     * Returns the string values of the subject alternative names whose type number equals type.
     * X509Certificate gives each entry as a list of type then value, with 2 for DNS names and 7
     * for IP addresses. A certificate with no such names, or a parse failure, yields an empty
     * list, so every match then fails.
     */
    fun getSubjectAltNames(
        certificate: X509Certificate,
        type: Int
    ): List<String> {
        return try {
            certificate.subjectAlternativeNames?.let { altNames ->
                altNames.mapNotNull { altName ->
                    if (altName != null && altName.size >= 2 && altName[0] == type) {
                        altName[1] as String?
                    } else {
                        null
                    }
                }
            } ?: emptyList()
        } catch (e: CertificateParsingException) {
            emptyList()
        }
    }

    /**
     * Counts the UTF-8 byte length char by char and compares it with the char count; any char from
     * 0x80 up adds two or more bytes. Example: "abc" gives 3 == 3, so true; "café" has 4 chars but
     * 5 bytes, so false.
     */
    fun isAscii(str : String): Boolean {
        val length = str.length
        val endIndex = str.length
        require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
        require(endIndex <= str.length) { "endIndex > string.length: $endIndex > ${str.length}" }

        // Count the UTF-8 encoded size; it equals the char count only for ASCII text
        var byteCount = 0L
        var i = 0
        while (i < endIndex) {
            val c = str[i]
            if (c < '\u0080') {
                byteCount += 1
                i++
            } else if (c < '\u0800') {
                byteCount += 2
                i++
            } else if (c < '\ud800' || c > '\udfff') {
                byteCount += 3
                i++
            } else {
                val next = if (i + 1 < endIndex) str[i + 1] else '\u0000'
                if (c > '\udbff' || next < '\udc00' || next > '\udfff') {
                    // Unpaired surrogate
                    byteCount += 1
                    i++
                } else {
                    byteCount += 4
                    i += 2
                }
            }
        }
        return length == byteCount.toInt()
    }

    fun matchesHostname(
        initialString: String,
        certificate: X509Certificate
    ): Boolean {
        var string = initialString
        // IP literals are compared in canonicalizeHost form on both sides, and only against type-7
        // entries.
        if (HostnamePatterns.ipAddressPattern.matches(string)) {
            val hostname = string.canonicalizeHost()
            return getSubjectAltNames(certificate, 7).any {
                hostname == it.canonicalizeHost()
            }
        } else {
            if (isAscii(string)) {
                // Locale.US keeps ASCII case folding free of locale-specific rules; non-ASCII
                // names keep their case.
                string = string.lowercase(Locale.US)
            }
            return getSubjectAltNames(certificate, 2).any {
                val cn: String? = it

                if (string.isEmpty() || string.startsWith(".") || string.endsWith("..")
                    || cn == null || cn.isEmpty() || cn.startsWith(".") || cn.endsWith("..")
                ) {
                    return@any false
                }

                // A trailing dot is added to both names so that absolute and relative forms
                // compare equal, e.g. "example.com" and "example.com." both become "example.com.".
                val hostnameToVerify = if (string.endsWith(".")) {
                    string
                } else {
                    "$string."
                }
                var hostnameOnCert =
                    if (cn.endsWith(".")) cn else "$cn."

                if (isAscii(hostnameOnCert)) {
                    hostnameOnCert = hostnameOnCert.lowercase(Locale.US)
                }

                // If there's no wildcard, do a straight equals comparison
                if (!hostnameOnCert.contains("*")) {
                    return@any (hostnameToVerify == hostnameOnCert)
                }

                // Only a single wildcard, as the leading "*." label, can match
                if (!hostnameOnCert.startsWith("*.")
                    || hostnameOnCert.indexOf('*', 1) != -1
                ) {
                    false
                } 
                else {
                    // The host must be at least as long as the pattern, and a bare "*." matches
                    // nothing.
                    if (hostnameToVerify.length < hostnameOnCert.length
                        || "*." == hostnameOnCert
                    ) {
                        false
                    } 
                    else {
                        // For "*.example.com." the suffix is ".example.com.": "a.example.com."
                        // leaves the prefix "a", which has no dot, and matches, but
                        // "a.b.example.com." leaves "a.b" and fails.
                        val suffix = hostnameOnCert.substring(1) // hostname without "*"
                        if (!hostnameToVerify.endsWith(suffix)) {
                            false
                        } else {
                            // Make sure the wildcard covers only a single label
                            val suffixStartIndexInHostname =
                                hostnameToVerify.length - suffix.length
                            (suffixStartIndexInHostname <= 0
                                    || hostnameToVerify.lastIndexOf(
                                '.',
                                suffixStartIndexInHostname - 1
                            ) == -1)
                        }
                    }
                }
            }

        }
    }

    /**
     * Non-ASCII hosts fail before any certificate is read. peerCertificates[0] is the peer's own
     * certificate, and SSLPeerUnverifiedException, a subclass of SSLException, turns into false.
     */
    override fun verify(s:String, sslSession: SSLSession): Boolean {
        return if (isAscii(s)) {
            try {
                val certificate = sslSession.peerCertificates.get(0) as X509Certificate
                matchesHostname(s, certificate)
            } catch (e: SSLException) {
                false
            }
        } else {
            false
        }
    }
}
