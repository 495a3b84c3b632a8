/*
 * Dagger provider binding for PopUpManager, registered under its type name; the true flag marks it
 * a singleton, and get builds one through the no-argument constructor.
 */
package com.ralbetec.swss.dialogs;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Provider<T>}-based dagger binding for {@link PopUpManager}.
 */
public final class PopUpManager$$InjectAdapter extends Binding<PopUpManager>
        implements Provider<PopUpManager> {

    public PopUpManager$$InjectAdapter() {
        super("com.ralbetec.swss.dialogs.PopUpManager",
                "members/com.ralbetec.swss.dialogs.PopUpManager", true,
                PopUpManager.class);
    }

    @Override
    public PopUpManager get() {
        PopUpManager result = new PopUpManager();
        return result;
    }
}
