/*
 * A RecyclerView that reports zero top fading-edge strength, so any fading edge it draws appears
 * only at the bottom. Its three constructors pass their arguments straight to RecyclerView.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.WhatsAppBasedCode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0; // no top fading
    }
}
