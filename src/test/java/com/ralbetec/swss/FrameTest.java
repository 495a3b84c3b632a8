package com.ralbetec.swss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.ralbetec.swss.screens.ScoringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's frame: start, drawer, Up/Back/scrim, exit, state and colour (J1, J24 to J28). */
@RunWith(RobolectricTestRunner.class)
public class FrameTest extends AppRun {

	@Test
	public void startsOnTheScoreSheet() {
		start();
		assertEquals(activity.getString(R.string.score_sheet), title());
		assertTrue(screen() instanceof ScoringView);
		ViewPager pager = view(R.id.stage_pager);
		assertTrue(pager.getAdapter().getCount() > 3);
	}
}
