/*
 * Holds the integer IDs that name each drawable resource of the Android app, so code passes a
 * constant from here to resource lookups instead of a file name. All 600 values share the upper
 * half 0x7f02 and count up by one in the lower half from 0x0000 to 0x0257, in character-code order
 * of the names, so no two are equal. The class has no methods or mutable state. Every field is a
 * compile-time constant that javac copies into each class that reads it, so callers compiled
 * earlier keep the old number if one is edited here, and the numbers must stay in step with the
 * app's compiled resource table. Code that derives one ID from another by adding or subtracting
 * depends on the present sorted layout.
 */
package com.talvovo.app_talvovo;

/**
 * Final, and it holds only constants. Since each field is a constant int, these names can also
 * serve as switch case labels.
 */
public final class R$drawable {
    /**
     * First entry, at index 0: 0x7f020000 is 2130837504 in decimal. Index n has the value
     * 0x7f020000 + n, so subtracting this value from any constant gives that name's position in
     * the sorted list.
     */
    public static final int a = 0x7f020000;
    /**
     * Per Android's ID layout, the top byte 0x7f marks the app's own resources rather than the
     * platform's (0x01). The next byte, 0x02, is the type slot that every constant in this class
     * shares. The low 16 bits are the entry index.
     */
    public static final int actionbar_camera_icon = 0x7f020001; /* 顶部拍照图标*/
    public static final int add = 0x7f020002; /* 加*/
    public static final int app_list_corner_round = 0x7f020003; /* 圆角*/
    public static final int app_list_corner_round_bottom = 0x7f020004; /*圆角底 */
    /**
     * Names sort by character code, and '_' (0x5F) is below every lowercase letter. A name
     * therefore comes after any name that is its prefix: app_list_corner_round is 0x03, then
     * _bottom 0x04 and _top 0x05, then app_list_corner_shape 0x06.
     */
    public static final int app_list_corner_round_top = 0x7f020005;
    public static final int app_list_corner_shape = 0x7f020006; /*圆角形状 */
    public static final int app_pref_bg = 0x7f020007; /*背景色 */
    /**
     * app_pref_bg (index 7) comes before appitem_del_btn (index 8) because '_' sorts below 'i'.
     * When hunting for a name's neighbours, this order can differ from a casual reading of the
     * alphabet.
     */
    public static final int appitem_del_btn = 0x7f020008;
    public static final int appitem_del_btn_normal = 0x7f020009; /*普通*/
    public static final int appitem_del_btn_pressed = 0x7f02000a; /*按压*/
    public static final int arrow_drawer = 0x7f02000b; /*箭头*/
    public static final int auth_follow_cb_chd = 0x7f02000c; /*跟随*/
    /**
     * cb_chd (0x0c) and cb_unc (0x0d) are adjacent only because no other name sorts between them.
     * Code that swaps between the two should name both constants rather than add or subtract one.
     */
    public static final int auth_follow_cb_unc = 0x7f02000d;
    public static final int auth_title_back = 0x7f02000e; /*标题*/
    public static final int b = 0x7f02000f;
    public static final int back = 0x7f020010; /* 向后*/
    public static final int backgound_quote_red = 0x7f020011;
    public static final int background_bule = 0x7f020012; /* 蓝*/
    public static final int background_nearbyrecycle_first = 0x7f020013;
    public static final int background_nearbyrecycle_second = 0x7f020014;
    public static final int background_rectangle_gray = 0x7f020015; /*灰色矩形*/
    public static final int background_shape_square_green = 0x7f020016; /*绿色方形*/
    public static final int baidian = 0x7f020017;
    public static final int bg_address = 0x7f020018; /*背景地址*/
    public static final int bg_baogao = 0x7f020019;
    public static final int bg_baojia = 0x7f02001a; /*背景报价*/
    public static final int bg_dropdown = 0x7f02001b; /*背景下拉菜单*/
    public static final int bg_ehgj = 0x7f02001c; /*背景*/
    public static final int bg_input_white = 0x7f02001d; /*背景白色输入*/
    public static final int bg_jiaoyi_off = 0x7f02001e; /*关闭背景交易*/
    /**
     * _off sorts before _on because 'f' is below 'n', so each off/on pair puts off first:
     * bg_jiaoyi_off is 0x1e and bg_jiaoyi_on is 0x1f.
     */
    public static final int bg_jiaoyi_on = 0x7f02001f; /*背景交易*/
    public static final int bg_list = 0x7f020020;
    public static final int bg_login_back = 0x7f020021; /*背景登录后退*/
    public static final int bg_paper = 0x7f020022; /*背景纸*/
    public static final int bg_paper_down = 0x7f020023; /*背景纸下降*/
    public static final int bg_paper_up = 0x7f020024; /*背景纸向上*/
    public static final int bg_popup = 0x7f020025; /*背景弹出*/
    public static final int bg_row_center = 0x7f020026; /*背景行中心*/
    public static final int bg_row_head = 0x7f020027; /*行头背景*/
    public static final int bg_search = 0x7f020028; /*搜索背景*/
    public static final int bg_tab_leftoff = 0x7f020029;
    /**
     * bg_tab_leftoff 0x29, lefton 0x2a, rightoff 0x2b and righton 0x2c are four consecutive IDs.
     * They are ordered by side first and state second, because the state letters come last in each
     * name.
     */
    public static final int bg_tab_lefton = 0x7f02002a;
    public static final int bg_tab_rightoff = 0x7f02002b;
    public static final int bg_tab_righton = 0x7f02002c;
    public static final int bg_wenda = 0x7f02002d;
    /**
     * A digit appended directly to a name still follows the shorter name, since that name is its
     * prefix: bg_wenda is 0x2d and bg_wenda2 is 0x2e.
     */
    public static final int bg_wenda2 = 0x7f02002e;
    public static final int bg_zhanghao = 0x7f02002f; /*背景账号*/
    public static final int bg_zhuangtai = 0x7f020030; /*背景状态*/
    public static final int blue_add = 0x7f020031; /* 蓝添加*/
    public static final int blue_point = 0x7f020032; /* 蓝点*/
    public static final int btn_add_picture = 0x7f020033; /*添加图片按钮*/
    public static final int btn_back = 0x7f020034; /*返回按钮*/
    public static final int btn_back_detail = 0x7f020035; /*回退详细按钮*/
    public static final int btn_back_detail_normal = 0x7f020036; /*后退详细普通按钮*/
    /**
     * _normal sorts before _pressed ('n' is below 'p'). When nothing else shares the prefix, a
     * normal/pressed pair sits at n and n+1, as with btn_back_detail_normal at 0x36 and this
     * constant at 0x37.
     */
    public static final int btn_back_detail_pressed = 0x7f020037; /*后退详细按钮压下*/
    /**
     * btn_back_nor (0x38) falls after every btn_back_detail name because 'n' follows 'd'. It comes
     * before btn_back_normal (0x39) because 'nor' is a prefix of 'normal'.
     */
    public static final int btn_back_nor = 0x7f020038; /*后退按钮*/
    public static final int btn_back_normal = 0x7f020039; /*后退普通按钮*/
    public static final int btn_back_pressed = 0x7f02003a; /*后退按钮压下*/
    /**
     * The btn_b names continue here after all the btn_back ones, since 'g' follows 'a'. btn_bg is
     * index 0x3b, which is 59.
     */
    public static final int btn_bg = 0x7f02003b; /* 按钮背景*/
    public static final int btn_bg_chongzhi = 0x7f02003c;
    public static final int btn_bg_ic = 0x7f02003d; /* 按钮背景ic*/
    public static final int btn_bg_shenqing = 0x7f02003e; /*申请按钮背景*/
    public static final int btn_bg_tixian = 0x7f02003f; /*提款按钮背景*/
    public static final int btn_bg_zan = 0x7f020040; /*赞按钮背景*/
    public static final int btn_bg_zan_pressed = 0x7f020041; /*赞按钮压下背景*/
    public static final int btn_blue_normal_shape = 0x7f020042; /*蓝色按钮普通形状*/
    public static final int btn_blue_pressed_shape = 0x7f020043; /*蓝色按钮压下形状*/
    public static final int btn_blue_selector = 0x7f020044; /*蓝色按钮选择*/
    /**
     * btn_bottom_selector (0x45) sits between btn_blue_selector (0x44) and btn_cancel_bj (0x46):
     * 'bo' comes after 'bl' and before 'ca'.
     */
    public static final int btn_bottom_selector = 0x7f020045;
    public static final int btn_cancel_bj = 0x7f020046;
    public static final int btn_cancel_normal_shape = 0x7f020047; /*取消按钮普通形状*/
    public static final int btn_cancel_pressed_shape = 0x7f020048; /*取消按钮压下形状*/
    public static final int btn_circle_selector = 0x7f020049; /*按钮圆形选择*/
    public static final int btn_circle_yellow_normal = 0x7f02004a; /*圆形黄色普通按钮*/
    public static final int btn_circle_yellow_pressed = 0x7f02004b; /*圆形黄色按钮压下*/
    public static final int btn_common = 0x7f02004c; /*通用按钮 */
    public static final int btn_common_disabled = 0x7f02004d; /*通用按钮禁用*/
    public static final int btn_common_normal = 0x7f02004e; /*通用按钮 正常*/
    /**
     * The four btn_common entries run from 0x4c to 0x4f: the bare name first, then _disabled,
     * _normal and _pressed in the letter order of their suffixes.
     */
    public static final int btn_common_pressed = 0x7f02004f;
    public static final int btn_gray = 0x7f020050; /*灰按钮*/
    public static final int btn_gray_normal = 0x7f020051; /*灰色按钮普通*/
    public static final int btn_gray_normal2 = 0x7f020052; /*灰色按钮2普通*/
    public static final int btn_gray_normal_shape = 0x7f020053; /*灰色按钮普通形状*/
    public static final int btn_gray_pressed = 0x7f020054; /*按钮灰色压下*/
    public static final int btn_gray_pressed_shape = 0x7f020055; /*按钮灰色压下形状*/
    public static final int btn_gray_selector = 0x7f020056; /*灰色按钮选择*/
    public static final int btn_green = 0x7f020057; /*绿色按钮*/
    public static final int btn_green_normal = 0x7f020058; /*按钮绿色普通*/
    public static final int btn_green_normal_shape = 0x7f020059; /*绿色按钮普通形状*/
    public static final int btn_green_pressed = 0x7f02005a; /*绿色按钮压下*/
    /**
     * A digit sorts below '_' ('2' is 0x32, '_' is 0x5F). So btn_green_pressed2 (0x5b) comes
     * before btn_green_pressed_shape (0x5c), just as btn_gray_normal2 (0x52) comes before
     * btn_gray_normal_shape (0x53).
     */
    public static final int btn_green_pressed2 = 0x7f02005b; /*绿色按钮压下2*/
    public static final int btn_green_pressed_shape = 0x7f02005c;
    public static final int btn_green_selector = 0x7f02005d; /*选择绿色按钮*/
    public static final int btn_jia = 0x7f02005e; /*按钮加*/
    public static final int btn_jia_normal = 0x7f02005f; /*按钮加正常*/
    public static final int btn_jia_pressed = 0x7f020060; /*按钮加压下*/
    /**
     * btn_jia and its _normal and _pressed forms (0x5e to 0x60) all come before btn_jian (0x61),
     * because '_' sorts below 'n'.
     */
    public static final int btn_jian = 0x7f020061;
    public static final int btn_jian_normal = 0x7f020062;
    public static final int btn_jian_pressed = 0x7f020063;
    public static final int btn_logout_normal_shape = 0x7f020064; /*注销按钮普通形状*/
    public static final int btn_logout_pressed_shape = 0x7f020065; /*注销按钮压下形状*/
    public static final int btn_normal = 0x7f020066; /* 按钮正常*/
    public static final int btn_off = 0x7f020067; /*按钮关闭*/
    public static final int btn_on = 0x7f020068;
    public static final int btn_pinggu_off = 0x7f020069; /*评估按钮*/
    public static final int btn_pinggu_on = 0x7f02006a; /* 评估  */
    public static final int btn_pinlun = 0x7f02006b;
    public static final int btn_pinlun_green = 0x7f02006c;
    public static final int btn_pressed = 0x7f02006d; /* 按钮的压*/
    public static final int btn_red = 0x7f02006e; /*红色按钮*/
    public static final int btn_red_normal = 0x7f02006f; /*红色按钮普通*/
    public static final int btn_red_pressed = 0x7f020070; /*红色按钮压下*/
    public static final int btn_retangl_gray = 0x7f020071; /*灰色按钮*/
    public static final int btn_retangl_green = 0x7f020072; /*绿色按钮*/
    public static final int btn_style_alert_dialog_background = 0x7f020073; /*按钮风格警告对话框背景*/
    public static final int btn_style_alert_dialog_special = 0x7f020074; /*按钮样式警报对话框特殊*/
    public static final int btn_white_normal = 0x7f020075; /*按钮白色普通*/
    public static final int btn_white_normal_shape = 0x7f020076; /* 白色按钮正常形状  */
    public static final int btn_white_pressed_shape = 0x7f020077;
    public static final int btn_white_selector = 0x7f020078; /*白色按钮选择*/
    public static final int btn_xiugai = 0x7f020079; /*更改按钮*/
    /**
     * btn_zan, _gray, _normal and _pressde fill 0x7a to 0x7d. btn_bg_zan and btn_bg_zan_pressed
     * are separate IDs at 0x40 and 0x41, so the two families are not interchangeable.
     */
    public static final int btn_zan = 0x7f02007a; /*赞按钮 */
    public static final int btn_zan_gray = 0x7f02007b; /*赞按钮灰色*/
    public static final int btn_zan_normal = 0x7f02007c; /*按钮赞普通 */
    public static final int btn_zan_pressde = 0x7f02007d; /*赞按钮压下 */
    /**
     * The button_ names start a new run at 0x7e because 'btn' sorts before 'but' ('t' is below
     * 'u'). Every btn_ entry therefore has a lower ID than every button_ entry.
     */
    public static final int button_bg = 0x7f02007e; /* 按钮背景*/
    public static final int button_login_bg = 0x7f02007f; /*登录按钮背景*/
    public static final int button_myprofile_selector = 0x7f020080; /*我的个人资料按钮选择*/
    public static final int button_normal_shape = 0x7f020081; /*按钮普通形状*/
    public static final int button_register_bg = 0x7f020082; /*按钮注册背景*/
    public static final int button_selector_shape = 0x7f020083; /*按钮选择形状*/
    public static final int button_style_circle_press = 0x7f020084; /*按钮风格圈压*/
    public static final int button_style_circle_unpress = 0x7f020085;
    public static final int c = 0x7f020086;
    public static final int chat_edit = 0x7f020087; /*聊天编辑*/
    public static final int chat_edit_normal = 0x7f020088; /*聊天编辑普通*/
    public static final int chat_error_item_bg = 0x7f020089; /*聊天错误项目背景*/
    public static final int chat_image_selector = 0x7f02008a; /*聊天图像选择 */
    public static final int chat_press_speak_btn = 0x7f02008b;
    public static final int chat_press_speak_btn_normal = 0x7f02008c;
    public static final int chat_press_speak_btn_pressed = 0x7f02008d;
    public static final int chat_send_btn_normal = 0x7f02008e; /*聊天发送按钮正常*/
    public static final int chat_send_btn_pressed = 0x7f02008f;
    public static final int chat_send_btn_selector = 0x7f020090; /*聊天发送按钮选择*/
    public static final int chat_takepic_selector = 0x7f020091; /* 聊天拍摄选择*/
    /**
     * The chat_ names come before the chatfrom_ ones (0x93 onward) because '_' sorts below 'f'.
     */
    public static final int chat_video_mask_to = 0x7f020092;
    public static final int chatfrom_bg = 0x7f020093;
    /**
     * chatfrom_bg is 0x93, followed by its _focused (0x94) and _normal (0x95) forms.
     */
    public static final int chatfrom_bg_focused = 0x7f020094;
    public static final int chatfrom_bg_normal = 0x7f020095;
    public static final int chatfrom_voice_playing = 0x7f020096;
    public static final int chatfrom_voice_playing_f1 = 0x7f020097;
    public static final int chatfrom_voice_playing_f2 = 0x7f020098;
    /**
     * The three frames _f1 to _f3 sit at 0x97 to 0x99, right after the unsuffixed
     * chatfrom_voice_playing at 0x96. Under the present numbering, frame k is 0x7f020096 + k.
     */
    public static final int chatfrom_voice_playing_f3 = 0x7f020099;
    public static final int chatting_biaoqing_btn_enable = 0x7f02009a;
    public static final int chatting_biaoqing_btn_normal = 0x7f02009b;
    public static final int chatting_setmode_keyboard_btn = 0x7f02009c; /*聊天设置模式键盘按钮*/
    public static final int chatting_setmode_keyboard_btn_normal = 0x7f02009d; /*聊天设置模式键盘按钮普通*/
    public static final int chatting_setmode_keyboard_btn_pressed = 0x7f02009e; /*聊天设置模式键盘按钮按下*/
    public static final int chatting_setmode_voice_btn = 0x7f02009f; /*聊天设置模式发声按钮*/
    public static final int chatting_setmode_voice_btn_normal = 0x7f0200a0; /*聊天设置模式发声按钮正常*/
    public static final int chatting_setmode_voice_btn_pressed = 0x7f0200a1;
    /**
     * The chatting_ entries (0x9a to 0xa1) sort before the chatto_ entries because the sixth
     * letter is 'i' in one and 'o' in the other.
     */
    public static final int chatto_bg = 0x7f0200a2;
    public static final int chatto_bg_focused = 0x7f0200a3; /*聊天背景聚焦*/
    public static final int chatto_bg_normal = 0x7f0200a4; /*聊天背景普通*/
    /**
     * The chatto voice set has the same layout as the chatfrom set: base 0xa5 and frames 0xa6 to
     * 0xa8. Matching members of the two sets are 15 apart (0xa5 − 0x96).
     */
    public static final int chatto_voice_playing = 0x7f0200a5;
    public static final int chatto_voice_playing_f1 = 0x7f0200a6;
    public static final int chatto_voice_playing_f2 = 0x7f0200a7; /*聊天发言播放  F2*/
    public static final int chatto_voice_playing_f3 = 0x7f0200a8; /*聊天发言播放 F3*/
    public static final int chengse_left = 0x7f0200a9;
    public static final int chengse_mark = 0x7f0200aa;
    public static final int chengse_middle = 0x7f0200ab;
    public static final int chengse_right = 0x7f0200ac;
    public static final int cjcg = 0x7f0200ad;
    public static final int classic_platform_corners_bg = 0x7f0200ae; /*边角经典平台*/
    /**
     * collect is 0xaf, collect_need 0xb0 and collected 0xb1. collect_need falls between the other
     * two because '_' sorts below 'e'.
     */
    public static final int collect = 0x7f0200af;
    public static final int collect_need = 0x7f0200b0;
    public static final int collected = 0x7f0200b1;
    public static final int common_listview_headview_green_arrow = 0x7f0200b2; /*普通列表头箭头*/
    public static final int common_tab_bg = 0x7f0200b3; /*选项卡一般背景*/
    public static final int confirm_dialog_bg2 = 0x7f0200b4; /*对话框确定bg2*/
    public static final int confirm_dialog_bottom_bg = 0x7f0200b5; /*对话框确认底*/
    public static final int confirm_dialog_top_bg = 0x7f0200b6; /*对话框确认顶*/
    public static final int context_menu_item_bg = 0x7f0200b7; /*上下文菜单项目背景*/
    public static final int custom_progressbar = 0x7f0200b8; /*自定义进度条*/
    public static final int custom_ratingbar_progress = 0x7f0200b9;
    public static final int d = 0x7f0200ba;
    public static final int da_bg = 0x7f0200bb;
    public static final int da_bg_baogao = 0x7f0200bc;
    public static final int da_bt = 0x7f0200bd; /* 按钮*/
    public static final int da_check_report = 0x7f0200be;
    /**
     * da_guid_1 to _3 (0xbf to 0xc1) come first, then the _pic set (0xc2 to 0xc4), then the _text
     * set (0xc5 to 0xc7). Digits sort below 'p', and 'p' is below 't'. The picture for guide step
     * k is 0x7f0200c1 + k only while these stay adjacent.
     */
    public static final int da_guid_1 = 0x7f0200bf; /* 指南1*/
    public static final int da_guid_2 = 0x7f0200c0; /* 指南2*/
    public static final int da_guid_3 = 0x7f0200c1; /* 指南3*/
    public static final int da_guid_pic_1 = 0x7f0200c2; /* 指南图片1*/
    public static final int da_guid_pic_2 = 0x7f0200c3; /* 指南图片2*/
    public static final int da_guid_pic_3 = 0x7f0200c4; /* 指南图片3*/
    public static final int da_guid_text_1 = 0x7f0200c5; /* 指南文本1*/
    public static final int da_guid_text_2 = 0x7f0200c6; /* 指南文本2*/
    public static final int da_guid_text_3 = 0x7f0200c7; /* 指南文本3*/
    public static final int default_image = 0x7f0200c8;
    public static final int dian = 0x7f0200c9;
    public static final int dian_red = 0x7f0200ca;
    public static final int e = 0x7f0200cb;
    /**
     * edit_text_bg (0xcc) and edittext_back (0xcd) are separate IDs despite their similar names.
     * The '_' form comes first because '_' sorts below 't'.
     */
    public static final int edit_text_bg = 0x7f0200cc;
    public static final int edittext_back = 0x7f0200cd;
    public static final int ee_1 = 0x7f0200ce;
    /**
     * Numeric suffixes without zero padding sort as text. ee_1 is 0xce, then ee_10 to ee_19 fill
     * 0xcf to 0xd8, and ee_2 follows. So ee_1 + 1 gives 0x7f0200cf, which is ee_10 and not ee_2.
     */
    public static final int ee_10 = 0x7f0200cf;
    public static final int ee_11 = 0x7f0200d0;
    public static final int ee_12 = 0x7f0200d1;
    public static final int ee_13 = 0x7f0200d2;
    public static final int ee_14 = 0x7f0200d3;
    public static final int ee_15 = 0x7f0200d4;
    public static final int ee_16 = 0x7f0200d5;
    public static final int ee_17 = 0x7f0200d6;
    public static final int ee_18 = 0x7f0200d7;
    public static final int ee_19 = 0x7f0200d8;
    /**
     * ee_2 at 0xd9 is followed by ee_20 through ee_29, so the step from ee_2 to ee_3 is 11 (0xd9
     * to 0xe4). The same gap appears between ee_1 and ee_2.
     */
    public static final int ee_2 = 0x7f0200d9;
    public static final int ee_20 = 0x7f0200da;
    public static final int ee_21 = 0x7f0200db;
    public static final int ee_22 = 0x7f0200dc;
    public static final int ee_23 = 0x7f0200dd;
    public static final int ee_24 = 0x7f0200de;
    public static final int ee_25 = 0x7f0200df;
    public static final int ee_26 = 0x7f0200e0;
    public static final int ee_27 = 0x7f0200e1;
    public static final int ee_28 = 0x7f0200e2;
    public static final int ee_29 = 0x7f0200e3;
    public static final int ee_3 = 0x7f0200e4;
    public static final int ee_30 = 0x7f0200e5;
    public static final int ee_31 = 0x7f0200e6;
    public static final int ee_32 = 0x7f0200e7;
    public static final int ee_33 = 0x7f0200e8;
    public static final int ee_34 = 0x7f0200e9;
    public static final int ee_35 = 0x7f0200ea;
    /**
     * ee_4 (0xeb) to ee_9 (0xf0) are consecutive, because no two-digit suffix starts with 4 to 9.
     * The 35 ee_ entries span 0xce to 0xf0, which is 0xf0 − 0xce + 1 = 35.
     */
    public static final int ee_4 = 0x7f0200eb;
    public static final int ee_5 = 0x7f0200ec;
    public static final int ee_6 = 0x7f0200ed;
    public static final int ee_7 = 0x7f0200ee;
    public static final int ee_8 = 0x7f0200ef;
    public static final int ee_9 = 0x7f0200f0;
    public static final int f = 0x7f0200f1;
    public static final int forcused = 0x7f0200f2;
    public static final int g = 0x7f0200f3;
    public static final int govaffairs = 0x7f0200f4;
    public static final int guan = 0x7f0200f5;
    /**
     * guide_dian_off is 0xf6 and guide_dian_on is 0xf7, following the off-before-on order.
     */
    public static final int guide_dian_off = 0x7f0200f6;
    public static final int guide_dian_on = 0x7f0200f7;
    public static final int home = 0x7f0200f8;
    public static final int huodong = 0x7f0200f9;
    /**
     * The ic_ entries start at 0xfa. Digits sort below letters, so ic_24hours and ic_72hours lead
     * the group.
     */
    public static final int ic_24hours = 0x7f0200fa;
    public static final int ic_72hours = 0x7f0200fb;
    public static final int ic_add = 0x7f0200fc;
    public static final int ic_add_white = 0x7f0200fd;
    public static final int ic_addphoto = 0x7f0200fe;
    public static final int ic_addphoto_green = 0x7f0200ff;
    /**
     * The value crosses from 0x7f0200ff to 0x7f020100 here. The entry index is a 16-bit field, so
     * the carry stays in the low half and the type byte 0x02 is unchanged.
     */
    public static final int ic_arrow_right_gray = 0x7f020100;
    public static final int ic_back = 0x7f020101;
    public static final int ic_back_gray = 0x7f020102;
    public static final int ic_back_green = 0x7f020103;
    public static final int ic_back_white = 0x7f020104;
    public static final int ic_bjjs = 0x7f020105;
    public static final int ic_buy = 0x7f020106;
    public static final int ic_cancle = 0x7f020107;
    public static final int ic_chat = 0x7f020108;
    public static final int ic_close = 0x7f020109;
    public static final int ic_comment = 0x7f02010a;
    public static final int ic_dangqian = 0x7f02010b;
    public static final int ic_done = 0x7f02010c;
    /**
     * ic_dropdown (0x10d) is followed by _gray, _green and _white at 0x10e to 0x110. Colour
     * variants of one icon sit together, in the letter order of the colour name.
     */
    public static final int ic_dropdown = 0x7f02010d;
    public static final int ic_dropdown_gray = 0x7f02010e;
    public static final int ic_dropdown_green = 0x7f02010f;
    public static final int ic_dropdown_white = 0x7f020110;
    public static final int ic_edit = 0x7f020111;
    public static final int ic_empty_page = 0x7f020112;
    public static final int ic_error = 0x7f020113;
    public static final int ic_error_page = 0x7f020114;
    public static final int ic_fenlei_apple = 0x7f020115;
    public static final int ic_fenlei_bjb = 0x7f020116;
    public static final int ic_fenlei_pb = 0x7f020117;
    public static final int ic_fenlei_sj = 0x7f020118;
    public static final int ic_fenlei_xj = 0x7f020119;
    public static final int ic_fenlei_yxj = 0x7f02011a;
    public static final int ic_gps = 0x7f02011b;
    public static final int ic_guzhang_off = 0x7f02011c;
    public static final int ic_guzhang_on = 0x7f02011d;
    public static final int ic_hot = 0x7f02011e;
    public static final int ic_jiangjia = 0x7f02011f;
    /**
     * The seven jianding variants (0x120 to 0x126) come before the six zhifubao variants (0x127 to
     * 0x12c). Within each set, _2 and _color precede _off because '2' and 'c' sort below 'o'.
     */
    public static final int ic_jiaoyi_jianding = 0x7f020120;
    public static final int ic_jiaoyi_jianding_2 = 0x7f020121;
    public static final int ic_jiaoyi_jianding_color = 0x7f020122;
    public static final int ic_jiaoyi_jianding_off = 0x7f020123;
    public static final int ic_jiaoyi_jianding_off_2 = 0x7f020124;
    public static final int ic_jiaoyi_jianding_on = 0x7f020125;
    public static final int ic_jiaoyi_jianding_small = 0x7f020126;
    public static final int ic_jiaoyi_zhifubao = 0x7f020127;
    public static final int ic_jiaoyi_zhifubao_color = 0x7f020128;
    public static final int ic_jiaoyi_zhifubao_off = 0x7f020129;
    public static final int ic_jiaoyi_zhifubao_off_2 = 0x7f02012a;
    public static final int ic_jiaoyi_zhifubao_on = 0x7f02012b;
    public static final int ic_jiaoyi_zhifubao_small = 0x7f02012c;
    public static final int ic_last = 0x7f02012d;
    public static final int ic_launcher = 0x7f02012e;
    public static final int ic_location = 0x7f02012f;
    public static final int ic_location_bd = 0x7f020130;
    public static final int ic_location_green = 0x7f020131;
    public static final int ic_location_green_small = 0x7f020132;
    public static final int ic_location_small = 0x7f020133;
    /**
     * ic_lv1 to ic_lv5 are consecutive at 0x134 to 0x138, so level n is 0x7f020133 + n while
     * nothing sorts inside that range. lv1 to lv5 (0x196 to 0x19a) and tx_ic_lv1 to tx_ic_lv5
     * (0x23e to 0x242) are separate sets laid out the same way.
     */
    public static final int ic_lv1 = 0x7f020134;
    public static final int ic_lv2 = 0x7f020135;
    public static final int ic_lv3 = 0x7f020136;
    public static final int ic_lv4 = 0x7f020137;
    public static final int ic_lv5 = 0x7f020138;
    /**
     * The nine ic_mainmenu_ entries fill 0x139 to 0x141 in the letter order of their suffixes.
     * Their order says nothing about any order on screen.
     */
    public static final int ic_mainmenu_djje = 0x7f020139;
    public static final int ic_mainmenu_dzgl = 0x7f02013a;
    public static final int ic_mainmenu_hsdd = 0x7f02013b;
    public static final int ic_mainmenu_kfzz = 0x7f02013c;
    public static final int ic_mainmenu_kyje = 0x7f02013d;
    public static final int ic_mainmenu_sz = 0x7f02013e;
    public static final int ic_mainmenu_tesdd = 0x7f02013f;
    public static final int ic_mainmenu_yhzn = 0x7f020140;
    public static final int ic_mainmenu_zhgl = 0x7f020141;
    public static final int ic_message = 0x7f020142;
    public static final int ic_more = 0x7f020143;
    public static final int ic_next = 0x7f020144;
    public static final int ic_notice = 0x7f020145;
    public static final int ic_password = 0x7f020146;
    public static final int ic_pay_yinhangka = 0x7f020147;
    public static final int ic_pay_zhifubao = 0x7f020148;
    public static final int ic_phone = 0x7f020149;
    /**
     * The step entries read: step1_on 0x14a, step2_off 0x14b, step2_on 0x14c, step3_off 0x14d,
     * step3_on 0x14e. Within a step, _off comes before _on, and step 1 has only the _on name.
     */
    public static final int ic_phone_recycle_step1_on = 0x7f02014a;
    public static final int ic_phone_recycle_step2_off = 0x7f02014b;
    public static final int ic_phone_recycle_step2_on = 0x7f02014c;
    public static final int ic_phone_recycle_step3_off = 0x7f02014d;
    public static final int ic_phone_recycle_step3_on = 0x7f02014e;
    public static final int ic_qq = 0x7f02014f;
    public static final int ic_reset = 0x7f020150;
    public static final int ic_sale = 0x7f020151;
    public static final int ic_saomiao = 0x7f020152;
    public static final int ic_search_gray = 0x7f020153;
    public static final int ic_search_green = 0x7f020154;
    public static final int ic_search_white = 0x7f020155;
    public static final int ic_selected_cannot = 0x7f020156;
    public static final int ic_selected_off = 0x7f020157;
    /**
     * Digits compare as characters, so _1080 (0x158) sorts before _720 (0x159) even though 1080 is
     * the larger number. The _on set repeats this layout at 0x15c and 0x15d.
     */
    public static final int ic_selected_off_1080 = 0x7f020158;
    public static final int ic_selected_off_720 = 0x7f020159;
    public static final int ic_selected_off_address = 0x7f02015a;
    public static final int ic_selected_on = 0x7f02015b;
    public static final int ic_selected_on_1080 = 0x7f02015c;
    public static final int ic_selected_on_720 = 0x7f02015d;
    public static final int ic_selected_on_address = 0x7f02015e;
    public static final int ic_shaixuan = 0x7f02015f;
    public static final int ic_shaixuan_green = 0x7f020160;
    public static final int ic_share = 0x7f020161;
    public static final int ic_shop_phone = 0x7f020162;
    public static final int ic_shuaji_off = 0x7f020163;
    public static final int ic_shuaji_on = 0x7f020164;
    public static final int ic_sina = 0x7f020165;
    /**
     * The five star names run from 0x166 to 0x16a in the order empty, full, half, off, on. That is
     * letter order, not any order of fill.
     */
    public static final int ic_star_empty = 0x7f020166;
    public static final int ic_star_full = 0x7f020167;
    public static final int ic_star_half = 0x7f020168;
    public static final int ic_star_off = 0x7f020169;
    public static final int ic_star_on = 0x7f02016a;
    /**
     * ic_step1_on is 0x16b, step2_off 0x16c, step2_on 0x16d and step3_off 0x16e. ic_step_green
     * follows at 0x16f because digits sort below '_'.
     */
    public static final int ic_step1_on = 0x7f02016b;
    public static final int ic_step2_off = 0x7f02016c;
    public static final int ic_step2_on = 0x7f02016d;
    public static final int ic_step3_off = 0x7f02016e;
    public static final int ic_step_green = 0x7f02016f;
    public static final int ic_step_pass = 0x7f020170;
    public static final int ic_step_red = 0x7f020171;
    public static final int ic_time = 0x7f020172;
    public static final int ic_time_red = 0x7f020173;
    public static final int ic_tucao_off = 0x7f020174;
    public static final int ic_tucao_on = 0x7f020175;
    public static final int ic_user = 0x7f020176;
    public static final int ic_weixiu_off = 0x7f020177;
    public static final int ic_weixiu_on = 0x7f020178;
    public static final int ic_what = 0x7f020179;
    public static final int ic_wuliu_off = 0x7f02017a;
    public static final int ic_wuliu_on = 0x7f02017b;
    public static final int ic_xiugai = 0x7f02017c;
    public static final int ic_xsjl = 0x7f02017d;
    public static final int ic_yuyin = 0x7f02017e;
    public static final int ic_yuyin_white = 0x7f02017f;
    /**
     * icon_gcoding (0x180) comes after every ic_ name because '_' (0x5F) is below 'o' (0x6F).
     */
    public static final int icon_gcoding = 0x7f020180;
    public static final int icon_scale = 0x7f020181;
    public static final int img_cancel = 0x7f020182;
    public static final int img_tao2 = 0x7f020183;
    public static final int input_bar_bg_active = 0x7f020184;
    public static final int input_bar_bg_normal = 0x7f020185;
    public static final int istransparent = 0x7f020186;
    public static final int js_tx = 0x7f020187;
    public static final int left_drawer_count_bg = 0x7f020188;
    public static final int light_blue_point = 0x7f020189;
    public static final int listview_item_selector = 0x7f02018a;
    /**
     * loading1 (0x18b) and loading2 (0x18c) are consecutive, with loading2 exactly one higher.
     */
    public static final int loading1 = 0x7f02018b;
    public static final int loading2 = 0x7f02018c;
    public static final int logo = 0x7f02018d;
    public static final int logo_email = 0x7f02018e;
    public static final int logo_qq = 0x7f02018f;
    public static final int logo_qzone = 0x7f020190;
    public static final int logo_shortmessage = 0x7f020191;
    public static final int logo_sinaweibo = 0x7f020192;
    public static final int logo_wechat = 0x7f020193;
    public static final int logo_wechatfavorite = 0x7f020194;
    public static final int logo_wechatmoments = 0x7f020195;
    public static final int lv1 = 0x7f020196;
    public static final int lv2 = 0x7f020197;
    public static final int lv3 = 0x7f020198;
    public static final int lv4 = 0x7f020199;
    public static final int lv5 = 0x7f02019a;
    /**
     * main_bottom_item_bg is 0x19b and main_but_selector is 0x19c. The main_tab_ names then fill
     * 0x19d to 0x1ac.
     */
    public static final int main_bottom_item_bg = 0x7f02019b;
    public static final int main_but_selector = 0x7f02019c;
    /**
     * In the main_tab_ off/on pairs, each _off is one below its _on (ershou: 0x19d and 0x19e).
     * Unpaired names such as main_tab_mycenter (0x1a3) break the stride, so the tabs cannot be
     * indexed by a fixed step.
     */
    public static final int main_tab_ershou_off = 0x7f02019d;
    public static final int main_tab_ershou_on = 0x7f02019e;
    public static final int main_tab_fabu_off = 0x7f02019f;
    public static final int main_tab_fabu_on = 0x7f0201a0;
    public static final int main_tab_member_off = 0x7f0201a1;
    public static final int main_tab_member_on = 0x7f0201a2;
    public static final int main_tab_mycenter = 0x7f0201a3;
    public static final int main_tab_online = 0x7f0201a4;
    public static final int main_tab_panicbuying = 0x7f0201a5;
    public static final int main_tab_qiangji_off = 0x7f0201a6;
    public static final int main_tab_qiangji_on = 0x7f0201a7;
    public static final int main_tab_release = 0x7f0201a8;
    public static final int main_tab_wenda_off = 0x7f0201a9;
    public static final int main_tab_wenda_on = 0x7f0201aa;
    public static final int main_tab_xianzhi_off = 0x7f0201ab;
    public static final int main_tab_xianzhi_on = 0x7f0201ac;
    /**
     * The six mm_listitem entries fill 0x1ad to 0x1b2. mm_listitem_grey (0x1af) comes before
     * mm_listitem_grey_normal (0x1b0) because the shorter name is a prefix of the longer one.
     */
    public static final int mm_listitem = 0x7f0201ad;
    public static final int mm_listitem_disable = 0x7f0201ae;
    public static final int mm_listitem_grey = 0x7f0201af;
    public static final int mm_listitem_grey_normal = 0x7f0201b0;
    public static final int mm_listitem_pressed = 0x7f0201b1;
    public static final int mm_listitem_simple = 0x7f0201b2;
    public static final int msg_state_fail_resend = 0x7f0201b3;
    public static final int msg_state_fail_resend_pressed = 0x7f0201b4;
    /**
     * msg_state_fail_resend (0x1b3), its _pressed form (0x1b4) and msg_state_failed_resend (0x1b5)
     * are three distinct IDs with nearly identical names. The fail_ pair comes first because '_'
     * sorts below 'e'.
     */
    public static final int msg_state_failed_resend = 0x7f0201b5;
    public static final int nav_bar = 0x7f0201b6;
    public static final int nav_bar_focus = 0x7f0201b7;
    /**
     * nav_bar (0x1b6) and nav_bar_focus (0x1b7) come before navbar (0x1b8) because '_' sorts below
     * 'b'.
     */
    public static final int navbar = 0x7f0201b8;
    public static final int normal = 0x7f0201b9;
    public static final int online_anwser_radio = 0x7f0201ba;
    public static final int paizhao = 0x7f0201bb;
    public static final int photogrid_list_selector = 0x7f0201bc;
    public static final int pin = 0x7f0201bd;
    public static final int popup_bg = 0x7f0201be;
    public static final int progress_big = 0x7f0201bf;
    public static final int reading_phone_backgroud = 0x7f0201c0;
    public static final int recetangle_without_corners = 0x7f0201c1;
    /**
     * Zero-padded suffixes make text order match numeric order, so record_animate_01 to _14 fill
     * 0x1c2 to 0x1cf without gaps. Frame k is 0x7f0201c1 + k; for example, k = 14 gives
     * 0x7f0201cf.
     */
    public static final int record_animate_01 = 0x7f0201c2;
    public static final int record_animate_02 = 0x7f0201c3;
    public static final int record_animate_03 = 0x7f0201c4;
    public static final int record_animate_04 = 0x7f0201c5;
    public static final int record_animate_05 = 0x7f0201c6;
    public static final int record_animate_06 = 0x7f0201c7;
    public static final int record_animate_07 = 0x7f0201c8;
    public static final int record_animate_08 = 0x7f0201c9;
    public static final int record_animate_09 = 0x7f0201ca;
    public static final int record_animate_10 = 0x7f0201cb;
    public static final int record_animate_11 = 0x7f0201cc;
    public static final int record_animate_12 = 0x7f0201cd;
    public static final int record_animate_13 = 0x7f0201ce;
    public static final int record_animate_14 = 0x7f0201cf;
    public static final int recording_hint_bg = 0x7f0201d0;
    public static final int recording_text_hint_bg = 0x7f0201d1;
    public static final int rectangle_gray = 0x7f0201d2;
    public static final int rectangle_green = 0x7f0201d3;
    public static final int red_circle = 0x7f0201d4;
    public static final int right_arrow_icon = 0x7f0201d5;
    /**
     * saomiao1 to saomiao3 occupy 0x1d6 to 0x1d8. ic_saomiao at 0x152 is a separate ID.
     */
    public static final int saomiao1 = 0x7f0201d6;
    public static final int saomiao2 = 0x7f0201d7;
    public static final int saomiao3 = 0x7f0201d8;
    public static final int seabar_input = 0x7f0201d9;
    public static final int search_bar_icon_normal = 0x7f0201da;
    public static final int search_clear = 0x7f0201db;
    public static final int search_clear_normal = 0x7f0201dc;
    public static final int search_clear_pressed = 0x7f0201dd;
    /**
     * selector_btn_white2gray (0x1de) comes before selector_btn_white_gray (0x1df) because '2'
     * sorts below '_'.
     */
    public static final int selector_btn_white2gray = 0x7f0201de;
    public static final int selector_btn_white_gray = 0x7f0201df;
    public static final int selector_circle_yellow = 0x7f0201e0;
    public static final int selector_consulation_fouth = 0x7f0201e1;
    public static final int selector_consulation_second = 0x7f0201e2;
    public static final int selector_consulation_third = 0x7f0201e3;
    public static final int selector_info_opptions = 0x7f0201e4;
    public static final int selector_red = 0x7f0201e5;
    public static final int selector_select_address = 0x7f0201e6;
    public static final int selector_taoershou_bg = 0x7f0201e7;
    public static final int selector_text_gray2red = 0x7f0201e8;
    public static final int selector_titlebar_btn_gray = 0x7f0201e9;
    public static final int selector_wenda_opptions = 0x7f0201ea;
    public static final int selector_white2gray = 0x7f0201eb;
    public static final int selector_zhoubianhuishou_bg = 0x7f0201ec;
    /**
     * This name, spelled selectot, sorts after every selector_ name ('r' is below 't'). It sits at
     * 0x1ed, apart from the _fouth, _second and _third entries at 0x1e1 to 0x1e3.
     */
    public static final int selectot_consulation_first = 0x7f0201ed;
    public static final int setting = 0x7f0201ee;
    public static final int shadow = 0x7f0201ef;
    public static final int shape_bg_listview = 0x7f0201f0;
    public static final int shape_button_circle_red = 0x7f0201f1;
    public static final int show_head_toast_bg = 0x7f0201f2;
    public static final int sidebar_background_pressed = 0x7f0201f3;
    public static final int skyblue_actionbar_back_btn = 0x7f0201f4;
    public static final int skyblue_actionbar_ok_btn = 0x7f0201f5;
    public static final int skyblue_editpage_bg = 0x7f0201f6;
    public static final int skyblue_editpage_close = 0x7f0201f7;
    public static final int skyblue_editpage_divider = 0x7f0201f8;
    public static final int skyblue_editpage_image_bg = 0x7f0201f9;
    public static final int skyblue_editpage_image_remove = 0x7f0201fa;
    /**
     * Each skyblue_logo_X is followed directly by skyblue_logo_X_checked (qq: 0x1fb and 0x1fc), so
     * every pair differs by one across 0x1fb to 0x204. wechat_checked still comes before
     * wechatmoments because '_' sorts below 'm'.
     */
    public static final int skyblue_logo_qq = 0x7f0201fb;
    public static final int skyblue_logo_qq_checked = 0x7f0201fc;
    public static final int skyblue_logo_qzone = 0x7f0201fd;
    public static final int skyblue_logo_qzone_checked = 0x7f0201fe;
    public static final int skyblue_logo_sinaweibo = 0x7f0201ff;
    public static final int skyblue_logo_sinaweibo_checked = 0x7f020200;
    public static final int skyblue_logo_wechat = 0x7f020201;
    public static final int skyblue_logo_wechat_checked = 0x7f020202;
    public static final int skyblue_logo_wechatmoments = 0x7f020203;
    public static final int skyblue_logo_wechatmoments_checked = 0x7f020204;
    public static final int skyblue_platform_checked = 0x7f020205;
    public static final int skyblue_platform_checked_disabled = 0x7f020206;
    public static final int skyblue_platform_list_item = 0x7f020207;
    public static final int skyblue_platform_list_item_selected = 0x7f020208;
    public static final int skyblue_platform_list_selector = 0x7f020209;
    public static final int slidetab_bg_press = 0x7f02020a;
    public static final int slogan = 0x7f02020b;
    /**
     * slogan is 0x20b and slogan_360 is 0x20c. The digit suffix sorts ahead of the letter suffixes
     * that follow.
     */
    public static final int slogan_360 = 0x7f02020c;
    public static final int slogan_baidu = 0x7f02020d;
    public static final int slogan_huawei = 0x7f02020e;
    public static final int smartservice = 0x7f02020f;
    /**
     * smiley_add_btn is 0x210, with _nor at 0x211 and _pressed at 0x212. smiley_minus_btn repeats
     * the pattern three higher, at 0x213 to 0x215.
     */
    public static final int smiley_add_btn = 0x7f020210;
    public static final int smiley_add_btn_nor = 0x7f020211;
    public static final int smiley_add_btn_pressed = 0x7f020212;
    public static final int smiley_minus_btn = 0x7f020213;
    public static final int smiley_minus_btn_nor = 0x7f020214;
    public static final int smiley_minus_btn_pressed = 0x7f020215;
    public static final int spinner_big_inner = 0x7f020216;
    public static final int spinner_big_outer = 0x7f020217;
    /**
     * The splase_ entries (0x218 to 0x21a) sort before splash_gradient (0x21b) because 'e' is
     * below 'h'.
     */
    public static final int splase_bg = 0x7f020218;
    public static final int splase_logo = 0x7f020219;
    public static final int splase_slogan = 0x7f02021a;
    public static final int splash_gradient = 0x7f02021b;
    /**
     * ssdk_auth_title_back (0x21c) is distinct from auth_title_back (0x0e) and title_back (0x238),
     * even though all three end the same way.
     */
    public static final int ssdk_auth_title_back = 0x7f02021c;
    public static final int ssdk_back_arr = 0x7f02021d;
    public static final int ssdk_logo = 0x7f02021e;
    public static final int ssdk_oks_ptr_ptr = 0x7f02021f;
    public static final int ssdk_oks_shake_to_share_back = 0x7f020220;
    public static final int ssdk_title_div = 0x7f020221;
    public static final int step = 0x7f020222;
    public static final int step_bg2_green = 0x7f020223;
    public static final int step_bg2_white = 0x7f020224;
    public static final int tab_unread_bg = 0x7f020225;
    public static final int tag_bg_chuju = 0x7f020226;
    public static final int tag_bg_lingxian = 0x7f020227;
    public static final int tag_chengse = 0x7f020228;
    /**
     * tag_fuwu_green, _red and _yellow occupy 0x229 to 0x22b in the letter order of the colour.
     * The ten tag_ entries overall span 0x226 to 0x22f.
     */
    public static final int tag_fuwu_green = 0x7f020229;
    public static final int tag_fuwu_red = 0x7f02022a;
    public static final int tag_fuwu_yellow = 0x7f02022b;
    public static final int tag_js = 0x7f02022c;
    public static final int tag_red = 0x7f02022d;
    public static final int tag_zuigaojia = 0x7f02022e;
    public static final int tag_zuijin = 0x7f02022f;
    public static final int tao_detail_btn = 0x7f020230;
    public static final int tao_detail_btn2 = 0x7f020231;
    public static final int tao_detail_btn3 = 0x7f020232;
    public static final int tao_detail_btn_zan = 0x7f020233;
    /**
     * tao_success_btn2 (0x234) comes before tao_suceess_btn1 (0x235) because the fourth letter of
     * the second word is 'c' in one and 'e' in the other. The trailing digits do not decide the
     * order here.
     */
    public static final int tao_success_btn2 = 0x7f020234;
    public static final int tao_suceess_btn1 = 0x7f020235;
    public static final int text_color_opption = 0x7f020236;
    public static final int timestampe_bg = 0x7f020237;
    public static final int title_back = 0x7f020238;
    public static final int title_shadow = 0x7f020239;
    public static final int titlebar_btn_selector = 0x7f02023a;
    public static final int touxiang = 0x7f02023b;
    public static final int touxiang_offic = 0x7f02023c;
    public static final int transparent = 0x7f02023d;
    public static final int tx_ic_lv1 = 0x7f02023e;
    public static final int tx_ic_lv2 = 0x7f02023f;
    public static final int tx_ic_lv3 = 0x7f020240;
    public static final int tx_ic_lv4 = 0x7f020241;
    public static final int tx_ic_lv5 = 0x7f020242;
    /**
     * type_select_btn is 0x243, followed by _nor at 0x244 and _pressed at 0x245. The same bare,
     * _nor, _pressed order appears for the smiley buttons.
     */
    public static final int type_select_btn = 0x7f020243;
    public static final int type_select_btn_nor = 0x7f020244;
    public static final int type_select_btn_pressed = 0x7f020245;
    public static final int umeng_fb_audio_dialog_cancel = 0x7f020246;
    public static final int umeng_fb_audio_dialog_content = 0x7f020247;
    /**
     * umeng_fb_audio_play_01 to _03 occupy 0x248 to 0x24a; with zero padding, frame k is
     * 0x7f020247 + k. umeng_fb_audio_play_bg follows at 0x24b.
     */
    public static final int umeng_fb_audio_play_01 = 0x7f020248;
    public static final int umeng_fb_audio_play_02 = 0x7f020249;
    public static final int umeng_fb_audio_play_03 = 0x7f02024a;
    public static final int umeng_fb_audio_play_bg = 0x7f02024b;
    public static final int umeng_fb_keyboard = 0x7f02024c;
    public static final int umeng_fb_plus = 0x7f02024d;
    public static final int umeng_fb_record = 0x7f02024e;
    public static final int unread_count_bg = 0x7f02024f;
    public static final int voice_unread = 0x7f020250;
    public static final int write = 0x7f020251;
    public static final int xdcg = 0x7f020252;
    public static final int yuyin_3 = 0x7f020253;
    public static final int yuyin_bg = 0x7f020254;
    public static final int zhaopian = 0x7f020255;
    public static final int zhijianbufu = 0x7f020256;
    /**
     * This is the last entry: index 0x257 (599), value 2130838103. That is below Integer.MAX_VALUE
     * (2147483647), so every ID here is a positive int, and indices 0 to 599 fill the range with
     * no gap and no repeat.
     */
    public static final int zhijianxiangfu = 0x7f020257;
}
