package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's full-screen ads (ad services are not rebuilt here): loading
 * reports onAdLoaded on the main thread; a shown ad is no longer loaded until it is loaded again;
 * a destroyed ad tells its listener nothing more and loads no more.
 */
public abstract class BaseAd<L extends AdListener> implements Ad {
    final Handler mainThread = new Handler(Looper.getMainLooper());
    L listener;
    private boolean loaded;
    private boolean destroyed;

    public LoadConfigBuilder<L> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadConfig<L> config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        mainThread.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here. The SDK reports true once a loaded ad has expired.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shown();
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        mainThread.removeCallbacksAndMessages(null);
    }

    /** Posts what the listener hears while the ad is on screen. */
    abstract void shown();

    public static class LoadConfigBuilder<L extends AdListener> {
        private L listener;

        public LoadConfigBuilder<L> withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }

    public static class LoadConfig<L extends AdListener> {
        final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }
    }
}
