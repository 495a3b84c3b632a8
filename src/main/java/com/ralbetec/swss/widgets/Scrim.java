/*
 * A view that covers its area, fades in and out, and cancels the current pop-up when tapped. The
 * constructor injects popUpManager through Utils.inject before setting the click listener that
 * uses it. It also loads both fade animations, once per view. The show and hide overloads choose
 * between starting those animations and changing visibility at once.
 */
package com.ralbetec.swss.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralbetec.swss.R;
import com.ralbetec.swss.dialogs.PopUpManager;
import com.ralbetec.swss.enums.PopupExit;
import com.ralbetec.swss.utils.Utils;

import javax.inject.Inject;

public class Scrim extends View {
    @Inject PopUpManager popUpManager;

    Animation fadeIn;
    Animation fadeOut;

    public Scrim(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.inject(context, this);

        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_fill);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {
                // The view becomes visible when the fade starts, so the fade is drawn from its
                // first frame.
                Scrim.this.setVisibility(VISIBLE);
            }
        });

        fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_fill);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only after the fade ends, so it stays drawn for the whole
                // fade-out.
                Scrim.this.setVisibility(INVISIBLE);
            }
        });

        // Being clickable lets the scrim take each tap on its area, so the tap cancels the pop-up
        // instead of reaching the views beneath.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpManager.hide(true, PopupExit.CANCEL);
            }
        });
    }

    public void fadeIn() {
        startAnimation(fadeIn);
    }

    public void fadeOut() {
        startAnimation(fadeOut);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * With animated true, visibility changes through fadeIn's listener when the fade starts; with
     * false it changes at once.
     */
    public void show(boolean animated) {
        if (animated) {
            fadeIn();
        } else {
            show();
        }
    }

    /**
     * With animated true, the view turns INVISIBLE only when fadeOut's animation ends; with false
     * it turns INVISIBLE at once.
     */
    public void hide(boolean animated) {
        if (animated) {
            fadeOut();
        } else {
            hide();
        }
    }
}
