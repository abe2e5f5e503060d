/*
 * Groups integer constants into nested final classes by resource kind: layouts, drawables,
 * colours, view ids, dimensions, styles, share items and strings. Every member is a public static
 * final int set from a literal, so the compiler copies each value into the code that reads it.
 * Code compiled against an old value keeps that value until it is rebuilt. None of the classes
 * holds state or methods, and nothing here is computed at run time.
 */
package com.km.share.res;

public final class ShareResources {
    /**
     * Three layout constants, the last two with adjacent values. The last name also appears in
     * StringRes with a different value, so always qualify it by its nested class.
     */
    public static final class Layout {
        public static final int socialize_share_menu_item = 0x7f040071;
        public static final int umeng_socialize_oauth_dialog = 0x7f040087;
        public static final int umeng_socialize_share = 0x7f040088;
    }

    /**
     * Eighteen drawable constants. All but the last form a run of consecutive values in
     * alphabetical name order. The last entry breaks that run, so code must not treat this group
     * as one contiguous range.
     */
    public static final class Drawable {
        public static final int umeng_socialize_back_icon = 0x7f02011c;
        public static final int umeng_socialize_btn_bg = 0x7f02011d;
        public static final int umeng_socialize_copy = 0x7f02011e;
        public static final int umeng_socialize_copyurl = 0x7f02011f;
        public static final int umeng_socialize_delete = 0x7f020120;
        public static final int umeng_socialize_edit_bg = 0x7f020121;
        public static final int umeng_socialize_fav = 0x7f020122;
        public static final int umeng_socialize_menu_default = 0x7f020123;
        public static final int umeng_socialize_more = 0x7f020124;
        public static final int umeng_socialize_qq = 0x7f020125;
        public static final int umeng_socialize_qzone = 0x7f020126;
        public static final int umeng_socialize_share_music = 0x7f020127;
        public static final int umeng_socialize_share_video = 0x7f020128;
        public static final int umeng_socialize_share_web = 0x7f020129;
        public static final int umeng_socialize_sina = 0x7f02012a;
        public static final int umeng_socialize_wechat = 0x7f02012b;
        public static final int umeng_socialize_wxcircle = 0x7f02012c;
        public static final int weibosdk_common_shadow_top = 0x7f020130;
    }

    /**
     * Nineteen colour constants. The member ending in edit_bg also appears in Drawable with a
     * different value. If members of both groups are imported statically on demand, an unqualified
     * use of that name is an ambiguous reference and will not compile.
     */
    public static final class Color {
        public static final int color_80000000 = 0x7f0d0029;
        public static final int color_ffffff = 0x7f0d0036;
        public static final int translate = 0x7f0d00a0;
        public static final int umeng_socialize_color_group = 0x7f0d00d4;
        public static final int umeng_socialize_comments_bg = 0x7f0d00d5;
        public static final int umeng_socialize_divider = 0x7f0d00d6;
        public static final int umeng_socialize_edit_bg = 0x7f0d00d7;
        public static final int umeng_socialize_grid_divider_line = 0x7f0d00d8;
        public static final int umeng_socialize_list_item_bgcolor = 0x7f0d00d9;
        public static final int umeng_socialize_list_item_textcolor = 0x7f0d00da;
        public static final int umeng_socialize_shareactivity = 0x7f0d00db;
        public static final int umeng_socialize_shareactivitydefault = 0x7f0d00dc;
        public static final int umeng_socialize_text_friends_list = 0x7f0d00dd;
        public static final int umeng_socialize_text_share_content = 0x7f0d00de;
        public static final int umeng_socialize_text_time = 0x7f0d00df;
        public static final int umeng_socialize_text_title = 0x7f0d00e0;
        public static final int umeng_socialize_text_ucenter = 0x7f0d00e1;
        public static final int umeng_socialize_ucenter_bg = 0x7f0d00e2;
        public static final int umeng_socialize_web_bg = 0x7f0d00e3;
    }

    /**
     * Eight constants with consecutive values in alphabetical name order. Example: the last value
     * minus the first is 7, so the eight values form one block with no gaps.
     */
    public static final class ShareItem {
        public static final int ys_share_friend = 0x7f030001;
        public static final int ys_share_inner_replay = 0x7f030002;
        public static final int ys_share_line = 0x7f030003;
        public static final int ys_share_more = 0x7f030004;
        public static final int ys_share_qq = 0x7f030005;
        public static final int ys_share_qzine = 0x7f030006;
        public static final int ys_share_sina = 0x7f030007;
        public static final int ys_share_wechat = 0x7f030008;
    }

    /**
     * Nineteen view id constants. Unlike Drawable, their values do not follow list or name order.
     * For example, root holds the smallest value yet sits mid-list, so no ordering may be assumed.
     */
    public static final class Id {
        public static final int progress_bar_parent = 0x7f0f01e4;
        public static final int root = 0x7f0f0109;
        public static final int socialize_image_view = 0x7f0f0180;
        public static final int socialize_text_view = 0x7f0f0181;
        public static final int umeng_back = 0x7f0f01df;
        public static final int umeng_del = 0x7f0f01ec;
        public static final int umeng_image_edge = 0x7f0f01e9;
        public static final int umeng_share_btn = 0x7f0f01e0;
        public static final int umeng_share_icon = 0x7f0f01ea;
        public static final int umeng_socialize_follow = 0x7f0f01e1;
        public static final int umeng_socialize_follow_check = 0x7f0f01e2;
        public static final int umeng_socialize_share_bottom_area = 0x7f0f01e8;
        public static final int umeng_socialize_share_edittext = 0x7f0f01e6;
        public static final int umeng_socialize_share_titlebar = 0x7f0f01e5;
        public static final int umeng_socialize_share_word_num = 0x7f0f01e7;
        public static final int umeng_socialize_titlebar = 0x7f0f01dd;
        public static final int umeng_title = 0x7f0f01de;
        public static final int umeng_web_title = 0x7f0f01eb;
        public static final int webView = 0x7f0f01e3;
    }

