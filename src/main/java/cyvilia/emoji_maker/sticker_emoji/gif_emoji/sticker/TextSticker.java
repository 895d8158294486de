package cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * A sticker drawing one line of text. Nothing in the app gives it text yet: StitchEmoji builds one
 * and tells text stickers apart from the drawable ones.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final String text = "";

    public TextSticker(Context context) {
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public int getWidth() {
        return Math.max(1, (int) Math.ceil(paint.measureText(text)));
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil(paint.getFontSpacing());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
