/*
 * Builds the app's view models without a code generator: the three modules are created with the
 * component, while the executors and the three repositories are built lazily on first use and then
 * shared. Each creators entry pairs a view model class with a Provider whose lambda constructs a
 * new instance on every get, drawing on the shared objects and on fresh module results.
 * viewModelFactoryProvider hands that map to an AppViewModelFactory.
 */
package aa

import app.config.AppContext
import app.family.message.FamilyMessageViewModel
import app.family2.FamilyMenuViewModel
import app.family2.FamilyMenuViewModelCore
import app.family2.FamilyViewModel
import app.invitation.InvitationViewModel
import app.moment.MomentViewModel
import app.moment2.MomentSource
import app.moment4.MomentCache
import app.moment4.MomentRepository
import app.priletec.ChatListViewModel
import app.priletec.MessageViewModel
import app.priletec.PrivilegeCardViewModel
import app.viewmodel.AppViewModelFactory
import app.viewmodel.ClearableHost
import app.wallet.vm.ProfileViewModel
import broadcast.BroadcasterFoldViewModel
import com.aldavia.boba.common.inject.MomentSupportModule
import com.garlerix.service.inject.RepositoryModule
import com.garlerix.service.inject.SupportModule
import executors.DatabaseExecutors
import javax.inject.Provider
import moment.feed.FollowingMomentViewModel
import moment.feed.MomentDetailViewModel
import moment.feed.MomentLikeViewModel
import moment.feed.MomentListViewModel
import moment.feed.MomentUserViewModel

/**
 * The app's injection component, wired by hand from its modules (SupportModule, RepositoryModule,
 * MomentSupportModule) and ViewModelModule's bindings (and BroadcasterFoldViewModel, which BroadCasterFragment asks it for): its view model factory makes each bound view
 * model; the singletons are made once per component.
 */
class AppMainComponent : MainComponent {
    private val support = SupportModule()
    private val repositories = RepositoryModule()
    private val moments = MomentSupportModule()
    /**
     * Lazy, so the executors are only requested from SupportModule once a view model or the moment
     * repository first needs them; every later use gets the same instance.
     */
    private val executors: DatabaseExecutors by lazy { support.appExecutors() }
    private val messageRepository by lazy { repositories.provideMessageRepository() }
    private val familyRepository by lazy { repositories.provideFamilyRepository() }
    private val privilegeRepository by lazy { repositories.providePrivilegeCardRepository() }
    /**
     * One repository shared by all moment view models: its cache and file cache are built over the
     * same executors, and source() passes it to each moment action.
     */
    private val momentRepository by lazy { MomentRepository(MomentCache(executors, support.fileCache(executors)), support.momentModel(), executors) }

    /**
     * Type arguments are erased, so the cast never fails here; each get() runs make again, so
     * every request builds a new view model.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> creator(make: () -> T): Provider<ClearableHost> = Provider { make() } as Provider<ClearableHost>

    /**
     * Feeds the shared repository to a module method reference, for example
     * moments::followingMomentAction, giving that feed's MomentSource.
     */
    private fun source(make: (MomentRepository) -> MomentSource) = make(momentRepository)

    /**
     * Built once at construction; no lambda runs until its provider is asked, so listing a class
     * here creates nothing yet.
     */
    private val creators: Map<Class<*>, Provider<ClearableHost>> = mapOf(
        MomentListViewModel::class.java to creator {
            // MomentListViewModel and FollowingMomentViewModel are wired the same way, each asking
            // the module again for the following use case, list and action.
            MomentListViewModel(moments.followingMomentUseCase(executors, moments.followingMomentList(), source(moments::followingMomentAction)), executors, support.userModel())
        },
        FollowingMomentViewModel::class.java to creator {
            FollowingMomentViewModel(moments.followingMomentUseCase(executors, moments.followingMomentList(), source(moments::followingMomentAction)), executors, support.userModel())
        },
        MomentLikeViewModel::class.java to creator { MomentLikeViewModel(momentRepository, support.userModel()) },
        MomentViewModel::class.java to creator { MomentViewModel(momentRepository) },
        ProfileViewModel::class.java to creator {
            // The user, topic and news entries below follow the same pattern, differing only in
            // which list and action the module supplies.
            ProfileViewModel(moments.userMomentListUseCase(executors, moments.userMomentList(), source(moments::userMomentAction)), executors, support.userModel())
        },
        MomentUserViewModel::class.java to creator {
            MomentUserViewModel(moments.topicMomentListUseCase(executors, moments.topicMomentList(), source(moments::topicMomentAction)), executors, support.userModel())
        },
        MomentDetailViewModel::class.java to creator {
            MomentDetailViewModel(moments.newsMomentUseCase(executors, moments.newsMomentList(), source(moments::newsMomentAction)), executors, support.userModel())
        },
        InvitationViewModel::class.java to creator { InvitationViewModel(support.userModel()) },
        FamilyMenuViewModel::class.java to creator { FamilyMenuViewModel(support.familyModel(), familyRepository, AppContext.app) },
        FamilyViewModel::class.java to creator { FamilyViewModel(support.familyModel()) },
        FamilyMenuViewModelCore::class.java to creator { FamilyMenuViewModelCore(support.familyModel(), familyRepository, AppContext.app) },
        FamilyMessageViewModel::class.java to creator { FamilyMessageViewModel(support.familyModel(), messageRepository) },
        PrivilegeCardViewModel::class.java to creator { PrivilegeCardViewModel(privilegeRepository) },
        ChatListViewModel::class.java to creator { ChatListViewModel(messageRepository) },
        MessageViewModel::class.java to creator { MessageViewModel(messageRepository) },
        // BroadCasterFragment asks the factory for it too.
        BroadcasterFoldViewModel::class.java to creator { BroadcasterFoldViewModel(AppContext.app) },
    )

    /**
     * Each get() makes a new AppViewModelFactory, all of them reading the same creators map.
     */
    override val viewModelFactoryProvider: Provider<*> = Provider { AppViewModelFactory(creators) }
}
