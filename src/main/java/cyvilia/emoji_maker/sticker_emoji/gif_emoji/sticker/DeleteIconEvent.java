/*
 * On finger lift from its icon, deletes the current sticker via StickerView; down and move do
 * nothing.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker;

import android.view.MotionEvent;

/** Removes the current sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
