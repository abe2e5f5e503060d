/*
 * Bottom navigation bar that inflates a container once, then has setData rebuild one tab view per
 * title, each given an equal share of the screen width. Tabs are remembered by index in parallel
 * lists of icon and title views, and selectPosition uses those lists with the icon arrays to mark
 * one tab as selected. A tap reports the tab's index to the listener that was passed in, but does
 * not select the tab itself.
 */
package com.qm.game.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.km.ui.navigation.ScreenUtils;
import com.qm.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description 底部导航栏
 */
public class WanNavigationBar extends LinearLayout {

    private LinearLayout mLinearLayout;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds the tab views; setData empties it and refills it.
     */
    private LinearLayout navigationLayout;

    // 底部数量
    private int tabCount = 3;

    /**
     * Indexed by tab position; setData only stores these arrays when their length matches the
     * number of titles.
     */
    private int[] normalIcon;
    private int[] selectIcon;

    private int normalTextColor = 0xff999999;
    private int selectTextColor =  0xff999999;

    // 小红点
    private List<View> hintPointList = new ArrayList<>();
    private List<TextView> msgPointList = new ArrayList<>();

    /**
     * The icon views are TextViews; the icon is drawn as their background.
     */
    private List<TextView> imageViewList = new ArrayList<>();

    private List<TextView> textViewList = new ArrayList<>();


    // 是否平滑过渡
    private boolean smoothScroll = false;

    // 当前选中的位置
    private int currentPosition = -1;

    public WanNavigationBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public WanNavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        //获得根View
        mLinearLayout = (LinearLayout) View.inflate(context, R.layout.km_ui_navigation_container_layout, null);
        //获得tab标题栏
        navigationLayout = mLinearLayout.findViewById(R.id.km_ui_navigation_view);
        addView(mLinearLayout);
    }

    //初始化底部标签,三个数组长度不一致时不做处理
    public void setData(int defaultPosition, String[] tabText, int[] normalIcon, int[] selectIcon, boolean smoothScroll,
                        OnItemClickListener onItemClickListener) {
        // If the lengths differ, nothing is changed, including the listener and any tabs already
        // built.
        if (tabText.length != normalIcon.length || tabText.length != selectIcon.length) {
            return;
        }
        mOnItemClickListener = onItemClickListener;
        tabCount = tabText.length;
        this.normalIcon = normalIcon;
        this.selectIcon = selectIcon;
        this.smoothScroll = smoothScroll;
        hintPointList.clear();
        hintPointList.clear();
        imageViewList.clear();
        textViewList.clear();
        // Clearing the old tabs makes a second setData call replace the bar rather than append to
        // it.
        navigationLayout.removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            //新建tab
            View tab_View = View.inflate(getContext(), R.layout.km_ui_navigation_tab_layout, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //按标签数量平分屏幕宽度
            params.width = ScreenUtils.getScreenWidth(getContext()) / tabCount;
            tab_View.setLayoutParams(params);
            // The view id is the tab index, which lets the click handler below report the position
            // as v.getId().
            tab_View.setId(i);
            TextView titleTextView = (TextView) tab_View.findViewById(R.id.km_ui_navigation_tab_text);
            TextView imageView = tab_View.findViewById(R.id.km_ui_navigation_tab_icon);
            imageViewList.add(imageView);
            textViewList.add(titleTextView);
            // Uses the listener passed to this call, not the mOnItemClickListener field.
            tab_View.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, v.getId());
                }
            });
            titleTextView.setText(tabText[i]);
            navigationLayout.addView(tab_View);
        }

        selectPosition(defaultPosition);
    }

    /**
     * Writes to the first tab's icon view, not its title, and keeps its selected state in line
     * with currentPosition.
     */
    public void setFirstText(String text) {
        if (imageViewList != null && imageViewList.size() > 0) {
            TextView textView = imageViewList.get(0);
            textView.setText(text);
            textView.setSelected(currentPosition == 0);
        }
    }

    /**
     * A position outside 0..tabs-1, such as -1, leaves every tab in the normal state. Called
     * before setData, the lists are empty and nothing changes.
     */
    public void selectPosition(int position) {
        currentPosition = position;
        for (int i = 0; i < imageViewList.size(); i++) {
            if (i == position) {
                imageViewList.get(i).setBackgroundResource(selectIcon[i]);
                imageViewList.get(i).setSelected(true);
                textViewList.get(i).setTextColor(selectTextColor);
            } else {
                imageViewList.get(i).setSelected(false);
                imageViewList.get(i).setBackgroundResource(normalIcon[i]);
                textViewList.get(i).setTextColor(normalTextColor);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
