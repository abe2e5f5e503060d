package com.qm.game.core.view;

import com.qm.game.core.mvp.BaseContract;

/**
 * The parts the screens' contracts are made of: views, presenters (error callbacks) and models.
 */
public interface ViewContracts {

    interface BaseView extends BaseContract.BaseView {

        void onFailure(Throwable throwable);
    }

    /**
     * A presenter: request errors reach it through the ErrorHandler.
     */
    interface ErrorCallback extends BaseContract.ErrorCallback {
    }

    /**
     * A model (repository) of a screen.
     */
    interface Callback {
    }

    interface Component {
    }

    interface ComponentHolder<B extends Component> {

        void setComponent(B component);
    }
}
