/*
 * Declares an empty interface with no methods, so implementing it costs nothing.
 */
package com.qm.game.core.entity;

public interface EntityTag {
}
