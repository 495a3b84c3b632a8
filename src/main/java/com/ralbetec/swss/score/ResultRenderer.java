/*
 * Draws a game's final score sheet onto one bitmap and writes it to external storage as a PNG,
 * returning its file Uri or null. The constructor builds every paint and typeface once, and
 * renderResults then stacks five horizontal bands top to bottom: the accent header with the icon,
 * the symbol label bar, one row per player, the date label bar and the accent footer. Each draw
 * method takes the band's top y and returns its bottom y, so the calls must run in that order. All
 * draw methods share the filler paint and the rect buffer, resetting the paint color and
 * overwriting the rect before each use.
 */
package com.ralbetec.swss.score;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.swss.R;
import com.ralbetec.swss.UtilTimes;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.glyphs.GlyphDrawable;
import com.ralbetec.swss.roboto.RobotoFont;
import com.ralbetec.swss.utils.Times;
import com.ralbetec.swss.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class ResultRenderer {

    // Dimens
    private static final int WIDTH = 1100;
    private static final int NAME_COLUMN_WIDTH = 240;
    private static final int TOTAL_COLUMN_WIDTH = 104;
    /**
     * Width left for the stage score columns between the name column and the total column: 1100 -
     * 240 - 104 = 756 pixels.
     */
    private static final int SCORE_AREA_WIDTH = WIDTH - NAME_COLUMN_WIDTH - TOTAL_COLUMN_WIDTH;
    private static final int SWSS_GLYPH_LEFT_PADDING = 376;
    private static final int SWSS_GLYPH_TOP_PADDING = 3;
    private static final int HEADER_BAR_HEIGHT = 314;
    private static final int HEADER_LABEL_BAR_HEIGHT = 72;
    private static final int ROW_HEIGHT = 144;
    private static final int FOOTER_LABEL_BAR_HEIGHT = 72;
    private static final int FOOTER_BAR_HEIGHT = 72;
    private static final int SIDE_PADDING_TEXT = 26;
    private static final int NAME_RIGHT_PADDING_TEXT = 10;
    private static final int NAME_VERTICAL_SPACING = 18;
    private static final int DIVIDER_HEIGHT = 1;

    // Various colors
    private static final int LABEL_BAR_COLOR = 0xFF444444;
    private static final int WONDER_TEXT_COLOR = 0xFF838383;
    private static final int DIVIDER_COLOR = 0x4D444444;

    private static final int TEXT_FOOTER = 30;
    private static final int TEXT_TOTAL = 40;
    private static final int TEXT_NAME = 34;
    private static final int TEXT_WONDER = 30;
    private static final int TEXT_SCORE = 34;

    private final int background = Color.WHITE;

    // Colors
    private final int goldBackground;
    private final int silverBackground;
    private final int bronzeBackground;

    // Text measurement
    private final Rect rect = new Rect();
    /**
     * Height of the digit glyph bounds, measured once so every score cell in every row shares one
     * baseline whatever its digits are.
     */
    private final int scorePaintTextHeight;

    // Brushes
    private final Paint filler = new Paint();
    /**
     * Shared fill paint for every band and cell; each caller sets its color right before drawing,
     * so no color carries over between draws.
     */
    private final Paint dividerPaint = new Paint();
    private final TextPaint footerLabelPaint;
    private final TextPaint scorePaint;
    private final TextPaint scoreMedalPaint;
    private final TextPaint namePaint;
    private final TextPaint sigmaPaint;
    private final TextPaint appNamePaint;
    private final TextPaint totalPaint;
    private final TextPaint wonderPaint;

    // Misc.
    private final Resources res;
    private final Context context;

    public ResultRenderer(Context context) {
        this.context = context;

        // Initialize the various fonts to use
        Typeface normalNameTypeface = RobotoFont.getTypeface(context, RobotoFont.Weight.MEDIUM,
                RobotoFont.Style.REGULAR, false, false);
        Typeface wonderTypeface = RobotoFont.getTypeface(context, RobotoFont.Weight.LIGHT, RobotoFont.Style.CONDENSED,
                false, true);
        Typeface scoreTypeface = RobotoFont.getTypeface(context, RobotoFont.Weight.REGULAR, RobotoFont.Style.CONDENSED,
                false, false);
        Typeface scoreMedalTypeface = RobotoFont.getTypeface(context, RobotoFont.Weight.BOLD, RobotoFont.Style.CONDENSED,
                false, false);
        Typeface footerTypeface = RobotoFont.getTypeface(context, RobotoFont.Weight.LIGHT, RobotoFont.Style.REGULAR,
                false, false);

        // Set up paint text attributes.
        footerLabelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        footerLabelPaint.setTextSize(TEXT_FOOTER);
        footerLabelPaint.setColor(Color.WHITE);
        footerLabelPaint.setTextAlign(Paint.Align.CENTER);
        footerLabelPaint.setTypeface(footerTypeface);

        // Set up paint text attributes.
        scorePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        scorePaint.setTextSize(TEXT_SCORE);
        scorePaint.setColor(Color.WHITE);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setTypeface(scoreTypeface);

        // Set up score medal paint text attributes.
        scoreMedalPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        scoreMedalPaint.setTextSize(TEXT_SCORE);
        scoreMedalPaint.setColor(Color.WHITE);
        scoreMedalPaint.setTextAlign(Paint.Align.CENTER);
        scoreMedalPaint.setTypeface(scoreMedalTypeface);

        // Set up paint text attributes.
        namePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        namePaint.setTextSize(TEXT_NAME);
        namePaint.setColor(Color.BLACK);
        namePaint.setTypeface(normalNameTypeface);

        // Set up paint text attributes.
        sigmaPaint = new TextPaint(namePaint);
        sigmaPaint.setTextAlign(Paint.Align.CENTER);
        sigmaPaint.setColor(Color.WHITE);

        // Set up paint text attributes.
        appNamePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        appNamePaint.setTextSize(TEXT_NAME);
        appNamePaint.setColor(Color.WHITE);
        appNamePaint.setTextAlign(Paint.Align.CENTER);
        appNamePaint.setTypeface(normalNameTypeface);

        // Set up paint text attributes.
        totalPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        totalPaint.setTextSize(TEXT_TOTAL);
        totalPaint.setColor(Color.BLACK);
        totalPaint.setTextAlign(Paint.Align.CENTER);
        totalPaint.setTypeface(normalNameTypeface);

        // Set up paint text attributes.
        wonderPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        wonderPaint.setTextSize(TEXT_WONDER);
        wonderPaint.setColor(WONDER_TEXT_COLOR);
        wonderPaint.setTypeface(wonderTypeface);

        dividerPaint.setColor(DIVIDER_COLOR);

        // Get medal colors
        res = context.getResources();
        goldBackground = res.getColor(R.color.gold_translucent);
        silverBackground = res.getColor(R.color.silver_translucent);
        bronzeBackground = res.getColor(R.color.bronze_translucent);

        // Get max text height to make all score cells the same height
        scorePaint.getTextBounds("0123456789", 0, 10, rect);
        scorePaintTextHeight = rect.height();
    }

    /**
     * Render the score sheet of the given players into an image and save it as a PNG.
     *
     * @return the uri of the saved image, or null if there are no players or saving failed.
     */
    public Uri renderResults(Date gameTime, List<Player> players) {
        // An empty list returns before players.get(0) and before the random stage pick, both of
        // which need at least one element.
        if (players.isEmpty()) {
            return null;
        }

        // The first player's stages determine the score columns.
        Player firstPlayer = players.get(0);
        List<Stage> stages = new ArrayList<>(firstPlayer.getStageScores().keySet());

        // Pick a random stage color for the header and footer bars.
        Stage stage = stages.get(new Random().nextInt(stages.size()));
        // One accent color is used for both the header and the footer bar so they match; the first
        // player must have at least one stage or nextInt(0) throws.
        int accent = stage.getColor(context);

        // dynamically create the bitmap to match height of the rendered scoresheet
        int playerCount = players.size();
        int playerSectionHeight = playerCount * ROW_HEIGHT;
        // The sheet's height grows with the player count; for 4 players it is 314 + 72 + 4 * 144 +
        // 72 + 72 = 1106 pixels.
        int height = HEADER_BAR_HEIGHT + HEADER_LABEL_BAR_HEIGHT + playerSectionHeight +
                FOOTER_BAR_HEIGHT + FOOTER_LABEL_BAR_HEIGHT;
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        // Rows of players with no medal place are filled with white as well, so the whole sheet
        // starts from the same color.
        bitmap.eraseColor(Color.WHITE);
        final Canvas canvas = new Canvas(bitmap);

        // Widths are computed once and shared by the symbol bar and every row, so header glyphs
        // and score cells use the same column edges.
        Map<Stage, Integer> stageWidths = getStageWidths(firstPlayer);

        // The header starts at y 0, and each later band starts at the y the previous draw call
        // returned.
        int yPos = 0;
        yPos = drawHeader(canvas, yPos, accent);
        yPos = drawHeaderSymbolBar(canvas, yPos, stageWidths);

        for (int i = 0; i < players.size(); i++) {
            // The last row gets no divider, so the date bar follows it directly.
            final boolean lastRow = i == players.size() - 1;
            yPos = drawPlayerRow(canvas, yPos, players.get(i), stageWidths, lastRow);
        }

        // The date bar and the file name both show the game's time.
        yPos = drawFooterLabelBar(canvas, gameTime.getTime(), yPos);
        drawFooter(canvas, yPos, accent);

        // On a successful write, savePng also recycles the bitmap.
        return savePng(gameTime, bitmap);
    }

    /**
     * Get the widths of the various stage score fields. They need to be evenly divided, any leftover
     * pixels are divided up starting at the left.
     */
    private Map<Stage, Integer> getStageWidths(Player player) {
        // At least one stage is needed, since the count is used as a divisor.
        final Set<Stage> stages = player.getStageScores().keySet();
        int numStages = stages.size();
        int width = SCORE_AREA_WIDTH / numStages;
        int leftover = SCORE_AREA_WIDTH % numStages;

        Map<Stage, Integer> stageWidths = new LinkedHashMap<Stage, Integer>();
        // Leftover pixels go one each to the first stages in the key set's iteration order; with 8
        // stages, 756 / 8 = 94 remainder 4, so the first four get 95 and the rest 94.
        for (Stage stage : stages) {
            int myWidth = width;
            if (leftover > 0) {
                myWidth++;
                leftover--;
            }
            stageWidths.put(stage, myWidth);
        }

        return stageWidths;
    }

    private int drawHeader(Canvas canvas, int yPos, int accent) {
        int lastYPos = HEADER_BAR_HEIGHT;
        filler.setColor(accent);
        canvas.drawRect(0, yPos, WIDTH, lastYPos, filler);

        // The icon is decoded on each render and recycled right after drawing, which frees its
        // pixel memory as soon as it has been copied onto the sheet.
        final Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.swss_icon_shadowed_bitmap);
        canvas.drawBitmap(bitmap, SWSS_GLYPH_LEFT_PADDING, SWSS_GLYPH_TOP_PADDING, null);
        bitmap.recycle();

        return lastYPos;
    }

    private int drawHeaderSymbolBar(Canvas canvas, int yPos, Map<Stage, Integer> stageWidths) {
        int lastYPos = yPos + HEADER_LABEL_BAR_HEIGHT;
        filler.setColor(LABEL_BAR_COLOR);
        canvas.drawRect(0, yPos, WIDTH, lastYPos, filler);

        GlyphDrawable glyph = new GlyphDrawable.Builder(context)
                .glyph(Stage.PLAYERS.getGlyph())
                .color(Color.WHITE)
                .size(129)
                .build();

        // Centers the glyph vertically in the 72-pixel bar; a glyph taller than the bar gives a
        // negative offset and extends past its top.
        int yDiff = (HEADER_LABEL_BAR_HEIGHT - glyph.getIntrinsicHeight()) / 2;
        // The drawable draws from its own origin, so the canvas is shifted to the target spot and
        // restored afterwards so later draws keep absolute coordinates.
        canvas.save();
        canvas.translate(SIDE_PADDING_TEXT, yPos + yDiff);
        glyph.draw(canvas);
        canvas.restore();

        String sigma = res.getString(R.string.sigma_character);
        sigmaPaint.getTextBounds(sigma, 0, 1, rect);
        int height = rect.height();
        int offset = (HEADER_LABEL_BAR_HEIGHT - height) / 2;
        // With center alignment the sigma lands in the middle of the total column, x = 1100 - 52 =
        // 1048; the baseline is the bar top plus the glyph height plus half the spare space.
        canvas.drawText(sigma, WIDTH - TOTAL_COLUMN_WIDTH / 2,
                yPos + height + offset, sigmaPaint);

        int numStages = stageWidths.size();
        List<Stage> stages = new ArrayList<Stage>(stageWidths.keySet());
        // Sorted by the stages' natural order, the same sort drawPlayerRow uses, so each header
        // glyph sits above the score cells of its own stage.
        Collections.sort(stages);
        // Each column starts where the one before it ended, so uneven widths still tile.
        int startX = NAME_COLUMN_WIDTH;
        for (int i = 0; i < numStages; i++) {
            Stage stage = stages.get(i);
            int stageWidth = stageWidths.get(stage);
            int endX = startX + stageWidth;

            glyph = new GlyphDrawable.Builder(context)
                    .glyph(stage.getGlyph())
                    .color(Color.WHITE)
                    .size(144)
                    .build();
            // Horizontal offset that centers the glyph inside its column.
            int xDiff = ((endX - startX) / 2) - (glyph.getIntrinsicWidth() / 2);
            yDiff = (HEADER_LABEL_BAR_HEIGHT - glyph.getIntrinsicHeight()) / 2;

            canvas.save();
            canvas.translate(startX + xDiff, yPos + yDiff);
            glyph.draw(canvas);
            canvas.restore();
            startX = endX;
        }

        return lastYPos;
    }

    /**
     * Draw a single player's row of scores.
     */
    private int drawPlayerRow(Canvas canvas, int yPos, Player player, Map<Stage, Integer> stageWidths,
                              boolean lastRow) {
        int lastYPos = yPos + ROW_HEIGHT;
        // Finish places 1 to 3 tint the whole row gold, silver or bronze; any other place leaves
        // it white.
        filler.setColor(backgroundColorForPosition(player.getFinishPlace()));
        canvas.drawRect(0, yPos, WIDTH, lastYPos, filler);

        // Ellipsize names that don't fit into the name column.
        int maxNameWidth = NAME_COLUMN_WIDTH - SIDE_PADDING_TEXT - NAME_RIGHT_PADDING_TEXT;
        // Names wider than 240 - 26 - 10 = 204 pixels are cut at the end with an ellipsis so they
        // never run into the score columns.
        String name = (String)TextUtils.ellipsize(player.getName(), namePaint,
                maxNameWidth, TextUtils.TruncateAt.END);
        namePaint.getTextBounds(name, 0, name.length(), rect);
        int nameHeight = rect.height();

        String wonderName = (String)TextUtils.ellipsize(player.getWonder().toString(context), wonderPaint,
                maxNameWidth, TextUtils.TruncateAt.END);
        wonderPaint.getTextBounds(wonderName, 0, wonderName.length(), rect);
        int wonderHeight = rect.height();

        String total = Integer.toString(player.getTotalScore());
        totalPaint.getTextBounds(total, 0, total.length(), rect);
        int totalHeight = rect.height();

        // Baseline offset that centers the digit-height box in the row; if the digits are 24
        // pixels tall, 144 - (144 - 24) / 2 = 84 pixels below the row top.
        int scoreOffset = ROW_HEIGHT - ((ROW_HEIGHT - scorePaintTextHeight) / 2);
        int totalOffset = (ROW_HEIGHT - totalHeight) / 2;
        // Centers the name and wonder lines as one block with 18 pixels between them; heights 25
        // and 22 give (144 - 25 - 22 - 18) / 2 = 39 for the name and 39 + 25 + 18 = 82 for the
        // wonder.
        int nameOffset = (ROW_HEIGHT - nameHeight - wonderHeight - NAME_VERTICAL_SPACING) / 2;
        int wonderOffset = nameOffset + nameHeight + NAME_VERTICAL_SPACING;

        // Draw name, wonder name, total
        canvas.drawText(name, SIDE_PADDING_TEXT, yPos + nameHeight + nameOffset, namePaint);
        canvas.drawText(wonderName, SIDE_PADDING_TEXT, yPos + wonderHeight + wonderOffset, wonderPaint);
        // The total is centered in the rightmost column at x = 240 + 756 + 52 = 1048.
        canvas.drawText(total, NAME_COLUMN_WIDTH + SCORE_AREA_WIDTH + TOTAL_COLUMN_WIDTH / 2,
                yPos + totalHeight + totalOffset, totalPaint);

        TreeSet<Stage> medals = player.getStageMedals();
        Map<Stage, Integer> stageScores = player.getStageScores();
        List<Stage> stages = new ArrayList<Stage>(stageScores.keySet());
        Collections.sort(stages);
        int numStages = stages.size();

        int startX = NAME_COLUMN_WIDTH;
        for (int i = 0; i < numStages; i++) {
            Stage stage = stages.get(i);
            int color = stage.getColor(res);
            int stageWidth = stageWidths.get(stage);
            String scoreString = Integer.toString(stageScores.get(stage));

            final TextPaint paint;
            // A stage where this player won a medal gets the bold paint and a darkened fill so it
            // stands out from that column's plain stage color.
            if (medals.contains(stage)) {
                paint = scoreMedalPaint;
                filler.setColor(Utils.darkenColor(color));
            } else {
                paint = scorePaint;
                filler.setColor(color);
            }

            // Cells tile left to right from x 240 using the shared widths, so their edges match
            // the symbol bar's columns exactly.
            int endX = startX + stageWidth;
            canvas.drawRect(startX, yPos, endX, lastYPos, filler);

            int x = startX + (endX - startX) / 2;
            canvas.drawText(scoreString, x, yPos + scoreOffset, paint);
            startX = endX;
        }

        if (!lastRow) {
            // The divider takes the last pixel line inside this row rather than adding height, so
            // the bitmap's precomputed height stays correct.
            canvas.drawRect(0, lastYPos - DIVIDER_HEIGHT, WIDTH, lastYPos, dividerPaint);
        }

        return lastYPos;
    }


    private int drawFooterLabelBar(Canvas canvas, long gameTimeMillis, int yPos) {
        int lastYPos = yPos + FOOTER_LABEL_BAR_HEIGHT;
        filler.setColor(LABEL_BAR_COLOR);
        canvas.drawRect(0, yPos, WIDTH, lastYPos, filler);
        String date = Times.getTimestamp(gameTimeMillis, res, true);
        footerLabelPaint.getTextBounds(date, 0, date.length(), rect);
        int height = rect.height();
        // Baseline at the bar bottom minus half the spare height, which centers the date text
        // vertically; footer uses the same formula.
        int offset = FOOTER_LABEL_BAR_HEIGHT - ((FOOTER_LABEL_BAR_HEIGHT - height) / 2);
        canvas.drawText(date, WIDTH / 2, yPos + offset, footerLabelPaint);

        return lastYPos;
    }

    /**
     * Draw the footer bar with the app name.
     */
    private int drawFooter(Canvas canvas, int yPos, int accent) {
        int lastYPos = yPos + FOOTER_BAR_HEIGHT;
        filler.setColor(accent);
        canvas.drawRect(0, yPos, WIDTH, lastYPos, filler);
        String appName = res.getString(R.string.app_name);
        appNamePaint.getTextBounds(appName, 0, appName.length(), rect);
        int height = rect.height();
        int offset = FOOTER_BAR_HEIGHT - ((FOOTER_BAR_HEIGHT - height) / 2);
        canvas.drawText(appName, WIDTH / 2, yPos + offset, appNamePaint);

        return lastYPos;
    }

    /**
     * Save the bitmap as a PNG into the app's folder on external storage.
     */
    private Uri savePng(Date gameTime, Bitmap results) {
        boolean successSave = true;
        // The folder sits directly under the external storage root, so the sheet lands outside the
        // app's private storage.
        File saveFolder = new File(Environment.getExternalStorageDirectory() + "/SevenWondersScoreSheet");

        // create the folder if needed
        if (!saveFolder.exists()) {
            // mkdir creates only this one folder level; if it fails, no file is written and null
            // is returned.
            successSave = saveFolder.mkdir();
        }
        if (!successSave) {
            return null;
        }

        // The file name comes only from the game time, so rendering the same game again writes to
        // the same file and truncates the previous image.
        File targetFile = new File(saveFolder, UtilTimes.asIso8601FileName(gameTime) + ".png");
        Log.d("Save Png", "Saving png to path : " + saveFolder);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(targetFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            results.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception ex) {
            successSave = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                    // The bitmap is recycled only once a stream was opened, and after that it can
                    // no longer be drawn or saved again.
                    results.recycle();
                }
                catch (IOException ioe) {
                    successSave = false;
                }
            }
        }

        final Uri returnVal;
        if (!successSave) {
            returnVal = null;
        } else {
            returnVal = Uri.fromFile(targetFile);
        }

        return returnVal;
    }

    /**
     * Maps a finish place to a row background: 1, 2 and 3 map to the translucent medal colors from
     * resources, and every other value maps to white.
     */
    private int backgroundColorForPosition(int position) {
        final int returnVal;
        switch (position) {
            case 1:
                returnVal = goldBackground;
                break;
            case 2:
                returnVal = silverBackground;
                break;
            case 3:
                returnVal = bronzeBackground;
                break;
            default:
                returnVal = background;
                break;
        }

        return returnVal;
    }
}
