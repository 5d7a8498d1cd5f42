package app.util.toast

import com.google.gson.reflect.TypeToken
import com.aldavia.boba.room.dialog.MusicViewModel

/** 解析「新增音乐」列表（[MusicCache]）。 */
internal class NewMusicListToken : TypeToken<List<MusicViewModel.MyMusicBean>>()
