package app.sort2

import net.sourceforge.pinyin4j.PinyinHelper

/**
 * Pinyin of a Chinese character, for the friend list's A–Z index (pinyin4j): how many readings
 * it has, and its first reading in capitals without the tone number.
 */
object IndexableHelper {
    /** What the index's pinyin was set up with (the country picker's, through [init]). */
    @JvmStatic
    var config: Config? = null
        private set

    /** The comparator and the extra word dictionaries the pinyin index is set up with. */
    class Config {
        @JvmField
        var comparator: Any? = null

        @JvmField
        var dictionaries: MutableList<Any?>? = null
    }

    @JvmStatic
    fun init(config: Config) {
        this.config = config
    }

    fun pinyinCount(c: Char): Int = PinyinHelper.toHanyuPinyinStringArray(c)?.size ?: 0

    fun toPinyin(c: Char): String {
        val reading = PinyinHelper.toHanyuPinyinStringArray(c)?.firstOrNull() ?: return c.toString()
        return reading.filter { it.isLetter() }.uppercase()
    }
}
