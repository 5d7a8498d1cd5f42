/*
 * Tests whether the query occurs case-sensitively in a country's en_US, zh_CN or zh_TW name,
 * stopping at the first match.
 */
package app.country

import com.garlerix.model.UserModel

internal class CountryNameMatcher(
    private val query: String
) : Function1<UserModel.CountryInfo, Boolean> {
    override fun invoke(
        input: UserModel.CountryInfo
    ): Boolean {
        val filterValue = query
        return input.en_US.contains(filterValue, false) ||
                input.zh_CN.contains(filterValue, false) ||
                input.zh_TW.contains(filterValue, false)
    }
}
