/*
 * A countdown of 10 seconds with 1-second ticks that keeps AdManager.canShowAd false while running
 * and sets it true when finished.
 */
package app.ads;

import android.os.CountDownTimer;

public final class CooldownTimer extends CountDownTimer {
    public final AdManager adManager;

    public CooldownTimer(AdManager adManager) {
        super(10000L, 1000L);
        this.adManager = adManager;
    }

    @Override
    public final void onFinish() {
        this.adManager.canShowAd = true;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.adManager.canShowAd = false;
    }
}
