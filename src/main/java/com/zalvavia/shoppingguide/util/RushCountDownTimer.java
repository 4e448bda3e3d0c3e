/*
 * An abstract CountDownTimer whose subclasses supply onTick and onFinish; counting begins only
 * when start is called.
 */
package com.zalvavia.shoppingguide.util;

/**
 * The countdown of one goods row: onTick every interval with the milliseconds left, onFinish at the end.
 */
public abstract class RushCountDownTimer extends android.os.CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
