/*
 * Declares a holder of named int constants with no methods and no changing state, so other code
 * only reads these fields by name. Every value has the upper half 0x7f0e, and the lower halves run
 * from 0x0000 to 0x007c, with each of the 125 values used exactly once. The fields are listed
 * alphabetically by name, but the numbers do not follow that order. Code must therefore refer to a
 * constant by its name, never by its position in the list.
 */
package com.calnorix.app;

/**
 * Each field is a static final int set from a literal, so the compiler copies its value into every
 * class that reads it. Changing a number here has no effect on such a class until that class is
 * compiled again.
 */
public final class R$color {
    /**
     * Tred holds the lowest value, 0x7f0e0000. Subtracting that base from any field here gives an
     * index from 0 to 124; for example, yellow_tip gives 0x6c, which is 108.
     */
    public static final int Tred = 0x7f0e0000;
    /**
     * This field is the first of sixteen names whose values come from the upper block 0x006d to
     * 0x007c. The remaining 109 names fill the lower block 0x0000 to 0x006c.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e006d;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e006e;
    /**
     * abc_input_method_navigation_guard takes 0x0001, right after Tred, so within the lower block
     * the numbers rise in the same order as the names are listed.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0001;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e006f;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e0070;
    public static final int abc_primary_text_material_dark = 0x7f0e0071;
    public static final int abc_primary_text_material_light = 0x7f0e0072;
    /**
     * abc_search_url_text sits in the upper block at 0x0073, while its three suffixed neighbours
     * take 0x0002 to 0x0004. Names that share a prefix therefore do not share a numeric range.
     */
    public static final int abc_search_url_text = 0x7f0e0073;
    public static final int abc_search_url_text_normal = 0x7f0e0002;
    public static final int abc_search_url_text_pressed = 0x7f0e0003;
    public static final int abc_search_url_text_selected = 0x7f0e0004;
    public static final int abc_secondary_text_material_dark = 0x7f0e0074;
    public static final int abc_secondary_text_material_light = 0x7f0e0075;
    /**
     * Each _dark name and its _light partner take neighbouring values, here 0x0005 and 0x0006,
     * because both fall in the same block and sort one after the other.
     */
    public static final int accent_material_dark = 0x7f0e0005;
    public static final int accent_material_light = 0x7f0e0006;
    public static final int alibc_transparent = 0x7f0e0007;
    public static final int background_floating_material_dark = 0x7f0e0008;
    public static final int background_floating_material_light = 0x7f0e0009;
    public static final int background_material_dark = 0x7f0e000a;
    public static final int background_material_light = 0x7f0e000b;
    public static final int banner_rect_focus = 0x7f0e000c;
    public static final int banner_rect_noraml = 0x7f0e000d;
    public static final int black = 0x7f0e000e;
    public static final int black_111 = 0x7f0e000f;
    public static final int black_333 = 0x7f0e0010;
    public static final int black_61 = 0x7f0e0011;
    public static final int black_666 = 0x7f0e0012;
    public static final int black_bg = 0x7f0e0013;
    public static final int black_guide = 0x7f0e0014;
    public static final int black_text_color = 0x7f0e0015;
    public static final int blue_color = 0x7f0e0016;
    public static final int blue_tv_color = 0x7f0e0017;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e0018;
    public static final int bright_foreground_disabled_material_light = 0x7f0e0019;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e001a;
    public static final int bright_foreground_inverse_material_light = 0x7f0e001b;
    public static final int bright_foreground_material_dark = 0x7f0e001c;
    public static final int bright_foreground_material_light = 0x7f0e001d;
    public static final int btn_press_color = 0x7f0e001e;
    /**
     * btn_text_color_selector, at 0x0076, lies between btn_press_color at 0x001e and
     * btn_unpress_color at 0x001f in the listing, but far from them in value.
     */
    public static final int btn_text_color_selector = 0x7f0e0076;
    public static final int btn_unpress_color = 0x7f0e001f;
    public static final int button_material_dark = 0x7f0e0020;
    public static final int button_material_light = 0x7f0e0021;
    public static final int cardview_dark_background = 0x7f0e0022;
    public static final int cardview_light_background = 0x7f0e0023;
    public static final int cardview_shadow_end_color = 0x7f0e0024;
    public static final int cardview_shadow_start_color = 0x7f0e0025;
    public static final int content_color = 0x7f0e0026;
    public static final int delete_555 = 0x7f0e0027;
    public static final int dialog_bg = 0x7f0e0028;
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0029;
    public static final int dim_foreground_disabled_material_light = 0x7f0e002a;
    public static final int dim_foreground_material_dark = 0x7f0e002b;
    public static final int dim_foreground_material_light = 0x7f0e002c;
    public static final int divider_color = 0x7f0e002d;
    public static final int fl_tab_textcolor_selector = 0x7f0e0077;
    public static final int gray = 0x7f0e002e;
    public static final int green_color = 0x7f0e002f;
    public static final int half_transparent = 0x7f0e0030;
    public static final int highlighted_text_material_dark = 0x7f0e0031;
    public static final int highlighted_text_material_light = 0x7f0e0032;
    public static final int hint_foreground_material_dark = 0x7f0e0033;
    public static final int hint_foreground_material_light = 0x7f0e0034;
    public static final int holo_blue = 0x7f0e0035;
    public static final int increment_bg = 0x7f0e0036;
    public static final int index_classify_tab_text_selector = 0x7f0e0078;
    public static final int item_title = 0x7f0e0037;
    public static final int link_text_material_dark = 0x7f0e0038;
    public static final int link_text_material_light = 0x7f0e0039;
    public static final int main_tab_item_textcolor_selector = 0x7f0e0079;
    public static final int material_blue_grey_800 = 0x7f0e003a;
    public static final int material_blue_grey_900 = 0x7f0e003b;
    public static final int material_blue_grey_950 = 0x7f0e003c;
    public static final int material_deep_teal_200 = 0x7f0e003d;
    public static final int material_deep_teal_500 = 0x7f0e003e;
    public static final int mine_header_end_color = 0x7f0e003f;
    public static final int mine_header_start_color = 0x7f0e0040;
    public static final int mine_status_bar_bg = 0x7f0e0041;
    public static final int msg_color = 0x7f0e0042;
    public static final int possible_result_points = 0x7f0e0043;
    public static final int primary_dark_material_dark = 0x7f0e0044;
    public static final int primary_dark_material_light = 0x7f0e0045;
    public static final int primary_material_dark = 0x7f0e0046;
    public static final int primary_material_light = 0x7f0e0047;
    public static final int primary_text_default_material_dark = 0x7f0e0048;
    public static final int primary_text_default_material_light = 0x7f0e0049;
    public static final int primary_text_disabled_material_dark = 0x7f0e004a;
    public static final int primary_text_disabled_material_light = 0x7f0e004b;
    public static final int province_line_border = 0x7f0e004c;
    public static final int psts_background_tab_pressed = 0x7f0e004d;
    public static final int psts_background_tab_pressed_ripple = 0x7f0e004e;
    /**
     * red is 0x004f. A new constant needs a value outside the 125 already taken, because two names
     * with one value could not be told apart by code that compares them.
     */
    public static final int red = 0x7f0e004f;
    public static final int result_view = 0x7f0e0050;
    public static final int ripple_material_dark = 0x7f0e0051;
    public static final int ripple_material_light = 0x7f0e0052;
    public static final int s8_no = 0x7f0e0053;
    public static final int screenrate = 0x7f0e0054;
    public static final int secondary_text_default_material_dark = 0x7f0e0055;
    public static final int secondary_text_default_material_light = 0x7f0e0056;
    public static final int secondary_text_disabled_material_dark = 0x7f0e0057;
    public static final int secondary_text_disabled_material_light = 0x7f0e0058;
    public static final int segment_control_textcolor_selector = 0x7f0e007a;
    public static final int splash_bg_color = 0x7f0e0059;
    public static final int sticky_header_color = 0x7f0e005a;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e005b;
    public static final int switch_thumb_disabled_material_light = 0x7f0e005c;
    /**
     * switch_thumb_material_dark and its _light partner take 0x007b and 0x007c, the top of the
     * upper block. The disabled and normal variants around them stay in the lower block at 0x005b
     * to 0x005e.
     */
    public static final int switch_thumb_material_dark = 0x7f0e007b;
    public static final int switch_thumb_material_light = 0x7f0e007c;
    public static final int switch_thumb_normal_material_dark = 0x7f0e005d;
    public static final int switch_thumb_normal_material_light = 0x7f0e005e;
    public static final int text_color = 0x7f0e005f;
    public static final int tip_bg_color = 0x7f0e0060;
    public static final int tip_text_color = 0x7f0e0061;
    public static final int tip_text_color2 = 0x7f0e0062;
    public static final int tip_text_color3 = 0x7f0e0063;
    public static final int tip_text_color4 = 0x7f0e0064;
    public static final int tip_text_color5 = 0x7f0e0065;
    public static final int title_bar_bg = 0x7f0e0066;
    public static final int transparent = 0x7f0e0067;
    public static final int viewfinder_mask = 0x7f0e0068;
    public static final int white = 0x7f0e0069;
    public static final int white_bg = 0x7f0e006a;
    public static final int yellow_bg_text_color = 0x7f0e006b;
    /**
     * yellow_tip closes the lower block at 0x006c, the value just below
     * abc_background_cache_hint_selector_material_dark at 0x006d, so the two blocks meet with no
     * gap.
     */
    public static final int yellow_tip = 0x7f0e006c;
}
