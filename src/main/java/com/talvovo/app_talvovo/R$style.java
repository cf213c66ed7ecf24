/*
 * Maps each named style or theme resource to an int identifier held in a public static final
 * field, read directly as R$style.name with no instance, methods or shared state. Each value is a
 * compile-time constant that javac inlines into readers, so editing a number here only affects
 * classes recompiled afterwards.
 */
package com.talvovo.app_talvovo;

public final class R$style
{
	/**
	 * AnimBottom (2131361831) and AnimTop (2131361840) are separate ids. AnimTop2 and AnimFade2
	 * are their own fields at 2131361841 and 2131361839, not offsets a caller could compute from
	 * the base names.
	 */
	public final static int AnimBottom = 2131361831;
	public final static int AnimFade = 2131361838;
	public final static int AnimFade2 = 2131361839;
	public final static int AnimHead = 2131361842;
	public final static int AnimTop = 2131361840;
	public final static int AnimTop2 = 2131361841;
	public final static int Anim_style = 2131361843;
	public final static int Anim_style2 = 2131361844;
	/**
	 * AppBaseTheme (2131361792) and AppTheme (2131361793) are one apart but distinct, so code
	 * naming the base one selects a different style resource from code naming AppTheme.
	 */
	public final static int AppBaseTheme = 2131361792;
	/** Application theme. */
	public final static int AppTheme = 2131361793;
	public final static int DiaglogNOtitle = 2131361809;
	/**
	 * Dialog, MyAlertDialog, MyDialogStyle, MyDialogStyleBottom and MyDialogStyleTop hold five
	 * different ids (2131361829, 2131361848, 2131361847, 2131361832, 2131361849), so each caller
	 * gets only the style it names.
	 */
	public final static int Dialog = 2131361829;
	public final static int HeadScale = 2131361850;
	public final static int MyAlertDialog = 2131361848;
	public final static int MyDialogStyle = 2131361847;
	public final static int MyDialogStyleBottom = 2131361832;
	public final static int MyDialogStyleTop = 2131361849;
	public final static int ProgressBarBig = 2131361833;
	public final static int about_machine = 2131361813;
	public final static int about_machine_item_head = 2131361814;
	public final static int about_machine_item_text = 2131361817;
	public final static int back_view = 2131361822;
	public final static int bottom_line_edit_text_style = 2131361852;
	public final static int chat_content_date_style = 2131361835;
	public final static int chat_text_date_style = 2131361837;
	public final static int chat_text_name_style = 2131361836;
	public final static int checkbox_info_oppptions = 2131361828;
	public final static int comfir_config_result_text_style = 2131361798;
	public final static int common_button = 2131361824;
	public final static int consulation_style = 2131361795;
	public final static int consulation_style2 = 2131361796;
	public final static int custom_ratingbar_style = 2131361834;
	public final static int detail_back_view = 2131361821;
	public final static int devide_line_eee = 2131361851;
	public final static int drawer_horizontal_bone_line = 2131361805;
	public final static int drawer_horizontal_line = 2131361803;
	public final static int drawer_horizontal_small_line = 2131361804;
	public final static int horizontal_slide = 2131361845;
	public final static int info_options = 2131361799;
	public final static int left_drawer_bigger_line = 2131361801;
	public final static int left_drawer_biggerbigger_line = 2131361802;
	public final static int left_drawer_count = 2131361826;
	public final static int left_drawer_item_line = 2131361810;
	public final static int left_drawer_vertical_100_line = 2131361807;
	public final static int left_drawer_vertical_line = 2131361806;
	public final static int left_drawer_vertical_title_line = 2131361808;
	public final static int main_tab_style = 2131361794;
	public final static int nornal_style = 2131361846;
	public final static int online_answer_style = 2131361811;
	public final static int roomRatingBar = 2131361830;
	public final static int setting_alt_text = 2131361818;
	public final static int setting_arrow = 2131361819;
	public final static int setting_checkbox = 2131361820;
	public final static int setting_item_center = 2131361812;
	public final static int setting_item_head = 2131361815;
	public final static int setting_item_text = 2131361816;
	public final static int text_on_button = 2131361825;
	public final static int textview_16_8 = 2131361797;
	public final static int title_bar_button = 2131361823;
	public final static int top_update_count = 2131361827;
	/**
	 * The five tv_*_ver fields take 2131361853 to 2131361857 in an order that differs from their
	 * listing. For example, tv_gray_ver is 2131361857 and tv_lightgray_ver is 2131361856.
	 */
	public final static int tv_black_ver = 2131361853;
	public final static int tv_gray_ver = 2131361857;
	public final static int tv_lightblack_ver = 2131361855;
	public final static int tv_lightgray_ver = 2131361856;
	public final static int tv_textcolor_ver = 2131361854;
	public final static int wenda_options = 2131361800;
}
