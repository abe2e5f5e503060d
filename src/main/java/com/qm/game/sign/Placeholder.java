/*
 * Declares an empty public class with no fields or methods.
 */
package com.qm.game.sign;

public class Placeholder {
}
