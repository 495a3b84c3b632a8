/*
 * Serves as the abstract base for pop-up cards: a vertical, clickable LinearLayout that gets its
 * settings, score, manager and bus dependencies injected on construction. show must come before
 * hide, since show records the frame and scrim that hide uses. Subclasses supply inAnimation and
 * outAnimation, plus onSuccess and onCancel, which PopUpManager calls to decide whether a close
 * goes ahead.
 */
package com.ralbetec.swss.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;
import com.ralbetec.swss.utils.Utils;
import com.ralbetec.swss.widgets.Scrim;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public abstract class PopUp extends LinearLayout {
    @Inject
    SettingsManager settingsManager;
    @Inject
    PopUpManager popUpManager;
    @Inject
    ScoreManager scoreManager;
    @Inject
    Bus bus;
    String tag;

    Animation outAnimation;
    Animation inAnimation;
    private ViewGroup frame;
    Scrim scrim;
    Runnable onShowRunnable;

    public abstract boolean onSuccess();

    public abstract boolean onCancel();

    public PopUp(Context context, ViewGroup parentView) {
        super(context);
        setId(Utils.generateViewId());
        Utils.inject(context, this);
        setOrientation(VERTICAL);
        // Being clickable, the card consumes touches so they don't fall through to the views under
        // it.
        setClickable(true);

    }

    public void setInAnimation(boolean animate) {
        if (animate) {
            setAnimation(inAnimation);
        } else {
            setAnimation(null);
        }
    }

    public void setOutAnimation(boolean animate) {
        if (animate) {
            setAnimation(outAnimation);
        } else {
            setAnimation(null);
        }
    }

    public void show(ViewGroup frame, boolean animate, Scrim scrim) {
        this.scrim = scrim;
        this.scrim.show(animate);
        this.frame = frame;
        // Null when no layout params were set; otherwise they must be FrameLayout.LayoutParams,
        // and the gravity is forced to center.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        setInAnimation(animate);

        if (params != null) {
            params.gravity = Gravity.CENTER;
            this.frame.addView(this, params);
        } else {
            this.frame.addView(this);
        }
        // The runnable runs only at the end of an animated show; a show without animation never
        // runs it, and an animated show needs inAnimation set.
        if (onShowRunnable != null && animate) {
            Animation animation = getAnimation();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onShowRunnable.run();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }


    }


    public void hide(boolean animate) {
        scrim.hide(animate);
        // Dropped after hiding; a second hide without another show would find it null.
        scrim = null;
        setOutAnimation(animate);

        if (animate) {
            Animation outAnimator = getAnimation();
            outAnimator.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With animation, the keyboard is hidden only when the out-animation ends,
                    // while the view is removed from the frame right away below.
                    Utils.hideSoftKeyboard(PopUp.this);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            Utils.hideSoftKeyboard(this);
        }

        frame.removeView(this);

    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setOnShowRunnable(Runnable onShowRunnable) {
        this.onShowRunnable = onShowRunnable;
    }


}
