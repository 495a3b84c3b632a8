/*
 * Injects a GameListView's Flow and game Cursor. attach resolves both bindings from the linker by
 * key, getDependencies declares them as members-injection dependencies, and injectMembers stores
 * their values in the view's fields. attach must run before injectMembers.
 */
package com.ralbetec.swss.screens;

import android.database.Cursor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

public final class GameListView$$InjectAdapter extends Binding<GameListView> implements MembersInjector<GameListView> {
  private Binding<Flow> flow;
  private Binding<Cursor> games;

  public GameListView$$InjectAdapter() {
    super(null, "members/com.ralbetec.swss.screens.GameListView", NOT_SINGLETON, GameListView.class);
  }

  @Override public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", GameListView.class);
    // The cursor is requested under the plain Cursor key, so whichever Cursor binding the graph
    // holds is the one the list shows.
    games = (Binding<Cursor>) linker.requestBinding("android.database.Cursor", GameListView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(flow);
    injectMembersBindings.add(games);
  }

  @Override public void injectMembers(GameListView object) {
    object.flow = flow.get();
    object.games = games.get();
  }
}
