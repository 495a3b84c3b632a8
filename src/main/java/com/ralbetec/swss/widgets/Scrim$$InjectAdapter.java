/*
 * Gives dagger the member injection for Scrim. attach asks the linker for the PopUpManager
 * binding, and getDependencies reports that binding as a members dependency. injectMembers then
 * writes its value into the Scrim's popUpManager field.
 */
package com.ralbetec.swss.widgets;

import com.ralbetec.swss.dialogs.PopUpManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class implements injecter for Scrim.
 */
public final class Scrim$$InjectAdapter extends Binding<Scrim> implements MembersInjector<Scrim> {
  private Binding<PopUpManager> popUpManager;

  public Scrim$$InjectAdapter() {
    // The null provide key, the "members/" key and the false singleton flag make this binding
    // serve member injection only.
    super(null, "members/com.ralbetec.swss.widgets.Scrim", false, Scrim.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    popUpManager = (Binding<PopUpManager>) linker.requestBinding("com.ralbetec.swss.dialogs.PopUpManager", Scrim.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(popUpManager);
  }

  @Override
  public void injectMembers(Scrim object) {
    // popUpManager is set only by attach, so the linker must have attached this adapter before any
    // injection.
    object.popUpManager = popUpManager.get();
  }

}
