/*
 * Carries what matchUri found: the matched code, the raw payload after the query prefix and its
 * parsed UriMatcherJson. It is built once through Builder, whose unset fields stay null. Builder's
 * code defaults to 0, which no shown matcher registers, and matchUri always sets the code itself.
 */
package com.qm.game.webview.match;

import com.qm.game.ad.model.response.ReaderAdResponse;
import com.qm.game.core.entity.IBaseNetEntity;

public class UriMatchResult implements IBaseNetEntity {
    public int code;
    public String webUrl;
    public UriMatcherJson matcherJson;
    /**
     * Filled only through setReaderAdResponse; matchUri leaves it null.
     */
    public ReaderAdResponse readerAdResponse;


    private UriMatchResult(Builder builder) {
        code = builder.code;
        webUrl = builder.webUrl;
        matcherJson = builder.matcherJson;
        readerAdResponse = builder.readerAdResponse;
    }

    public static final class Builder {
        private int code;
        private String webUrl;
        private UriMatcherJson matcherJson;
        private ReaderAdResponse readerAdResponse;

        public Builder() {
        }

       public Builder setCode(int val) {
            code = val;
            return this;
        }

       public Builder setWebUrl(String val) {
            webUrl = val;
            return this;
        }

        public Builder setMatcherJson(UriMatcherJson val) {
            matcherJson = val;
            return this;
        }

        public Builder setReaderAdResponse(ReaderAdResponse val) {
            readerAdResponse = val;
            return this;
        }

        public UriMatchResult build() {
            return new UriMatchResult(this);
        }
    }
}
