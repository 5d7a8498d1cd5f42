/*
 * Turns one byte into two lowercase hex digits, e.g. 10 gives "0a" and -1 gives "ff".
 */
package com.garlerix.model

internal object ConnectionMd5Of : Function1<Byte, CharSequence> {
    override fun invoke(byte: Byte): CharSequence {
        val int = byte.toInt()
        val hex = Integer.toHexString(0xFF and int)
        return if (hex.length == 1) "0$hex" else hex
    }
}
