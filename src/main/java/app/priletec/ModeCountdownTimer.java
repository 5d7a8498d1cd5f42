/*
 * Runs one countdown whose behaviour is chosen by mode, and casts target to the matching type on
 * every callback. Mode 0 posts whole seconds left to a PkInviteViewModel; when it finishes, it
 * posts responded as TRUE and clears the view model's timer. Mode 1 updates a
 * PkCooldownViewModel's create button on each tick. If it finishes while inviting, it switches to
 * cooling and starts a fresh mode-1 timer; otherwise it returns to normal. Mode 2, built by the
 * View constructor, only logs its ticks.
 */
package app.priletec;

import android.os.CountDownTimer;
import android.util.Log;

import app.viewmodel.BaseViewModel;

import android.view.View;

public final class ModeCountdownTimer extends CountDownTimer {
    public final int mode;
    public final Object target;

    public ModeCountdownTimer(long millisInFuture, BaseViewModel baseViewModel, int mode) {
        // A one-second interval means onTick's millis / 1000 counts down whole seconds.
        super(millisInFuture, 1000L);
        this.mode = mode;
        this.target = baseViewModel;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                PkInviteViewModel pkInviteViewModel = (PkInviteViewModel) this.target;
                pkInviteViewModel.responded.postValue(Boolean.TRUE);
                pkInviteViewModel.timer = null;
                return;
            case 1:
                PkCooldownViewModel pkCooldownViewModel = (PkCooldownViewModel) this.target;
                // Inviting ends by chaining into a cooldown of cooldownMillis. When that second
                // timer finishes, the state is no longer OnInviting, so it falls through to
                // OnNormal.
                if (pkCooldownViewModel.cooldownState == CooldownState.OnInviting) {
                    pkCooldownViewModel.cooldownState = CooldownState.OnCooling;
                    CountDownTimer countDownTimer = pkCooldownViewModel.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    pkCooldownViewModel.countDownTimer = new ModeCountdownTimer(pkCooldownViewModel.cooldownMillis, pkCooldownViewModel, 1).start();
                    return;
                }
                pkCooldownViewModel.cooldownState = CooldownState.OnNormal;
                pkCooldownViewModel.updateCreateButton(0L);
                return;
            default:
                // The progress view needs no action when the timer ends.
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                ((PkInviteViewModel) this.target).secondsLeft.postValue(Integer.valueOf((int) (millisUntilFinished / 1000)));
                return;
            case 1:
                ((PkCooldownViewModel) this.target).updateCreateButton(millisUntilFinished / 1000);
                return;
            default:
                Log.d("test", "the float is " + millisUntilFinished);
                return;
        }
    }

    // Mode 2: the circular progress view; its ticks are only logged, so any View is accepted.
    public ModeCountdownTimer(View circularProgress, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mode = 2;
        this.target = circularProgress;
    }
}
