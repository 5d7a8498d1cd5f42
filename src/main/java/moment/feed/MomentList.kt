package moment.feed

/** A feed's rows as MomentFeedUseCase keeps them (one per feed, made by MomentSupportModule). */
interface MomentList