    /**
     * Three dimension constants; the last two carry consecutive values.
     */
    public static final class Dimen {
        public static final int alphabet_size = 0x7f090057;
        public static final int umeng_socialize_pad_window_height = 0x7f0900f0;
        public static final int umeng_socialize_pad_window_width = 0x7f0900f1;
    }

    /**
     * Two style constants with unrelated values.
     */
    public static final class Style {
        public static final int Theme_UMDefault = 0x7f0a012b;
        public static final int umeng_socialize_popup_dialog = 0x7f0a0190;
    }

    /**
     * Fifty-three string constants, the largest group. From the second entry on, values rise by
     * one in name order, with app_name first and well below them. The member ending in sina also
     * exists in Drawable. A nested class named String would shadow java.lang.String for every
     * unqualified use inside ShareResources.
     */
    public static final class StringRes {
        public static final int app_name = 0x7f08004b;
        public static final int umeng_example_home_btn_plus = 0x7f0800eb;
        public static final int umeng_socialize_cancel_btn_str = 0x7f0800ec;
        public static final int umeng_socialize_content_hint = 0x7f0800ed;
        public static final int umeng_socialize_female = 0x7f0800ee;
        public static final int umeng_socialize_mail = 0x7f0800ef;
        public static final int umeng_socialize_male = 0x7f0800f0;
        public static final int umeng_socialize_send_btn_str = 0x7f0800f1;
        public static final int umeng_socialize_share = 0x7f0800f2;
        public static final int umeng_socialize_sharetodouban = 0x7f0800f3;
        public static final int umeng_socialize_sharetolinkin = 0x7f0800f4;
        public static final int umeng_socialize_sharetorenren = 0x7f0800f5;
        public static final int umeng_socialize_sharetosina = 0x7f0800f6;
        public static final int umeng_socialize_sharetotencent = 0x7f0800f7;
        public static final int umeng_socialize_sharetotwitter = 0x7f0800f8;
        public static final int umeng_socialize_sina = 0x7f0800f9;
        public static final int umeng_socialize_sms = 0x7f0800fa;
        public static final int umeng_socialize_text_add_custom_platform = 0x7f0800fb;
        public static final int umeng_socialize_text_alipay_key = 0x7f0800fc;
        public static final int umeng_socialize_text_dingding_key = 0x7f0800fd;
        public static final int umeng_socialize_text_douban_key = 0x7f0800fe;
        public static final int umeng_socialize_text_dropbox_key = 0x7f0800ff;
        public static final int umeng_socialize_text_evernote_key = 0x7f080100;
        public static final int umeng_socialize_text_facebook_key = 0x7f080101;
        public static final int umeng_socialize_text_facebookmessager_key = 0x7f080102;
        public static final int umeng_socialize_text_flickr_key = 0x7f080103;
        public static final int umeng_socialize_text_foursquare_key = 0x7f080104;
        public static final int umeng_socialize_text_googleplus_key = 0x7f080105;
        public static final int umeng_socialize_text_instagram_key = 0x7f080106;
        public static final int umeng_socialize_text_kakao_key = 0x7f080107;
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f080108;
        public static final int umeng_socialize_text_line_key = 0x7f080109;
        public static final int umeng_socialize_text_linkedin_key = 0x7f08010a;
        public static final int umeng_socialize_text_more_key = 0x7f08010b;
        public static final int umeng_socialize_text_pinterest_key = 0x7f08010c;
        public static final int umeng_socialize_text_pocket_key = 0x7f08010d;
        public static final int umeng_socialize_text_qq_key = 0x7f08010e;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f08010f;
        public static final int umeng_socialize_text_renren_key = 0x7f080110;
        public static final int umeng_socialize_text_sina_key = 0x7f080111;
        public static final int umeng_socialize_text_tencent_key = 0x7f080112;
        public static final int umeng_socialize_text_tumblr_key = 0x7f080113;
        public static final int umeng_socialize_text_twitter_key = 0x7f080114;
        public static final int umeng_socialize_text_vkontakte_key = 0x7f080115;
        public static final int umeng_socialize_text_waitting_share = 0x7f080116;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f080117;
        public static final int umeng_socialize_text_weixin_fav_key = 0x7f080118;
        public static final int umeng_socialize_text_weixin_key = 0x7f080119;
        public static final int umeng_socialize_text_wenxin_fav = 0x7f08011a;
        public static final int umeng_socialize_text_whatsapp_key = 0x7f08011b;
        public static final int umeng_socialize_text_ydnote_key = 0x7f08011c;
        public static final int umeng_socialize_text_yixin_key = 0x7f08011d;
        public static final int umeng_socialize_text_yixincircle_key = 0x7f08011e;
    }
}
