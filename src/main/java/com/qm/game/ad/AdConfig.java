/*
 * Empty class in the ad package, with no fields or methods.
 */
package com.qm.game.ad;

public class AdConfig {
}
