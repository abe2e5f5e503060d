package com.qm.game.ad.ploy;

import android.app.Activity;
import android.view.ViewGroup;

import com.qm.game.ad.AdError2;
import com.qm.game.ad.AdListenerAdapter;
import com.qm.game.ad.model.entity.AdData;
import com.qm.game.ad.ui.AdView;
import com.qm.game.ad.ui.AdViewFactory;

import java.util.List;

/**
 * Shows the first ad, then, once it finishes, plays the remaining entries one by one in list
 * order.
 */
public class LooperAdPloy extends BaseAdPloy {
    private AdView loopController;
    private AdView firstController;
    private int loopIndex = 0;

    public LooperAdPloy(Activity activity) {
        super(activity);
    }

    @Override
    public void register() {
        super.register();

        if (ads != null && ads.size() > 0) {
            final AdData ad = ads.get(0);
            AdViewFactory provider = createProvider(ad);

            if (null != provider) {
                if (firstController != null) {
                    firstController.destroy();
                }

                // Created without a listener. The chaining listener is attached only when more ads
                // follow.
                firstController = provider.createAdView(activity, container, ad, null);
                if (null == firstController) {
                    // No view for this ad (an SDK the app does not carry): the next one shows.
                    loopIndex = 1;
                    showLoopAd(container, ads);
                } else if (ads.size() > 1) {
                    firstController.setListener(new AdListenerAdapter() {
                        @Override
                        public void onAdFinished(String type, AdError2 error) {
                            super.onAdFinished(type, error);
                            // Reset to 1, so every finish of the first ad restarts the chain at
                            // the second entry.
                            loopIndex = 1;
                            showLoopAd(container, ads);
                        }
                    });
                }

                if (null != firstController) {
                    firstController.start();
                }
            }
        }
    }


    /**
     * The chain ends once loopIndex reaches the list size. An entry whose advertiser has no
     * provider does not advance the index and starts nothing, so the chain stops there; an entry
     * whose provider makes no view is passed over.
     */
    private void showLoopAd(final ViewGroup container, final List<AdData> ads) {
        if (loopIndex < ads.size()) {
            AdData ad = ads.get(loopIndex);
            ad.setClosePoll(true);
            AdViewFactory provider = createProvider(ad);

            if (null != provider) {
                // Only one loop view is kept, and the previous one is destroyed before the next is
                // built.
                if (loopController != null) {
                    loopController.destroy();
                }

                loopController = provider.createAdView(activity, container, ad, new AdListenerAdapter() {
                    @Override
                    public void onAdFinished(String type, AdError2 error) {
                        super.onAdFinished(type, error);
                        showLoopAd(container, ads);
                    }
                });
                if (null == loopController) {
                    // No view for this ad (an SDK the app does not carry): the next one shows.
                    loopIndex++;
                    showLoopAd(container, ads);
                    return;
                }
                loopController.start();

                loopIndex++;
            }
        }
    }

    /**
     * Only the first view is resumed and paused here, while onDestroy releases both views.
     */
    @Override
    public void onResume() {
        if (null != firstController) {
            firstController.resume();
        }
    }

    @Override
    public void onPause() {
        if (null != firstController) {
            firstController.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (null != firstController) {
            firstController.destroy();
        }

        if (null != loopController) {
            loopController.destroy();
        }
    }

}
