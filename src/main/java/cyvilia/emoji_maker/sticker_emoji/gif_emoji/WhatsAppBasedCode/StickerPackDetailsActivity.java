/*
 * Loads the pack named by the "sticker_pack" extra, shows its stickers in a four-column grid with
 * sticker 0 as the tray image, and opens the editors from its buttons. It publishes itself in a
 * static field so that a saving editor can call openFile, which copies the image into the pack and
 * refreshes the grid and the tray. PopularEmoji calls back through onEmojiPopularClick instead,
 * after this screen sets itself as that class's static listener. Adding to WhatsApp goes through
 * StickerPackListActivity.addStickerPackToWhatsApp.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.CreateNewEmoji;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.PopularEmoji;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.StitchEmoji;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * One pack: its tray image, its stickers in a grid, and the editors that add stickers to it. The
 * editors come back with CLEAR_TOP|SINGLE_TOP and no extra; onNewIntent is left as it is, so
 * getIntent() keeps the pack id for the restart after a delete.
 */
public class StickerPackDetailsActivity extends AppCompatActivity implements PopularEmoji.EmojiPopularListner {
    /**
     * Static, and replaced each time this screen is created.
     */
    public static ImageView packTrayIcon;
    /**
     * Set in onCreate and never cleared; getInstance returns whichever was created last.
     */
    private static StickerPackDetailsActivity instance;
    StickerPack stickerPack;
    StickerPreviewAdapter stickerPreviewAdapter;

    public static StickerPackDetailsActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        // Set before any editor can be opened from this screen, so getInstance is not null when a
        // saved sticker comes back.
        instance = this;
        // The extra must be present: a null identifier makes the File constructor inside load
        // throw.
        stickerPack = StickerPack.load(this, getIntent().getStringExtra("sticker_pack"));
        setTitle(stickerPack.name);
        packTrayIcon = findViewById(R.id.tray_image);
        RecyclerView recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // On a 1080-pixel-wide screen this gives 270-pixel cells, and 27 as the adapter's fourth
        // argument.
        int cellSize = getResources().getDisplayMetrics().widthPixels / 4;
        stickerPreviewAdapter = new StickerPreviewAdapter(getLayoutInflater(), android.R.drawable.ic_menu_report_image, cellSize, cellSize / 10, stickerPack);
        recyclerView.setAdapter(stickerPreviewAdapter);
        if (!stickerPack.getStickers().isEmpty()) {
            // Shows sticker 0's own file rather than tray.png; an empty pack keeps the layout's
            // image.
            packTrayIcon.setImageURI(stickerPack.getSticker(0).getUri());
        }

        findViewById(R.id.create_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StickerPackDetailsActivity.this, CreateNewEmoji.class));
            }
        });
        findViewById(R.id.stitch_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StickerPackDetailsActivity.this, StitchEmoji.class));
            }
        });
        findViewById(R.id.popular_emoji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set just before the start so the pick returns to this screen, not to one created
                // earlier.
                PopularEmoji.mEmojiPopularListner = StickerPackDetailsActivity.this;
                startActivity(new Intent(StickerPackDetailsActivity.this, PopularEmoji.class));
            }
        });
        findViewById(R.id.add_to_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerPackListActivity.addStickerPackToWhatsApp(StickerPackDetailsActivity.this, stickerPack);
            }
        });
    }

    /** Adds a copy of the image file to this pack and shows it. */
    public void openFile(String path) {
        try {
            // addSticker copies the file, so the source at path stays where it is.
            stickerPack.addSticker(new File(path));
            stickerPreviewAdapter.notifyDataSetChanged();
            // Any add refreshes the tray view, but only the first add gives it a new image.
            packTrayIcon.setImageURI(stickerPack.getSticker(0).getUri());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmojiPopularClick(Bitmap bgBitmap) {
        // A failed save gives null, and nothing is added.
        String path = FileUtils.saveBitmapToLocal(bgBitmap, this);
        if (path != null) {
            openFile(path);
        }
    }
}
