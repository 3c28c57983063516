/*
 * Maps each drawable resource name to the int ID that Android resource calls such as
 * Resources.getDrawable or View.setBackgroundResource take in place of the name. Every field is a
 * public static final int with a constant initializer, so the Java compiler copies the number into
 * each class that reads it and does not load it from this class at run time. Nothing here is
 * mutable and there are no methods, so there is no shared state and no call order to keep. The one
 * rule is that each value names a single packaged drawable and no two fields share a value.
 */
package com.calnorix.app;

/**
 * Declared final with only static members, so callers never create an instance. They read fields
 * such as R$drawable.white_bg directly as constant expressions, which also lets those fields serve
 * as case labels in a switch.
 */
public final class R$drawable {
    /**
     * Each value has three parts. The top byte 0x7f marks the application's own package, the next
     * byte 0x02 is the resource type shared by every field in this class, and the low 16 bits are
     * the entry index, here 0x0000, the first drawable.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
    /**
     * From here the entry index rises by one per field in name order, so 0x7f020001 is entry 1.
     * The pattern breaks only at the three fields noted further down.
     */
    public static final int abc_btn_borderless_material=0x7f020001;
    public static final int abc_btn_check_material=0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
    public static final int abc_btn_default_mtrl_shape=0x7f020005;
    public static final int abc_btn_radio_material=0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
    /**
     * Fields of one family differ only in their suffix and still take consecutive entries, 0x0b
     * and 0x0c here.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
    public static final int abc_cab_background_internal_bg=0x7f02000d;
    public static final int abc_cab_background_top_material=0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
    public static final int abc_dialog_material_background_dark=0x7f020010;
    public static final int abc_dialog_material_background_light=0x7f020011;
    public static final int abc_edit_text_material=0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
    /**
     * Light and dark variants are separate fields with separate entries, 0x1f and 0x20. Choosing
     * between them is up to the caller, since nothing here ties one to the other.
     */
    public static final int abc_item_background_holo_dark=0x7f02001f;
    public static final int abc_item_background_holo_light=0x7f020020;
    public static final int abc_list_divider_mtrl_alpha=0x7f020021;
    public static final int abc_list_focused_holo=0x7f020022;
    public static final int abc_list_longpressed_holo=0x7f020023;
    public static final int abc_list_pressed_holo_dark=0x7f020024;
    public static final int abc_list_pressed_holo_light=0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
    public static final int abc_list_selector_disabled_holo_light=0x7f020029;
    public static final int abc_list_selector_holo_dark=0x7f02002a;
    public static final int abc_list_selector_holo_light=0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
    public static final int abc_popup_background_mtrl_mult=0x7f02002d;
    public static final int abc_ratingbar_full_material=0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
    public static final int abc_spinner_textfield_background_material=0x7f020030;
    public static final int abc_switch_thumb_material=0x7f020031;
    public static final int abc_switch_track_mtrl_alpha=0x7f020032;
    public static final int abc_tab_indicator_material=0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
    /**
     * Last of the 59 abc_-prefixed fields, which fill entries 0x00 through 0x3a; 0x3a is 58, and
     * counting from 0 that gives 59 entries.
     */
    public static final int abc_textfield_search_material=0x7f02003a;
    /**
     * First name outside the abc_ prefix. It takes the next index, 0x3b, because entries are
     * handed out in the same alphabetical order as the names.
     */
    public static final int all_green=0x7f02003b;
    public static final int answer_btn=0x7f02003c;
    public static final int answer_btn_pre=0x7f02003d;
    public static final int answer_item_bg_selector=0x7f02003e;
    public static final int apple_guide=0x7f02003f;
    public static final int auto_dz_popu_bg=0x7f020040;
    public static final int award_btn_bg_on=0x7f020041;
    public static final int banner_rect_focus=0x7f020042;
    public static final int banner_rect_norml=0x7f020043;
    public static final int bg_hint=0x7f020044;
    /**
     * Worked example of reading an ID: 0x7f020045 has type byte 0x02 and entry 0x45, which is 4 ×
     * 16 + 5 = 69, so this is the seventieth drawable counting from entry 0. The name is used as
     * it stands; renaming the field breaks every caller that refers to it by name, while the
     * number itself still resolves.
     */
    public static final int boder=0x7f020045;
    public static final int boder_corner=0x7f020046;
    public static final int border_cormor_gray=0x7f020047;
    public static final int box_bg=0x7f020048;
    public static final int btn_bg_grey=0x7f020049;
    public static final int btn_bg_nomal=0x7f02004a;
    public static final int btn_bg_on=0x7f02004b;
    public static final int btn_press=0x7f02004c;
    public static final int btn_selector=0x7f02004d;
    public static final int btn_unpress=0x7f02004e;
    /**
     * Names with a package-like prefix are numbered in the same 0x7f02 range and the same
     * alphabetical sequence as the others, so nothing in the value sets them apart from any other
     * drawable.
     */
    public static final int com_alibaba_bc_auth_cancle_btn=0x7f02004f;
    public static final int com_alibaba_bc_auth_ll_bg=0x7f020050;
    public static final int com_alibaba_bc_auth_success_btn=0x7f020051;
    public static final int com_alibc_trade_auth_close=0x7f020052;
    public static final int com_taobao_nb_sdk_web_view_title_bar_back=0x7f020053;
    public static final int com_taobao_nb_sdk_web_view_title_bar_close=0x7f020054;
    public static final int com_taobao_tae_sdk_web_view_title_bar_back=0x7f020055;
    public static final int com_taobao_tae_sdk_web_view_title_bar_close=0x7f020056;
    public static final int common_btn_selector=0x7f020057;
    public static final int corner_green_bg=0x7f020058;
    public static final int corner_white_bg=0x7f020059;
    public static final int dangdang_guide=0x7f02005a;
    public static final int dash_h_line=0x7f02005b;
    public static final int dash_v_line=0x7f02005c;
    public static final int dazhong_guide=0x7f02005d;
    public static final int default_ptr_flip=0x7f02005e;
    public static final int default_ptr_rotate=0x7f02005f;
    public static final int dialog_bg=0x7f020060;
    public static final int dialog_draw_bg=0x7f020061;
    public static final int dot_banner_focused=0x7f020062;
    public static final int dot_banner_normal=0x7f020063;
    public static final int dot_focused=0x7f020064;
    public static final int dot_normal=0x7f020065;
    public static final int dot_red=0x7f020066;
    public static final int filter_view_item_normal_bg=0x7f020067;
    public static final int filter_view_item_selected_bg=0x7f020068;
    public static final int fl_search_bg=0x7f020069;
    public static final int fl_tab_normal=0x7f02006a;
    public static final int fl_tab_selected=0x7f02006b;
    public static final int fl_tab_selector=0x7f02006c;
    public static final int framerate_seek_foreground=0x7f02006d;
    public static final int fudai_lv_item_gray_bg=0x7f02006e;
    public static final int fudai_lv_item_red_bg=0x7f02006f;
    public static final int full_corner=0x7f020070;
    public static final int go_buy_bg=0x7f020071;
    public static final int goods_detail_fl_gray_bg=0x7f020072;
    public static final int goods_detail_fl_green_bg=0x7f020073;
    public static final int goods_detail_fl_red_bg=0x7f020074;
    public static final int goods_out_bg1=0x7f020075;
    public static final int goods_out_bg2=0x7f020076;
    public static final int goods_state_no_start_bg=0x7f020077;
    public static final int goods_state_out_bg=0x7f020078;
    public static final int gray_box_bg=0x7f020079;
    public static final int gray_box_bg2=0x7f02007a;
    public static final int green_box_bg=0x7f02007b;
    public static final int green_box_bg2=0x7f02007c;
    public static final int green_round=0x7f02007d;
    public static final int guide_start=0x7f02007e;
    public static final int hot_logo=0x7f02007f;
    public static final int hot_search_background=0x7f020080;
    public static final int indicator_arrow=0x7f020081;
    public static final int indicator_bg_bottom=0x7f020082;
    public static final int indicator_bg_top=0x7f020083;
    public static final int invite_wechat_dialog_center_bg=0x7f020084;
    public static final int invite_wechat_dialog_top_bg=0x7f020085;
    public static final int invite_wechat_num_bg=0x7f020086;
    public static final int item_normal=0x7f020087;
    public static final int item_pressed=0x7f020088;
    public static final int item_selector=0x7f020089;
    public static final int jd_guide=0x7f02008a;
    public static final int jfl_mode=0x7f02008b;
    public static final int jumei_guide=0x7f02008c;
    public static final int line=0x7f02008d;
    public static final int line_box=0x7f02008e;
    public static final int liqu_logo=0x7f02008f;
    public static final int loading_dialog_bg=0x7f020090;
    public static final int loading_green=0x7f020091;
    public static final int loading_inner=0x7f020092;
    public static final int loading_outer=0x7f020093;
    public static final int loading_white=0x7f020094;
    public static final int lv_item_bg=0x7f020095;
    public static final int main_tab_index_rb_selector=0x7f020096;
    public static final int main_tab_jfl_rb_selector=0x7f020097;
    public static final int main_tab_mine_new_rb_selector=0x7f020098;
    public static final int main_tab_mine_rb_selector=0x7f020099;
    public static final int main_tab_shop_back_rb_selector=0x7f02009a;
    public static final int main_tab_taobao_back_rb_selector=0x7f02009b;
    public static final int mi_guide=0x7f02009c;
    /**
     * Entry 0x9d, the last of an unbroken run; the next field in name order does not take 0x9e.
     */
    public static final int mogu_guide=0x7f02009d;
    /**
     * Out of sequence: this entry is 0x103, which is 259, and it comes after yw_1222 at 0x102 even
     * though the name sorts here. Code must never derive an ID from a field's position or its
     * neighbours, and a loop over IDs visits this one near the end, not between its neighbours.
     */
    public static final int notification_template_icon_bg=0x7f020103;
    /**
     * Numbering resumes at 0x9e, exactly one past mogu_guide, so the out-of-order entry above took
     * no index from this run.
     */
    public static final int p2_fan=0x7f02009e;
    public static final int p2_item=0x7f02009f;
    public static final int p2_juan=0x7f0200a0;
    public static final int p3_btm=0x7f0200a1;
    public static final int p3_mid=0x7f0200a2;
    public static final int p3_right=0x7f0200a3;
    public static final int p3_top=0x7f0200a4;
    public static final int p4_click=0x7f0200a5;
    public static final int p4_notice=0x7f0200a6;
    public static final int price_normal=0x7f0200a7;
    public static final int price_selected=0x7f0200a8;
    public static final int price_selector=0x7f0200a9;
    public static final int psts_background_tab=0x7f0200aa;
    /**
     * 0xab is 171; the entry index is hexadecimal, so its decimal position is 10 × 16 + 11.
     */
    public static final int push=0x7f0200ab;
    public static final int red_border=0x7f0200ac;
    public static final int red_box_bg=0x7f0200ad;
    public static final int red_box_bg2=0x7f0200ae;
    public static final int red_box_bg3=0x7f0200af;
    public static final int repeatzigzag=0x7f0200b0;
    public static final int right_corner_btn_bg=0x7f0200b1;
    public static final int s8_input_bg=0x7f0200b2;
    public static final int s8_rb_selector=0x7f0200b3;
    public static final int s8_select_tmall_ck_selector=0x7f0200b4;
    public static final int search2_bg=0x7f0200b5;
    public static final int search_bg=0x7f0200b6;
    public static final int search_bg2=0x7f0200b7;
    public static final int search_clear_history_bg=0x7f0200b8;
    public static final int search_nolike_tip=0x7f0200b9;
    public static final int seek_foreground=0x7f0200ba;
    public static final int segment_control_left_selector=0x7f0200bb;
    public static final int segment_control_right_selector=0x7f0200bc;
    public static final int shadow=0x7f0200bd;
    public static final int sign_btn_bg=0x7f0200be;
    public static final int splash_countdown_bg=0x7f0200bf;
    /**
     * First of the ssdk_-prefixed fields at 0xc0, which is 192. The family runs in order to 0xef,
     * plus the two out-of-order entries at 0x104 and 0x105.
     */
    public static final int ssdk_auth_title_back=0x7f0200c0;
    public static final int ssdk_back_arr=0x7f0200c1;
    public static final int ssdk_logo=0x7f0200c2;
    public static final int ssdk_oks_classic_alipay=0x7f0200c3;
    public static final int ssdk_oks_classic_bluetooth=0x7f0200c4;
    public static final int ssdk_oks_classic_check_checked=0x7f0200c5;
    public static final int ssdk_oks_classic_check_default=0x7f0200c6;
    public static final int ssdk_oks_classic_douban=0x7f0200c7;
    public static final int ssdk_oks_classic_dropbox=0x7f0200c8;
    public static final int ssdk_oks_classic_email=0x7f0200c9;
    public static final int ssdk_oks_classic_evernote=0x7f0200ca;
    public static final int ssdk_oks_classic_facebook=0x7f0200cb;
    public static final int ssdk_oks_classic_facebookmessenger=0x7f0200cc;
    public static final int ssdk_oks_classic_flickr=0x7f0200cd;
    public static final int ssdk_oks_classic_foursquare=0x7f0200ce;
    public static final int ssdk_oks_classic_googleplus=0x7f0200cf;
    public static final int ssdk_oks_classic_instagram=0x7f0200d0;
    public static final int ssdk_oks_classic_instapaper=0x7f0200d1;
    public static final int ssdk_oks_classic_kaixin=0x7f0200d2;
    public static final int ssdk_oks_classic_kakaostory=0x7f0200d3;
    public static final int ssdk_oks_classic_kakaotalk=0x7f0200d4;
    public static final int ssdk_oks_classic_laiwang=0x7f0200d5;
    public static final int ssdk_oks_classic_laiwangmoments=0x7f0200d6;
    public static final int ssdk_oks_classic_line=0x7f0200d7;
    public static final int ssdk_oks_classic_linkedin=0x7f0200d8;
    public static final int ssdk_oks_classic_mingdao=0x7f0200d9;
    public static final int ssdk_oks_classic_pinterest=0x7f0200da;
    /**
     * Entry 0xdb. The two fields below sort next by name but hold 0x104 and 0x105, and the field
     * after them, ssdk_oks_classic_pocket, continues at 0xdc.
     */
    public static final int ssdk_oks_classic_platform_cell_back=0x7f0200db;
    /**
     * Second out-of-order entry: 0x104 is 260, one past notification_template_icon_bg at 0x103.
     */
    public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f020104;
    /**
     * 0x105, which is 261, is the highest drawable index in the class. With it the 262 fields take
     * every entry from 0x000 to 0x105 exactly once, with no gaps and no duplicates.
     */
    public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f020105;
    /**
     * Back in sequence at 0xdc, one past ssdk_oks_classic_platform_cell_back.
     */
    public static final int ssdk_oks_classic_pocket=0x7f0200dc;
    public static final int ssdk_oks_classic_progressbar=0x7f0200dd;
    public static final int ssdk_oks_classic_qq=0x7f0200de;
    public static final int ssdk_oks_classic_qzone=0x7f0200df;
    public static final int ssdk_oks_classic_renren=0x7f0200e0;
    public static final int ssdk_oks_classic_shortmessage=0x7f0200e1;
    public static final int ssdk_oks_classic_sinaweibo=0x7f0200e2;
    public static final int ssdk_oks_classic_tencentweibo=0x7f0200e3;
    public static final int ssdk_oks_classic_tumblr=0x7f0200e4;
    public static final int ssdk_oks_classic_twitter=0x7f0200e5;
    public static final int ssdk_oks_classic_vkontakte=0x7f0200e6;
    public static final int ssdk_oks_classic_wechat=0x7f0200e7;
    public static final int ssdk_oks_classic_wechatfavorite=0x7f0200e8;
    public static final int ssdk_oks_classic_wechatmoments=0x7f0200e9;
    public static final int ssdk_oks_classic_whatsapp=0x7f0200ea;
    public static final int ssdk_oks_classic_yixin=0x7f0200eb;
    public static final int ssdk_oks_classic_yixinmoments=0x7f0200ec;
    public static final int ssdk_oks_classic_youdao=0x7f0200ed;
    public static final int ssdk_oks_ptr_ptr=0x7f0200ee;
    public static final int ssdk_title_div=0x7f0200ef;
    public static final int taobao_guide=0x7f0200f0;
    public static final int task_lv_state_bg=0x7f0200f1;
    public static final int task_lv_state_end_bg=0x7f0200f2;
    public static final int tip_bg=0x7f0200f3;
    public static final int title_bar_bg=0x7f0200f4;
    public static final int tmall_guide=0x7f0200f5;
    public static final int toast_bg=0x7f0200f6;
    public static final int update_tip_btn_bg=0x7f0200f7;
    public static final int update_tip_green_bg=0x7f0200f8;
    public static final int update_tip_white_bg=0x7f0200f9;
    /**
     * Resource IDs are plain ints, so passing one from this class where a layout or string ID is
     * expected still compiles. The type byte 0x02 is the only part of the value that records the
     * kind of resource.
     */
    public static final int webview_loading_pb_style=0x7f0200fa;
    public static final int wheel_bg=0x7f0200fb;
    public static final int wheel_val=0x7f0200fc;
    /**
     * Callers hold copies of these constants, so a changed value here does not reach classes
     * compiled before the change. They keep the old number, and if it no longer matches a packaged
     * drawable, Resources.getDrawable throws Resources.NotFoundException.
     */
    public static final int white_bg=0x7f0200fd;
    public static final int white_dot=0x7f0200fe;
    public static final int wo_qu_head_bg=0x7f0200ff;
    public static final int yhq=0x7f020100;
    public static final int youfanli_bg=0x7f020101;
    /**
     * The highest index in name order is 0x102, which is 258. The three out-of-order fields sit
     * above it, so a new drawable added here needs 0x7f020106, the first unused entry.
     */
    public static final int yw_1222=0x7f020102;
}
