package app.support.common;

import android.os.CountDownTimer;

import com.solrilia.veltabex.Splash;

/**
 * Splash's countdown branch: when the time runs out, the app moves on to MainActivity.
 */
public class SplashCountdown extends CountDownTimer {
    public final Splash splash;

    public SplashCountdown(Splash splash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        splash.openMainActivity();
    }
}
