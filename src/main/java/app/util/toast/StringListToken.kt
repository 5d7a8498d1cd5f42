package app.util.toast

import com.google.gson.reflect.TypeToken

/** 解析已上传音乐的 MD5 字符串列表（[MusicCache.addUploadedMd5]）。 */
internal class StringListToken : TypeToken<List<String>>()
