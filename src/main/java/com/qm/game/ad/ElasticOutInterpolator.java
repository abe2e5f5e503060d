/*
 * Easing curve that rises from 0, overshoots 1 and settles back with a decaying swing; a smaller
 * period gives more swings.
 */
package com.qm.game.ad;

import android.view.animation.Interpolator;

public class ElasticOutInterpolator implements Interpolator {
    protected float period;

    public ElasticOutInterpolator() {
        this.period = 2.0f;
    }

    public ElasticOutInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine is −1, so the result is 0. At input 1 with period 2 the result is 1
        // + 1/1024.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - this.period / 4) * (Math.PI * 2.0) / this.period) + 1);
    }
}
