/*
 * Localizes every country in the received list, keeping its order, and passes the new list to
 * onSuccess.
 */
package com.garlerix.model

internal class LoadCountryListSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (List<CountryListBean>) -> Unit {
    override fun invoke(countries: List<CountryListBean>) {
        onSuccess.invoke(countries.map { country -> country.getLocalized() })
    }

}
