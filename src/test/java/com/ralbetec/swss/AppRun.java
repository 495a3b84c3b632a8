package com.ralbetec.swss;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Test helper: starts the launcher activity as the manifest starts it, and stops it after each
 * test so that nothing stays registered on the app's static bus.
 */
public abstract class AppRun {
	protected ActivityController<ScoreSheetActivity> controller;
	protected ScoreSheetActivity activity;
	private static ActivityController<ScoreSheetActivity> running;

	protected ScoreSheetActivity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		controller = Robolectric.buildActivity(ScoreSheetActivity.class, launch).setup();
		running = controller;
		activity = controller.get();
		return activity;
	}

	@After
	public void stop() {
		if (controller != null && !controller.get().isDestroyed())
			controller.pause().stop().destroy();
		running = null;
	}

	protected <T extends View> T view(int id) {
		@SuppressWarnings("unchecked") T v = (T) activity.findViewById(id);
		return v;
	}

	protected void click(int id) {
		view(id).performClick();
		idle();
	}

	protected String title() {
		return ((TextView) view(R.id.action_bar_title)).getText().toString();
	}

	/** The screen view shown in the container. */
	protected View screen() {
		android.view.ViewGroup container = view(R.id.container_view);
		return container.getChildAt(container.getChildCount() - 1);
	}

	/** The first view of the type at or under v, depth first. */
	protected static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	/** The app's database. */
	protected SQLiteDatabase database() {
		return ((SQLiteOpenHelper) activity.databaseManager).getReadableDatabase();
	}

	/** How many rows the query gives on the app's database. */
	protected int rowCount(String sql) {
		try (Cursor c = database().rawQuery(sql, null)) {
			return c.getCount();
		}
	}

	/** Lets time pass, as frames would, so that animations and sliding views (the drawer) end. */
	protected static void idle() {
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
			if (running != null)
				computeScroll(running.get().getWindow().getDecorView());
		}
	}

	private static void computeScroll(View view) {
		view.computeScroll();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				computeScroll(((ViewGroup) view).getChildAt(i));
	}
}
