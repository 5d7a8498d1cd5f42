package com.garlerix.model

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Wraps the per-request key for the "keyEn" header: RSA with the server's public key (X.509,
 * Base64), taken from the setting "boba.server.key", and the result in Base64.
 */
object RsaUtil {

    fun encrypt(data: ByteArray): String {
        val keyText = System.getProperty("boba.server.key") ?: throw IllegalStateException("no server public key: set boba.server.key")
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(keyText, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP)
    }
}
