/*
 * Runtime-retained scope annotation; a binding marked with it gets one instance per component that
 * carries it.
 */
package com.caltavo.questionbank.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME) public @interface FragmentScope {
}
