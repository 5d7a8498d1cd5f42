/*
 * Runnable with two modes: mode 0 drives a blink loop on a VerificationCodeEditText, redrawing it
 * and reposting itself every 500 ms while shouldBlink holds and done is false; any other mode
 * clears done and only casts the target to AspectRatioFrameLayout.
 */
package app.ui;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.aldavia.boba.common.VerificationCodeEditText;

public final class RepeatingTask implements Runnable {
    public final int mode;
    public final View target;
    public boolean done;

    public RepeatingTask(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        View target = this.target;
        switch (this.mode) {
            case 0:
                if (!this.done) {
                    VerificationCodeEditText data = (VerificationCodeEditText) target;
                    // Removing first keeps at most one pending copy of this task on the view.
                    data.removeCallbacks((Runnable) this);
                    if (data.shouldBlink()) {
                        if (data.getLayout() != null) {
                            data.invalidate();
                        }
                        data.postDelayed((Runnable) this, 500);
                        break;
                    }
                }
                break;
            default:
                this.done = false;
                int ignored = AspectRatioFrameLayout.d;
                ((AspectRatioFrameLayout) target).getClass();
                break;
        }
    }
}
