/*
 * Runtime-retained Dagger scope: bindings marked with it are cached once per component carrying
 * it.
 */
package com.privavo.android.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Activity {
}
