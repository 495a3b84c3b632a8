package com.ralbetec.swss.utils;

import android.content.Context;
import android.content.ContextWrapper;

import com.ralbetec.swss.Injector;

/**
 * Injection helpers for views created by Flow.
 */
public final class FlowUtils {

	private FlowUtils() {
	}

	/**
	 * Injects through the nearest Injector in the context chain, normally the ScopedContext that
	 * carries the screen graph. A context with none, such as the activity, falls back to the
	 * application graph.
	 */
	public static void inject(Context context, Object object) {
		Context current = context;
		while (!(current instanceof Injector) && current instanceof ContextWrapper) {
			current = ((ContextWrapper) current).getBaseContext();
		}
		Injector injector = current instanceof Injector
				? (Injector) current
				: (Injector) context.getApplicationContext();
		injector.inject(object);
	}
}
