/*
 * Carries the generic type List<ISOModel> so Gson can deserialize JSON into that list.
 */
package app.locale

import com.google.gson.reflect.TypeToken
import com.aldavia.boba.bean.ISOModel

internal class IsoModelListToken : TypeToken<List<ISOModel>>()
