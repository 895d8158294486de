/*
 * Creates the shared interstitial in the static inter field, then posts the switch to Dashboard
 * and finishes itself, so the splash screen does not remain on the back stack. Other classes read
 * inter after this screen is gone.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;

/**
 * Launcher screen. It starts loading the interstitial that later screens show, then hands over to
 * Dashboard.
 */
public class SplasActivity extends AppCompatActivity {
    /**
     * Null until this activity has been created in the current process; MyApplication checks for
     * that case.
     */
    public static Ads inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        inter = new Ads(this, true);
        // The post runs after onCreate returns, so the splash layout is set before the next screen
        // starts.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplasActivity.this, Dashboard.class));
                finish();
            }
        });
    }
}
