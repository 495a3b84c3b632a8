/*
 * Supplies a GameDetailView with its GameDetailModel and Flow. attach asks the linker for both
 * bindings by key, getDependencies lists them as members-injection dependencies, and injectMembers
 * assigns each binding's value to the view's package-visible fields. injectMembers relies on
 * attach having run first.
 */
package com.ralbetec.swss.screens;

import com.ralbetec.swss.models.GameDetailModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import flow.Flow;

import java.util.Set;

public final class GameDetailView$$InjectAdapter extends Binding<GameDetailView>
        implements MembersInjector<GameDetailView> {
    private Binding<GameDetailModel> gameDetails;
    private Binding<Flow> flow;

    public GameDetailView$$InjectAdapter() {
        // With a null provide key, this binding only injects the fields of a GameDetailView
        // created elsewhere, such as by layout inflation.
        super(null, "members/com.ralbetec.swss.screens.GameDetailView", NOT_SINGLETON,
                GameDetailView.class);
    }

    @Override
    public void attach(Linker linker) {
        gameDetails = (Binding<GameDetailModel>) linker
                .requestBinding("com.ralbetec.swss.models.GameDetailModel", GameDetailView.class);
        flow = (Binding<Flow>) linker.requestBinding("flow.Flow", GameDetailView.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(gameDetails);
        injectMembersBindings.add(flow);
    }

    @Override
    public void injectMembers(GameDetailView object) {
        object.gameDetails = gameDetails.get();
        object.flow = flow.get();
    }
}
