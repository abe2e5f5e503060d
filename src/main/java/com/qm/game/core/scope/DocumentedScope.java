package com.qm.game.core.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Documented scope annotation, retained at runtime.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DocumentedScope {
}
