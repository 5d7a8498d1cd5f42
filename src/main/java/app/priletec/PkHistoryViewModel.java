/*
 * Keeps the PK history list in LiveData, also exposed as historyLive, and a MainModel.Pages built
 * from the history loader, a mapper holding this view model and a toast callback. toAvatars turns
 * one game's players into PlayerAvatar entries. When no players are listed, it falls back to
 * placeholders that depend on the game type.
 */
package app.priletec;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.pk.viewdata.PlayerAvatar;
import app.viewmodel.BaseViewModel;

import com.garlerix.model.MainModel;
import com.garlerix.model.PKModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PkHistoryViewModel extends BaseViewModel {
    public final MutableLiveData history = new MutableLiveData<>();
    public final MutableLiveData historyLive = history;
    // Raw on purpose: the loader and the toast take their callbacks untyped (Any?).
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final MainModel.Pages pages = new MainModel.Pages(30, PkHistoryLoader.Companion.getINSTANCE(), new PkHistoryMapper(this), CommonToastFunction3.Companion.getINSTANCE());

    // Builds the avatars for a game: one per player, or placeholders depending on the game type.
    public static final List toAvatars(PkHistoryViewModel viewModel, List players, PKModel.PkGameType type, PKModel.PkGameInfo.Channel channel) {
        List avatars;
        // For a non-empty list there is one avatar per player, in order; a null URL becomes an
        // empty string and the flag is false.
        if (!players.isEmpty()) {
            ArrayList list = new ArrayList<>(players.size());
            avatars = list;
            Iterator iterator = players.iterator();
            while (iterator.hasNext()) {
                String avatarUrl = ((PKModel.PkGameInfo.Player) iterator.next()).getAvatarUrl();
                list.add(new PlayerAvatar(avatarUrl == null ? "" : avatarUrl, false));
            }
        } else {
            // Reached only with no players. type must be non-null here, because switching on a
            // null enum throws NullPointerException.
            switch (type) {
                case OneVsOne:
                    avatars = Arrays.asList(new PlayerAvatar[]{new PlayerAvatar("", false)});
                    break;
                case TeamVsTeam: {
                    PlayerAvatar placeholder = new PlayerAvatar("", true);
                    // Four references to one shared placeholder, flagged true. The Arrays.asList
                    // result is fixed-size, so callers cannot add or remove entries.
                    avatars = Arrays.asList(new PlayerAvatar[]{placeholder, placeholder, placeholder, placeholder});
                    break;
                }
                case ChannelVsChannel: {
                    String iconUrl;
                    // A null channel and a null icon URL both give an empty URL.
                    if (channel == null || (iconUrl = channel.getIconUrl()) == null) {
                        iconUrl = "";
                    }
                    avatars = Arrays.asList(new PlayerAvatar[]{new PlayerAvatar(iconUrl, false)});
                    break;
                }
                default:
                    avatars = Collections.emptyList();
                    break;
            }
        }
        return avatars;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        Log.i("PkHistoryViewModel", "onCleared");
    }
}
