/*
 * Lets the user build an emoji from a background image and face-part stickers, then save it as a
 * sticker. Each part button's click runs onClick, which puts a picker fragment into the container
 * and resets the button icons. A picker hands a Bitmap back through one of the listener callbacks.
 * The background bitmap goes into bg_img, whose scale follows the seek bar. Every other part is
 * wrapped by addSticker into a new DrawableSticker on stickerView. Saving renders stickerView into
 * a bitmap, writes it with FileUtils, passes the path to the running StickerPackDetailsActivity
 * and returns there.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode.StickerPackDetailsActivity;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiBackFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiEyeFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiEyebrowFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiHandFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiLipsFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.fragments.EmojiNoseFragment;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.BitmapStickerIcon;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.DeleteIconEvent;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.DrawableSticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.FlipHorizontallyEvent;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.R;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.Sticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.StickerView;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.TextSticker;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker.ZoomIconEvent;
import cyvilia.emoji_maker.sticker_emoji.gif_emoji.utils.FileUtils;

import java.util.Arrays;

/**
 * Acts as the click listener for the six part buttons and as the listener for every picker
 * fragment. A picked image therefore arrives here as a Bitmap through the matching on…Click
 * method.
 */
public class CreateNewEmoji extends AppCompatActivity implements View.OnClickListener,
        EmojiBackFragment.EmojiBackListner, EmojiEyeFragment.EmojiEyeListner, EmojiHandFragment.EmojiHandListner,
        EmojiLipsFragment.EmojiLipsListner,EmojiEyebrowFragment.EmojiEyebrowListner,
        EmojiNoseFragment.EmojiNoseListner {
    /**
     * Tag for the sticker-operation log lines below. It takes MainActivity's simple name, so these
     * entries are logged under that name rather than this class's.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    ImageView btn_flip,btn_delete,btn_bg,btn_eye,btn_hand,btn_eyebrow,btn_lips,btn_nose,btn_back,btn_save;
    EmojiBackFragment emojiBackFragment;
    EmojiEyeFragment emojiEyeFragment;
    EmojiHandFragment emojiHandFragment;
    EmojiEyebrowFragment emojiEyebrowFragment;
    EmojiLipsFragment emojiLipsFragment;
    EmojiNoseFragment emojiNoseFragment;
    ImageView bg_img;
    /**
     * Holds every face-part sticker. Its width and height also set the size of the saved image.
     */
    private StickerView stickerView;
    RelativeLayout rl_layout;
    Ads ads;
    FrameLayout frameLayout;

    /**
     * Drives the scale of bg_img only; stickers are not affected.
     */
    SeekBar sbResize;

    private TextSticker sticker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or they return null.
        setContentView(R.layout.activity_create_new_emoji);
        btn_back = findViewById(R.id.btn_back);
        btn_save = findViewById(R.id.btn_save);
        btn_flip = findViewById(R.id.btn_flip);
        btn_delete = findViewById(R.id.emoji_delete);
        rl_layout = findViewById(R.id.rlEmoji);
        stickerView = findViewById(R.id.sticker_view);
        bg_img = findViewById(R.id.ivEmoji);
        btn_nose = findViewById(R.id.nose);
        btn_bg = findViewById(R.id.back);
        btn_eye = findViewById(R.id.eye);
        btn_hand = findViewById(R.id.hands);
        btn_eyebrow = findViewById(R.id.eyelid);
        btn_lips = findViewById(R.id.lips);
        sbResize = findViewById(R.id.sbResize);
        // The listener setters below are called on these field instances. The fragments that the
        // first transaction and onClick put into the container are separate new objects.
        emojiBackFragment = new EmojiBackFragment();
        emojiEyeFragment = new EmojiEyeFragment();
        emojiEyebrowFragment = new EmojiEyebrowFragment();
        emojiLipsFragment = new EmojiLipsFragment();
        emojiHandFragment = new EmojiHandFragment();
        emojiNoseFragment = new EmojiNoseFragment();
        btn_bg.setOnClickListener(this);
        btn_eye.setOnClickListener(this);
        btn_hand.setOnClickListener(this);
        btn_eyebrow.setOnClickListener(this);
        btn_lips.setOnClickListener(this);
        btn_nose.setOnClickListener(this);
        emojiBackFragment.setmEmojiBackListner(this);
        emojiEyeFragment.setmEmojiEyeListner(this);
        emojiEyebrowFragment.setmEmojiEyebrowListner(this);
        emojiLipsFragment.setmEmojiLipsListner(this);
        emojiHandFragment.setmEmojiHandListner(this);
        emojiNoseFragment.setmEmojiNoseListner(this);
        // The background picker is shown first, and its button gets the same empty icon that
        // onClick gives it.
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, new EmojiBackFragment()).commit();
        btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.empty));

        // Icon positions: 0 = left top, 3 = right bottom, 1 = right top
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        // Each icon has its own event, so touching a corner of the selected sticker deletes, zooms
        // or flips it.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        frameLayout = findViewById(R.id.BannerAd);
        // The Ads object is not stored, so the ads field stays null. The banner is placed in
        // frameLayout.
        new Ads(this, frameLayout, true, getString(R.string.createemojibanner));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateBitmap();
            }
        });
        btn_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on whichever sticker stickerView currently treats as current, the same one
                // the corner icons act on.
                stickerView.flipCurrentSticker();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.removeCurrentSticker();
            }
        });
        // Every callback only logs, except the click callback, which also passes the current
        // sticker to replace and redraws the view.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                stickerView.replace(stickerView.getCurrentSticker());
                stickerView.invalidate();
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

        // Progress runs from 0 to 200, which maps to a scale of 1.0 to 3.0 in onProgressChanged.
        sbResize.setMax(200);
        sbResize.setProgress(140);
        // The scale is set directly because the change listener is attached only afterwards, so
        // setProgress(140) above fires no callback. The value matches what the listener would
        // give: 140 / 100 + 1.0 = 2.4.
        bg_img.setScaleX(2.4f);
        bg_img.setScaleY(2.4f);
        sbResize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float minimumScale = 1.0f;
                // A progress of 0 gives 1.0, so the image never shrinks below its laid-out size. A
                // progress of 50 gives 1.5, and 200 gives 3.0.
                float scale = progress / 100.0f + minimumScale;
                bg_img.setScaleX(scale);
                bg_img.setScaleY(scale);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the six part buttons use this listener, and each id has its own case that assigns a
        // fragment.
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.back :
                fragment = new EmojiBackFragment();
                // Every case resets the same five button icons to their default drawables.
                // btn_nose is never changed here.
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.empty));
                btn_eye.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyes));
                btn_lips.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.lips));
                btn_hand.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.hand));
                btn_eyebrow.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyeslid));
                break;
            case R.id.eye :
                fragment = new EmojiEyeFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.empty));
                btn_eye.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyes));
                btn_lips.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.lips));
                btn_hand.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.hand));
                btn_eyebrow.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyeslid));
                break;
            case R.id.eyelid :
                fragment = new EmojiEyebrowFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.empty));
                btn_eye.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyes));
                btn_lips.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.lips));
                btn_hand.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.hand));
                btn_eyebrow.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyeslid));
                break;
            case R.id.hands :
                fragment = new EmojiHandFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.empty));
                btn_eye.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyes));
                btn_lips.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.lips));
                btn_hand.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.hand));
                btn_eyebrow.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyeslid));
                break;
            case R.id.lips :
                fragment = new EmojiLipsFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.empty));
                btn_eye.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyes));
                btn_lips.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.lips));
                btn_hand.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.hand));
                btn_eyebrow.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyeslid));
                break;
            case R.id.nose :
                fragment = new EmojiNoseFragment();
                btn_bg.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.empty));
                btn_eye.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyes));
                btn_lips.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.lips));
                btn_hand.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.hand));
                btn_eyebrow.setImageDrawable(AppCompatResources.getDrawable(this,R.drawable.eyeslid));
            // The nose case has no break, but it falls only into the empty default, so it ends the
            // same way as the others.
            default:
        }
        // Replaces whatever picker is in the container with the new one. commit() is asynchronous,
        // so the swap happens on a later main-thread pass.
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, fragment).commit();
    }

    @Override
    public void onEmojiBackClick(Bitmap bgBitmap) {
        // The background is not a sticker: each pick replaces the previous image, and the seek bar
        // scales it.
        bg_img.setImageBitmap(bgBitmap);
    }

    @Override
    public void onEmojiEyeClick(Bitmap eyeBitmap) {
        // Each pick adds a new sticker instead of replacing an earlier eye, so repeated picks
        // stack on stickerView. The same holds for eyebrows, hands, lips and nose.
        addSticker(eyeBitmap);
    }

    @Override
    public void onEmojiEyebrowClick(Bitmap eyebrowBitmap) {


        addSticker(eyebrowBitmap);
    }

    @Override
    public void onEmojiHandClick(Bitmap handBitmap) {
        addSticker(handBitmap);
    }

    @Override
    public void onEmojiLipsClick(Bitmap lipsBitmap) {
        addSticker(lipsBitmap);
    }

    private void addSticker(Bitmap bitmap) {
        // Wrapping the bitmap with the activity's Resources sets its density from the screen, so
        // the sticker is sized in screen terms.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(drawable));
    }
    private void generateBitmap(){
        // The bitmap takes stickerView's current on-screen size. The view must already be laid
        // out, because Bitmap.createBitmap throws IllegalArgumentException when either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // These offsets would centre the bitmap in a 512-pixel square. For a view 1080 pixels
        // wide, x = (512 - 1080) / 2 = -284.
        int x = (512 - bitmap.getWidth())/2;
        int y =(512 - bitmap.getHeight())/2;
        canvas.drawBitmap(bitmap, x, y, null);
        // Renders stickerView and everything it draws into the bitmap at on-screen size. This is
        // the image that gets saved.
        stickerView.draw(canvas);
        String filepath = FileUtils.saveBitmapToLocal(bitmap, CreateNewEmoji.this);
        // A null path means the save did not succeed, and then the method ends silently with no
        // message and no navigation.
        if (filepath != null) {
            // Depends on a StickerPackDetailsActivity already existing. openFile receives the path
            // before that screen is brought to the front.
            StickerPackDetailsActivity detailsActivity = StickerPackDetailsActivity.getInstance();
            detailsActivity.openFile(filepath);
            Toast.makeText(detailsActivity, "Sticker successfully created", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(CreateNewEmoji.this, StickerPackDetailsActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses the existing StickerPackDetailsActivity. Activities
            // above it, including this one, are finished, and the intent is delivered to its
            // onNewIntent instead of creating a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            // The interstitial is shown after finish(), with this finishing activity passed as the
            // context.
            SplasActivity.inter.Show(this);

        }

    }
    @Override
    public void onEmojiNoseClick(Bitmap nose) {
        addSticker(nose);
    }
}
