package cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker;

import android.view.MotionEvent;

/** Scales and turns the current sticker about its centre as the finger drags the icon. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
