/*
 * Dispatches a last-visible-item scroll event to one of ten load or preload actions, chosen by the
 * integer kind fixed at construction. onLastVisibleItem casts target according to kind, so each
 * kind must be paired with a target of the matching type, or the first event throws
 * ClassCastException. Kinds 1, 3 and 4 pass the reported position and flag to
 * MomentFeedUseCase.Companion.preloadNearby, while every other kind ignores them.
 */
package app.family.message;

import androidx.fragment.app.Fragment;

import com.aldavia.boba.home.family.FamilyNewListFragment;
import com.aldavia.boba.home.family.FamilyRankingListFragment;
import com.aldavia.boba.home.message.FamilyMessageListFragment;
import com.aldavia.boba.home.mine.MyMomentTabFragment;
import com.aldavia.boba.home.moment.TopicMomentDialogFragment;
import com.aldavia.boba.room.PKHistoryListFragment;
import com.aldavia.boba.room.RoomOnlineUserListFragment;
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment;
import com.aldavia.boba.user.UserMomentTabFragment;

import app.family2.FamilyMenuViewModel;
import app.priletec.PkHistoryViewModel;
import app.wallet.vm.ProfileViewModel;
import kotlin.jvm.functions.Function0;
import moment.feed.MomentFeedUseCase;
import moment.feed.MomentUserViewModel;
import ui.scroll.LastVisibleItemDetector;

public final class ActionCallback extends LastVisibleItemDetector {
    /**
     * Selects the branch in onLastVisibleItem; values outside 0 to 8 all take the default branch.
     */
    public final int kind;
    /**
     * A fragment for most kinds, or a Function0 for kind 7; it is held as Object and cast on each
     * event.
     */
    public final Object target;

    public ActionCallback(Fragment fragment, int i) {
        super(3);
        this.kind = i;
        this.target = fragment;
    }

    @Override // ui.scroll.LastVisibleItemDetector
    public final void onLastVisibleItem(int i, boolean z) {
        // The cast in each case is the only type check, so a wrong kind and target pairing
        // surfaces here at scroll time.
        switch (this.kind) {
            case 0:
                ((FamilyMessageListFragment) this.target).getViewModel().loadMessages(true);
                return;
            case 1:
                MomentFeedUseCase.Companion.preloadNearby(((ProfileViewModel) ((MyMomentTabFragment) this.target).momentViewModel.getValue()).useCase, i, z);
                return;
            case 2:
                ((FamilyMessagesFragment) this.target).getViewModel().loadMessages(true);
                return;
            case 3:
                MomentFeedUseCase.Companion.preloadNearby(((MomentUserViewModel) ((TopicMomentDialogFragment) this.target).viewModel.getValue()).useCase, i, z);
                return;
            case 4:
                MomentFeedUseCase.Companion.preloadNearby(((ProfileViewModel) ((UserMomentTabFragment) this.target).momentViewModel.getValue()).useCase, i, z);
                return;
            case 5:
                ((FamilyMenuViewModel) ((FamilyNewListFragment) this.target).getListViewModel()).getRepository().loadFamilyNews(true);
                return;
            case 6:
                ((FamilyMenuViewModel) ((FamilyRankingListFragment) this.target).getListViewModel()).getRepository().loadFamilyRanking(true);
                return;
            case 7:
                ((Function0) this.target).invoke();
                return;
            case 8:
                ((PkHistoryViewModel) ((PKHistoryListFragment) this.target).getViewModel()).pages.loadMore();
                return;
            // Reached for kind 9 and for any other unlisted kind, which all expect a
            // RoomOnlineUserListFragment target.
            default:
                ((RoomOnlineUserListFragment) this.target).getViewModel().requestUserList(true);
                return;
        }
    }

    /**
     * Same pairing rule as the fragment constructor, but passes 1 instead of 3 to the detector and
     * accepts any target, such as a Function0 for kind 7.
     */
    public ActionCallback(Object obj, int i) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
