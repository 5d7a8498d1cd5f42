package standin.server

/**
 * Stand-in endpoints for the country picker (job 2): the countries with their dialing codes and the
 * popular ones (rest/country/list, rest/country/hotList), answered from the [Store]'s country list.
 */
object CountryEndpoints : StandInServer.Endpoints {

    /** A country as the app's CountryInfo reads it; mobilePrefix is its dialing code. */
    class Country(val id: Int, val countryCode: String, val mobilePrefix: String, val enName: String, val zhCnName: String, val zhTwName: String) {
        var hot = false
    }

    /** What the country endpoints hold, one per [Store]. */
    class State {
        val countries = arrayListOf(
            Country(1, "TW", "886", "Taiwan", "台湾", "台灣").apply { hot = true },
            Country(2, "HK", "852", "Hong Kong", "香港", "香港").apply { hot = true },
            Country(3, "MY", "60", "Malaysia", "马来西亚", "馬來西亞"),
            Country(4, "SG", "65", "Singapore", "新加坡", "新加坡"),
            Country(5, "US", "1", "United States", "美国", "美國")
        )
    }

    override fun register(server: StandInServer) {
        server.on("rest/country/list") { call -> call.store.countries.countries.map(::countryBean) }
        server.on("rest/country/hotList") { call ->
            val countries = call.store.countries.countries
            mapOf("hotList" to countries.filter { it.hot }.map(::countryBean), "list" to countries.map(::countryBean))
        }
    }

    private fun countryBean(c: Country): Map<String, Any?> = mapOf(
        "id" to c.id, "countryCode" to c.countryCode, "mobilePrefix" to c.mobilePrefix,
        "countryEnName" to c.enName, "countryZhCnName" to c.zhCnName, "countryZhTwName" to c.zhTwName,
        "en_US" to c.enName, "zh_CN" to c.zhCnName, "zh_TW" to c.zhTwName
    )
}
