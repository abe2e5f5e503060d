/*
 * Gathers the main game screen's view ids into public constants under IdResources, so other code
 * can name them through AppResources instead of R; neither class can be instantiated.
 */
package com.qm.game;

/**
 * Resource ids the Kotlin holders look up, kept in one place.
 */
public final class AppResources {

    private AppResources() {
    }

    /**
     * Each field holds the R.id value of the view id with the matching name, read when IdResources
     * is first loaded.
     */
    public static final class IdResources {
        public static final int mainGameBannerLogo = R.id.main_game_banner_logo;
        public static final int mainGameItemLogo = R.id.main_game_item_logo;
        public static final int mainGameItemTitleTv = R.id.main_game_item_title_tv;
        public static final int mainGameItemNumTv = R.id.main_game_item_num_tv;
        public static final int mainGameItemBottomSpace = R.id.main_game_item_bottom_space;
        public static final int mainGameLayOne = R.id.main_game_lay_one;
        public static final int mainGameLayTwo = R.id.main_game_lay_two;
        public static final int mainGameLayThree = R.id.main_game_lay_three;
        public static final int mainGameItemTitleLayTv = R.id.main_game_item_title_lay_tv;

        private IdResources() {
        }
    }
}
