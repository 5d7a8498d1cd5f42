/*
 * Splits a nullable skill detail into two callbacks: a present detail goes to onSuccess, while
 * null sends onFailure a fixed message that the other party's skill is not taking orders.
 */
package app.orderdetail

import com.garlerix.model.PlayWithModel

class TargetSkillDetailHandler(
    val onSuccess: (PlayWithModel.TargetSkillDetail) -> Unit,
    val onFailure: (String) -> Unit
) : Function1<PlayWithModel.TargetSkillDetail?, Unit> {
    override fun invoke(self: PlayWithModel.TargetSkillDetail?) {
        if (self != null) { // 如果为空，表示该技能关闭
            onSuccess.invoke(self)
        } else {
            onFailure.invoke("对方该技能目前未开启接单")
        }
    }

}
