/*
 * Success callback for a family-detail load that stores the result on FamilyViewModel, both as
 * LiveData and as the plain info field, and may derive an examine status from it.
 */
package app.family2

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.FamilyModel
import app.family.state.ApplyStatus

/**
 * 加载家族详情成功处理：
 *  - 记录最新 FamilyInfo；
 *  - 若加载的不是自己正在加入的家族，根据 examineStage 回填 examineStatus（审核中/普通）。
 */
internal class FamilyInfoLoadHandler(
    private val viewModel: FamilyViewModel,
    private val familyId: String
) : Function1<FamilyModel.FamilyInfoEx, Unit> {
    override fun invoke(p1: FamilyModel.FamilyInfoEx) {
        viewModel.apply {
            LiveDataHelpers.setOrPostValue(familyInfoLiveData, p1)
            familyInfo = p1.info
            p1.info.ownerId
            // Skipped when the loaded id equals familyModel.beingInFamilyId, so the status for the
            // family being joined is left untouched.
            if (familyId != familyModel.beingInFamilyId) {
                // Only the Examining stage maps to ApplyStatus.Examining; every other stage falls
                // back to ApplyStatus.NORMAL.
                val applyStatus = when (p1.examineStage) {
                    FamilyModel.ExamineStage.Examining -> ApplyStatus.Examining
                    else -> ApplyStatus.NORMAL
                }
                // postValue delivers on a later main-thread pass, so this line can run off the
                // main thread.
                examineStatusLiveData.postValue(applyStatus)
            }
        }
    }
}
