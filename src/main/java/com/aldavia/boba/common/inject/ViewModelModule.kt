/*
 * Dagger module that puts each view model into a multibound map, keyed by the class given in
 * ViewModelKey and stored under the ClearableHost type, and binds AppViewModelFactory as the
 * ViewModelProvider.Factory. @Binds only aliases a type Dagger can already build, so each bound
 * view model must be injectable on its own. A new view model is registered by adding another
 * @Binds @IntoMap method with its own key.
 */
package com.aldavia.boba.common.inject

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import app.family2.FamilyMenuViewModel
import app.family2.FamilyMenuViewModelCore
import app.family2.FamilyViewModel
import app.family.message.FamilyMessageViewModel
import app.invitation.InvitationViewModel
import app.priletec.ChatListViewModel
import app.priletec.MessageViewModel
import app.priletec.PrivilegeCardViewModel
import app.moment.MomentViewModel
import moment.feed.FollowingMomentViewModel
import moment.feed.MomentDetailViewModel
import moment.feed.MomentLikeViewModel
import moment.feed.MomentListViewModel
import moment.feed.MomentUserViewModel
import app.wallet.vm.ProfileViewModel
import app.viewmodel.AppViewModelFactory
import app.viewmodel.ClearableHost

@Module
interface ViewModelModule {
    /**
     * Moment List
     */
    @Binds
    @IntoMap
    @ViewModelKey(MomentListViewModel::class)
    fun bindFollowMomentViewModel(followMomentViewModel: MomentListViewModel): ClearableHost

    /**
     * Each key must be unique within the map; this one is FollowingMomentViewModel, distinct from
     * MomentListViewModel above.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FollowingMomentViewModel::class)
    fun bindMyFollowMomentViewModel(myFollowMomentViewModel: FollowingMomentViewModel): ClearableHost

    @Binds
    @IntoMap
    @ViewModelKey(MomentLikeViewModel::class)
    fun bindMomentOperationViewModel(momentOperationViewModel: MomentLikeViewModel): ClearableHost

    @Binds
    @IntoMap
    @ViewModelKey(MomentViewModel::class)
    fun bindInteractionViewModel(interactionViewModel: MomentViewModel): ClearableHost

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    fun bindMyMomentViewModel(myMomentViewModel: ProfileViewModel): ClearableHost

    /**
     * Registers MomentUserViewModel under its own class key despite the method name.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MomentUserViewModel::class)
    fun bindTopicMomentViewModel(topicMomentViewModel: MomentUserViewModel): ClearableHost

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    fun bindUserMomentViewModel(userMomentViewModel: ProfileViewModel): ClearableHost

    /**
     * Registers MomentDetailViewModel; the key, not the method name, decides which lookup returns
     * it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MomentDetailViewModel::class)
    fun bindNewsMomentViewModel(newsMomentViewModel: MomentDetailViewModel): ClearableHost

    /**
     * Invite
     */
    @Binds
    @IntoMap
    @ViewModelKey(InvitationViewModel::class)
    fun bindInviteViewModel(inviteViewModel: InvitationViewModel): ClearableHost


    /**
     * Family
     */
    @Binds
    @IntoMap
    @ViewModelKey(FamilyMenuViewModel::class)
    fun bindFamilyViewModel(familyViewModel: FamilyMenuViewModel): ClearableHost

    @Binds
    @IntoMap
    @ViewModelKey(FamilyViewModel::class)
    fun bindFamilyDetailViewModel(familyDetailViewModel: FamilyViewModel): ClearableHost

    /**
     * FamilyMenuViewModelCore gets a key separate from FamilyMenuViewModel, so the two are
     * distinct map entries.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FamilyMenuViewModelCore::class)
    fun bindMyFamilyViewModel(myFamilyViewModel: FamilyMenuViewModelCore): ClearableHost


    /**
     * 消息
     */
    @Binds
    @IntoMap
    @ViewModelKey(FamilyMessageViewModel::class)
    fun bindFamilyMessageViewModel(familyMessageViewModel: FamilyMessageViewModel): ClearableHost

    @Binds
    @IntoMap
    @ViewModelKey(PrivilegeCardViewModel::class)
    fun bindPrivilegeCardViewModel(privilegeCardViewModel: PrivilegeCardViewModel): ClearableHost

    @Binds
    @IntoMap
    @ViewModelKey(ChatListViewModel::class)
    fun bindChatListViewModel(chatListViewModel: ChatListViewModel): ClearableHost

    /**
     * Registers MessageViewModel under its own class key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MessageViewModel::class)
    fun bindChattingViewModel(chattingViewModel: MessageViewModel): ClearableHost

    /**
     * 这行代码就是将我们写的工厂类AppViewModelFactory绑定进来
     */
    @Binds
    fun bindViewModelFactory(factory: AppViewModelFactory): ViewModelProvider.Factory
}
