package cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the current sticker: 0 left top, 1 right top, 2 left bottom,
 * 3 right bottom. Touching it runs its event.
 */
public class BitmapStickerIcon {
    private final Drawable drawable;
    private final int corner;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getCorner() {
        return corner;
    }

    void draw(Canvas canvas, float x, float y, float radius) {
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }
}
