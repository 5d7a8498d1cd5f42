package app.priletec

import android.os.CountDownTimer
import android.util.Log
import app.pk.viewdata.PkItemSelectTimeViewData
import app.event.PkResponseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PkCooldownViewModel : PkViewModel() {
    @JvmField var countDownTimer: CountDownTimer? = null
    /** Where the invite cooldown stands (the create panel's own state is [state]). */
    @JvmField var cooldownState = CooldownState.OnNormal
    val inviteTimeoutMillis = 30 * 1000L // 发出邀请后的超时时间
    @JvmField val cooldownMillis = 60 * 1000L // 发起(响应挑战)PK的冷却时间

    init {
        EventBus.getDefault().register(this)
    }

    override fun getPkType(): Int {
        return 2
    }

    /**
     * Presets 10, 30, 60 and 120 minutes with 10 selected; the custom item starts at 0 minutes,
     * 120 s and 3 rounds.
     */
    override fun initTimeOptions() {
        selectedMinutes = 10

        val item1 = PkItemSelectTimeViewData("10分钟", 10, isSelected = true)
        val item2 = PkItemSelectTimeViewData("30分钟", 30)
        val item3 = PkItemSelectTimeViewData("60分钟", 60)
        val item4 = PkItemSelectTimeViewData("120分钟", 120)
        val customizeItem = PkItemSelectTimeViewData("自定义", 0, true)
        customizeItem.countdownSeconds = 120 // Default custom countdown time
        customizeItem.roundCount = 3 // Default custom round count

        pkTimeList = listOf(item1, item2, item3, item4, customizeItem)
    }

    /** Stops the running invite or cooldown countdown. */
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /** Back to no cooldown, with the create button enabled. */
    fun resetCountdown() {
        cooldownState = CooldownState.OnNormal
        updateCreateButton(0)
    }

    ////////////////////////////////////////////////////////////////////////
    ///////////////                P K 协 议           //////////////////
    ////////////////////////////////////////////////////////////////////////

    @Subscribe
    fun onPkInviteStatusChangeEvent(event: PkResponseEvent) {
        Log.i(tag, "xxx " + "onPkInviteStatusChangeEvent " + event.accepted + " " + event.broadcast)
        // broadcast false marks the answer to this side's own invite; other responses are ignored
        // here.
        if (event.broadcast.not()) { // 自己的请求响应
            // Any answer ends the 30 s invite timeout countdown.
            if (event.accepted || cooldownState != CooldownState.OnCooling) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            if (event.accepted) {
                // ---  请求通过 ---
                // 清零
                cooldownState = CooldownState.OnNormal
                updateCreateButton(0)
                postRefreshEvent()
            } else {
                // --- 请求拒绝 ---
                if (cooldownState != CooldownState.OnCooling) {
                    cooldownState = CooldownState.OnCooling
                    countDownTimer = ModeCountdownTimer(
                        cooldownMillis,
                        this,
                        1
                    ).start()
                } else {
                    updateCreateButton(0)
                }
            }
        }
    }
}
