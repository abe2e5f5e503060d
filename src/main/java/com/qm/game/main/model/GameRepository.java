/*
 * Loads the game index from GameApi and reshapes it for a list view. The request passes through
 * the data provider's extractData transformer, then a map step rewrites the body's game list in
 * place into display rows: an optional banner row, a header row, and rows of up to three games.
 * The same BaseEntity wrapper is passed on, so subscribers see the rewritten rows rather than the
 * server's raw games.
 */
package com.qm.game.main.model;

import com.qm.game.app.net.KtParams;
import com.qm.game.core.data.BaseRepository;
import com.qm.game.core.data.DataRepository;
import com.qm.game.entity.BaseEntity;
import com.qm.game.main.GameContract;
import com.qm.game.main.entity.GameBodyEntity;
import com.qm.game.main.entity.GameEntity;
import com.qm.game.main.entity.GameOutEntity;
import com.qm.game.main.network.GameApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

public class GameRepository extends BaseRepository implements GameContract.Repository {

    @Inject
    public GameRepository(DataRepository dataProvider) {
        super(dataProvider);
    }

    @Override
    public Observable<BaseEntity<GameBodyEntity>> loadGameBody() {
        return dataProvider.getService(GameApi.class)
                .getGameIndex(new KtParams().build())
                .compose(dataProvider.extractData())
                .map(new Function<BaseEntity<GameBodyEntity>, BaseEntity<GameBodyEntity>>() {
                    @Override
                    public BaseEntity<GameBodyEntity> apply(BaseEntity<GameBodyEntity> gameBodyEntityBaseEntity) throws Exception {
                        GameBodyEntity gameBodyEntity = gameBodyEntityBaseEntity.data;
                        //将数据准换成GameEntity的集合
                        ArrayList<GameEntity> gameList = new ArrayList<>();
                        // gameList stays empty when the body or its game section is missing, so
                        // the loop below then adds no game rows.
                        if (gameBodyEntity != null && gameBodyEntity.getGame() != null) {
                            gameList = gameBodyEntity.getGame().getList();
                        }
                        // With no body there is nothing to reshape, and the wrapper is returned
                        // untouched.
                        if (gameBodyEntity == null) {
                            return gameBodyEntityBaseEntity;
                        }
                        ArrayList<GameEntity> result = new ArrayList<>();
                        // banner
                        if (gameBodyEntity.getBanner() != null) {
                            // The banner becomes a row of view type 1 that carries the banner
                            // entity.
                            GameEntity gameEntity = new GameEntity();
                            gameEntity.setBannerEntity(gameBodyEntity.getBanner());
                            gameEntity.setViewType(1);
                            result.add(gameEntity);
                        }
                        // A header row of view type 2 with an empty title is always added, even
                        // when there are no games.
                        GameEntity topEntity = new GameEntity();
                        topEntity.setViewType(2);
                        topEntity.setTitle("");
                        result.add(topEntity);
                        // 每三个游戏合并为一行
                        ArrayList<GameEntity> columnItems = new ArrayList<>();
                        // A row is flushed when three games are collected or the last game is
                        // reached; for 7 games this gives rows of 3, 3 and 1, and for 6 games two
                        // rows of 3.
                        for (int i = 0; i < gameList.size(); i++) {
                            columnItems.add(gameList.get(i));
                            if (columnItems.size() == 3 || (i == gameList.size() - 1 && columnItems.size() > 0)) {
                                GameEntity gameEntity = new GameEntity();
                                gameEntity.setViewType(3);
                                gameEntity.setColumnItems(columnItems);
                                // A fresh list is started after each flush so that rows never
                                // share one list.
                                columnItems = new ArrayList<>();
                                result.add(gameEntity);
                            }
                        }
                        // With no game section from the server, a new GameOutEntity wraps the
                        // rows; otherwise the existing list is replaced, so getList() afterwards
                        // returns display rows, not the original games.
                        if (gameBodyEntity.getGame() == null) {
                            gameBodyEntity.setGame(new GameOutEntity(result));
                        } else {
                            gameBodyEntity.getGame().setList(result);
                        }
                        return gameBodyEntityBaseEntity;

                    }
                });
    }

    /**
     * 游戏占位图个数
     */
    private static final int GAME_PLACEHOLDERS_COUNT = 10;

    /**
     * 创建占位游戏
     */
    @org.jetbrains.annotations.NotNull
    private ArrayList<GameEntity> createPlaceholderGames() {
        ArrayList<GameEntity> gameList = new ArrayList<>();
        for (int i = 0; i < GAME_PLACEHOLDERS_COUNT; i++) {
            GameEntity gameEntity = new GameEntity();
            gameEntity.setTitle("");
            gameEntity.setGameUrl("");
            gameList.add(gameEntity);
        }
        return gameList;
    }
}
