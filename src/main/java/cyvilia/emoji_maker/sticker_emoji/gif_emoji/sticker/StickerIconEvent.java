package cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker;

import android.view.MotionEvent;

/**
 * What a BitmapStickerIcon does to the current sticker while a finger is on the icon.
 */
public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    void onActionUp(StickerView stickerView, MotionEvent event);
}
