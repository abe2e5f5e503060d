/*
 * Gives every AdListener callback an empty body, so a subclass overrides only the events it needs;
 * the ploys use anonymous subclasses of it to chain ads on onAdFinished.
 */
package com.qm.game.ad;

public abstract class AdListenerAdapter implements AdListener {
    @Override
    public void onAdSkip(String type) {}

    @Override
    public void onAdFinished(String type, AdError2 error) {}

    @Override
    public void onAdReady(String type) {}

    @Override
    public void onAdShown(String type) {}

    @Override
    public void onCountdownTick(long millisUntilFinished) {}

    @Override
    public void onAdStarted(String type) {}

    @Override
    public void onAdRewarded(String type) {}

    @Override
    public void onAdClosed(String type) {}
}
