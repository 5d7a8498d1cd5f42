package app.priletec;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.pk.viewdata.PlayerAvatar;
import app.viewmodel.BaseViewModel;

import com.garlerix.model.MainModel;
import com.garlerix.model.PKModel;

import G8.m_2;
import G8.n_2;
import G8.v_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PkHistoryViewModel extends BaseViewModel {
    public final MutableLiveData history = new MutableLiveData<>();
    /**
     * Same object as history, under another name.
     */
    public final MutableLiveData historyLive = history;
    public final MainModel.Pages pages = new MainModel.Pages<>(30, PkHistoryLoader.instance, new PkHistoryMapper(this), CommonToastFunction3.instance);

    // Builds the avatars for a game: one per player, or placeholders depending on the game type.
    public static final List toAvatars(PkHistoryViewModel viewModel, List players, PKModel.PkGameType type, PKModel.PkGameInfo.Channel channel) {
        List avatars;
        // Real players always take priority. Placeholders appear only when the player list is
        // empty.
        if (!players.isEmpty()) {
            ArrayList list = new ArrayList<>(n_2.G(players));
            avatars = list;
            Iterator iterator = players.iterator();
            while (iterator.hasNext()) {
                String avatarUrl = ((PKModel.PkGameInfo.Player) iterator.next()).getAvatarUrl();
                list.add(new PlayerAvatar(2, avatarUrl, false));
            }
        } else {
            switch (type) {
                case OneVsOne:
                    avatars = m_2.D(new PlayerAvatar[]{new PlayerAvatar(3, null, false)});
                    break;
                case TeamVsTeam: {
                    // One shared instance is repeated four times, so all four slots hold the same
                    // object.
                    PlayerAvatar placeholder = new PlayerAvatar(1, null, true);
                    avatars = m_2.D(new PlayerAvatar[]{placeholder, placeholder, placeholder, placeholder});
                    break;
                }
                case ChannelVsChannel: {
                    String iconUrl;
                    // A missing channel or icon URL becomes an empty string, so the avatar never
                    // gets null here.
                    if (channel == null || (iconUrl = channel.getIconUrl()) == null) {
                        iconUrl = "";
                    }
                    avatars = m_2.D(new PlayerAvatar[]{new PlayerAvatar(2, iconUrl, false)});
                    break;
                }
                default:
                    avatars = v_2.a;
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
