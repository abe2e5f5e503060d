/*
 * Supplies the splash screen's ad data from the network. fetchAd sends a single form parameter,
 * position "app_launch", to AdApi.fetchAdIndex through the service lookup inherited from
 * BaseRepository. The Gson field is filled by member injection after construction, so it is still
 * null while the constructor runs.
 */
package com.qm.game.splash.model;

import com.google.gson.Gson;
import com.qm.game.ad.model.response.AdResponse;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.splash.SplashContract;
import com.qm.game.splash.model.ad.AdApi;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SplashRepository extends BaseRepository implements SplashContract.Model {

    @Inject
    Gson gson;
    String adJson = "{\n" +
            "\t\"data\": [{\n" +
            "\t\t\"id\": \"1096\",\n" +
            "\t\t\"advertiser\": \"2\",\n" +
            "\t\t\"adv_style\": \"4\",\n" +
            "\t\t\"placementId\": \"YOUR_PLACEMENT_ID\",\n" +
            "\t\t\"adv_type\": \"15\",\n" +
            "\t\t\"image\": \"\",\n" +
            "\t\t\"link\": \"\",\n" +
            "\t\t\"show_frequency\": \"0\",\n" +
            "\t\t\"show_percent\": \"100\",\n" +
            "\t\t\"show_time\": \"0\",\n" +
            "\t\t\"statistical_code\": \"\",\n" +
            "\t\t\"type\": \"ads\",\n" +
            "\t\t\"appid\": \"YOUR_APP_ID\",\n" +
            "\t\t\"total\": \"100\"\n" +
            "\t}]\n" +
            "}";

    @Inject
    public SplashRepository(DataRepository dataRepository) {

        // fetchAd reaches the network through the inherited dataProvider, so the DataRepository
        // must be passed up here.
        super(dataRepository);
    }


    @Override
    public Observable<BaseEntity<AdResponse>> fetchAd() {
        KtParams params = new KtParams()
                .addParam("position", "app_launch")
                .build();
        // The service interface is looked up on every call, not cached in this class.
        return dataProvider.getService(AdApi.class).fetchAdIndex(params);
    }
}
