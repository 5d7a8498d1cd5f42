package com.garlerix.model

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decodes a response body with the request's own 16-byte key (AES/ECB/PKCS5Padding). Gives null
 * when there is nothing to decode or the bytes are not encrypted with that key.
 */
object AesUtil {

    fun deCode(bytes: ByteArray?, key: ByteArray): ByteArray? {
        if (bytes == null || bytes.isEmpty()) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            cipher.doFinal(bytes)
        } catch (e: Exception) {
            null
        }
    }
}
