/*
 * Moves itself by translation, not by layout. Each down event records the raw finger position and
 * the current translation. Once the finger passes the touch slop, the gesture is taken from the
 * children, and every later move sets the translation to the start value plus the finger offset.
 */
package com.zalvavia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view that the finger can drag about; a touch that does not move reaches its children
 * as a click.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because coordinates local to this view would shift
            // as it moves.
            downX = ev.getRawX();
            downY = ev.getRawY();
            startX = getTranslationX();
            startY = getTranslationY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(startX + ev.getRawX() - downX);
            setTranslationY(startY + ev.getRawY() - downY);
        }
        // Returning true keeps the whole gesture here when no child took the down event, so its
        // moves arrive without the slop check.
        return true;
    }
}
