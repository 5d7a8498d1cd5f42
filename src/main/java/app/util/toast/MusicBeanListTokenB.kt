package app.util.toast

import com.google.gson.reflect.TypeToken
import com.aldavia.boba.room.dialog.MusicViewModel

/** 解析 MyMusicBean 列表。 */
internal class MusicBeanListTokenB : TypeToken<List<MusicViewModel.MyMusicBean>>()
