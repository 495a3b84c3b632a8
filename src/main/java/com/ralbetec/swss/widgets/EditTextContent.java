/*
 * Wraps an EditText, inflated from a popup layout, in a padded FrameLayout and passes text, hint
 * and focus calls through to it. popKeyboard focuses the field and opens the soft keyboard on a
 * later turn of the UI thread. indicateTextError plays a shake animation on the field, building it
 * on first use and reusing it after that.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralbetec.swss.R;
import com.ralbetec.swss.utils.Utils;

/**
 * EditText used in popups.
 */
public class EditTextContent extends FrameLayout {
    public final EditText editText;

    private ShakeAnimation shakeAnimation;

    public EditTextContent(Context context) {
        super(context);
        inflate(context, R.layout.popupinternal_edittext, this);
        editText = (EditText) findViewById(R.id.edittext);

        int doubleGap = getResources().getDimensionPixelSize(R.dimen.holo_gap_double);
        int singleGap = getResources().getDimensionPixelSize(R.dimen.holo_gap);
        // Double gap on the left and right, no top padding, and a single gap below the field.
        setPadding(doubleGap, 0, doubleGap, singleGap);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void popKeyboard() {
        // Posting runs focus and keyboard display later on the UI thread, not inside the caller's
        // current work.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                Utils.showSoftKeyboard(editText);
            }
        });
    }

    public void indicateTextError() {
        // Built only once, with its listener attached once, so later errors replay the same
        // animation object.
        if (shakeAnimation == null) {
            shakeAnimation = new ShakeAnimation();
            shakeAnimation.setAnimationListener(new ShakeAnimationListener(editText));
        }

        editText.startAnimation(shakeAnimation);
    }
}
