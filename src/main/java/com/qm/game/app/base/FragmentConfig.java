package com.qm.game.app.base;

/**
 * How a base screen sets itself up: whether it shows a title bar and with what title, whether its
 * load status starts as loading (autoLoad), whether a fragment keeps its root view (cacheable) and
 * whether a fragment loads as soon as its view exists instead of when first shown.
 */
public class FragmentConfig {

    private String title = "";
    private boolean showTitleBar;
    private boolean autoLoad = true;
    private boolean cacheable = true;
    private boolean loadOnViewCreated;

    /**
     * No title bar, auto load, cacheable, loaded when first shown.
     */
    public static FragmentConfig defaults() {
        return new FragmentConfig();
    }

    /**
     * The defaults with a title bar showing the given title.
     */
    public static FragmentConfig forTitle(String title) {
        return new FragmentConfig().setTitle(title).setShowTitleBar(true);
    }

    public FragmentConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public FragmentConfig setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
        return this;
    }

    public FragmentConfig setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public FragmentConfig setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public FragmentConfig setLoadOnViewCreated(boolean loadOnViewCreated) {
        this.loadOnViewCreated = loadOnViewCreated;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isLoadOnViewCreated() {
        return loadOnViewCreated;
    }

    public static class ConfigBuilder {
        private final FragmentConfig config = new FragmentConfig();

        public ConfigBuilder setLoadOnViewCreated(boolean loadOnViewCreated) {
            config.setLoadOnViewCreated(loadOnViewCreated);
            return this;
        }

        public FragmentConfig build() {
            return config;
        }
    }
}
