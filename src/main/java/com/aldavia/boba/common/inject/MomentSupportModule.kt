/*
 * Dagger module that builds four independent moment feeds, each tagged with its own MomentType
 * qualifier. Every feed is assembled the same way: a MomentFeedSource over the shared
 * MomentRepository with a feed-specific integer, a MomentStore wrapping a parser, and a
 * MomentFeedUseCase that takes DatabaseExecutors, a string label, that store and that source. Each
 * use-case provider requests the store and source by the same qualifier it carries, which keeps
 * feeds from mixing. No provider is scoped, so Dagger calls it again for every injection.
 */
package com.aldavia.boba.common.inject

import dagger.Module
import dagger.Provides
import executors.DatabaseExecutors
import moment.feed.DirectMomentParser
import moment.feed.LoggingMomentParser
import moment.feed.MomentFeedUseCase
import moment.feed.MomentList
import moment.feed.MomentStore
import app.moment4.MomentRepository
import app.moment2.MomentFeedSource
import app.moment2.MomentSource

@Module
class MomentSupportModule {

/***************** following moments **************/

    @Provides
    @MomentType.FollowingMoment
    fun followingMomentAction(momentRepository: MomentRepository): MomentSource {
        // The integers are 0 here, 1 for news, 2 for topic and 3 for user; a new feed needs its
        // own value and its own qualifier on all three of its providers.
        return MomentFeedSource(momentRepository, 0)
    }

    @Provides
    @MomentType.FollowingMoment
    fun followingMomentList(): MomentList {
        return MomentStore(DirectMomentParser())
    }

    @Provides
    @MomentType.FollowingMoment
    fun followingMomentUseCase(
        appExecutors: DatabaseExecutors,
        @MomentType.FollowingMoment newsList: MomentList,
        @MomentType.FollowingMoment momentAction: MomentSource): MomentFeedUseCase {
        // The label differs per feed: following, news, topicMoment and userMoment.
        return MomentFeedUseCase(
            "following",
            appExecutors,
            newsList,
            momentAction)
    }

    /***************** news moments **************/

    @Provides
    @MomentType.NewsMoment
    fun newsMomentAction(
        momentRepository: MomentRepository): MomentSource {
        return MomentFeedSource(
            momentRepository,
            1)
    }

    @Provides
    @MomentType.NewsMoment
    fun newsMomentList(): MomentList {
        // Only the news feed uses LoggingMomentParser; the other three stores get a
        // DirectMomentParser.
        return MomentStore(LoggingMomentParser())
    }

    @Provides
    @MomentType.NewsMoment
    fun newsMomentUseCase(
        appExecutors: DatabaseExecutors,
        @MomentType.NewsMoment newsList: MomentList,
        @MomentType.NewsMoment momentAction: MomentSource): MomentFeedUseCase {
        return MomentFeedUseCase(
            "news",
            appExecutors,
            newsList,
            momentAction)
    }

    /********************* topic moments ****************/

    @Provides
    @MomentType.TopicMoment
    fun topicMomentAction(
        momentRepository: MomentRepository): MomentSource {
        return MomentFeedSource(
            momentRepository,
            2)
    }

    @Provides
    @MomentType.TopicMoment
    fun topicMomentList(): MomentList {
        return MomentStore(DirectMomentParser())
    }

    /**
     * Dagger ignores method names and matches this provider by return type and the TopicMoment
     * qualifier.
     */
    @Provides
    @MomentType.TopicMoment
    fun topicMomentListUseCase(
        appExecutors: DatabaseExecutors,
        @MomentType.TopicMoment newsList: MomentList,
        @MomentType.TopicMoment momentAction: MomentSource): MomentFeedUseCase {
        return MomentFeedUseCase(
            "topicMoment",
            appExecutors,
            newsList,
            momentAction)
    }

    /********************* zone moments ****************/

    @Provides
    @MomentType.UserMoment
    fun userMomentAction(
        momentRepository: MomentRepository): MomentSource {
        return MomentFeedSource(
            momentRepository,
            3)
    }

    @Provides
    @MomentType.UserMoment
    fun userMomentList(): MomentList {
        return MomentStore(DirectMomentParser())
    }

    @Provides
    @MomentType.UserMoment
    fun userMomentListUseCase(
        appExecutors: DatabaseExecutors,
        @MomentType.UserMoment newsList: MomentList,
        @MomentType.UserMoment momentAction: MomentSource): MomentFeedUseCase {
        return MomentFeedUseCase(
            "userMoment",
            appExecutors,
            newsList,
            momentAction)
    }
}
