package app.util.toast

import com.google.gson.reflect.TypeToken
import com.aldavia.boba.room.dialog.MusicViewModel

/** 解析旧版音乐信息列表。 */
internal class OldMusicInfoListToken : TypeToken<List<MusicViewModel.OldMusicInfo>>()
