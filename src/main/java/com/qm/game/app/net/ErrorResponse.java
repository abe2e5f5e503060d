/*
 * Error body with one errors object whose id, status, title, detail and numeric code are read
 * through plain getters.
 */
package com.qm.game.app.net;

public class ErrorResponse {
    public Errors errors;

    public Errors getErrors() {
        return errors;
    }

    /**
     * Non-static inner class, so each Errors instance is bound to an enclosing ErrorResponse.
     */
    public class Errors {
        public String id;
        public String status;
        public String title;
        public String detail;
        public int code;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public int getCode() {
            return code;
        }

        /**
         * Quotes the four string fields but not code, so a null id prints as id='null' and an
         * unset code as code=0.
         */
        @Override
        public String toString() {
            return "Errors{" +
                    "id='" + id + '\'' +
                    ", status='" + status + '\'' +
                    ", title='" + title + '\'' +
                    ", detail='" + detail + '\'' +
                    ", code=" + code +
                    '}';
        }
    }
}
