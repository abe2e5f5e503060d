/*
 * Repository for the web view screen that adds nothing to BaseRepository; it is built from the
 * injected DataRepository and serves as WebViewContract.Repository.
 */
package com.qm.game.webview.model;

import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.webview.WebViewContract;

import javax.inject.Inject;

public class WebDefaultRepository extends BaseRepository implements WebViewContract.Repository {
    @Inject
    public WebDefaultRepository(DataRepository dataRepository) {
        super(dataRepository);
    }
}
