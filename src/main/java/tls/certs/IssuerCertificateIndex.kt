/*
 * Indexes certificates by subject principal so that findIssuer can pick, among those whose subject
 * equals a certificate's issuer, the first one whose public key verifies its signature.
 */
package tls.certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerCertificateIndex(vararg certificates: X509Certificate) : IssuerLookup {
    @JvmField
    val certificatesBySubject: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> =
        LinkedHashMap()

    init {
        // Group the certificates by their subject principal, keeping insertion order, so that
        // every candidate issuer for a given issuer principal can be found.
        for (certificate in certificates) {
            certificatesBySubject.getOrPut(certificate.subjectX500Principal) {
                LinkedHashSet()
            }.add(certificate)
        }
    }

    /**
     * Any exception from verify counts as a non-match. null comes back when no subject matches or
     * when no candidate verifies.
     */
    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val issuerX500Principal = certificate.issuerX500Principal

        return certificatesBySubject.get(issuerX500Principal)?.firstOrNull {
            try {
                certificate.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Equality and hashCode both derive from the map, and map and set equality ignore insertion
     * order.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || (other is IssuerCertificateIndex && other.certificatesBySubject == certificatesBySubject)
    }

    override fun hashCode(): Int = certificatesBySubject.hashCode()
}
