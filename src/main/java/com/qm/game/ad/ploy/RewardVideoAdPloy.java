/*
 * Plays a rewarded-video chain. register() starts the first ad, and each time an ad finishes the
 * next one is shown; when the list runs out, the caller's listener gets onAdFinished. Rewarded,
 * closed, started and skip events of each shown ad go straight to that listener. Controllers are
 * kept by placement id so lifecycle events reach all of them; rewardedController, the one that
 * most recently started, is what reload() and onStop() act on.
 */
package com.qm.game.ad.ploy;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListenerAdapter;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.ad.ui.AdViewFactory;

import java.util.Map;

public class RewardVideoAdPloy extends BaseAdPloy {
    /**
     * Stays null until some ad reports onAdStarted; a later start replaces it.
     */
    private AdView rewardedController;
    /**
     * Position in ads of the ad now playing; register() resets it to 0 and each finish raises it
     * by one.
     */
    private int currentIndex = 0;
    /**
     * List size taken at register(); the chain ends when currentIndex reaches it.
     */
    private int adCount = 0;
    /**
     * Keyed by placementId, so ads that share a placement id keep only the latest controller here.
     */
    private ArrayMap<String, AdView> controllersByPlacement = new ArrayMap<>();

    public RewardVideoAdPloy(Activity activity) {
        super(activity);
    }

    /**
     * The view is created without a listener, and one is attached before start(). The controller
     * is stored under its placement id only after start() returns.
     */
    @Override
    public void register() {
        super.register();

        // With no ads, the listener still gets onAdFinished, with an empty type and an AdError2
        // whose code is 0 and message null.
        if (null == ads || ads.size() == 0) {
            if (listener != null) {
                AdError2 error = new AdError2();
                listener.onAdFinished("", error);
            }
            return;
        }

        currentIndex = 0;
        AdData ad = ads.get(currentIndex);
        ad.setClosePoll(true);

        adCount = ads.size();

        final AdView controller = createController(ad);

        if (null != controller) {
            controller.setListener(new AdListenerAdapter() {
                @Override
                public void onAdFinished(final String type, final AdError2 error) {
                    super.onAdFinished(type, error);
                    // A finish, with or without an error, only moves the chain on while ads
                    // remain. With three ads, the finishes raise the index to 1, 2 and 3 and show
                    // ads 1 and 2. The third finish reports the last type and error to the
                    // listener.
                    currentIndex++;

                    if (adCount > 1 && currentIndex < adCount) {
                        showAd(container, ads.get(currentIndex));
                    } else {
                        if (listener != null) {
                            listener.onAdFinished(type, error);
                        }
                    }
                }

                @Override
                public void onAdRewarded(String type) {
                    super.onAdRewarded(type);
                    if (listener != null) {
                        listener.onAdRewarded(type);
                    }
                }

                @Override
                public void onAdClosed(String type) {
                    super.onAdClosed(type);
                    if (listener != null) {
                        listener.onAdClosed(type);
                    }
                }

                @Override
                public void onAdStarted(String type) {
                    super.onAdStarted(type);
                    rewardedController = controller;
                    if (listener != null) {
                        listener.onAdStarted(type);
                    }
                }

                @Override
                public void onAdSkip(String type) {
                    super.onAdSkip(type);
                    if (listener != null) {
                        listener.onAdSkip(type);
                    }
                }
            });

            controller.start();
            controllersByPlacement.put(ad.getPlacementId(), controller);
        } else {
            // 广告展示页面初始化失败
            if (listener != null) {
                AdError2 error = new AdError2();
                listener.onAdFinished(ad.getType(), error);
            }
        }
    }

    /**
     * Sets adv_style to "jlsp" on the ad itself and destroys any controller stored for the same
     * placement id before building a new view. Returns null when the advertiser has no provider or
     * createAdView returns null.
     */
    private AdView createController(AdData ad) {
        ad.setAdv_style("jlsp");
        AdView controller = controllersByPlacement.get(ad.getPlacementId());

        if (null != controller) {
            controller.destroy();
            controller = null;
        }

        AdViewFactory provider = createProvider(ad);

        if (null != provider) {
            controller = provider.createAdView(activity, container, ad, null);
        }

        return controller;
    }

    /**
     * Shows the ad at currentIndex for each later step of the chain. Its listener repeats the
     * first ad's forwarding, and each finish moves on while currentIndex stays below adCount.
     */
    private void showAd(ViewGroup container, AdData ad) {
        ad.setClosePoll(true);
        final AdView controller = createController(ad);

        if (null != controller) {
            controller.setListener(new AdListenerAdapter() {
                @Override
                public void onAdFinished(String type, AdError2 error) {
                    super.onAdFinished(type, error);
                    currentIndex++;
                    if (currentIndex < adCount) {
                        showAd(RewardVideoAdPloy.this.container, ads.get(currentIndex));
                    } else {
                        if (listener != null) {
                            listener.onAdFinished(type, error);
                        }
                    }
                }

                @Override
                public void onAdRewarded(String type) {
                    super.onAdRewarded(type);
                    if (listener != null) {
                        listener.onAdRewarded(type);
                    }
                }

                @Override
                public void onAdClosed(String type) {
                    super.onAdClosed(type);
                    if (listener != null) {
                        listener.onAdClosed(type);
                    }
                }

                @Override
                public void onAdStarted(String type) {
                    super.onAdStarted(type);
                    rewardedController = controller;
                    if (listener != null) {
                        listener.onAdStarted(type);
                    }
                }

                @Override
                public void onAdSkip(String type) {
                    super.onAdSkip(type);
                    if (listener != null) {
                        listener.onAdSkip(type);
                    }
                }
            });

            controller.start();
            controllersByPlacement.put(ad.getPlacementId(), controller);
        } else if (listener != null) {
            // As in register(), an ad that makes no view ends the flow.
            listener.onAdFinished(ad.getType(), new AdError2());
        }
    }

    /**
     * Does nothing until an ad has started.
     */
    public void reload() {
        if (null != rewardedController) {
            rewardedController.refresh();
        }
    }

    /**
     * The lifecycle adapter does not dispatch this, so it runs only when a caller invokes it; it
     * calls show() on the last started controller.
     */
    @Override
    public void onStop() {
        if (rewardedController != null) {
            rewardedController.show();
        }
    }

    @Override
    public void onResume() {
        for (Map.Entry<String, AdView> entry : controllersByPlacement.entrySet()) {
            AdView controller = entry.getValue();
            if (controller != null) {
                controller.resume();
            }
        }
    }

    @Override
    public void onPause() {
        for (Map.Entry<String, AdView> entry : controllersByPlacement.entrySet()) {
            AdView controller = entry.getValue();
            if (controller != null) {
                controller.pause();
            }
        }
    }

    /**
     * Destroys every stored controller and empties the map, so a later onResume or onPause reaches
     * none.
     */
    @Override
    public void onDestroy() {
        for (Map.Entry<String, AdView> entry : controllersByPlacement.entrySet()) {
            AdView controller = entry.getValue();
            if (controller != null) {
                controller.destroy();
            }
        }
        controllersByPlacement.clear();
    }
}
