/*
 * Settings for Logger; ERROR_LEVEL sets how many stack methods error output shows.
 */
package com.qm.game.core.log;

public class LogConstants {
    public static final int ERROR_LEVEL = 4;
    public static final int BUFFER_SIZE = 8;
    public static final long TIMEOUT_MILLIS = 10;
}
