// Stand-in for the GDT (Tencent ad) SDK's com.qq.e.comm.pi.POFactory: makes the interstitial ad
// core, which shows a plain placeholder dialog for the position id and reports on the main Looper.
package com.qq.e.comm.pi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.qq.e.comm.placeholder.PlaceholderAd;
import com.qq.e.comm.util.AdError;

public class POFactory {

    public IADI getIADView(final Activity activity, final String appId, final String posId) {
        return new IADI() {
            private Listener listener;
            private boolean received;

            @Override
            public void setAdListener(Listener listener) {
                this.listener = listener;
            }

            @Override
            public void loadAd() {
                PlaceholderAd.post(new Runnable() {
                    @Override
                    public void run() {
                        AdError error = PlaceholderAd.checkIds(appId, posId);
                        received = error == null;
                        if (listener == null) {
                            return;
                        }
                        if (error != null) {
                            listener.onNoAD(error);
                        } else {
                            listener.onADReceive();
                        }
                    }
                });
            }

            @Override
            public void show() {
                if (!received) {
                    return;
                }
                Dialog dialog = new Dialog(activity);
                View ad = PlaceholderAd.view(activity, "interstitial", posId);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }
                });
                dialog.setContentView(ad);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }
                });
                dialog.show();
                if (listener != null) {
                    listener.onADExposure();
                }
            }
        };
    }
}
