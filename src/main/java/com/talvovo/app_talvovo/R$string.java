/*
 * Maps each named string resource of the app to an int identifier, held in public static final
 * fields that callers read directly as R$string.name, for example where Android's
 * Resources.getString(int) expects a resource id. There are no methods, no instances to manage and
 * no mutable state, so no call order matters. Every initializer is a constant expression, which
 * makes each field a compile-time constant. javac copies the number into any class that reads it,
 * so a value edited here reaches a reader only after that reader is recompiled.
 */
package com.talvovo.app_talvovo;

/**
 * Being final, the class cannot be subclassed, so no subclass can hide or add fields under this
 * access path. No constructor is written, so Java still supplies a public no-argument one, though
 * nothing here needs an instance because every member is static.
 */
public final class R$string
{
	/**
	 * Because these fields are constant expressions, a caller may use them as case labels in a
	 * switch on an int resource id, as in case R$string.Add_a_friend:, which a non-final or
	 * non-constant field would not allow.
	 */
	public final static int Add_a_button_was_clicked = 2131296561;
	public final static int Add_a_friend = 2131296503;
	public final static int Add_group_members_fail = 2131296554;
	public final static int Agree_with_failure = 2131296626;
	public final static int Agreed_to_your_group_chat_application = 2131296585;
	public final static int Application_and_notify = 2131296459;
	public final static int Apply_to_the_group_of = 2131296622;
	public final static int Are_agree_with = 2131296625;
	public final static int Are_connected_to_each_other = 2131296607;
	public final static int Are_logged_out = 2131296602;
	public final static int Are_moving_to_blacklist = 2131296550;
	public final static int Are_removed = 2131296563;
	public final static int BAIDU = 2131296375;
	public final static int CANCEL_DEAL1 = 2131296367;
	public final static int CANCEL_DEAL2 = 2131296368;
	/**
	 * The _1, _2 and _3 fields hold 2131296372, 2131296373 and 2131296374, one apart, yet each is
	 * its own constant. A caller wanting the second should name CONSENSE_COMPLETE_THDZ_2 rather
	 * than compute 2131296372 + 1, since nothing in this class promises that spacing for any group
	 * of fields.
	 */
	public final static int CONSENSE_COMPLETE_THDZ_1 = 2131296372;
	public final static int CONSENSE_COMPLETE_THDZ_2 = 2131296373;
	public final static int CONSENSE_COMPLETE_THDZ_3 = 2131296374;
	public final static int Cant_chat_with_yourself = 2131296535;
	public final static int Change_the_group_name = 2131296632;
	/**
	 * Confirm_password_cannot_be_empty (2131296594), Password_cannot_be_empty (2131296574) and
	 * User_name_cannot_be_empty (2131296573) are three unrelated ids for similar checks. Choosing
	 * the wrong one still type-checks, since all are plain int, so only the name guards against a
	 * mix-up.
	 */
	public final static int Confirm_password_cannot_be_empty = 2131296594;
	public final static int Connection_failure = 2131296612;
	public final static int Current_version = 2131296465;
	public final static int DEALCOLSE_HAS_ADVISED = 2131296369;
	public final static int Delete_failed = 2131296537;
	public final static int Delete_the_contact = 2131296630;
	public final static int Did_not_download = 2131296619;
	public final static int Dissolve_group_chat_tofail = 2131296553;
	public final static int Download_the_pictures = 2131296603;
	/**
	 * The _new suffix marks a separate field: Download_the_pictures is 2131296603 and this one is
	 * 2131296604, so a caller reading one never gets the other. The same holds for the other _new
	 * pairs, such as The_other_party_did_not_answer and The_other_party_did_not_answer_new.
	 */
	public final static int Download_the_pictures_new = 2131296604;
	public final static int Empty_the_chat_record = 2131296475;
	public final static int Exit_the_group_chat = 2131296499;
	public final static int Exit_the_group_chat_failure = 2131296552;
	public final static int Failed_to_create_groups = 2131296590;
	public final static int Failed_to_download_file = 2131296605;
	public final static int Failed_to_get_group_chat_information = 2131296565;
	public final static int Failed_to_join_the_group_chat = 2131296570;
	public final static int File_does_not_exist = 2131296524;
	public final static int GUAN = 2131296384;
	/**
	 * Group_chat here (2131296496) and group_chat further down (2131296460) differ only in the
	 * case of the first letter. Java names are case-sensitive, so both compile side by side and
	 * refer to different resources. An edit that changes the case of a reference quietly switches
	 * resource instead of failing.
	 */
	public final static int Group_chat = 2131296496;
	public final static int Group_chat_information = 2131296479;
	public final static int Group_chat_profile = 2131296470;
	public final static int Group_name_cannot_be_empty = 2131296588;
	public final static int Group_of_Lord = 2131296480;
	public final static int HUAWEI = 2131296382;
	public final static int Hands_free = 2131296490;
	public final static int Has_agreed_to = 2131296623;
	public final static int Has_agreed_to_your_friend_request = 2131296620;
	public final static int Has_been_cancelled = 2131296519;
	public final static int Has_refused_to = 2131296624;
	public final static int Have_downloaded = 2131296618;
	public final static int In_the_call = 2131296610;
	public final static int Into_the_blacklist = 2131296617;
	public final static int Introduction = 2131296481;
	public final static int Invite_you_to_join_a_group_chat = 2131296584;
	public final static int Is_download_voice_click_later = 2131296627;
	public final static int Is_landing = 2131296576;
	public final static int Is_moved_into_blacklist = 2131296538;
	public final static int Is_not_yet_connected_to_the_server = 2131296608;
	public final static int Is_sending_a_request = 2131296566;
	public final static int Is_the_registered = 2131296596;
	public final static int Is_to_create_a_group_chat = 2131296589;
	public final static int Is_unblock = 2131296555;
	public final static int JISHOU_WAIT_BIDING1 = 2131296386;
	public final static int JISHOU_WAIT_BIDING2 = 2131296387;
	public final static int Join_the_group_chat = 2131296569;
	public final static int LEAVE_MTL_DETAILS = 2131296370;
	public final static int LEAVE_MTL_PS = 2131296371;
	public final static int Less_than_chat_server_connection = 2131296582;
	public final static int Log_Upload_failed = 2131296540;
	public final static int Log_uploaded_successfully = 2131296539;
	public final static int Login_failed = 2131296579;
	public final static int Logoff_notification = 2131296586;
	public final static int TALVOVO = 2131296383;
	public final static int TALVOVO360 = 2131296379;
	public final static int TALVOVO91 = 2131296376;
	public final static int Making_sure_your_location = 2131296507;
	public final static int Modify_the_group_name_successful = 2131296548;
	public final static int Move_into_blacklist_failure = 2131296532;
	public final static int Move_into_blacklist_success = 2131296531;
	public final static int Move_into_the_blacklist_new = 2131296631;
	/**
	 * NET_ERROR (2131296365) and Network_error (2131296506) are separate ids despite the similar
	 * names, as are network_unavailable (2131296414) and network_isnot_available (2131296437)
	 * further down. A caller selects one resource purely by which field it names.
	 */
	public final static int NET_ERROR = 2131296365;
	public final static int Network_error = 2131296506;
	public final static int Not_Set = 2131296466;
	public final static int Open_group_chat = 2131296473;
	public final static int Open_group_members_invited = 2131296472;
	public final static int Open_the_equipment_failure = 2131296593;
	public final static int Password_cannot_be_empty = 2131296574;
	public final static int Please_enter_a_username = 2131296500;
	public final static int Recording_without_permission = 2131296528;
	public final static int Refused = 2131296513;
	public final static int Registered_successfully = 2131296597;
	public final static int Registration_failed = 2131296601;
	public final static int Remove_the_notification = 2131296587;
	public final static int Removed_from_the_failure = 2131296510;
	public final static int Request_add_buddy_failure = 2131296505;
	public final static int Request_to_add_you_as_a_friend = 2131296621;
	public final static int Request_to_join = 2131296567;
	public final static int Select_the_contact = 2131296478;
	public final static int Send_the_following_pictures = 2131296628;
	public final static int Send_voice_need_sdcard_support = 2131296527;
	public final static int Shielding_of_the_message = 2131296476;
	public final static int TENCENT = 2131296378;
	public final static int TIXING_FAHUO_TEXT = 2131296366;
	public final static int The_delete_button_is_clicked = 2131296560;
	public final static int The_dissolution_of_chatting = 2131296477;
	public final static int The_dissolution_of_chatting_new = 2131296633;
	/**
	 * The 10 in this name is only part of the identifier: the field holds the id 2131296525 and
	 * enforces no size limit itself.
	 */
	public final static int The_file_is_not_greater_than_10_m = 2131296525;
	public final static int The_new_group_chat = 2131296468;
	public final static int The_other_is_hang_up = 2131296615;
	public final static int The_other_is_not_online = 2131296515;
	/**
	 * The_other_is_on_the_phone (2131296516) and The_other_is_on_the_phone_please (2131296614)
	 * share a prefix but not a value. The longer name is a separate field, not a variant that the
	 * shorter one resolves to.
	 */
	public final static int The_other_is_on_the_phone = 2131296516;
	public final static int The_other_is_on_the_phone_please = 2131296614;
	/**
	 * The_other_party_did_not_answer (2131296517), its _new variant (2131296616) and
	 * did_not_answer (2131296518) are three distinct constants. did_not_answer sits one above this
	 * field by value, but that nearness ties them to nothing.
	 */
	public final static int The_other_party_did_not_answer = 2131296517;
	public final static int The_other_party_did_not_answer_new = 2131296616;
	public final static int The_other_party_has_refused_to = 2131296514;
	public final static int The_other_party_is_not_online = 2131296613;
	public final static int The_other_party_refused_to_accept = 2131296611;
	public final static int The_recording_time_is_too_short = 2131296529;
	public final static int The_video_to_start = 2131296591;
	public final static int This_user_is_already_your_friend = 2131296502;
	public final static int To_join_the_chat = 2131296482;
	public final static int Two_input_password = 2131296595;
	public final static int Upload_the_log = 2131296467;
	public final static int User_already_exists = 2131296599;
	public final static int User_name_cannot_be_empty = 2131296573;
	public final static int Version_number_is_wrong = 2131296606;
	public final static int Video_footage = 2131296572;
	public final static int WANDOUJIA = 2131296381;
	public final static int WEIXIN = 2131296385;
	public final static int Whether_the_public = 2131296471;
	public final static int Whether_to_empty_all_chats = 2131296526;
	public final static int Whether_to_send = 2131296592;
	public final static int XIAOMI = 2131296380;
	public final static int add_friend = 2131296461;
	public final static int address_book = 2131296456;
	public final static int agree = 2131296495;
	public final static int answer = 2131296492;
	public final static int anzhuoMarket = 2131296377;
	public final static int app_name = 2131296340;
	public final static int are_empty_group_of_news = 2131296546;
	public final static int attach_file = 2131296398;
	public final static int attach_location = 2131296397;
	public final static int attach_picture = 2131296395;
	public final static int attach_smile = 2131296394;
	public final static int attach_take_pic = 2131296396;
	public final static int attach_video_call = 2131296400;
	public final static int attach_voice_call = 2131296399;
	public final static int auth_cancel = 2131296358;
	public final static int auth_complete = 2131296360;
	public final static int auth_error = 2131296359;
	public final static int back = 2131296390;
	public final static int baidutieba = 2131296331;
	public final static int baidutieba_client_inavailable = 2131296286;
	public final static int be_removing = 2131296511;
	public final static int being_added = 2131296543;
	public final static int black_item = 2131296463;
	public final static int blacklist = 2131296474;
	public final static int bluetooth = 2131296321;
	public final static int book_black = 2131296454;
	public final static int button_add = 2131296435;
	public final static int button_cancel = 2131296432;
	public final static int button_logout = 2131296417;
	public final static int button_pushtotalk = 2131296392;
	public final static int button_save = 2131296433;
	public final static int button_search = 2131296434;
	public final static int button_send = 2131296393;
	public final static int button_uploadlog = 2131296418;
	public final static int buy_get_goods_has_complaint = 2131296363;
	public final static int call_duration = 2131296512;
	/**
	 * cancel (2131296257), finish (2131296258) and sharing (2131296259) run one apart across
	 * unrelated names. A caller should rely on a value only through equality with the same field,
	 * never on its order or its distance from another value.
	 */
	public final static int cancel = 2131296257;
	public final static int cant_find_pictures = 2131296523;
	public final static int change_the_group_name_failed_please = 2131296549;
	public final static int chatset = 2131296452;
	public final static int chatting_is_dissolution = 2131296545;
	public final static int clear_all_records = 2131296422;
	public final static int clear_records = 2131296421;
	public final static int confirm_forward_to = 2131296440;
	public final static int confirm_resend = 2131296412;
	public final static int confirm_the_members = 2131296564;
	public final static int confirmpassword = 2131296487;
	public final static int connect_conflict = 2131296446;
	public final static int connect_failuer_toast = 2131296413;
	public final static int copy = 2131296415;
	public final static int copy_message = 2131296407;
	public final static int date = 2131296343;
	public final static int delete = 2131296410;
	public final static int delete_conversation = 2131296635;
	public final static int delete_conversation_messages = 2131296406;
	public final static int delete_message = 2131296405;
	public final static int delete_video = 2131296409;
	public final static int delete_voice = 2131296408;
	/**
	 * delete (2131296410), deleting (2131296536), Delete_failed (2131296537) and the delete_
	 * fields above are each separate ids. deleting and Delete_failed sit one apart, but nothing in
	 * this class relates them.
	 */
	public final static int deleting = 2131296536;
	public final static int diagnose = 2131296464;
	public final static int did_not_answer = 2131296518;
	public final static int dissolution_group_hint = 2131296444;
	public final static int douban = 2131296302;
	public final static int downwaiting = 2131296488;
	public final static int dropbox = 2131296312;
	public final static int em_user_remove = 2131296447;
	public final static int email = 2131296297;
	public final static int evernote = 2131296304;
	public final static int exit_group = 2131296445;
	public final static int exit_group_hint = 2131296443;
	public final static int expression = 2131296509;
	public final static int facebook = 2131296293;
	public final static int facebookmessenger = 2131296330;
	public final static int failed_to_move_into = 2131296551;
	public final static int file = 2131296430;
	public final static int finish = 2131296258;
	public final static int flickr = 2131296310;
	public final static int forward = 2131296416;
	public final static int foursquare = 2131296307;
	public final static int get_failed_please_check = 2131296541;
	public final static int google_plus_client_inavailable = 2131296277;
	public final static int googleplus = 2131296306;
	public final static int gorup_not_found = 2131296634;
	public final static int group_chat = 2131296460;
	public final static int group_is_blocked = 2131296557;
	public final static int group_name = 2131296469;
	public final static int group_of_shielding = 2131296558;
	public final static int hang_up = 2131296491;
	public final static int have_connected_with = 2131296609;
	public final static int have_you_removed = 2131296581;
	public final static int instagram = 2131296314;
	public final static int instagram_client_inavailable = 2131296280;
	public final static int instapager_email_or_password_incorrect = 2131296329;
	public final static int instapager_login_html = 2131296256;
	public final static int instapaper = 2131296324;
	public final static int instapaper_email = 2131296325;
	public final static int instapaper_login = 2131296327;
	public final static int instapaper_logining = 2131296328;
	public final static int instapaper_pwd = 2131296326;
	public final static int is_down_please_wait = 2131296498;
	public final static int is_modify_the_group_name = 2131296547;
	public final static int is_quit_the_group_chat = 2131296544;
	public final static int kaixin = 2131296296;
	public final static int kakaostory = 2131296319;
	public final static int kakaostory_client_inavailable = 2131296284;
	public final static int kakaotalk = 2131296318;
	public final static int kakaotalk_client_inavailable = 2131296283;
	public final static int line = 2131296320;
	public final static int line_client_inavailable = 2131296282;
	public final static int linkedin = 2131296305;
	public final static int list_friends = 2131296266;
	public final static int list_is_for = 2131296577;
	public final static int load_full = 2131296355;
	public final static int location_message = 2131296424;
	public final static int location_prefix = 2131296426;
	public final static int location_recv = 2131296423;
	public final static int login = 2131296483;
	public final static int login_failure_failed = 2131296578;
	public final static int logout = 2131296441;
	public final static int logout_hint = 2131296442;
	public final static int menu_settings = 2131296341;
	public final static int mingdao = 2131296317;
	public final static int mingdao_share_content = 2131296335;
	public final static int more = 2131296357;
	/**
	 * move_up_to_cancel (2131296402) and release_to_cancel (2131296403) are paired by value only.
	 * A caller that switches between these two texts must name each field, since no field or
	 * method here links them.
	 */
	public final static int move_up_to_cancel = 2131296402;
	public final static int multi_share = 2131296262;
	public final static int mute = 2131296489;
	public final static int neteasemicroblog = 2131296301;
	public final static int network_anomalies = 2131296598;
	public final static int network_isnot_available = 2131296437;
	public final static int network_unavailable = 2131296414;
	public final static int newchat = 2131296494;
	public final static int newnotify = 2131296450;
	public final static int no_data = 2131296356;
	public final static int not_add_myself = 2131296501;
	public final static int not_connect_to_server = 2131296521;
	public final static int not_delete_myself = 2131296562;
	/**
	 * not_download (2131296497) and Did_not_download (2131296619) name similar states yet are
	 * unrelated ids, while Have_downloaded (2131296618) and Did_not_download sit one apart.
	 * Callers pick among them only by field name.
	 */
	public final static int not_download = 2131296497;
	public final static int notify = 2131296449;
	public final static int now_refresh_list = 2131296458;
	public final static int number = 2131296342;
	public final static int ok = 2131296419;
	public final static int password = 2131296485;
	public final static int people = 2131296542;
	public final static int phone_name = 2131296345;
	public final static int phone_price = 2131296346;
	/**
	 * picture (2131296428) and attach_picture (2131296395) are distinct ids. Likewise video and
	 * voice differ from recording_video and from the attach_ fields near the top.
	 */
	public final static int picture = 2131296428;
	public final static int pinterest = 2131296309;
	public final static int pinterest_client_inavailable = 2131296279;
	public final static int please_check = 2131296508;
	public final static int please_set_the_current = 2131296575;
	public final static int pocket = 2131296323;
	public final static int prompt = 2131296420;
	/**
	 * pull_to_refresh, release_to_refresh and refreshing hold 2131296268, 2131296269 and
	 * 2131296270 respectively. They are three separate constants, and the caller must name each
	 * one.
	 */
	public final static int pull_to_refresh = 2131296268;
	public final static int qq = 2131296308;
	public final static int qq_client_inavailable = 2131296278;
	public final static int qzone = 2131296289;
	public final static int receive_the_passthrough = 2131296580;
	public final static int recoding_fail = 2131296438;
	public final static int recording_video = 2131296425;
	public final static int refreshing = 2131296270;
	/**
	 * register (2131296486), Registered_successfully (2131296597), Registration_failed
	 * (2131296601) and registration_failed_without_permission (2131296600) are four independent
	 * ids. The last two differ by one in value and by case and wording in name, so each must be
	 * referenced exactly as spelled.
	 */
	public final static int register = 2131296486;
	public final static int registration_failed_without_permission = 2131296600;
	public final static int release_to_cancel = 2131296403;
	public final static int release_to_refresh = 2131296269;
	public final static int remove_group_of = 2131296556;
	public final static int renren = 2131296295;
	public final static int resend = 2131296411;
	public final static int saler_close_deal = 2131296364;
	public final static int save = 2131296391;
	public final static int sd_card_does_not_exist = 2131296522;
	public final static int search = 2131296462;
	public final static int search_header = 2131296436;
	public final static int search_new = 2131296629;
	public final static int select_a_friend = 2131296272;
	public final static int select_contacts = 2131296439;
	public final static int select_one_plat_at_least = 2131296265;
	public final static int send_fail = 2131296404;
	public final static int send_failure_please = 2131296530;
	public final static int send_successful = 2131296504;
	public final static int send_the_request_is = 2131296568;
	public final static int session = 2131296455;
	/**
	 * set (2131296448), setting (2131296457) and menu_settings (2131296341) are distinct ids with
	 * close names. A mistyped reference that still matches one of them compiles and selects a
	 * different resource.
	 */
	public final static int set = 2131296448;
	public final static int setting = 2131296457;
	public final static int shake = 2131296451;
	public final static int shake2share = 2131296271;
	public final static int share = 2131296261;
	public final static int share_canceled = 2131296264;
	public final static int share_completed = 2131296263;
	public final static int share_content = 2131296339;
	public final static int share_failed = 2131296267;
	public final static int share_to = 2131296260;
	public final static int share_to_baidutieba = 2131296332;
	public final static int share_to_mingdao = 2131296336;
	public final static int share_to_qq = 2131296334;
	public final static int share_to_qzone = 2131296333;
	public final static int share_to_qzone_default = 2131296337;
	public final static int sharing = 2131296259;
	public final static int shortmessage = 2131296298;
	public final static int sinaweibo = 2131296287;
	public final static int sohumicroblog = 2131296299;
	public final static int sohusuishenkan = 2131296300;
	public final static int state = 2131296344;
	public final static int sure_to_empty_this = 2131296559;
	/**
	 * The tao_ fields run from 2131296347 to 2131296354 but not in the order they are listed. For
	 * example, tao_item_name is 2131296347 and tao_into_new is 2131296349, so sorting by value
	 * would not reproduce this listing.
	 */
	public final static int tao_into_new = 2131296349;
	public final static int tao_item_date = 2131296348;
	public final static int tao_item_name = 2131296347;
	public final static int tao_location = 2131296353;
	public final static int tao_money = 2131296352;
	public final static int tao_phone_about = 2131296350;
	public final static int tao_price = 2131296351;
	public final static int tao_time = 2131296354;
	public final static int temporary_does_not = 2131296571;
	public final static int tencentweibo = 2131296288;
	/**
	 * text_ack_msg (2131296388) and text_delivered_msg (2131296389) are separate constants one
	 * apart, with no shared field or method tying them together.
	 */
	public final static int text_ack_msg = 2131296388;
	public final static int text_delivered_msg = 2131296389;
	public final static int the_current_group = 2131296534;
	public final static int the_current_network = 2131296583;
	public final static int tumblr = 2131296311;
	public final static int twitter = 2131296294;
	public final static int unable_to_connect = 2131296493;
	public final static int unable_to_get_loaction = 2131296520;
	public final static int use_login_button = 2131296338;
	public final static int user_card = 2131296401;
	public final static int user_name = 2131296484;
	public final static int userid_found = 2131296361;
	public final static int video = 2131296429;
	public final static int viewpager_indicator = 2131296362;
	public final static int vkontakte = 2131296313;
	public final static int voice = 2131296427;
	public final static int voice_call = 2131296431;
	public final static int website = 2131296274;
	public final static int wechat = 2131296290;
	public final static int wechat_client_inavailable = 2131296276;
	public final static int wechatfavorite = 2131296292;
	public final static int wechatmoments = 2131296291;
	public final static int weibo_oauth_regiseter = 2131296273;
	public final static int weibo_upload_content = 2131296275;
	public final static int whatsapp = 2131296322;
	public final static int whatsapp_client_inavailable = 2131296285;
	public final static int yangshengqi = 2131296453;
	public final static int yixin = 2131296315;
	public final static int yixin_client_inavailable = 2131296281;
	public final static int yixinmoments = 2131296316;
	/**
	 * you_are_group (2131296533) and the_current_group (2131296534) are neighbours by value only.
	 * Renaming a field here breaks every source reference to it at compile time, which is a
	 * visible failure. Changing only a value breaks nothing visibly, since classes compiled
	 * earlier keep the old inlined number.
	 */
	public final static int you_are_group = 2131296533;
	public final static int youdao = 2131296303;
}
