/*
 * Qualifier that tells injected contexts apart by a string value, which is Application when none
 * is given.
 */
package com.caltavo.questionbank.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier()
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface ContextLife {
    String value() default "Application";
}
