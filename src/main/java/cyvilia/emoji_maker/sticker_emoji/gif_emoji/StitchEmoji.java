/*
 * Builds a sticker-style emoji on one screen: a background ImageView, a StickerView of movable
 * stickers and three tab buttons that swap the picker fragment shown below. The pickers call back
 * through the three listener interfaces. A background Bitmap goes straight into bg_img, while
 * emoji and text Bitmaps become DrawableStickers in stickerView. onCreate wires the views,
 * registers this activity with the pickers and sets up the sticker icons. The header buttons then
 * save rl_layout through Salvar, flip or delete the current sticker, or leave the screen.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.async.Salvar;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiBackgroundFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiTextFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.BitmapStickerIcon;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.DeleteIconEvent;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.DrawableSticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.FlipHorizontallyEvent;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.Sticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.StickerView;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.TextSticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.ZoomIconEvent;

import java.util.Arrays;

public class StitchEmoji extends AppCompatActivity implements View.OnClickListener, EmojiBackgroundFragment.EmojiBackgroundListner
        ,EmojiFragment.EmojiAdapterListner,EmojiTextFragment.EmojiTextListner
{

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Header controls plus bg_img, the image that background picks replace.
     */
    ImageView btn_back,btn_save,btn_flip,btn_delete ,bg_img;
    /**
     * The three tab buttons. Only these three register this activity as their click listener.
     */
    ImageView btn_bg,btn_emoji,btn_text;
    RelativeLayout rl_layout;
    /**
     * These instances are used only to call the listener setters. The fragments actually shown are
     * new instances created in onCreate and onClick.
     */
    EmojiBackgroundFragment emojiBackgroundFragment;
    EmojiFragment emojiFragment;
    EmojiTextFragment emojiTextFragment;
    private StickerView stickerView;
    /**
     * Created in onCreate, but the click handler below works on its own sticker parameter instead.
     */
    private TextSticker sticker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stitch_emoji);

        btn_back =findViewById(R.id.btn_back);
        btn_save = findViewById(R.id.btn_save);
        btn_flip = findViewById(R.id.btn_flip);
        btn_delete = findViewById(R.id.emoji_delete);
        btn_bg = findViewById(R.id.emoji_bg);
        btn_emoji = findViewById(R.id.emoji_emoji);
        btn_text = findViewById(R.id.emoji_text);
        rl_layout = findViewById(R.id.rlEmoji);
        bg_img = findViewById(R.id.ivEmoji);
        stickerView = findViewById(R.id.sticker_view);
        sticker = new TextSticker(this);


        emojiBackgroundFragment = new EmojiBackgroundFragment();
        emojiFragment = new EmojiFragment();
        emojiTextFragment = new EmojiTextFragment();

        btn_bg.setOnClickListener(this);
        btn_emoji.setOnClickListener(this);
        btn_text.setOnClickListener(this);

        // Registers this activity with each picker. The adapters read their listeners from static
        // fields on the fragment classes, so a tap only reaches this activity if those setters
        // store into those fields.
        emojiBackgroundFragment.setmEmojiBackgroundListner(this);
        emojiTextFragment.setmEmojiTextListner(this);
        emojiFragment.setmEmojiAdapterListner(this);

        // A resource id of 0 removes any background drawable from rl_layout.
        rl_layout.setBackgroundResource(0);
        // Starts on the background tab, matching the highlighted bg_hover icon set on the next
        // line.
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container,new EmojiBackgroundFragment()).commit();
        btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.bg_hover));

        // Each corner icon pairs a drawable with an event object (delete, zoom, flip). The icon
        // list is then handed to stickerView.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(StitchEmoji.this,
                R.drawable.sticker_ic_close_white_18dp),0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(StitchEmoji.this,
                R.drawable.sticker_ic_scale_white_18dp),3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(StitchEmoji.this,
                R.drawable.sticker_ic_flip_white_18dp),1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(getResources().getColor(com.huawei.hms.ads.base.R.color.hiad_transparent));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Runs the normal back handling and then finish() on this activity.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        // Hands rl_layout to the Salvar task along with this activity and a false flag, so what is
        // saved is what rl_layout holds.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Salvar(StitchEmoji.this, rl_layout, false).execute();

            }
        });

        // Both header buttons act on whichever sticker stickerView currently holds as selected.
        btn_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerView.flipCurrentSticker();
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerView.removeCurrentSticker();
            }
        });


        // Most callbacks only log. Only the click callback changes state.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Only text stickers react: the clicked sticker is passed to replace and the view
                // is redrawn. A drawable sticker gets just the log line.
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });

    }

    /**
     * Every tab tap creates a new picker fragment, replaces the container's content with it and
     * switches icons so only the chosen tab shows its hover drawable. For example, tapping
     * emoji_text shows text_hover and resets the other two to bg and emoji.
     */
    @Override
    public void onClick(View view) {

        Fragment selectedFragment = null;
        // Since only the three tabs use this listener, one case always matches and
        // selectedFragment is set before the replace.
        switch (view.getId()) {
            case R.id.emoji_bg:
                selectedFragment = new EmojiBackgroundFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.bg_hover));
                btn_emoji.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.emoji));
                btn_text.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.text));
                break;
            case R.id.emoji_emoji:
                selectedFragment = new EmojiFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.bg));
                btn_emoji.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.emoji_hover));
                btn_text.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.text));
                break;
            case R.id.emoji_text:
                selectedFragment = new EmojiTextFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.bg));
                btn_emoji.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.emoji));
                btn_text.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.text_hover));
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, selectedFragment).commit();
    }

    /**
     * Emoji picks are added as new stickers on top of the existing ones. Earlier stickers are not
     * replaced.
     */
    @Override
    public void onEmojiclick(Bitmap bitmap) {
        addSticker(bitmap);
    }

    /**
     * The background is swapped in place, so each pick replaces the previous background.
     */
    @Override
    public void onEmojiBackgroundClick(Bitmap bitmap) {
        bg_img.setImageBitmap(bitmap);
    }

    /**
     * Text arrives from its picker already drawn as a Bitmap, so it is added like an emoji and not
     * as a TextSticker.
     */
    @Override
    public void onEmojiTextClick(Bitmap bitmap) {
        addSticker(bitmap);
    }

    /**
     * Wraps the Bitmap in a BitmapDrawable using this activity's resources, so stickerView can
     * place it as a DrawableSticker.
     */
    private void addSticker(Bitmap bitmap){
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(drawable));
    }



}
