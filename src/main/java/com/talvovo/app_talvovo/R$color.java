/*
 * Maps color resource names to IDs under type byte 0x07. Each int here is an ID, not an ARGB
 * color, so it must be resolved through Resources or a Context before drawing. Passing it straight
 * to setTextColor or a Paint would paint the ID bits themselves as a color.
 */
package com.talvovo.app_talvovo;

/**
 * Fields appear in name order, but their entry indexes are scattered. For example,
 * background_panicbuy is entry 0x04 while background_green is 0x69, so being near each other in
 * the file says nothing about being near in value.
 */
public final class R$color {
        /**
         * backgroud_gray is entry 0x18. Refer to it by exactly this spelling, since a lookup by
         * name must match the field as written.
         */
        public static final int backgroud_gray=0x7f070018;
        public static final int background_green=0x7f070069;
        public static final int background_panicbuy=0x7f070004;
        public static final int bg_color=0x7f07004a;
        public static final int bg_gray=0x7f070025;
        public static final int bg_page=0x7f070024;
        public static final int bg_row_border=0x7f07000a;
        public static final int bg_row_normal=0x7f07000f;
        public static final int bg_row_normal_center=0x7f070027;
        public static final int bg_row_normal_end=0x7f070028;
        public static final int bg_row_normal_start=0x7f070026;
        /**
         * The pressed row IDs run start 0x0c, center 0x0d, end 0x0e, while the normal row IDs
         * above run start 0x26, center 0x27, end 0x28. Each set is contiguous, but the two sets
         * are far apart.
         */
        public static final int bg_row_pressed_center=0x7f07000d;
        public static final int bg_row_pressed_end=0x7f07000e;
        public static final int bg_row_pressed_start=0x7f07000c;
        public static final int black=0x7f070005;
        public static final int black_deep=0x7f070049;
        public static final int bottom_bar_normal_bg=0x7f070038;
        public static final int bottom_text_color_normal=0x7f070039;
        /**
         * The btn_*_normal and btn_*_pressed IDs are separate entries. Only their names pair them,
         * and nothing in this class links one state to the other.
         */
        public static final int btn_blue_normal=0x7f070041;
        public static final int btn_blue_pressed=0x7f070042;
        /**
         * btn_common_text at 0x75, btn_selector at 0x76 and setting_alt_text at 0x77 hold the
         * three highest color entries, although their lines sit far apart in the list.
         */
        public static final int btn_common_text=0x7f070075;
        public static final int btn_gray_normal=0x7f07003e;
        public static final int btn_gray_pressed=0x7f070040;
        public static final int btn_gray_pressed_status=0x7f07003f;
        public static final int btn_green_noraml=0x7f07003c;
        public static final int btn_green_pressed=0x7f07003d;
        public static final int btn_last_textcolor=0x7f070015;
        public static final int btn_login_normal=0x7f07002a;
        public static final int btn_login_pressed=0x7f07002b;
        public static final int btn_logout_normal=0x7f07002c;
        public static final int btn_logout_pressed=0x7f07002d;
        public static final int btn_pressed_green_solid=0x7f070034;
        public static final int btn_register_normal=0x7f07002e;
        public static final int btn_register_pressed=0x7f07002f;
        public static final int btn_selector=0x7f070076;
        public static final int btn_white_normal=0x7f07003a;
        public static final int btn_white_pressed=0x7f07003b;
        public static final int center_text=0x7f070017;
        public static final int common_bg=0x7f070033;
        public static final int common_bottom_bar_normal_bg=0x7f070030;
        public static final int common_bottom_bar_selected_bg=0x7f070031;
        public static final int common_botton_bar_blue=0x7f070032;
        public static final int common_top_bar_blue=0x7f070029;
        public static final int contents_text=0x7f07004b;
        public static final int dark_gray=0x7f070067;
        /**
         * The default_*_indicator_* colors occupy the contiguous run 0x6c to 0x74, one entry per
         * line, through default_underline_indicator_selected_color.
         */
        public static final int default_circle_indicator_fill_color=0x7f07006c;
        public static final int default_circle_indicator_page_color=0x7f07006d;
        public static final int default_circle_indicator_stroke_color=0x7f07006e;
        public static final int default_line_indicator_selected_color=0x7f07006f;
        public static final int default_line_indicator_unselected_color=0x7f070070;
        public static final int default_title_indicator_footer_color=0x7f070071;
        public static final int default_title_indicator_selected_color=0x7f070072;
        public static final int default_title_indicator_text_color=0x7f070073;
        public static final int default_underline_indicator_selected_color=0x7f070074;
        public static final int divider_list=0x7f070035;
        public static final int encode_view=0x7f07004c;
        public static final int error_item_color=0x7f070037;
        public static final int flow_text=0x7f07001e;
        public static final int gray=0x7f070020;
        public static final int gray_normal=0x7f070045;
        public static final int gray_pressed=0x7f070044;
        public static final int gray_text=0x7f07001a;
        public static final int green=0x7f070066;
        public static final int green_text=0x7f07000b;
        public static final int grgray=0x7f070064;
        public static final int grid_state_focused=0x7f070047;
        public static final int grid_state_pressed=0x7f070046;
        public static final int header=0x7f070063;
        public static final int help_button_view=0x7f07004d;
        public static final int help_view=0x7f07004e;
        public static final int left_drawer_item_line=0x7f070003;
        public static final int light_black=0x7f070023;
        public static final int light_gray=0x7f070022;
        public static final int light_gray_2=0x7f070068;
        public static final int light_green=0x7f07006a;
        public static final int line_gray=0x7f070019;
        public static final int listview_item=0x7f070012;
        public static final int orange=0x7f070043;
        /**
         * pager_tab_pressed is entry 0x00, the lowest color index. pager_tab_unpressed at 0x01 and
         * rbm_menu_background at 0x02 follow it.
         */
        public static final int pager_tab_pressed=0x7f070000;
        public static final int pager_tab_unpressed=0x7f070001;
        public static final int possible_result_points=0x7f07004f;
        public static final int rbm_menu_background=0x7f070002;
        public static final int reb_background=0x7f070011;
        public static final int red=0x7f07001b;
        public static final int red_text=0x7f070021;
        public static final int result_image_border=0x7f070050;
        public static final int result_minor_text=0x7f070051;
        public static final int result_points=0x7f070052;
        public static final int result_text=0x7f070053;
        public static final int result_view=0x7f070054;
        /**
         * sbc_list_item is 0x57 and sbc_layout_view is 0x58, the reverse of their line order. This
         * is another place where line order and index order differ.
         */
        public static final int sbc_header_text=0x7f070055;
        public static final int sbc_header_view=0x7f070056;
        public static final int sbc_layout_view=0x7f070058;
        public static final int sbc_list_item=0x7f070057;
        public static final int sbc_page_number_text=0x7f070059;
        public static final int sbc_snippet_text=0x7f07005a;
        public static final int selected_red=0x7f07001c;
        public static final int setting_alt_text=0x7f070077;
        public static final int setting_alt_text_normal=0x7f070008;
        public static final int setting_alt_text_selected=0x7f070009;
        public static final int setting_item_text=0x7f070007;
        public static final int shape_line=0x7f070065;
        public static final int share_text=0x7f07005b;
        public static final int share_view=0x7f07005c;
        /**
         * status_text is 0x5e and status_view is 0x5d, so here too the later line carries the
         * smaller index.
         */
        public static final int status_text=0x7f07005e;
        public static final int status_view=0x7f07005d;
        public static final int text_about=0x7f070010;
        public static final int text_color=0x7f070006;
        public static final int text_green=0x7f07001d;
        public static final int title_background=0x7f070013;
        public static final int title_pressed=0x7f070014;
        public static final int top_bar_normal_bg=0x7f070036;
        /**
         * transparent is an ID like the others, entry 0x5f. The color it names is stored in the
         * resource table and is read through a lookup, not from this number.
         */
        public static final int transparent=0x7f07005f;
        public static final int tv_title=0x7f070016;
        public static final int un_click_color=0x7f07006b;
        /**
         * The viewfinder_* IDs run 0x60 to 0x62 in line order, right after transparent at 0x5f.
         */
        public static final int viewfinder_frame=0x7f070060;
        public static final int viewfinder_laser=0x7f070061;
        public static final int viewfinder_mask=0x7f070062;
        public static final int voip_interface_text_color=0x7f070048;
        /**
         * white is entry 0x1f. The last line comes last by name, not by having the highest index.
         */
        public static final int white=0x7f07001f;
    }
