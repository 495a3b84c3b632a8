/*
 * Supplies the four managers and renderer that ColoredPagerAdapter needs, by resolving each
 * through a Dagger Linker and copying the results into the adapter's package-private fields. The
 * calls must come in order: attach fills the four binding fields, getDependencies reports them,
 * and only then can injectMembers call get() on each.
 */
package com.ralbetec.swss.adapters;

import com.ralbetec.swss.database.DatabaseManager;
import com.ralbetec.swss.score.ResultRenderer;
import com.ralbetec.swss.score.ScoreManager;
import com.ralbetec.swss.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects dependencies into the ColoredPagerAdapter's fields.
 */
public final class ColoredPagerAdapter$$InjectAdapter extends Binding<ColoredPagerAdapter> implements MembersInjector<ColoredPagerAdapter> {
  /**
   * Each field stays null until attach runs, so calling injectMembers before attach fails with a
   * NullPointerException.
   */
  private Binding<ScoreManager> scoreManager;
  private Binding<SettingsManager> settingsManager;
  private Binding<DatabaseManager> databaseManager;
  private Binding<ResultRenderer> resultRenderer;

  public ColoredPagerAdapter$$InjectAdapter() {
    // The null provide key registers this binding only under the "members/" key, so it can fill
    // fields of an existing adapter but never creates one; false marks it as not a singleton.
    super(null, "members/com.ralbetec.swss.adapters.ColoredPagerAdapter", false, ColoredPagerAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified type name, and ColoredPagerAdapter.class
    // is passed as the class that requested it.
    scoreManager = (Binding<ScoreManager>) linker.requestBinding("com.ralbetec.swss.score.ScoreManager", ColoredPagerAdapter.class);
    settingsManager = (Binding<SettingsManager>) linker.requestBinding("com.ralbetec.swss.settings.SettingsManager", ColoredPagerAdapter.class);
    databaseManager = (Binding<DatabaseManager>) linker.requestBinding("com.ralbetec.swss.database.DatabaseManager", ColoredPagerAdapter.class);
    resultRenderer = (Binding<ResultRenderer>) linker.requestBinding("com.ralbetec.swss.score.ResultRenderer", ColoredPagerAdapter.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set because they are assigned to fields, not passed
    // to a constructor, so getBindings is left untouched.
    injectMembersBindings.add(scoreManager);
    injectMembersBindings.add(settingsManager);
    injectMembersBindings.add(databaseManager);
    injectMembersBindings.add(resultRenderer);
  }

  @Override
  public void injectMembers(ColoredPagerAdapter object) {
    // Direct assignment works only because the target fields are package-private and this class
    // sits in the same package.
    object.scoreManager = scoreManager.get();
    object.settingsManager = settingsManager.get();
    object.databaseManager = databaseManager.get();
    object.resultRenderer = resultRenderer.get();
  }
}
