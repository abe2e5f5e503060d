/*
 * Dagger qualifier annotation for telling apart error-related bindings of the same type.
 */
package com.qm.game.core.error;

import javax.inject.Qualifier;

@Qualifier
public @interface ErrorQualifier {
}
