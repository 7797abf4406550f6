/*
 * Runs a countdown guarded by a static flag shared by every instance, so timerStart does nothing
 * while any instance's countdown is running; onFinish or stop clears the flag so the next
 * timerStart can begin again.
 */
package com.lornenex.xinfeng.base.common;

import android.os.CountDownTimer;

public class VerificationCountDownTimer extends CountDownTimer {

    public static boolean StartFlag;


    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        StartFlag = false;
    }

    public void timerStart() {
        if(!StartFlag) {
            this.start();
            StartFlag = true;
        }
    }


    public void stop() {
        StartFlag = false;
        this.cancel();
    }
}
