/*
 * Describes each stage of a game with a color, a label, a glyph and a sign range, and builds the
 * ordered list of stages for a chosen set of expansions. getStages merges the base list with the
 * lists of the enabled expansions in a TreeSet, so the result follows declaration order and holds
 * no duplicates. getMinValue and getMaxValue turn a stage's Range into entry bounds, and getMedal
 * stacks two glyph drawables into a medal tinted with the stage color.
 */
package com.ralbetec.swss.enums;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.ralbetec.swss.R;
import com.ralbetec.swss.glyphs.GlyphDrawable;
import com.ralbetec.swss.glyphs.Symbol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;

public enum Stage {
    PLAYERS(R.color.players, R.string.stage_players, Symbol.Glyph.PERSON_GROUP, Range.NONE),
    MILITARY(R.color.military, R.string.stage_military, Symbol.Glyph.LABEL_MILITARY, Range.BOTH),
    MONEY(R.color.money, R.string.stage_money, Symbol.Glyph.LABEL_MONEY, Range.POSITIVE),
    DEBT(R.color.debt, R.string.stage_debt, Symbol.Glyph.LABEL_DEBT, Range.NEGATIVE),
    WONDER(R.color.wonder, R.string.stage_wonder, Symbol.Glyph.LABEL_WONDER, Range.POSITIVE),
    CIVIC(R.color.civic, R.string.stage_civic, Symbol.Glyph.LABEL_CIVIC, Range.POSITIVE),
    COMMERCE(R.color.commerce, R.string.stage_commerce, Symbol.Glyph.LABEL_COMMERCE, Range.POSITIVE),
    SCIENCE(R.color.science, R.string.stage_science, Symbol.Glyph.LABEL_SCIENCE, Range.POSITIVE),
    GUILDS(R.color.guild, R.string.stage_guild, Symbol.Glyph.LABEL_GUILDS, Range.POSITIVE),
    LEADERS(R.color.leader, R.string.stage_leader, Symbol.Glyph.LABEL_LEADERS, Range.POSITIVE),
    CITIES(R.color.cities, R.string.stage_cities, Symbol.Glyph.LABEL_CITIES, Range.POSITIVE),
    BABEL(R.color.babel, R.string.stage_babel, Symbol.Glyph.LABEL_BABEL, Range.POSITIVE),
    PROJECTS(R.color.projects, R.string.stage_projects, Symbol.Glyph.LABEL_PROJECTS, Range.BOTH),
    RESULTS(R.color.results, R.string.stage_results, Symbol.Glyph.CHECK, Range.NONE);

    /**
     * Every stage except PLAYERS and RESULTS, in declaration order; getRandomScoringStage draws
     * from this array.
     */
    public static Stage[] SCORING_STAGES = {MILITARY, MONEY, DEBT, WONDER, CIVIC,
            COMMERCE, SCIENCE, GUILDS, LEADERS, CITIES, BABEL, PROJECTS};

    /**
     * colorId and stringId are resource ids, resolved on each call of getColor and getDisplayText;
     * range is read only by getMinValue and getMaxValue.
     */
    final int colorId;
    final int stringId;
    final Symbol.Glyph glyph;
    final Range range;

    Stage(int colorId, int stringId, Symbol.Glyph glyph, Range range) {
        this.colorId = colorId;
        this.stringId = stringId;
        this.glyph = glyph;
        this.range = range;
    }

    public int getColor(Context context) {
        return context.getResources().getColor(this.colorId);
    }

    public int getColor(Resources resources) {
        return resources.getColor(this.colorId);
    }

    public Symbol.Glyph getGlyph() {
        return this.glyph;
    }

    public String getDisplayText(Context context) {
        return context.getString(this.stringId);
    }

    public Drawable getMedal(Context context) {
        Drawable banner = new GlyphDrawable.Builder(context)
                .color(getColor(context))
                .glyph(Symbol.Glyph.MEDAL_BANNER)
                .build();

        Drawable base = new GlyphDrawable.Builder(context)
                .color(context.getResources().getColor(R.color.medal_base_color))
                .glyph(Symbol.Glyph.MEDAL_BASE)
                .build();

        // LayerDrawable paints the first layer at the bottom, so the base sits under the
        // stage-colored banner.
        return new LayerDrawable(new Drawable[]{base, banner});
    }

    public static Stage getRandomScoringStage() {
        // A new Random on each call picks one of the twelve scoring stages uniformly; PLAYERS and
        // RESULTS are never returned.
        return SCORING_STAGES[new Random().nextInt(SCORING_STAGES.length)];
    }

    /**
     * getStages re-sorts, so the order here matters only to direct callers, who get MONEY before
     * MILITARY. Arrays.asList gives a fixed-size list, so add or remove throws.
     */
    public static List<Stage> getBaseStages() {
        return Arrays.asList(PLAYERS, MONEY, MILITARY, WONDER, CIVIC, COMMERCE, SCIENCE, GUILDS, RESULTS);
    }

    public static List<Stage> getLeadersStages() {
        return Arrays.asList(LEADERS);
    }

    public static List<Stage> getCitiesStages() {
        return Arrays.asList(DEBT, CITIES);
    }

    public static List<Stage> getBabelStages() {
        return Arrays.asList(BABEL);
    }

    public static List<Stage> getProjectsStages() {
        return Arrays.asList(PROJECTS);
    }

    /**
     * POSITIVE stages start at 0; NEGATIVE, BOTH and NONE use the shared min_entry_value resource.
     * DEBT, being NEGATIVE, runs from that minimum up to 0 through getMaxValue.
     */
    public static int getMinValue(Stage stage, Resources resources) {
        int value;
        switch (stage.range) {
            case POSITIVE:
                value = 0;
                break;
            default:
                value = resources.getInteger(R.integer.min_entry_value);
                break;
        }
        return value;
    }

    /**
     * Mirrors getMinValue: NEGATIVE stages stop at 0 and every other range takes max_entry_value,
     * so MONEY runs from 0 to that maximum.
     */
    public static int getMaxValue(Stage stage, Resources resources) {
        int value;
        switch (stage.range) {
            case NEGATIVE:
                value = 0;
                break;
            default:
                value = resources.getInteger(R.integer.max_entry_value);
                break;
        }
        return value;
    }

    public static List<Stage> getStages(boolean leader, boolean cities, boolean babel, boolean projects) {
        // A TreeSet of enum constants sorts by ordinal and drops repeats, so the output follows
        // declaration order whatever order the lists were added in. For example getStages(false,
        // true, false, false) gives PLAYERS, MILITARY, MONEY, DEBT, WONDER, CIVIC, COMMERCE,
        // SCIENCE, GUILDS, CITIES, RESULTS.
        SortedSet<Stage> stages = new TreeSet<>();
        stages.addAll(Stage.getBaseStages());
        if (leader) {
            stages.addAll(Stage.getLeadersStages());
        }
        if (cities) {
            stages.addAll(Stage.getCitiesStages());
        }
        if (babel) {
            stages.addAll(Stage.getBabelStages());
        }
        if (projects) {
            stages.addAll(Stage.getProjectsStages());
        }
        // Copied into a mutable ArrayList for the caller.
        return new ArrayList<>(stages);
    }

}
