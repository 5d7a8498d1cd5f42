/*
 * When an invite starts, sets the state to inviting and replaces any running timer with a new
 * invite-timeout countdown.
 */
package app.priletec

class InviteStartCallback(private val vm: PkCooldownViewModel) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        vm.cooldownState = CooldownState.OnInviting
        vm.countDownTimer?.cancel()
        vm.countDownTimer = ModeCountdownTimer(vm.inviteTimeoutMillis, vm, 1).start()
    }
}
