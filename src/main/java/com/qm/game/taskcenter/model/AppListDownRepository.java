/*
 * Model side of the app-download screen: each method turns a request into a Retrofit call through
 * dataProvider, inherited from BaseRepository, and returns the Observable untouched. Nothing here
 * caches or transforms the replies; the calls start only when the presenter's executor subscribes,
 * and the presenter does all checking of the results.
 */
package com.qm.game.taskcenter.model;

import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.entity.GetCoinEntity;
import com.qm.game.taskcenter.TaskCenterContract;
import com.qm.game.taskcenter.api.AppListDownApi;
import com.qm.game.taskcenter.entity.AppManagerResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

public class AppListDownRepository extends BaseRepository implements TaskCenterContract.AppListDownModel{

    /**
     * Built by Dagger with the shared DataRepository; the repository factory in this package calls
     * it the same way.
     */
    @Inject
    public AppListDownRepository(DataRepository dataRepository) {
        super(dataRepository);
    }

    /**
     * The caller builds the whole parameter map, including the app_dload_id the presenter adds,
     * and it goes out as-is as query parameters.
     */
    @Override
    public Observable<BaseEntity<GetCoinEntity>> receiveDownloadCoin(Map<String, String> map) {
        return dataProvider
                .getService(AppListDownApi.class)
                .receiveDownloadCoin(map);
    }

    /**
     * A JSON sample of a list reply: a data object holding three app entries and a declare array
     * of three strings.
     */
    String sampleJson = "{\n" +
            " \"data\": {\n" +
            "  \"list\": [{\n" +
            "   \"id\": \"13\",\n" +
            "   \"app_name\": \"存储空间清理\",\n" +
            "   \"icon\": \"https://img1.cdn.example/bookimg/free/images/cache/15447775649648383.png\",\n" +
            "   \"download_url\": \"https://imtt.dd.qq.com/16891/90100790B79D760172275EC5E8FB962A.apk?fsname=com.ktls.fileinfo_4.4.8_115.apk\",\n" +
            "   \"reward_coin\": \"800\",\n" +
            "   \"info\": \"帮你解决文件过多、存储不足和卡顿！\",\n" +
            "   \"file_name\": \"fileinfo.apk\",\n" +
            "   \"package_name\": \"com.ktls.fileinfo\",\n" +
            "   \"size\": \"2.8\",\n" +
            "   \"statistical_code\": \"\"\n" +
            "  }, {\n" +
            "   \"id\": \"14\",\n" +
            "   \"app_name\": \"Anyview阅读器\",\n" +
            "   \"icon\": \"https://img1.cdn.example/bookimg/free/images/cache/15447777252684714.png\",\n" +
            "   \"download_url\": \"https://d6af54ec5aaa7ef9c61ae82127017fdd.dd.cdntips.com/imtt.dd.qq.com/16891/770C9C9ECD804791E1E1B1F8B7014DBB.apk?mkey=5c172226b4a970c3&f=0c59&fsname=com.anyview_4.0.8_76.apk\",\n" +
            "   \"reward_coin\": \"600\",\n" +
            "   \"info\": \"塞班时代的经典阅读器\",\n" +
            "   \"file_name\": \"anyview.apk\",\n" +
            "   \"package_name\": \"com.anyview\",\n" +
            "   \"size\": \"9.3\",\n" +
            "   \"statistical_code\": \"\"\n" +
            "  }, {\n" +
            "   \"id\": \"20\",\n" +
            "   \"app_name\": \"子弹短信\",\n" +
            "   \"icon\": \"https://img1.cdn.example/bookimg/free/images/cache/15447790433867638.png\",\n" +
            "   \"download_url\": \"https://dl.app-download.example/www/app-Product-release-121.apk\",\n" +
            "   \"reward_coin\": \"1\",\n" +
            "   \"info\": \"子弹短信是一款高效的聊天软件\",\n" +
            "   \"file_name\": \"messenger.apk\",\n" +
            "   \"package_name\": \"com.bullet.messenger\",\n" +
            "   \"size\": \"42.0\",\n" +
            "   \"statistical_code\": \"\"\n" +
            "  }],\n" +
            "  \"declare\": [\"1.所有应用首次安装并打开后即可领取对应相应的金币奖励。\", \"2.完成的任务将从任务列表消失。\", \"3.每个应用下载任务在你每台设备/每个账号上只能完成一次。\"]\n" +
            " }\n" +
            "}";

    /**
     * No screen-specific parameters: KtParams().build() alone supplies the query map, so whatever
     * common parameters it adds are all this endpoint receives.
     */
    @Override
    public Observable<BaseEntity<AppManagerResponse>> fetchAppList() {
        return dataProvider
                .getService(AppListDownApi.class)
                .getAppList(new KtParams().build());
    }
}
