package app.util.toast

import com.google.gson.reflect.TypeToken

/** 解析字符串列表。 */
internal class StringListTokenB : TypeToken<List<String>>()
