/*
 * A qualifier kept at runtime that tags the application-wide Context and SharedPreferences
 * bindings.
 */
package com.ralbetec.swss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {
}
