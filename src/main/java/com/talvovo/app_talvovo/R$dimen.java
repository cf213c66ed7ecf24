/*
 * Holds the IDs of dimension resources under type byte 0x08, entries 0 through 0x32. The stored
 * numbers are IDs, so sizes written in dp or sp become pixels only after a Resources lookup
 * converts them for the current screen density.
 */
package com.talvovo.app_talvovo;

/**
 * getDimension returns a float. getDimensionPixelOffset truncates that float to an int, and
 * getDimensionPixelSize rounds it while keeping any nonzero size at least one pixel. The method a
 * caller picks for an ID therefore decides how fractional values end up.
 */
public final class R$dimen {
        public static final int activity_horizontal_margin=0x7f080006;
        public static final int activity_vertical_margin=0x7f080007;
        /**
         * bg_row_border_width is entry 0. The four bg_row_padding_* IDs are entries 1 to 4 in the
         * order left, right, top, bottom, which differs from the order of the lines here.
         */
        public static final int bg_row_border_width=0x7f080000;
        public static final int bg_row_padding_bottom=0x7f080004;
        public static final int bg_row_padding_left=0x7f080001;
        public static final int bg_row_padding_right=0x7f080002;
        public static final int bg_row_padding_top=0x7f080003;
        /**
         * The call_button_* IDs are entries 0x1f to 0x21, with the vertical padding first at 0x1f
         * even though it is declared last of the three.
         */
        public static final int call_button_padding_left=0x7f080020;
        public static final int call_button_padding_right=0x7f080021;
        public static final int call_button_padding_vertical=0x7f08001f;
        /**
         * The IDs from default_circle_indicator_radius through default_title_indicator_top_padding
         * cover 0x26 to 0x32 without gaps. Within that run, 0x28 and 0x29 and also 0x2c to 0x2e
         * are declared out of numeric order.
         */
        public static final int default_circle_indicator_radius=0x7f080026;
        public static final int default_circle_indicator_stroke_width=0x7f080027;
        public static final int default_line_indicator_gap_width=0x7f080029;
        public static final int default_line_indicator_line_width=0x7f080028;
        public static final int default_line_indicator_stroke_width=0x7f08002a;
        public static final int default_title_indicator_clip_padding=0x7f08002b;
        public static final int default_title_indicator_footer_indicator_height=0x7f08002d;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f08002e;
        public static final int default_title_indicator_footer_line_height=0x7f08002c;
        public static final int default_title_indicator_footer_padding=0x7f08002f;
        public static final int default_title_indicator_text_size=0x7f080030;
        public static final int default_title_indicator_title_padding=0x7f080031;
        public static final int default_title_indicator_top_padding=0x7f080032;
        public static final int field_margin_right=0x7f08001e;
        public static final int field_textsize=0x7f08001d;
        public static final int group_item_height=0x7f080012;
        public static final int height_row_weixin=0x7f08001a;
        public static final int height_top_bar=0x7f080018;
        public static final int image_thumbnail_size=0x7f080023;
        public static final int image_thumbnail_spacing=0x7f080024;
        public static final int margin_chat_activity=0x7f08001c;
        /**
         * The padding IDs run small 0x08, medium 0x09, large 0x0a, which is the reverse of their
         * line order.
         */
        public static final int padding_large=0x7f08000a;
        public static final int padding_medium=0x7f080009;
        public static final int padding_search_bar=0x7f080019;
        public static final int padding_small=0x7f080008;
        public static final int rbm_item_image_height=0x7f08000e;
        public static final int rbm_item_image_width=0x7f08000f;
        public static final int rbm_item_padding_leftright=0x7f08000d;
        public static final int rbm_item_padding_topbottom=0x7f08000c;
        public static final int rbm_item_text_padding_left=0x7f080011;
        public static final int rbm_item_text_size=0x7f080010;
        public static final int rbm_menu_width=0x7f08000b;
        public static final int shadow_width=0x7f080005;
        public static final int sidebar_text_size=0x7f080022;
        public static final int size_avatar=0x7f08001b;
        /**
         * The text_* size IDs are contiguous from text_13size at 0x13 to text_xs at 0x17.
         */
        public static final int text_13size=0x7f080013;
        public static final int text_m=0x7f080014;
        public static final int text_s=0x7f080015;
        public static final int text_title=0x7f080016;
        public static final int text_xs=0x7f080017;
        public static final int webview_wuliu=0x7f080025;
    }
