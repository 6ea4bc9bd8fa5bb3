/*
 * Plays an animated image in a SimpleDraweeView through Fresco and stops it either after a number
 * of loops or after a time limit. The builder-style setters store the view, source URI, listener,
 * loop count and duration. setController then attaches an auto-playing controller and queues a
 * timed stop message. When Fresco delivers the final image, controllerListener keeps its
 * Animatable and hooks loop callbacks that count repeats and pass them to the GifListener. The
 * handler's stop message swaps in a still resource and stops the animation.
 */
package com.mimerix.junyu.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.mimerix.junyu.R;
import com.mimerix.junyu.util.FrescoUriUtil;

public class GifController {

    private final int HANDLER_STOP_WHAT = 101;

    private SimpleDraweeView view;
    private Uri uri;
    /**
     * Repeats allowed after the first play; with the default -1 the first repeat already makes
     * currentCount 1 reach loopCount + 1 = 0, so the animation stops there.
     */
    private int loopCount = -1;
    private int currentCount = 0;
    private boolean visibleShowAgain = false;
    private boolean hasShow = false;
    /**
     * Milliseconds before the timed stop.
     */
    private long mDuration = 5400;
    private Handler mHandler;

    private GifListener listener;

    private Animatable mAnimatable;


    public GifController() {
        // The no-argument Handler binds to the constructing thread's looper, so construct this on
        // a looper thread, normally the main thread, where the view may be changed.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == HANDLER_STOP_WHAT) {
                    // The time limit is reached: the view shows the still resource and the
                    // animation stops, whatever loops remain.
                    view.setImageResource(R.mipmap.earbus);
                    stop();
                }
                return false;
            }
        });
    }

    public GifController setView(SimpleDraweeView view) {
        this.view = view;
        return this;
    }

    public GifController setGif(int resId) {
        uri = FrescoUriUtil.backUri(resId);
        return this;
    }

    public GifController setGif(String url) {
        uri = Uri.parse(url);
        return this;
    }

    public GifController setListener(GifListener listener) {
        this.listener = listener;
        return this;
    }

    public GifController setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return this;
    }

    public GifController setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public GifController setVisibleShowAgain(boolean visibleShowAgain) {
        this.visibleShowAgain = visibleShowAgain;
        return this;
    }

    public void setController(Context mContext) {

        // Nothing happens without a view, a source and a context.
        if (view == null || uri == null || mContext == null) {
            return;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(uri)
                .setControllerListener(controllerListener)
                .build();
        view.setController(controller);

        // The time limit counts from when the controller is attached, not from the first frame, so
        // loading time is part of it.
        mHandler.sendEmptyMessageDelayed(HANDLER_STOP_WHAT, mDuration);

    }

    public void start() {
        // Does nothing until Fresco has delivered the animation in onFinalImageSet.
        if (mAnimatable != null) {
            mAnimatable.start();
            // Every start queues a fresh timed stop in place of any still pending.
            mHandler.removeMessages(HANDLER_STOP_WHAT);
            mHandler.sendEmptyMessageDelayed(HANDLER_STOP_WHAT, mDuration);
        }
    }

    public void stop() {
        if (mAnimatable != null) {
            // Stopping leaves any queued timed stop in place, so the still image still replaces
            // the view when it fires.
            mAnimatable.stop();
        }
    }


    private BaseControllerListener controllerListener = new BaseControllerListener() {

        @Override
        public void onFinalImageSet(String id, final Object imageInfo, final Animatable anim) {
            if (anim != null) {
                mAnimatable = anim;
                Log.i("fressco", "anim start");
                try {
                    // The cast fails for drawables that are not AnimatedDrawable2. The catch then
                    // logs it, and no loop counting or listener calls happen, though start and
                    // stop still work through mAnimatable.
                    AnimatedDrawable2 drawable = (AnimatedDrawable2) anim;
                    drawable.setAnimationListener(new BaseAnimationListener() {
                        @Override
                        public void onAnimationStart(AnimatedDrawable2 drawable) {
                            if (listener != null) {
                                listener.onStart(anim);
                            }
                        }

                        @Override
                        public void onAnimationStop(AnimatedDrawable2 drawable) {
                            // Resets the repeat count so a restarted animation counts from zero.
                            currentCount = 0;
                            if (listener != null) {
                                listener.onStop(anim);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                            currentCount++;
                            if (listener != null) {
                                listener.onRepeat(anim, currentCount);
                            }
                            // With loopCount 2 the repeats count 1, 2, 3 and the third one stops
                            // it, giving three full passes.
                            if (currentCount >= loopCount + 1) {
                                anim.stop();
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    Log.e("fresso", throwable.getMessage());
                }
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
            Log.e("fresso", "gif error");
        }
    };

    public static abstract class GifListener {
        public abstract void onStart(Animatable anim);

        public abstract void onStop(Animatable anim);

        public abstract void onRepeat(Animatable anim, int count);

    }
}
