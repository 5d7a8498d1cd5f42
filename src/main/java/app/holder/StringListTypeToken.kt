package app.holder

import com.google.gson.reflect.TypeToken

/**
 * 用来识别泛型的Gson TypeToken。
 *
 * 当你需要将一个json字符串转成对象时，只需要这么做：
 * ```
 *      var gsonBean: GsonBean = Gson().fromJson(jsonString, object : TypeToken<GsonBean>() {}.type)
 * ```
 */
internal class StringListTypeToken : TypeToken<List<String>>()
