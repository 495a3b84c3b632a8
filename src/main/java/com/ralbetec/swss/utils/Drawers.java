/*
 * Closes a DrawerLayout's left drawer without the slide animation by calling two declared
 * DrawerLayout methods through reflection, then asking the layout to close in the normal way. The
 * Method handles are looked up lazily and kept in static fields shared by every call. If the
 * lookup fails they stay null, it is retried on later calls, and only the plain closeDrawer runs.
 */
package com.ralbetec.swss.utils;

import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Drawer utilities.
 */
public class Drawers {
    private static Method moveDrawerToOffset;
    private static Method updateDrawerState;

    /**
     * Initialize drawer close reflections.
     */
    public static void initializeCloseMethods() {
        // Skips the lookup once both handles are cached.
        if (moveDrawerToOffset == null || updateDrawerState == null) {
            try {
                updateDrawerState = DrawerLayout.class.getDeclaredMethod(
                        "updateDrawerState", int.class, int.class, View.class);

                moveDrawerToOffset = DrawerLayout.class.getDeclaredMethod(
                        "moveDrawerToOffset", View.class, float.class);

                // Lifts Java access checks so invoke can call these declared members whatever
                // their visibility.
                moveDrawerToOffset.setAccessible(true);
                updateDrawerState.setAccessible(true);

            } catch (NoSuchMethodException e) {
                Log.w(e.toString(), "Unable to find drawer hiding via reflection!");
            }
        }
    }

    /**
     * Hide a drawer immediately.
     *
     * @param drawerLayout The drawer layout
     */
    public static void closeDrawerNoAnimation(DrawerLayout drawerLayout) {
        initializeCloseMethods();

        if (moveDrawerToOffset != null && updateDrawerState != null) {
            try {
                // Takes the layout's second child as the drawer panel.
                View drawerContent = drawerLayout.getChildAt(1);
                // Move the drawer fully off screen
                invokeMethodRethrowing(moveDrawerToOffset, drawerLayout, drawerContent, 0);
                // Mark the drawer as closed without animation
                invokeMethodRethrowing(updateDrawerState, drawerLayout, Gravity.LEFT, 0, drawerContent);

            } catch (Throwable e) {
                Log.e(e.toString(), "Unable to invoke drawer hiding via reflection");
            }
        }

        // Runs in every case, so the drawer still closes, with animation, when the reflective
        // calls are unavailable or fail.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Unwraps InvocationTargetException so the caller's catch sees the exception thrown inside the
     * invoked method itself.
     */
    private static Object invokeMethodRethrowing(Method method, Object receiver, Object... args) throws Throwable {
        try {
            return method.invoke(receiver, args);

        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
