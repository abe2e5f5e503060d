/*
 * Binds each app-task entry to a row of the app list: icon, title, reward, description and size,
 * plus one action button whose label and look follow the entry's type. markCoinReceived drops an
 * entry by data position and rebinds the list.
 */
package com.qm.game.taskcenter.view.appmanager;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.km.ui.imageview.KMImageView;
import com.qm.game.R;
import com.qm.game.taskcenter.entity.AppManagerResponse;

public class AppManagerAdapter extends com.km.ui.adapter.BaseQuickAdapter<AppManagerResponse.ListBean, com.km.ui.listadapter.BaseViewHolder> {
    public AppManagerAdapter() {
        super(R.layout.taskcenter_app_item);
    }

    @Override
    protected void convert(com.km.ui.listadapter.BaseViewHolder holder, AppManagerResponse.ListBean item, int pos) {
        KMImageView iconIv = (KMImageView) holder.getView(R.id.app_icon_iv);
        //图片链接未变时不重复加载
        if (iconIv.getTag() == null || !iconIv.getTag().equals(item.icon)) {
            iconIv.setTag(item.icon);
            iconIv.setImageURI(item.icon);
        }
        holder.setText(R.id.app_title_tv, item.app_name); // title
        // A reward_coin of 50 shows as "+50"; likewise a size of 12 shows as "12M" below.
        holder.setText(R.id.app_reward_tv, "+" + item.reward_coin);  // 奖励
        holder.setText(R.id.app_description_tv, item.info);  // 描述
        holder.setText(R.id.app_size_tv, item.size + "M");  // 大小


        TextView tv = (TextView) holder.getView(R.id.app_down_tv);
        // Types 0 and 1 keep the unselected, orange-text look; 2, 3, 4 and any other value select
        // the button and use white text.
        if (item.type == 0 || item.type == 1) {
            tv.setSelected(false);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_ff8d00));
        } else {
            //下载状态以外，按钮选中并显示白字
            tv.setSelected(true);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
        }

        // Type 1 fills the progress format with item.progress; any type other than 1 to 4,
        // including 0, gets the download label.
        if (item.type == 1) {
            tv.setText(String.format(context.getString(R.string.taskcenter_app_manager_download_progress),item.progress));
        } else if (item.type == 2) {
            tv.setText(context.getString(R.string.taskcenter_app_manager_install));
        } else if (item.type == 3) {
            tv.setText(context.getString(R.string.taskcenter_app_manager_open_app));
        } else if (item.type == 4) {
            tv.setText(context.getString(R.string.taskcenter_app_manager_receive_coin));
        } else {
            tv.setText(context.getString(R.string.taskcenter_app_manager_download));
        }
        holder.addOnClickListener(R.id.app_down_tv);
    }

    /**
     * The app at this data position has paid its coins: its task is done, and a done task leaves
     * the list.
     */
    public void markCoinReceived(int pos) {
        // Positions out of range do nothing. Removing index 2 of five entries moves the last two
        // down to 2 and 3, and the full refresh rebinds them.
        if (pos >= 0 && pos < getData().size()) {
            getData().remove(pos);
            notifyDataSetChanged();
        }
    }
}
