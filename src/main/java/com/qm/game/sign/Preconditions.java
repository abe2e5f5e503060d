/*
 * Null checks that log an error and throw AppException with the code KM_ERROR_DATA_ERROR. When
 * every argument is non-null they return the first argument unchanged.
 */
package com.qm.game.sign;

import com.qm.game.app.error.AppException;
import com.qm.game.core.log.Logger;

public final class Preconditions {

    public static <T> T checkNotNull(T mT) {
        if (mT == null) {
            Logger.logErrorFormat((mT == null ? "null" : mT.getClass().getSimpleName()) + " ---> NULL From KMPreconditions");
            throw new AppException("KM_ERROR_DATA_ERROR");
        }
        return mT;
    }

    public static <T, T2> T checkBothNotNull(T mT, T2 mT2) {
        if (mT == null || mT2 == null) {
            // The log names only the first argument's class: checkBothNotNull("a", null) logs
            // "String ---> NULL Two From KMPreconditions", and it logs "null" when the first
            // argument is the missing one.
            Logger.logErrorFormat((mT == null ? "null" : mT.getClass().getSimpleName()) + " ---> NULL Two From KMPreconditions");
            throw new AppException("KM_ERROR_DATA_ERROR");
        }
        return mT;
    }

    public static <T, T2, T3> T checkAllNotNull(T mT, T2 mT2, T3 mT3) {
        if (mT == null || mT2 == null || mT3 == null) {
            Logger.logErrorFormat((mT == null ? "null" : mT.getClass().getSimpleName()) + " ---> NULL Three From KMPreconditions");
            throw new AppException("KM_ERROR_DATA_ERROR");
        }
        return mT;
    }

}
