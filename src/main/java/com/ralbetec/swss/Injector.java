/*
 * A contract for injecting dependencies into an object or fetching an instance by type.
 */
package com.ralbetec.swss;

public interface Injector
{
    <T> void inject(T object);

    <T> T get(Class<? extends T> type);
}
