package com.qm.game.app.error;

/**
 * An error of the app's own, named by a code such as "KM_ERROR_DATA_EMPTY"; the code is the
 * message.
 */
public class AppException extends RuntimeException {

    public AppException(String code) {
        super(code);
    }
}
