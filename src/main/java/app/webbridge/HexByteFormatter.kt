/*
 * Formats one byte as two lowercase hex digits, masking the sign first: 0x0A gives "0a", -1 gives
 * "ff".
 */
package app.webbridge

class HexByteFormatter : ((Byte) -> String) {

    override fun invoke(value: Byte): String {
        val s = Integer.toHexString(value.toInt() and 0xff)
        if (s.length == 1) return "0$s"
        return s
    }

    companion object {
        val HEX_FORMATTER = HexByteFormatter()
    }
}
