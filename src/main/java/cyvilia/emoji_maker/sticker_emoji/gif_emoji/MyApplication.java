/*
 * Keeps the most recently started activity in currentActivity by means of activity lifecycle
 * callbacks, and registers itself with the process lifecycle, so that onMoveToForeground has an
 * activity to show the interstitial over. The activity callbacks write the field and the process
 * observer reads it; both are delivered on the main thread. Nothing is shown unless SplasActivity
 * has created inter first.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Shows the loaded interstitial over the activity in front whenever the app comes to the
 * foreground. MyApplication_LifecycleAdapter delivers the process's ON_START here.
 */
public class MyApplication extends Application implements LifecycleObserver {
    /**
     * Never cleared on stop or destroy, so between uses it still holds the last activity that
     * started.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Updated on every activity start, not only the first, so switching screens inside
                // the app moves it as well.
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The process ON_START comes when the first activity of the process starts and again each
        // time the app returns from the background, not on every switch between its own
        // activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onMoveToForeground() {
        // inter exists only when the app started at the splash screen.
        if (SplasActivity.inter != null && currentActivity != null) {
            SplasActivity.inter.Show(currentActivity);
        }
    }
}
