/*
 * Runs a one-minute resend countdown for BindPhoneFragment. Each tick does one of two things: if
 * the fragment is no longer at least CREATED, it cancels and clears the fragment's stored timer;
 * otherwise it posts a CountdownTicker to the code button of whichever step is showing. Finishing
 * re-enables that button and sets its re-get text. The first step counts as showing only when its
 * layout is VISIBLE, so every other case, including a null binding, targets the second step's
 * button.
 */
package account.binding;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.aldavia.boba.R;
import com.aldavia.boba.home.mine.security.BindPhoneFragment;

public final class BindPhoneCountdown extends CountDownTimer {
    public final BindPhoneFragment owner;

    @Override
    public final void onTick(long seconds) {
        // Cancels through the fragment's countDownTimer field rather than this, then nulls the
        // field so the fragment no longer holds a timer.
        if (!this.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            CountDownTimer timer = this.owner.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }

            this.owner.countDownTimer = null;
        } else {
            if (this.owner.binding != null && this.owner.binding.firstStepLayout.getVisibility() == View.VISIBLE) {
                if (this.owner.binding != null) {
                    // The value passed on is the time left as reported by CountDownTimer, in
                    // milliseconds; 0 tags the first-step button and 1 the second.
                    this.owner.binding.firstStepCodeButton.post(new CountdownTicker(this.owner, seconds, 0));
                }
            } else if (this.owner.binding != null) {
                this.owner.binding.secondStepCodeButton.post(new CountdownTicker(this.owner, seconds, 1));
            }
        }
    }

    @Override
    public final void onFinish() {
        final BindPhoneFragment self = this.owner;
        final View view = self.binding != null ? self.binding.firstStepLayout : null;
        TextView tv;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            tv = self.binding != null ? self.binding.firstStepCodeButton : null;
            if (tv != null) {
                tv.setEnabled(true);
            }

            tv = self.binding != null ? self.binding.firstStepCodeButton : null;
            if (tv != null) {
                tv.setText(R.string.login_fragment_re_get);
            }
        } else {
            tv = self.binding != null ? self.binding.secondStepCodeButton : null;
            if (tv != null) {
                tv.setEnabled(true);
            }

            tv = self.binding != null ? self.binding.secondStepCodeButton : null;
            if (tv != null) {
                tv.setText(R.string.login_fragment_re_get);
            }
        }

    }

    public BindPhoneCountdown(BindPhoneFragment fragment) {
        // 60000 ms total at 1000 ms steps gives roughly one tick per second for a minute.
        super(60000L, 1000L);
        this.owner = fragment;
    }
}
