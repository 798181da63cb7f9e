/*
 * Encrypts and decrypts strings with AES under the fixed KEY and TRANSFORMATION, passing
 * ciphertext around as Base64 text. decrypt reverses encrypt, and both return null instead of
 * throwing.
 */
package com.welriro.utils

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESUtils {

    // 加密密钥，这里需要注意密钥长度必须是16、24或32个字节
    private const val KEY = "YOUR_AES_KEY_16B"

    // 加密算法和填充模式
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    private const val ALGORITHM = "AES"

    /**
     * Encodes the plaintext as UTF-8, encrypts it and returns Base64 without line breaks. Any
     * failure, such as a key of invalid length, is logged and yields null.
     */
    fun encrypt(plaintext: String): String? {
        return try {
            val secretKey = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val encryptedBytes = cipher.doFinal(plaintext.toByteArray())
            Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Expects the no-wrap Base64 that encrypt produces. Bad Base64, a wrong key or broken padding
     * is logged and yields null; otherwise the bytes are read back as UTF-8.
     */
    fun decrypt(ciphertext: String): String? {
        return try {
            val secretKey = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val decryptedBytes = cipher.doFinal(Base64.decode(ciphertext, Base64.NO_WRAP))
            String(decryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
