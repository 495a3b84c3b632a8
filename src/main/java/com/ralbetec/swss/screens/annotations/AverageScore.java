/*
 * Runtime-retained injection qualifier that keeps AverageScore bindings apart from other bindings
 * of the same type.
 */
package com.ralbetec.swss.screens.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME) @Documented
public @interface AverageScore {
}
