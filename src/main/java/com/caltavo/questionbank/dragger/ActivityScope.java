/*
 * Scope annotation, kept at runtime, that gives one instance per component marked with it.
 */
package com.caltavo.questionbank.dragger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME) public @interface ActivityScope {
}
