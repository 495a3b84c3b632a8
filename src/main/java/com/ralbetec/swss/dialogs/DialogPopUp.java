/*
 * Provides a dialog card with a title header, a content frame and up to three footer buttons,
 * placed on screen through the shared PopUpManager. A click on any button does not close the
 * dialog itself. It asks popUpManager.hide for the matching PopupExit, and the manager then calls
 * onSuccess, onCancel or onMiddle, whose listener decides whether the dialog goes away.
 * PopupBuilder gathers text, glyphs, listeners, content, animations and an on-show runnable, and
 * build() applies them to a new instance in one pass, so callers use the builder instead of the
 * package-private configure methods.
 */
package com.ralbetec.swss.dialogs;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.PopupExit;
import com.ralbetec.swss.glyphs.GlyphTextView;
import com.ralbetec.swss.glyphs.Symbol.Glyph;

public class DialogPopUp extends PopUp {
    public static final String TAG = "DIALOG";
    private GlyphTextView rightButtonText;
    private GlyphTextView leftButtonText;
    private ViewGroup successButton;
    private ViewGroup cancelButton;
    private FrameLayout contentFrame;
    private GlyphTextView titleText;
    private ViewGroup title;
    private GlyphTextView middleButtonText;
    private ViewGroup middleButton;
    private OnPopupButtonClickListener successListener;
    private OnPopupButtonClickListener cancelListener;
    private OnPopupButtonClickListener middleListener;

    /**
     * Inflates the dialog layout into this view, fixes the width to the dialog_width dimension
     * with wrapped height, and loads the default slide-from-bottom animations, which build() may
     * replace.
     */
    public DialogPopUp(Context context, ViewGroup frame) {
        super(context, frame);
        tag = TAG;
        inflate(context, R.layout.popupinternal_dialog, this);
        // PopUp.show casts these to FrameLayout.LayoutParams to center the card, so the type must
        // stay FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dialog_width), FrameLayout.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.card_background_clear);
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);

        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        leftButtonText = (GlyphTextView) findViewById(R.id.footer_left_text);
        cancelButton = (ViewGroup) findViewById(R.id.footer_left);
        rightButtonText = (GlyphTextView) findViewById(R.id.footer_right_text);
        successButton = (ViewGroup) findViewById(R.id.footer_right);
        middleButtonText = (GlyphTextView) findViewById(R.id.footer_middle_text);
        middleButton = (ViewGroup) findViewById(R.id.footer_middle);
        titleText = (GlyphTextView) findViewById(R.id.header_title);
        title = (ViewGroup) findViewById(R.id.header_container);

        successButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the manager so the success listener can keep the dialog open, and
                // so the manager's current pop-up is cleared on close.
                popUpManager.hide(true, PopupExit.CONFIRM);
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpManager.hide(true, PopupExit.CANCEL);
            }
        });
        middleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpManager.hide(true, PopupExit.MIDDLE);
            }
        });

    }
    @Override
    public boolean onSuccess() {
        // Without a listener the dialog always closes; with one, returning false keeps it on
        // screen, because PopUpManager.hide then returns early.
        return successListener != null ? successListener.onPopupButtonClicked() : true;
    }

    @Override
    public boolean onCancel() {
        return cancelListener != null ? cancelListener.onPopupButtonClicked() : true;
    }
    /**
     * Not part of PopUp; PopUpManager casts to DialogPopUp to reach it for PopupExit.MIDDLE.
     */
    public boolean onMiddle() {
        return middleListener != null ? middleListener.onPopupButtonClicked() : true;
    }

    public static interface OnPopupButtonClickListener {
        /**
         *
         * @return whether or not the dialog should be dismissed.
         */
        public boolean onPopupButtonClicked();
    }

    // Used to easily load animations from other classes
    void loadOutAnimation(int resId, Context context) {
        // Replaces the default animation; show reads inAnimation, so this must be called before
        // show for the new animation to be used.
        outAnimation = AnimationUtils.loadAnimation(context, resId);
    }

    /**
     * Loaded animations take effect at the next show or hide, which pass them to setAnimation.
     */
    void loadInAnimation(int resId, Context context) {
        inAnimation = AnimationUtils.loadAnimation(context, resId);
    }

    void configureCancelButton(CharSequence text, Glyph glyph, OnPopupButtonClickListener listener) {
        configureButton(leftButtonText, text, glyph);
        cancelListener = listener;
    }

    void configureMiddleButton(CharSequence text, Glyph glyph, OnPopupButtonClickListener listener) {
        // Visibility is set only here, and build() calls this only when middle text was given.
        middleButton.setVisibility(VISIBLE);
        configureButton(middleButtonText, text, glyph);
        middleListener = listener;
    }

    void configureSuccessButton(CharSequence text, Glyph glyph, OnPopupButtonClickListener listener) {
        configureButton(rightButtonText, text, glyph);
        successListener = listener;
    }

    private void setTitleColor(int color) {
        // Tints the header background with SRC_ATOP, keeping the drawable's shape while replacing
        // its colour.
        title.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    public View getContent() {
        // Returns the single child set by setContent, or null when no content was set.
        return contentFrame.getChildAt(0);
    }

    private void configureButton(GlyphTextView view, CharSequence text, Glyph glyph) {
        view.addLeftGlyph(glyph);
        view.setText(text);
    }

    void setContent(View content) {
        // Clearing first keeps the frame at one child, which getContent relies on.
        contentFrame.removeAllViews();
        contentFrame.addView(content);
    }

    private void setTitleGlyph(Glyph titleGlyph) {
        titleText.addLeftGlyph(titleGlyph);
    }

    private void setTitle(CharSequence title) {
        titleText.setText(title);
    }


    public static class PopupBuilder {
        CharSequence middleButtonText;
        Glyph rightGlyph;
        Glyph leftGlyph;
        Glyph middleGlyph;
        Context context;
        View content;
        CharSequence leftButtonText;
        CharSequence rightButtonText;
        Glyph titleGlyph;
        Runnable onShowRunnable;
        /**
         * -1 marks an animation id left unset, so build() keeps the default slide animations.
         */
        int inAnimId = -1;
        int outAnimId = -1;
        CharSequence titleText;

        /**
         * -1 means no tint; as it is also the int value of opaque white, that colour can't be
         * requested through this field.
         */
        int titleColor = -1;
        ViewGroup parent;
        OnPopupButtonClickListener cancelListener;
        OnPopupButtonClickListener successListener;
        OnPopupButtonClickListener middleListener;


        public PopupBuilder(Context context, ViewGroup parentView) {
            this.context = context;
            parent = parentView;
        }


        public PopupBuilder animations(int inId, int outId) {
            inAnimId = inId;
            outAnimId = outId;
            return this;
        }

        public PopupBuilder title(CharSequence title, Glyph glyph) {
            titleText = title;
            titleGlyph = glyph;
            return this;
        }
        public PopupBuilder title(CharSequence title) {
            titleText = title;
            return this;
        }

        public PopupBuilder onShowRunnable(Runnable onShowRunnable) {
            this.onShowRunnable = onShowRunnable;
            return this;
        }

        public PopupBuilder cancelButton(CharSequence text, Glyph glyph, OnPopupButtonClickListener listener) {
            leftButtonText = text;
            leftGlyph = glyph;
            cancelListener = listener;
            return this;
        }

        public PopupBuilder middleButton(CharSequence text, Glyph glyph, OnPopupButtonClickListener listener) {
            middleButtonText = text;
            middleGlyph = glyph;
            middleListener = listener;
            return this;
        }

        public PopupBuilder successButton(CharSequence text, Glyph glyph, OnPopupButtonClickListener listener) {
            rightButtonText = text;
            rightGlyph = glyph;
            successListener = listener;
            return this;

        }

        public PopupBuilder message(CharSequence message) {
            // Inflated without a parent, so layout parameters on the layout's root element are
            // dropped; this replaces any earlier message or content view.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.popupinternal_text, null, false);
            view.setText(message);
            content = view;
            return this;
        }

        public PopupBuilder content(View view) {
            // Overwrites any message view; whichever of message() and content() is called last
            // wins.
            content = view;
            return this;
        }


        public DialogPopUp build() {
            // Success and cancel buttons are configured every time, even when their text, glyph or
            // listener is null; the middle button, title glyph, animations and tint are applied
            // only when set.
            DialogPopUp dialog = new DialogPopUp(context, parent);
            dialog.configureSuccessButton(rightButtonText, rightGlyph, successListener);
            dialog.configureCancelButton(leftButtonText, leftGlyph, cancelListener);
            if (content != null) {
                dialog.setContent(content);
            }
            dialog.setTitle(titleText);
            // PopUp.show runs this runnable only when the dialog is shown with animation, at the
            // end of the in-animation.
            dialog.setOnShowRunnable(onShowRunnable);

            if (middleButtonText != null) {
                dialog.configureMiddleButton(middleButtonText, middleGlyph, middleListener);
            }
            if (titleGlyph != null) {
                dialog.setTitleGlyph(titleGlyph);
            }
            if (inAnimId != -1) {
                dialog.loadInAnimation(inAnimId, context);
            }
            if (outAnimId != -1) {
                dialog.loadOutAnimation(outAnimId, context);
            }
            if (titleColor != -1) {
                dialog.setTitleColor(titleColor);
            }
            return dialog;
        }
    }

}
