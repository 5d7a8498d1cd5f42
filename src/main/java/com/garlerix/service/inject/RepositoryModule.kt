/*
 * A Dagger module that provides singleton repositories built from the shared Models instances.
 * Only the moment operation repository takes an injected dependency.
 */
package com.garlerix.service.inject

import app.message2.MessageRepository
import app.moment3.MomentInitializer
import channel.privilege.PrivilegeRepository
import com.garlerix.model.Models
import dagger.Module
import dagger.Provides
import executors.DatabaseExecutors
import family.FamilyRepository
import moment.MomentOperationRepository
import javax.inject.Singleton

@Module
class RepositoryModule {

    @Singleton
    @Provides
    fun provideFamilyRepository() = FamilyRepository(Models.familyModel)

    fun provideInteractiveRepository() =
        MomentInitializer(Models.momentModel)

    @Singleton
    @Provides
    fun provideMessageRepository() = MessageRepository(
        Models.userModel, Models.familyModel
    )

    /**
     * DatabaseExecutors comes from the singleton binding in SupportModule; the other repositories read
     * models straight from Models.
     */
    @Singleton
    @Provides
    fun provideMomentOperationRepository(appExecutors: DatabaseExecutors) =
        MomentOperationRepository(appExecutors, Models.momentModel)

    @Singleton
    @Provides
    fun providePrivilegeCardRepository() = PrivilegeRepository()
}
