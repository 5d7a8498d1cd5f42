/*
 * Indexes CA certificates by subject name, so that findIssuer can fetch the candidates named as a
 * certificate's issuer. It returns the first candidate, in the order given, whose public key
 * verifies the certificate's signature, or null.
 */
package trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaCertIndex(vararg caCerts: X509Certificate) : IssuerLookup {

    private val certsByIssuer: Map<X500Principal, MutableSet<X509Certificate>> = caCerts
        .groupBy { it.subjectX500Principal }
        .mapValuesTo(linkedMapOf()) { (_, certs) ->
            certs.toCollection(linkedSetOf())
        }

    override fun findIssuer(cert: X509Certificate): X509Certificate? =
        certsByIssuer[cert.issuerX500Principal]
            ?.firstOrNull { ca ->
                try {
                    cert.verify(ca.publicKey)
                    true
                } catch (e: Exception) {
                    // Any verification failure, such as a wrong key or a bad signature, only skips
                    // that candidate.
                    false
                }
            }

    override fun equals(other: Any?): Boolean =
        other === this || (other is CaCertIndex && other.certsByIssuer == certsByIssuer)

    override fun hashCode(): Int = certsByIssuer.hashCode()
}
