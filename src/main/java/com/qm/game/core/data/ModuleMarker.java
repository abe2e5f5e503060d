/*
 * Empty marker interface; BaseModule implements it to tag module types.
 */
package com.qm.game.core.data;

public interface ModuleMarker {
}
