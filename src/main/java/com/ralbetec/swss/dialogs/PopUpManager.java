/*
 * Keeps the one pop-up currently on screen and routes every show and close through it. hide runs
 * the exit callback matching the PopupExit before removing anything, and leaves the pop-up in
 * place when that callback returns false.
 */
package com.ralbetec.swss.dialogs;

import android.view.ViewGroup;

import com.ralbetec.swss.enums.PopupExit;
import com.ralbetec.swss.widgets.Scrim;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PopUpManager {
    private PopUp popUp;

    /**
     * False when nothing is showing, so callers can test for a particular pop-up without a null
     * check.
     */
    public boolean popUpTag(String tag) {
        return popUp != null && popUp.getTag().equals(tag);
    }

    @Inject
    public PopUpManager() {

    }

    public void resume(ViewGroup frame, Scrim scrim) {
        // Requires a current pop-up; it is detached and re-added to the given frame and scrim
        // without animation.
        popUp.hide(false);
        popUp.show(frame, false, scrim);
    }

    public boolean show(PopUp newPopUp, ViewGroup frame, Scrim scrim, boolean animate) {
        boolean existing = false;
        if (popUp != null) {
            // An existing popup is cancelled without animation before the new one is shown. One
            // whose cancel listener keeps it open is still taken off the screen.
            hide(false, PopupExit.CANCEL);
            if (popUp != null) {
                popUp.hide(false);
            }
            existing = true;
        }
        popUp = newPopUp;
        popUp.show(frame, animate, scrim);
        // True when an earlier pop-up had to be replaced.
        return existing;
    }

    public boolean hide(boolean animate, PopupExit exitMode) {
        boolean requireClear = true;

        if (popUp != null) {
            boolean successful = true;
            switch (exitMode) {
                case CANCEL:
                    successful = popUp.onCancel();
                    // A vetoed close returns true with the pop-up still current and nothing
                    // hidden.
                    if(! successful) return true;
                    break;
                case MIDDLE:
                    successful = ((DialogPopUp)popUp).onMiddle();
                    if(! successful) return true;
                    break;
                case CONFIRM:
                    successful = popUp.onSuccess();
                    if(! successful) return true;
                    break;
                default:
                    break;
            }
            popUp.hide(animate);
            popUp = null;
        } else {
            // False only when there was no pop-up; every other path reports true.
            requireClear = false;
        }

        return requireClear;
    }

    public boolean hasPopUp() {
        return popUp != null;
    }
}
