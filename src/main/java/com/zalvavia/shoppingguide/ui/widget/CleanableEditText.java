/*
 * Watches its own text and swaps only the right compound drawable, keeping the other three as they
 * are. The clear icon is shown while the text is non-empty. A touch released over that right strip
 * empties the text, and the same watcher then removes the icon.
 */
package com.zalvavia.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An edit text with a clear icon at its right while it holds text; a tap on the icon empties it.
 */
public class CleanableEditText extends EditText implements TextWatcher {

    private final Drawable clearIcon;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square as wide as the text size, for example 42 by 42 pixels for 42 px
        // text.
        clearIcon.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(this);
        // The icon starts hidden whatever text the layout set, because that text arrived before
        // the listener was added.
        showClearIcon(false);
    }

    private void showClearIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is the right padding plus the drawable. For example, on a 600 px field
        // with 70 px of total right padding, x at 530 or more counts. Only an up event over a
        // shown icon qualifies.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClearIcon(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
