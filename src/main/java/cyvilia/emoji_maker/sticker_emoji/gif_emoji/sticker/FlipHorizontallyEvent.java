package cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker;

import android.view.MotionEvent;

/** Mirrors the current sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
