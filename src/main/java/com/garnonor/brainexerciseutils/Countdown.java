/*
 * Runs a countdown that sends the remaining time, formatted as minutes:seconds:milliseconds, to
 * the game screen on each tick, and shows zero when time runs out. The context passed in must be
 * that screen itself. It is cast to Play for local games, or to OnlinePlay when the four-argument
 * constructor sets the online flag. isRunning starts true and is cleared only in onFinish.
 */
package com.garnonor.brainexerciseutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;

import com.garnonor.brainexercisepro.OnlinePlay;
import com.garnonor.brainexercisepro.Play;

import java.util.concurrent.TimeUnit;

public class Countdown extends CountDownTimer {

    boolean isRunning = true;
    private Context context;
    //Check if the game is online
    boolean isOnlineGame = false;

    public Countdown(Context ctx, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = ctx;
    }

    public Countdown(Context ctx, long millisInFuture, long countDownInterval, boolean onlineGame) {
        super(millisInFuture, countDownInterval);
        this.context = ctx;
        this.isOnlineGame = onlineGame;
    }

    // Callback fired on regular interval
    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes are taken within the hour and seconds within the minute, so hours drop out. For
        // example, 125450 ms gives 2 minutes, 125 - 120 = 5 seconds and 450 ms, shown as
        // "02:05:450".
        String tmr = String.format("%02d:%02d:%03d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
                millisUntilFinished % 1000);

        if(!isOnlineGame)
            ((Play) context).updateStopwatchTime(tmr);
        else ((OnlinePlay) context).updateStopwatchTime(tmr);
    }

    // Callback fired when the time is up
    @Override
    public void onFinish() {
        // Writes the zero string directly, so the display ends at zero whatever value the last
        // tick showed.
        if(!isOnlineGame)
            ((Play) context).updateStopwatchTime("00:00:000");
        else ((OnlinePlay) context).updateStopwatchTime("00:00:000");
        isRunning = false;
    }
}
