/*
 * Checks rules of single widgets and colour helpers built straight from the application context,
 * without starting an activity. It covers hue blending from a hueless colour, glyph swaps per
 * flip, the drawn size of scaled text at a fixed density, ellipsized text returning when space
 * grows, and an over-long typed score being ignored.
 */
package com.ralbetec.swss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.glyphs.GlyphView;
import com.ralbetec.swss.glyphs.Symbol.Glyph;
import com.ralbetec.swss.score.Player;
import com.ralbetec.swss.utils.Colors;
import com.ralbetec.swss.widgets.RowEntryButtons;
import com.ralbetec.swss.widgets.ScalingTextView;
import com.ralbetec.swss.widgets.ShorteningTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Rules of widgets and colour helpers that no screen of the jobs reaches yet. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void blendingFromGrayTakesTheOtherColoursHue() {
		Colors.HSV white = new Colors.HSV(Color.WHITE);
		Colors.HSV red = new Colors.HSV(Color.RED);
		// White has no hue, so a halfway blend with red takes red's hue in either order; green and
		// blue land on 127, halfway between 255 and 0.
		assertEquals(Color.rgb(255, 127, 127), Colors.evaluateColor(0.5f, white, red).toColor());
		assertEquals(Color.rgb(255, 127, 127), Colors.evaluateColor(0.5f, red, white).toColor());
	}

	@Test
	public void eachFlipSwapsTheGlyphOnce() {
		final int[] swaps = { 0 };
		GlyphView view = new GlyphView(context, (AttributeSet) null) {
			@Override public boolean setGlyph(Glyph glyph, boolean shadow) {
				swaps[0]++;
				return super.setGlyph(glyph, shadow);
			}
		};
		// Resets the counter after construction so only the three flips below are counted.
		swaps[0] = 0;
		for (Glyph glyph : new Glyph[] { Glyph.X, Glyph.CHECK, Glyph.PLUS }) {
			view.flipTo(glyph);
			// Runs the main looper a full second so each flip finishes before the next starts.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		assertEquals(Glyph.PLUS, view.getGlyph());
		assertEquals(3, swaps[0]);
	}

	@Test
	@Config(qualifiers = "xxhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scalingTextIsDrawnAtTheSizeItWasGiven() {
		ScalingTextView view = new ScalingTextView(context);
		view.setText("15");
		view.setTextSize(20);
		measure(view, 300);
		view.layout(0, 0, 300, view.getMeasuredHeight());
		final float[] drawn = { 0 };
		// This canvas subclass records the paint's size at drawText time instead of drawing.
		view.draw(new Canvas(Bitmap.createBitmap(300, view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override public void drawText(String text, float x, float y, Paint paint) {
				drawn[0] = paint.getTextSize();
			}
		});
		assertEquals(60, drawn[0], 0.01f);
	}

	@Test
	public void shortenedTextComesBackWithMoreRoom() {
		ShorteningTextView view = new ShorteningTextView(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setText("Halicarnassus and Olympia");
		// At 10 px wide the text is shortened; remeasuring at 2000 px must restore the full
		// original string.
		measure(view, 10);
		assertNotEquals("Halicarnassus and Olympia", view.getText().toString());
		measure(view, 2000);
		assertEquals("Halicarnassus and Olympia", view.getText().toString());
	}

	@Test
	public void anOverlongTypedScoreKeepsTheLastScore() {
		Player player = new Player(1, "Ann");
		player.setScore(Stage.MILITARY, 0);
		EditText score = RowEntryButtons.makeRowEntryButton(context, player, Stage.MILITARY)
			.findViewById(R.id.player_score);
		score.setText("12");
		assertEquals(12, player.getScore(Stage.MILITARY));
		// This value is larger than the largest int, so it is rejected and the player keeps 12.
		score.setText("99999999999");
		assertEquals(12, player.getScore(Stage.MILITARY));
	}

	private static void measure(View view, int width) {
		// Uses an exact width with an unspecified height so the view sets its own height.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	}
}
