/*
 * Lists the files in the "popular_emoji" assets folder and shows them in a three-column grid
 * through PopularEmojiAdapter. The static listener and its setter let other code register one
 * callback that receives a chosen emoji as a Bitmap.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.Adapter.PopularEmojiAdapter;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.view.GridSpacingItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PopularEmoji extends AppCompatActivity {
    /**
     * Static, so one callback is shared by every instance of this activity and outlives any single
     * instance. The setter replaces it for all of them.
     */
    public static EmojiPopularListner mEmojiPopularListner;
    String[] images;
    RecyclerView rv_bg;
    RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_emoji);
        relativeLayout = findViewById(R.id.BannerAd);
        try {
            // AssetManager.list returns bare file names inside the folder, not full paths. If it
            // throws, images stays null.
            images = getAssets().list("popular_emoji");
        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayList<String> assetList = new ArrayList<>();
        assetList.addAll(Arrays.asList(images));
        RecyclerView rvPopular = findViewById(R.id.rv_popular);
        rvPopular.setLayoutManager(new GridLayoutManager(PopularEmoji.this, 3));
        // Uses three columns, matching the GridLayoutManager's span count of 3.
        rvPopular.addItemDecoration(new GridSpacingItemDecoration(3, 50,false));
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout of itself.
        rvPopular.setHasFixedSize(true);
        PopularEmojiAdapter popularEmojiAdapter = new PopularEmojiAdapter(PopularEmoji.this,assetList);
        rvPopular.setAdapter(popularEmojiAdapter);
    }
    public void setmEmojiPopularListner(EmojiPopularListner mEmojiPopularListner) {
        PopularEmoji.mEmojiPopularListner = mEmojiPopularListner;
    }

    public interface EmojiPopularListner {
        void onEmojiPopularClick(Bitmap bgBitmap);

    }
}
