/*
 * Injects the Flow, player Cursor and event Bus fields of a PlayerListView. attach looks each one
 * up by type name, getDependencies lists all three as members-injection dependencies, and
 * injectMembers copies their current values into the view.
 */
package com.ralbetec.swss.screens;

import android.database.Cursor;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

public final class PlayerListView$$InjectAdapter
    extends Binding<PlayerListView>
    implements MembersInjector<PlayerListView> {
  private Binding<Flow> flow;
  private Binding<Cursor> players;
  private Binding<Bus> bus;

  public PlayerListView$$InjectAdapter() {
    // With no provide key, this binding only fills an existing view, and the false flag means it
    // is not a singleton.
    super(null, "members/com.ralbetec.swss.screens.PlayerListView",
        false, PlayerListView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    flow = (Binding<Flow>) linker.requestBinding("flow.Flow",
        PlayerListView.class);
    players = (Binding<Cursor>) linker.requestBinding("android.database.Cursor",
        PlayerListView.class);
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
        PlayerListView.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(flow);
    injectMembersBindings.add(players);
    injectMembersBindings.add(bus);
  }

  @Override public void injectMembers(PlayerListView object) {
    // attach must have run first, because all three binding fields start out null.
    object.flow = flow.get();
    object.players = players.get();
    object.bus = bus.get();
  }
}
