/*
 * Declares a holder of named int constants with no methods and no changing state, so other code
 * only reads the fields by name. Every value has the upper half 0x7f08, and the lower halves cover
 * 0x0000 to 0x006c, with each of the 109 values used exactly once. The listing is alphabetical,
 * but the numbers are handed out in several separate runs. Neither a field's position nor its
 * neighbours say anything about its value.
 */
package com.calnorix.app;

/**
 * Because these are static final ints set from literals, the compiler copies their values into
 * every class that reads them. A changed number only reaches those classes after they are compiled
 * again.
 */
public final class R$dimen {
    /**
     * abc_action_bar_content_inset_material takes 0x0011, not the lowest value. Subtracting the
     * base 0x7f080000 from any field gives an index from 0 to 108; for example, title_textsize
     * gives 0x6c, which is 108.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f080011;
    public static final int abc_action_bar_default_height_material = 0x7f080006;
    public static final int abc_action_bar_default_padding_material = 0x7f080007;
    /**
     * abc_action_bar_icon_vertical_padding_material starts a run at 0x0016 that climbs by one per
     * field through abc_text_size_title_material at 0x0045. The run skips only fields whose values
     * lie below 0x0016, such as abc_switch_padding at 0x0014.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080016;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f080012;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080013;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080017;
    public static final int abc_action_bar_progress_bar_size = 0x7f080008;
    public static final int abc_action_bar_stacked_max_height = 0x7f080018;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080019;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08001a;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08001b;
    public static final int abc_action_button_min_height_material = 0x7f08001c;
    public static final int abc_action_button_min_width_material = 0x7f08001d;
    public static final int abc_action_button_min_width_overflow_material = 0x7f08001e;
    /**
     * abc_alert_dialog_button_bar_height, at 0x0005, comes right after the five lowest values.
     * Those go to frame_size, index_module_item_height, mine_tab_textsize,
     * shop_back_item_text_size and zc_header_height, names that sit far apart in the listing.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080005;
    public static final int abc_button_inset_horizontal_material = 0x7f08001f;
    public static final int abc_button_inset_vertical_material = 0x7f080020;
    public static final int abc_button_padding_horizontal_material = 0x7f080021;
    public static final int abc_button_padding_vertical_material = 0x7f080022;
    /**
     * abc_config_prefDialogWidth at 0x000b and abc_search_view_text_min_width at 0x000c are
     * adjacent in value, though many fields separate them here.
     */
    public static final int abc_config_prefDialogWidth = 0x7f08000b;
    public static final int abc_control_corner_material = 0x7f080023;
    public static final int abc_control_inset_material = 0x7f080024;
    public static final int abc_control_padding_material = 0x7f080025;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080026;
    public static final int abc_dialog_min_width_major = 0x7f080027;
    public static final int abc_dialog_min_width_minor = 0x7f080028;
    public static final int abc_dialog_padding_material = 0x7f080029;
    public static final int abc_dialog_padding_top_material = 0x7f08002a;
    public static final int abc_disabled_alpha_material_dark = 0x7f08002b;
    public static final int abc_disabled_alpha_material_light = 0x7f08002c;
    public static final int abc_dropdownitem_icon_width = 0x7f08002d;
    public static final int abc_dropdownitem_text_padding_left = 0x7f08002e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002f;
    public static final int abc_edit_text_inset_bottom_material = 0x7f080030;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f080031;
    public static final int abc_edit_text_inset_top_material = 0x7f080032;
    public static final int abc_floating_window_z = 0x7f080033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080034;
    public static final int abc_panel_menu_list_width = 0x7f080035;
    public static final int abc_search_view_preferred_width = 0x7f080036;
    public static final int abc_search_view_text_min_width = 0x7f08000c;
    public static final int abc_switch_padding = 0x7f080014;
    public static final int abc_text_size_body_1_material = 0x7f080037;
    public static final int abc_text_size_body_2_material = 0x7f080038;
    public static final int abc_text_size_button_material = 0x7f080039;
    public static final int abc_text_size_caption_material = 0x7f08003a;
    public static final int abc_text_size_display_1_material = 0x7f08003b;
    public static final int abc_text_size_display_2_material = 0x7f08003c;
    public static final int abc_text_size_display_3_material = 0x7f08003d;
    public static final int abc_text_size_display_4_material = 0x7f08003e;
    public static final int abc_text_size_headline_material = 0x7f08003f;
    public static final int abc_text_size_large_material = 0x7f080040;
    public static final int abc_text_size_medium_material = 0x7f080041;
    public static final int abc_text_size_menu_material = 0x7f080042;
    public static final int abc_text_size_small_material = 0x7f080043;
    public static final int abc_text_size_subhead_material = 0x7f080044;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080009;
    public static final int abc_text_size_title_material = 0x7f080045;
    public static final int abc_text_size_title_material_toolbar = 0x7f08000a;
    /**
     * activity_horizontal_margin takes 0x0015, while activity_vertical_margin on the next line
     * takes 0x0046, the value that follows abc_text_size_title_material.
     */
    public static final int activity_horizontal_margin = 0x7f080015;
    /**
     * From activity_vertical_margin at 0x0046 on, each field gets the next value in listing order.
     * The exceptions are fields already given a value below 0x0016, such as frame_size at 0x0000.
     */
    public static final int activity_vertical_margin = 0x7f080046;
    public static final int banner_height = 0x7f080047;
    public static final int btn_text_size = 0x7f080048;
    public static final int cardview_compat_inset_shadow = 0x7f080049;
    public static final int cardview_default_elevation = 0x7f08004a;
    public static final int cardview_default_radius = 0x7f08004b;
    /**
     * dialog_fixed_height_major through dialog_fixed_width_minor take 0x000d to 0x0010 in listing
     * order. That run continues into abc_action_bar_content_inset_material at 0x0011.
     */
    public static final int dialog_fixed_height_major = 0x7f08000d;
    public static final int dialog_fixed_height_minor = 0x7f08000e;
    public static final int dialog_fixed_width_major = 0x7f08000f;
    public static final int dialog_fixed_width_minor = 0x7f080010;
    public static final int dialog_padding = 0x7f08004c;
    public static final int disabled_alpha_material_dark = 0x7f08004d;
    public static final int disabled_alpha_material_light = 0x7f08004e;
    public static final int frame_size = 0x7f080000;
    public static final int goods_grid_v_spacing = 0x7f08004f;
    public static final int goods_hot_item_height = 0x7f080050;
    public static final int goods_item_height = 0x7f080051;
    public static final int goods_lv_item_height = 0x7f080052;
    public static final int goods_pic_height = 0x7f080053;
    public static final int goods_price_size = 0x7f080054;
    public static final int header_footer_left_right_padding = 0x7f080055;
    public static final int header_footer_top_bottom_padding = 0x7f080056;
    public static final int index_module_item_height = 0x7f080001;
    public static final int index_search_input_size = 0x7f080057;
    public static final int index_tab_height = 0x7f080058;
    public static final int index_tab_height2 = 0x7f080059;
    public static final int indicator_corner_radius = 0x7f08005a;
    public static final int indicator_internal_padding = 0x7f08005b;
    public static final int indicator_right_padding = 0x7f08005c;
    public static final int input_edt_textsize = 0x7f08005d;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08005e;
    public static final int lv_v_spacing = 0x7f08005f;
    public static final int lv_v_spacing10 = 0x7f080060;
    public static final int lv_v_spacing2 = 0x7f080061;
    public static final int main_tab_padding_bottom = 0x7f080062;
    public static final int main_tab_padding_top = 0x7f080063;
    public static final int mine_tab_textsize = 0x7f080002;
    public static final int notification_large_icon_height = 0x7f080064;
    public static final int notification_large_icon_width = 0x7f080065;
    public static final int notification_subtext_size = 0x7f080066;
    public static final int queqiao_height = 0x7f080067;
    public static final int shop_back_item_text_size = 0x7f080003;
    public static final int shop_back_tab_height = 0x7f080068;
    public static final int spacing = 0x7f080069;
    public static final int splash_img_margin_top = 0x7f08006a;
    public static final int title_bar_height = 0x7f08006b;
    public static final int title_textsize = 0x7f08006c;
    /**
     * zc_header_height is last in the listing but holds 0x0004, one of the five lowest values,
     * while title_textsize above it holds the highest, 0x006c.
     */
    public static final int zc_header_height = 0x7f080004;
}
