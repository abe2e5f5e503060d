// Stand-in for the Baidu ad SDK's reward video ad (com.baidu.mobads.l.a, RewardVideoAd, under its
// shrunk name a_2): a() loads the video, b() shows it, c() pauses and d() resumes the playing.
// Its listener a_2.b_2 hears, on the main Looper: c() video downloaded (d() download failed, or
// a(String) failed for an empty place id), then on show a() shown, e() play completed after the
// video's length, and a(float) closed with the share played. The video is a plain placeholder view
// over the activity's content; tapping it reports b() clicked, and a long press closes it early, as
// the user's close button would.
package com.baidu.mobads.l;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.placeholder.PlaceholderAd;

public class a_2 {
    static final long VIDEO_MILLIS = 15000;

    private final Context context;
    private final String placeId;
    private final b_2 listener;
    private boolean downloaded;
    private boolean playing;
    private boolean paused;
    private long remaining;
    private long startedAt;
    private View videoView;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            playing = false;
            listener.e();
            close(1f);
        }
    };

    public a_2(Context context, String placeId, b_2 listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void a() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placeId)) {
                    listener.a("no ad: empty place id");
                    return;
                }
                if (!(context instanceof Activity)) {
                    listener.d();
                    return;
                }
                downloaded = true;
                listener.c();
            }
        });
    }

    public void b() {
        if (!downloaded || playing) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        videoView = PlaceholderAd.view(context, "reward video", placeId);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.b();
            }
        });
        videoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                c();
                playing = false;
                close(1f - remaining / (float) VIDEO_MILLIS);
                return true;
            }
        });
        content.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playing = true;
        paused = false;
        remaining = VIDEO_MILLIS;
        startedAt = System.currentTimeMillis();
        listener.a();
        PlaceholderAd.postDelayed(complete, remaining);
    }

    public void c() {
        if (playing && !paused) {
            paused = true;
            PlaceholderAd.cancel(complete);
            remaining -= System.currentTimeMillis() - startedAt;
        }
    }

    public void d() {
        if (playing && paused) {
            paused = false;
            startedAt = System.currentTimeMillis();
            PlaceholderAd.postDelayed(complete, Math.max(0, remaining));
        }
    }

    private void close(float playScale) {
        if (videoView != null && videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoView = null;
        downloaded = false;
        listener.a(playScale);
    }

    public interface b_2 {
        void a();

        void b();

        void a(float playScale);

        void a(String message);

        void c();

        void d();

        void e();
    }
}
