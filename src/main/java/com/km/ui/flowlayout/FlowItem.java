package com.km.ui.flowlayout;

/**
 * One tag of a KMFlowLayout: the text shown, a tag that names it, and whether it is chosen.
 */
public class FlowItem {

    private String content;
    private String tag;
    private boolean chosen;

    public FlowItem(String content, String tag, boolean chosen) {
        this.content = content;
        this.tag = tag;
        this.chosen = chosen;
    }

    public String getContent() {
        return content;
    }

    public String getTag() {
        return tag;
    }

    public boolean isChosen() {
        return chosen;
    }
}
