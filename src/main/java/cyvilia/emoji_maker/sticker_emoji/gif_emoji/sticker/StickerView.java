/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and paints them after the
 * child views, with later ones on top. A touch-down picks a corner icon or a sticker and snapshots
 * its matrix, centre, finger distance and angle; each later move rebuilds the matrix from that
 * snapshot. Icon events call back into the remove, flip and zoom methods, which act on the current
 * sticker and report to the optional listener.
 */
package cyvilia.emoji_maker.sticker_emoji.gif_emoji.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its child views. A touch makes the sticker under the finger the current
 * one (a touch elsewhere leaves none current); the current sticker gets a border and the icons at
 * its corners. Dragging moves the current sticker; a finger on an icon runs the icon's event.
 */
public class StickerView extends FrameLayout {
    /**
     * Set at touch-down: NONE with no sticker current, ICON when an icon was hit, else DRAG; reset
     * on up or cancel.
     */
    private static final int NONE = 0, DRAG = 1, ICON = 2;
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    /**
     * Both the drawn half-size of an icon and its hit radius; 14 dp is 42 px at density 3.
     */
    private final float iconRadius;
    private final int touchSlop;
    /**
     * moved stays true once a drag passes touchSlop, so the sticker keeps following the finger
     * back inside the slop.
     */
    private boolean locked, constrained, moved;
    private int mode = NONE;
    private Sticker current, lastTapped;
    private BitmapStickerIcon currentIcon;
    private float downX, downY, midX, midY, downDistance, downAngle;
    private long lastTapTime;
    private OnStickerOperationListener listener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** A locked view ignores touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** A constrained view keeps the centre of a dragged sticker inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    /** Adds the sticker in the middle of the view, scaled down to fit the view when larger. */
    public void addSticker(Sticker sticker) {
        // Before layout, width and height are 0 and scale is 0. Example: a 2160x540 sticker in a
        // 1080x1920 view gets scale 0.5; translating by (-540, 690) centres it, and scaling about
        // (540, 960) keeps it centred at 1080x270.
        float width = getWidth(), height = getHeight();
        float scale = Math.min(1f, Math.min(width / sticker.getWidth(), height / sticker.getHeight()));
        sticker.getMatrix().setTranslate((width - sticker.getWidth()) / 2f, (height - sticker.getHeight()) / 2f);
        sticker.getMatrix().postScale(scale, scale, width / 2f, height / 2f);
        stickers.add(sticker);
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /** Puts the given sticker in place of the current one, with the current one's matrix. */
    public boolean replace(Sticker sticker) {
        int index = stickers.indexOf(current);
        if (index < 0) {
            return false;
        }
        // Copying the matrix keeps scale and rotation; a replacement of another size shares the
        // old left top corner, not its centre. No listener call is made.
        sticker.getMatrix().set(current.getMatrix());
        stickers.set(index, sticker);
        current = sticker;
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null) {
            float[] p = current.corners();
            // Corners come as lt, rt, lb, rb, so these four segments run lt-rt, rt-rb, rb-lb,
            // lb-lt and close the outline.
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                    p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, p[icon.getCorner() * 2], p[icon.getCorner() * 2 + 1], iconRadius);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Only the first pointer is read and pointer-down actions fall through, so a second finger
        // does not change the gesture.
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // Icons are tested only when a sticker is current, since only then are they drawn;
                // an icon hit keeps that sticker selected.
                currentIcon = current == null ? null : iconAt(x, y);
                if (currentIcon == null) {
                    current = stickerAt(x, y);
                }
                mode = current == null ? NONE : currentIcon == null ? DRAG : ICON;
                invalidate();
                if (current == null) {
                    break;
                }
                downMatrix.set(current.getMatrix());
                float[] mid = current.center();
                midX = mid[0];
                midY = mid[1];
                downDistance = (float) Math.hypot(x - midX, y - midY);
                downAngle = (float) Math.toDegrees(Math.atan2(y - midY, x - midX));
                if (mode == ICON) {
                    // Each icon must have an event set before it is touched; getIconEvent() is
                    // used unchecked.
                    currentIcon.getIconEvent().onActionDown(this, event);
                } else if (listener != null) {
                    listener.onStickerTouchedDown(current);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (mode == DRAG && (moved || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    moved = true;
                    current.getMatrix().set(downMatrix);
                    current.getMatrix().postTranslate(x - downX, y - downY);
                    if (constrained) {
                        float[] c = current.center();
                        // Only the centre is clamped: a centre at x -30 in a 1080-wide view is
                        // shifted +30, so half the sticker may still lie outside.
                        current.getMatrix().postTranslate(Math.max(0, Math.min(getWidth(), c[0])) - c[0],
                                Math.max(0, Math.min(getHeight(), c[1])) - c[1]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == ICON) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                } else if (mode == DRAG && moved) {
                    if (listener != null) {
                        listener.onStickerDragFinished(current);
                    }
                } else if (mode == DRAG) {
                    // A second tap on the same sticker within the double-tap time is a double tap.
                    boolean doubleTap = current == lastTapped
                            && event.getDownTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
                    // Measured from the previous tap's up to this gesture's down: up at 1000 ms,
                    // down at 1200 ms, timeout 300 ms is a double tap. Clearing lastTapped makes a
                    // third quick tap start a new pair.
                    lastTapped = doubleTap ? null : current;
                    lastTapTime = event.getEventTime();
                    if (listener != null) {
                        listener.onStickerClicked(current);
                        if (doubleTap) {
                            listener.onStickerDoubleTapped(current);
                        }
                    }
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel skips the icon's onActionUp, so a cancelled zoom never reaches
                // zoomFinished.
                mode = NONE;
                break;
        }
        // Returning true keeps the move and up events of the gesture coming here, even when the
        // down hit nothing.
        return true;
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        float[] p = current.corners();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - p[icon.getCorner() * 2], y - p[icon.getCorner() * 2 + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private Sticker stickerAt(float x, float y) {
        // Searched from the end, as later stickers are drawn on top, so the topmost one under the
        // finger wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Removes the current sticker; with none current, does nothing. */
    public void removeCurrentSticker() {
        if (current == null) {
            return;
        }
        Sticker removed = current;
        stickers.remove(removed);
        current = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
    }

    /** Mirrors the current sticker; with none current, does nothing. */
    public void flipCurrentSticker() {
        if (current == null) {
            return;
        }
        current.flip();
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(current);
        }
    }

    /** Scales by how far the finger is from the centre now against at touch-down, and turns by the angle swept. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Example: a down 100 px right of the centre and a finger now 200 px below it give scale 2
        // and a 90° clockwise turn. The down was at a corner icon, so downDistance is near the
        // centre-to-corner distance.
        float dx = event.getX() - midX, dy = event.getY() - midY;
        float scale = (float) Math.hypot(dx, dy) / downDistance;
        current.getMatrix().set(downMatrix);
        current.getMatrix().postScale(scale, scale, midX, midY);
        current.getMatrix().postRotate((float) Math.toDegrees(Math.atan2(dy, dx)) - downAngle, midX, midY);
        invalidate();
    }

    void zoomFinished() {
        if (listener != null) {
            listener.onStickerZoomFinished(current);
        }
    }

    /**
     * Fired after each change; replace fires nothing, and zoom finished comes only through
     * zoomFinished.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
