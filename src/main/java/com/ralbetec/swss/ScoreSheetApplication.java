package com.ralbetec.swss;

import android.app.Application;

import dagger.ObjectGraph;

/**
 * Holds the application object graph, built from AndroidModule and ScoreSheetModule.
 */
public class ScoreSheetApplication extends Application implements Injector {
	private ObjectGraph graph;

	@Override
	public void onCreate() {
		super.onCreate();
		// AndroidModule has no no-arg constructor and supplies the @ForApplication bindings that
		// ScoreSheetModule needs, so both go in as instances.
		graph = ObjectGraph.create(new AndroidModule(this), new ScoreSheetModule());
	}

	@Override
	public <T> void inject(T object) {
		graph.inject(object);
	}

	@Override
	public <T> T get(Class<? extends T> type) {
		return graph.get(type);
	}

	public ObjectGraph getGraph() {
		return graph;
	}
}
