package app.gift.select

/**
 * An entry of an indexed list (written from its implementers, CountryEntity and CountryEntity2): the
 * field the index letter is taken from, and its pinyin.
 */
interface IndexableEntity {
    fun getFieldIndexBy(): String?

    fun setFieldIndexBy(indexField: String?)

    fun setFieldPinyinIndexBy(pinyin: String?)
}
