/*
 * Exposes the process-wide Models and the DatabaseExecutors instance as singleton bindings so
 * other modules can inject them.
 */
package com.garlerix.service.inject

import cache.FileCache
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import com.garlerix.model.MomentModel
import com.garlerix.model.UserModel
import dagger.Module
import dagger.Provides
import executors.DatabaseExecutors
import javax.inject.Singleton

@Module
class SupportModule {

    @Singleton
    @Provides
    fun appExecutors(): DatabaseExecutors = DatabaseExecutors.instance.value as DatabaseExecutors

    @Singleton
    @Provides
    fun familyModel(): FamilyModel = Models.familyModel

    @Singleton
    @Provides
    fun fileCache(appExecutor: DatabaseExecutors) = FileCache()

    @Singleton
    @Provides
    fun momentModel(): MomentModel = Models.momentModel

    @Singleton
    @Provides
    fun userModel(): UserModel = Models.userModel
}
