/*
 * Helpers that the tests share for Robolectric's paused main looper. until polls a condition while
 * advancing the looper one frame at a time, and nextStarted builds on it to wait for a started
 * intent. shown advances one frame and looks for a visible fragment. serverDown swaps the
 * api.server system property, and holdNothing scans static fields by reflection.
 */
package com.zalvavia.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

/** Test support: the app's requests go to the stand-in server, so tests wait for their answers. */
final class Wait {

    private Wait() {
    }

    /**
     * Runs the main looper until the condition holds, at most 10 s. Each round lets one frame's time
     * pass, so a frame that a paused choreographer set one frame ahead runs too.
     */
    static void until(Callable<Boolean> condition) throws Exception {
        // 200 rounds with a 50 ms sleep give the 10 s cap; the sleep lets answers on other threads
        // post to the looper before the next round.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The activity the given one started next, waiting for it (a request may come first). */
    static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent found: getNextStartedActivity takes
        // it off the queue, so a second call would give the next one or null.
        until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Points the app at a port where nothing answers, or back at the stand-in server. */
    static void serverDown(boolean down) {
        if (down) {
            // The serverDown(false) branch reads api.server.saved, which only this branch writes,
            // so a call with true must come first.
            System.setProperty("api.server.saved", System.getProperty("api.server"));
            System.setProperty("api.server", "http://127.0.0.1:9/");
        } else {
            System.setProperty("api.server", System.getProperty("api.server.saved"));
        }
    }

    /** The shown fragment of a host of the given type, after a frame (a paused choreographer's first layout) has passed. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Only one frame is advanced, with no polling, so a fragment that appears later gives an
        // AssertionError here.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no shown " + type.getSimpleName());
    }

    /** Fails when a static field of the given classes still holds a view, a context or one of the app's objects. */
    static void holdNothing(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                // Primitive statics are skipped because they cannot hold a reference;
                // field.get(null) reads the static value, and null passes.
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    // A value fails when it is a View, a Context or any object whose class name
                    // starts with com.zalvavia; the message names the class and the field.
                    assertFalse(type.getSimpleName() + "." + field.getName(), value instanceof View || value instanceof Context
                            || value != null && value.getClass().getName().startsWith("com.zalvavia"));
                }
            }
        }
    }
}
