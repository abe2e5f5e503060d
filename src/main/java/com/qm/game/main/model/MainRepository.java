/*
 * Fetches game settings and checks for an app update. loadGameConfig sends a KtParams request with
 * no added parameters through SettingService and the extractData transformer. loadUpdateInfo
 * returns at once when there is no network; otherwise it posts a signed form to the update host
 * and maps the response into an UpdateEvent, storing in preferences whether an update is pending
 * and which version is next.
 */
package com.qm.game.main.model;

import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.net.BaseHost;
import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.MainContract;
import com.qm.game.main.entity.GameConfigEntity;
import com.qm.game.main.model.net.SettingService;
import com.qm.game.setting.api.UpdateApi;
import com.qm.game.setting.entity.UpdateEvent;
import com.qm.game.setting.entity.UpdateRequest;
import com.km.network.util.FormRequestBody;
import com.km.util.encrypt.HashUtil;
import com.km.util.encrypt.SignUtil;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MainRepository extends BaseRepository implements MainContract.Repository {

    public static final String EMPTY_VALUE = "";
    public static final String EMPTY_TEXT = "";

    @Inject
    public MainRepository(DataRepository dataProvider) {
        super(dataProvider);
    }

    @Override
    public Observable<BaseEntity<GameConfigEntity>> loadGameConfig() {
        return dataProvider.getService(SettingService.class)
                .getSettings(new KtParams().build())
                .compose(dataProvider.extractData());
    }

    @Override
    public Observable<UpdateEvent> loadUpdateInfo() {
        // Without network no request is made; the caller gets UpdateEvent(1) immediately.
        if (!dataProvider.isNetworkAvailable()) {
            return Observable.just(new UpdateEvent(1));
        }

        String channel = AppApplicationLike.getInstance().getChannel();
        String version = String.valueOf(10000);
        UpdateRequest requestBody = new UpdateRequest();
        requestBody.setAppkey("");
        requestBody.setChannel(channel);
        requestBody.setVersion(version);
        requestBody.setUser_version("1.0");
        requestBody.setOld_md5("11111111111111111111111111111111");
        requestBody.setType("update");
        requestBody.setAuthkey("");
        // The signature is computed over the channel and version strings joined together, and the
        // form body's own signing is disabled just below.
        requestBody.setSign(SignUtil.sign("", HashUtil.hash("" + channel + version + "")));

        FormRequestBody requestParams = new FormRequestBody();
        requestParams.setSignEnabled(false);
        requestParams.setParams(requestBody);

        // The service is looked up by the host name, and the request is sent to index.php on that
        // same host.
        return dataProvider.getNamedService(BaseHost.get(), UpdateApi.class).checkUpdate(BaseHost.get() + "index.php", requestParams)
                .map(updateResponse -> {
                    int versionCode = 0;
                    // A missing or unparsable version leaves versionCode at 0, which can never
                    // pass the update check below.
                    try {
                        versionCode = Integer.parseInt(updateResponse.version);
                    } catch (Exception e) {
                    }
                    try {
                        String clcForceUpdate = updateResponse.need_update;
                        String channelId = String.valueOf(10000);
                        // need_update is split on commas; needForce is set only when one entry
                        // equals 10000 exactly, so "9999,10000" sets it and "100000" does not.
                        String[] numbers = clcForceUpdate == null ? new String[0] : clcForceUpdate.split(",");
                        boolean needForce = false;
                        for (String number : numbers) {
                            if (channelId.equals(number)) {
                                needForce = true;
                                break;
                            }
                        }
                        // An update is reported only for updatetype "update" with a version above
                        // 10000: "10001" gives UpdateEvent(2) with the response and needForce,
                        // while "10000" falls through to UpdateEvent(3).
                        if (updateResponse.updatetype != null && updateResponse.updatetype.equals("update") && (versionCode > 10000)) {
                            //检查更新返回的版本号大于当前版本号，记录需要更新
                            dataProvider.getPreferences().putBoolean("SP_NEED_UPDATE", true);
                            dataProvider.getPreferences().putString("SP_NEXT_VERSION", updateResponse.user_version);
                            return new UpdateEvent(2, updateResponse, needForce);
                        }
                        // Every other outcome, including an exception inside this block, writes
                        // false to SP_NEED_UPDATE, so a true left by an earlier check is
                        // overwritten.
                        dataProvider.getPreferences().putBoolean("SP_NEED_UPDATE", false);
                        return new UpdateEvent(3);
                    } catch (Exception e) {
                        dataProvider.getPreferences().putBoolean("SP_NEED_UPDATE", false);
                        return new UpdateEvent(3);
                    }
                });

    }
}
