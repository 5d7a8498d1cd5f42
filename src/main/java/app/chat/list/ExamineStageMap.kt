package app.chat.list

import com.garlerix.model.FamilyModel

/**
 * The contract message's table of examine stages, by ordinal: Accepted 1, Refused 2, Recall 3,
 * Invalidation 4, Examining 5 (the one a tap answers).
 */
object ExamineStageMap {
    @JvmField
    val stageIndex: IntArray = IntArray(FamilyModel.ExamineStage.values().size).also {
        it[FamilyModel.ExamineStage.Accepted.ordinal] = 1
        it[FamilyModel.ExamineStage.Refused.ordinal] = 2
        it[FamilyModel.ExamineStage.Recall.ordinal] = 3
        it[FamilyModel.ExamineStage.Invalidation.ordinal] = 4
        it[FamilyModel.ExamineStage.Examining.ordinal] = 5
    }
}
