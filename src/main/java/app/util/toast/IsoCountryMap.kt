package app.util.toast

import com.aldavia.boba.bean.ISOModel

/**
 * The countries the app knows, keyed by mobile country code (MCC, as a string): the device's MCC picks the
 * default phone code, and the country pickers list every entry. The callers reach the one map by four names.
 */
object IsoCountryMap {
    // mcc, ISO 3166 code, phone country code, name
    private val table = """
        202 gr 30 Greece|204 nl 31 Netherlands|206 be 32 Belgium|208 fr 33 France|214 es 34 Spain|222 it 39 Italy
        226 ro 40 Romania|228 ch 41 Switzerland|232 at 43 Austria|234 gb 44 United Kingdom|238 dk 45 Denmark
        240 se 46 Sweden|242 no 47 Norway|244 fi 358 Finland|250 ru 7 Russia|255 ua 380 Ukraine|260 pl 48 Poland
        262 de 49 Germany|268 pt 351 Portugal|272 ie 353 Ireland|286 tr 90 Turkey|302 ca 1 Canada|310 us 1 United States
        334 mx 52 Mexico|404 in 91 India|410 pk 92 Pakistan|414 mm 95 Myanmar|415 lb 961 Lebanon|416 jo 962 Jordan
        419 kw 965 Kuwait|420 sa 966 Saudi Arabia|424 ae 971 United Arab Emirates|425 il 972 Israel|427 qa 974 Qatar
        432 ir 98 Iran|440 jp 81 Japan|450 kr 82 South Korea|452 vn 84 Vietnam|454 hk 852 Hong Kong|455 mo 853 Macao
        456 kh 855 Cambodia|457 la 856 Laos|460 cn 86 China|466 tw 886 Taiwan|470 bd 880 Bangladesh|502 my 60 Malaysia
        505 au 61 Australia|510 id 62 Indonesia|515 ph 63 Philippines|520 th 66 Thailand|525 sg 65 Singapore
        530 nz 64 New Zealand|602 eg 20 Egypt|621 ng 234 Nigeria|655 za 27 South Africa|716 pe 51 Peru
        722 ar 54 Argentina|724 br 55 Brazil|730 cl 56 Chile|732 co 57 Colombia"""

    val isoMap: Map<String, ISOModel> = table.trim().split('|', '\n').map { it.trim().split(' ', limit = 4) }.associate { (mcc, iso, code, name) ->
        mcc to ISOModel().apply {
            this.mcc = mcc; this.iso = iso; country_code = code
            country = name; countryEnName = name; countryZhCnName = name; countryZhTwName = name
        }
    }
    val byMcc get() = isoMap
    val isoModels get() = isoMap
    val countryMap get() = isoMap
}
