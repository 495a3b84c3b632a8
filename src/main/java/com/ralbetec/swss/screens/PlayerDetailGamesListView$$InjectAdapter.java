/*
 * Fills a PlayerDetailGamesListView's Flow and PlayerDetailGameListModel fields. attach resolves
 * both bindings by key, getDependencies reports them as members-injection dependencies, and
 * injectMembers copies their values into the view. attach has to run first, since the binding
 * fields start out null.
 */
package com.ralbetec.swss.screens;

import com.ralbetec.swss.models.PlayerDetailGameListModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

public final class PlayerDetailGamesListView$$InjectAdapter extends Binding<PlayerDetailGamesListView> implements MembersInjector<PlayerDetailGamesListView> {
  private Binding<Flow> flow;
  private Binding<PlayerDetailGameListModel> playerDetailGameListModel;

  public PlayerDetailGamesListView$$InjectAdapter() {
    // The null provide key limits this binding to injecting the fields of a view that already
    // exists.
    super(null, "members/com.ralbetec.swss.screens.PlayerDetailGamesListView", NOT_SINGLETON, PlayerDetailGamesListView.class);
  }

  @Override public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow", PlayerDetailGamesListView.class);
    playerDetailGameListModel = (Binding<PlayerDetailGameListModel>) linker.requestBinding("com.ralbetec.swss.models.PlayerDetailGameListModel", PlayerDetailGamesListView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(flow);
    injectMembersBindings.add(playerDetailGameListModel);
  }

  @Override public void injectMembers(PlayerDetailGamesListView object) {
    object.flow = flow.get();
    // The view reads playerGamesCursor from this model right after injection, so the model must
    // carry a cursor by then.
    object.playerDetailGameListModel = playerDetailGameListModel.get();
  }
}
