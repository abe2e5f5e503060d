/*
 * Loads the web-game screen's ads. Each load method builds KtParams with a position key, takes the
 * request Observable from the model, runs it through the core executor tied to the view, and hands
 * the response's list to the matching view method. A response whose data or list is null shows
 * nothing. The view and model come from the constructor, while the dependency object used for the
 * executor is inherited from BasePresenter.
 */
package com.qm.game.webgame.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.app.base.BasePresenter;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.entity.BaseEntity;
import com.qm.game.webgame.GameWebContract;

import javax.inject.Inject;

public class GameWebPresenter extends BasePresenter<GameWebContract.GameWebView, GameWebContract.GameWebModel> implements GameWebContract.GameWebPresenterApi {

    String gdtAdJson ="{\n" +
            "\t\"data\": {\n" +
            "\t\t\"list\": [{\n" +
            "\t\t\t\"id\": \"1123\",\n" +
            "\t\t\t\"area_config_id\": \"21\",\n" +
            "\t\t\t\"price_type\": \"0\",\n" +
            "\t\t\t\"advertiser\": \"gdt\",\n" +
            "\t\t\t\"app_type\": \"0\",\n" +
            "\t\t\t\"platform\": \"1\",\n" +
            "\t\t\t\"appid\": \"YOUR_GDT_APP_ID\",\n" +
            "\t\t\t\"adv_style\": \"ys\",\n" +
            "\t\t\t\"adv_code\": \"6014008\",\n" +
            "\t\t\t\"placementId\": \"YOUR_GDT_PLACEMENT_ID\",\n" +
            "\t\t\t\"adv_type\": \"14\",\n" +
            "\t\t\t\"image\": \"\",\n" +
            "\t\t\t\"link\": \"\",\n" +
            "\t\t\t\"order\": \"0\",\n" +
            "\t\t\t\"show_percent\": \"100\",\n" +
            "\t\t\t\"statistical_code\": \"百度信息流\",\n" +
            "\t\t\t\"title\": \"百度信息流\",\n" +
            "\t\t\t\"content\": \"\",\n" +
            "\t\t\t\"show_frequency\": \"0\",\n" +
            "\t\t\t\"show_time\": \"0\",\n" +
            "\n" +
            "\t\t\t\"refresh_seconds\": \"30\",\n" +
            "\t\t\t\"copy_writing1\": \"\",\n" +
            "\t\t\t\"type\": \"bookshelf_top\"\n" +
            "\n" +
            "\t\t}]\n" +
            "\t}\n" +
            "}";

    String csjAdJson="{\n" +
            "\t\"data\": {\n" +
            "\t\t\"list\": [{\n" +
            "\t\t\t\"id\": \"1123\",\n" +
            "\t\t\t\"area_config_id\": \"21\",\n" +
            "\t\t\t\"price_type\": \"0\",\n" +
            "\t\t\t\"advertiser\": \"csj\",\n" +
            "\t\t\t\"app_type\": \"0\",\n" +
            "\t\t\t\"platform\": \"1\",\n" +
            "\t\t\t\"appid\": \"YOUR_CSJ_APP_ID\",\n" +
            "\t\t\t\"adv_style\": \"jlsp\",\n" +
            "\t\t\t\"adv_code\": \"6014008\",\n" +
            "\t\t\t\"placementId\": \"YOUR_CSJ_PLACEMENT_ID\",\n" +
            "\t\t\t\"adv_type\": \"14\",\n" +
            "\t\t\t\"image\": \"\",\n" +
            "\t\t\t\"link\": \"\",\n" +
            "\t\t\t\"order\": \"0\",\n" +
            "\t\t\t\"show_percent\": \"100\",\n" +
            "\t\t\t\"statistical_code\": \"百度信息流\",\n" +
            "\t\t\t\"title\": \"百度信息流\",\n" +
            "\t\t\t\"content\": \"\",\n" +
            "\t\t\t\"show_frequency\": \"0\",\n" +
            "\t\t\t\"show_time\": \"0\",\n" +
            "\n" +
            "\t\t\t\"refresh_seconds\": \"30\",\n" +
            "\t\t\t\"copy_writing1\": \"\",\n" +
            "\t\t\t\"type\": \"bookshelf_top\"\n" +
            "\n" +
            "\t\t}]\n" +
            "\t}\n" +
            "}";
    /**
     * Construction takes only the view and model; the factory then runs
     * BasePresenterMembersInjector.injectHelper on the new instance.
     */
    @Inject
    public GameWebPresenter(@NonNull GameWebContract.GameWebView view, @Nullable GameWebContract.GameWebModel model) {
        super(view, model);
    }

    @Override
    public void onFailure(Throwable e) {

    }

    @Override
    public void loadBottomAd() {
        //底部广告
        KtParams params = new KtParams()
                .addParam("position", "game_page_bottom")
                .build();
        // Unlike loadMotivateVideoAd, this also passes the presenter itself to execute, and the
        // presenter is the contract's ErrorCallback.
        dependency.getCoreExecutor().execute(view, this, model.requestAd(params)).subscribe(new ObserverAdapter<BaseEntity<AdResponse>>() {
            @Override
            public void onValue(BaseEntity<AdResponse> baseEntity) {
                handleResponse(baseEntity);
            }

            public void handleResponse(BaseEntity<AdResponse> homepage) {
                // Both checks guard the call: null data or a null list means showBottomAds is
                // skipped, while an empty list is still passed on.
                if (homepage.data != null && homepage.data.list!=null)
                    view.showBottomAds(homepage.data.list);
            }

        });


    }

    @Override
    public void loadMotivateVideoAd() {
        //激励视频
        KtParams params = new KtParams()
                .addParam("position", "game_motivate_video")
                .build();
        // Only the view is passed to execute here, so this presenter is not handed over as an
        // error callback for this request.
        dependency.getCoreExecutor().execute(view, model.requestAd(params)).subscribe(new ObserverAdapter<BaseEntity<AdResponse>>() {
            @Override
            public void onValue(BaseEntity<AdResponse> baseEntity) {
                handleResponse(baseEntity);
            }

            public void handleResponse(BaseEntity<AdResponse> homepage) {
                // Same null guard as the bottom ad; a non-null list, even an empty one, goes to
                // showMotivateVideoAds.
                if (homepage.data != null && homepage.data.list!=null)
                    view.showMotivateVideoAds(homepage.data.list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });


    }
}
