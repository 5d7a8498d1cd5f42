/*
 * Groups the Dagger qualifiers that tell apart bindings of the same type, such as the four moment
 * feeds; runtime retention keeps them visible through reflection as well as at compile time.
 */
package com.aldavia.boba.common.inject

import javax.inject.Qualifier

class MomentType {
    /** 关注动态 */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FollowingMoment

    /** 推荐动态 */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class NewsMoment

    /** 话题动态 */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TopicMoment

    /** 用户动态 */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class UserMoment

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MyAttitudeMoment
}
