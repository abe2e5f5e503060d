/*
 * Empty marker interface; implementing it adds no methods, only a type tag.
 */
package com.qm.game.core.data;

public interface RepositoryMarker {
}
