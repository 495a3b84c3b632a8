package com.ralbetec.swss;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import dagger.ObjectGraph;

/**
 * A context that carries a screen's object graph, so views created with it can inject
 * screen-scoped bindings through FlowUtils.
 */
public class ScopedContext extends ContextWrapper implements Injector {
	private final ObjectGraph graph;
	private LayoutInflater inflater;

	public ScopedContext(Context base, ObjectGraph graph) {
		super(base);
		this.graph = graph;
	}

	@Override
	public <T> void inject(T object) {
		graph.inject(object);
	}

	@Override
	public <T> T get(Class<? extends T> type) {
		return graph.get(type);
	}

	/**
	 * The inflater is cloned into this context, so views inflated inside a screen get this context
	 * and with it the screen graph, not the activity.
	 */
	@Override
	public Object getSystemService(String name) {
		if (LAYOUT_INFLATER_SERVICE.equals(name)) {
			if (inflater == null) {
				inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
			}
			return inflater;
		}
		return super.getSystemService(name);
	}
}
