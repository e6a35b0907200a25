/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the text when a touch is released over that icon. The constructor chain
 * ends in initClearIcon, which picks and sizes the icon and registers the field as its own focus
 * and text listener. Those callbacks toggle the icon through setClearIconVisible, and onTouchEvent
 * checks whether that slot is filled to decide if the icon responds.
 */
package com.garvito.azwfq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garvito.azwfq.R;

/**
 * Description:带清除按钮的自定义EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initialize Drawable object and cache them
        initClearIcon();
    }

    /** Initialize the clear icon Drawable object. */
    private void initClearIcon() {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is a right drawable
        // set in XML; it is used in preference to the built-in icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.clear_edit_text_cancel);
        }
        // setCompoundDrawables uses the drawable's own bounds, so without these bounds the icon
        // would draw with zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The icon appears whenever the text becomes non-empty, without checking focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    /** Shows or hides the clear icon on the right side. */
    protected void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearIcon : null;
        // The other three slots are passed back unchanged, so only the right drawable is swapped.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    /**
     * Clears the text when the touch is released on the clear icon.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is filled only while the icon is visible, so a hidden icon cannot clear
        // the text.
        if (getCompoundDrawables()[2] != null) {
            // Only x is tested, so any height in that column counts. Example: width 600,
            // paddingRight 20 and a 48px icon give a hit range of 532 to 580.
            boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()))
                && (event.getX() < (getWidth() - getPaddingRight()));

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event is still passed to EditText, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

}
