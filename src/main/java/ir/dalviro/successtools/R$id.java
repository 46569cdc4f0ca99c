package ir.dalviro.successtools;

/**
 * Silences every compiler warning for this class, including those for the many field names that
 * break Java constant naming. It changes nothing at run time.
 */
@SuppressWarnings("all")
public final class R$id {
    /**
     * The first value, 2131296256, is 0x7F090000: top byte 0x7F, second byte 0x09, and entry index
     * 0 in the low 16 bits. Every field below keeps those top two bytes and adds one to the index.
     * A top byte of 0x7F leaves the sign bit clear, so every value here is positive, and none is 0
     * or -1.
     */
    public static final int ALT = 2131296256;

    public static final int CTRL = 2131296257;

    /**
     * Fields follow the ASCII order of their names, not a case-blind order. CropOverlayView comes
     * after CTRL because 'T' (0x54) is below 'r' (0x72). For the same reason, every name that
     * starts with an upper-case letter sorts before the lower-case ones.
     */
    public static final int CropOverlayView = 2131296258;

    public static final int CropProgressBar = 2131296259;

    public static final int FUNCTION = 2131296260;

    public static final int ImageView_image = 2131296261;

    public static final int META = 2131296262;

    public static final int SHIFT = 2131296263;

    public static final int SYM = 2131296264;

    /**
     * The lower-case names begin here and the count carries on unbroken from SYM. 2131296265 -
     * 2131296256 = 9, so this is 0x7F090009.
     */
    public static final int ac_intro_btn_login = 2131296265;

    public static final int ac_intro_btn_singup = 2131296266;

    public static final int ac_intro_indicator = 2131296267;

    public static final int ac_intro_view_pager = 2131296268;

    public static final int act_dream_recy = 2131296269;

    public static final int act_dreamcat_bottom = 2131296270;

    public static final int act_dreamcat_fab = 2131296271;

    public static final int act_dreamcat_recy = 2131296272;

    public static final int act_help_recy = 2131296273;

    public static final int act_onlinepicker_progress = 2131296274;

    public static final int act_onlinepicker_txt_help = 2131296275;

    public static final int act_onlinepicker_webview = 2131296276;

    public static final int act_pay_recy = 2131296277;

    public static final int act_pay_txt_msg = 2131296278;

    public static final int action0 = 2131296279;

    public static final int action_bar = 2131296280;

    public static final int action_bar_activity_content = 2131296281;

    public static final int action_bar_container = 2131296282;

    public static final int action_bar_root = 2131296283;

    public static final int action_bar_spinner = 2131296284;

    public static final int action_bar_subtitle = 2131296285;

    public static final int action_bar_title = 2131296286;

    public static final int action_container = 2131296287;

    public static final int action_context_bar = 2131296288;

    public static final int action_divider = 2131296289;

    public static final int action_done = 2131296290;

    public static final int action_image = 2131296291;

    public static final int action_menu_divider = 2131296292;

    public static final int action_menu_presenter = 2131296293;

    public static final int action_mode_bar = 2131296294;

    public static final int action_mode_bar_stub = 2131296295;

    public static final int action_mode_close_button = 2131296296;

    public static final int action_record = 2131296297;

    public static final int action_text = 2131296298;

    public static final int actions = 2131296299;

    /**
     * 2131296300 is index 44, or 0x2C, giving 0x7F09002C. Any field's index is its value minus
     * 2131296256.
     */
    public static final int activity_add_board_ad_recy = 2131296300;

    public static final int activity_add_board_btn_cancel = 2131296301;

    public static final int activity_add_board_btn_save = 2131296302;

    public static final int activity_add_board_etxt_msg = 2131296303;

    public static final int activity_add_board_img_pic = 2131296304;

    public static final int activity_add_board_ll_add = 2131296305;

    public static final int activity_add_board_ll_add_default = 2131296306;

    public static final int activity_add_board_ll_add_google = 2131296307;

    public static final int activity_add_board_ll_ads = 2131296308;

    public static final int activity_add_board_ll_picker = 2131296309;

    public static final int activity_add_board_txt_ad_title = 2131296310;

    public static final int activity_chooser_view_content = 2131296311;

    public static final int activity_contact_btn_instagram = 2131296312;

    public static final int activity_contact_btn_send = 2131296313;

    public static final int activity_contact_btn_telegram = 2131296314;

    public static final int activity_contact_etxt_empho = 2131296315;

    public static final int activity_contact_etxt_msg = 2131296316;

    public static final int activity_contact_etxt_name = 2131296317;

    public static final int activity_contact_etxt_subject = 2131296318;

    public static final int activity_login_cons = 2131296319;

    public static final int activity_login_pager = 2131296320;

    public static final int activity_login_rl_top = 2131296321;

    public static final int activity_login_tabs = 2131296322;

    public static final int activity_pay_btn_get = 2131296323;

    public static final int activity_pay_txt_ok = 2131296324;

    public static final int activity_pay_txt_price = 2131296325;

    public static final int activity_reminder_btn_cancel = 2131296326;

    public static final int activity_reminder_btn_save = 2131296327;

    public static final int activity_reminder_timePicker = 2131296328;

    /**
     * The activity_reminder_txt_* ids run in name order: all, fr, mon, sat, sun, th, tu, w
     * (2131296329 to 2131296336). That is not week order, so code that steps through them as a
     * range of values meets the days in this order. "all" comes first only because it sorts first.
     */
    public static final int activity_reminder_txt_all = 2131296329;

    public static final int activity_reminder_txt_fr = 2131296330;

    public static final int activity_reminder_txt_mon = 2131296331;

    public static final int activity_reminder_txt_sat = 2131296332;

    public static final int activity_reminder_txt_sun = 2131296333;

    public static final int activity_reminder_txt_th = 2131296334;

    public static final int activity_reminder_txt_tu = 2131296335;

    public static final int activity_reminder_txt_w = 2131296336;

    public static final int activity_view_board_viewPager = 2131296337;

    public static final int add = 2131296338;

    public static final int adjust_height = 2131296339;

    public static final int adjust_width = 2131296340;

    public static final int alertTitle = 2131296341;

    public static final int all = 2131296342;

    public static final int always = 2131296343;

    public static final int ascending = 2131296344;

    public static final int async = 2131296345;

    public static final int attempts = 2131296346;

    public static final int auto = 2131296347;

    public static final int auto_center = 2131296348;

    public static final int badge_container = 2131296349;

    public static final int badge_text_view = 2131296350;

    public static final int banner_slider = 2131296351;

    public static final int basic = 2131296352;

    public static final int beginning = 2131296353;

    public static final int blocking = 2131296354;

    public static final int blog_list_item_main = 2131296355;

    public static final int bottom = 2131296356;

    public static final int button = 2131296357;

    public static final int buttonImage = 2131296358;

    public static final int buttonPanel = 2131296359;

    public static final int calligraphy_tag_id = 2131296360;

    public static final int cancel = 2131296361;

    public static final int cancel_action = 2131296362;

    public static final int cardView = 2131296363;

    public static final int cbx = 2131296364;

    public static final int center = 2131296365;

    public static final int centerCrop = 2131296366;

    public static final int centerInside = 2131296367;

    public static final int center_horizontal = 2131296368;

    public static final int center_vertical = 2131296369;

    public static final int chains = 2131296370;

    public static final int checkbox = 2131296371;

    /**
     * checkbox_layout1 and checkbox_layout2 differ by one (2131296372, 2131296373). Code that
     * computes one from the other by adding 1 relies on nothing coming between their names in sort
     * order.
     */
    public static final int checkbox_layout1 = 2131296372;

    public static final int checkbox_layout2 = 2131296373;

    public static final int chronometer = 2131296374;

    public static final int circle = 2131296375;

    public static final int circular = 2131296376;

    public static final int clip_horizontal = 2131296377;

    public static final int clip_vertical = 2131296378;

    public static final int collapseActionView = 2131296379;

    public static final int color = 2131296380;

    public static final int container = 2131296381;

    public static final int content = 2131296382;

    public static final int contentPanel = 2131296383;

    public static final int coordinator = 2131296384;

    public static final int cropImageView = 2131296385;

    /**
     * The six crop_image_menu_* ids are consecutive, 2131296386 through 2131296391. Their
     * contiguity comes from their names sorting next to each other, not from any grouping rule.
     */
    public static final int crop_image_menu_crop = 2131296386;

    public static final int crop_image_menu_flip = 2131296387;

    public static final int crop_image_menu_flip_horizontally = 2131296388;

    public static final int crop_image_menu_flip_vertically = 2131296389;

    public static final int crop_image_menu_rotate_left = 2131296390;

    public static final int crop_image_menu_rotate_right = 2131296391;

    public static final int custom = 2131296392;

    public static final int customPanel = 2131296393;

    public static final int dark = 2131296394;

    public static final int dash = 2131296395;

    public static final int decor_content_parent = 2131296396;

    public static final int default_activity_button = 2131296397;

    public static final int descending = 2131296398;

    public static final int design_bottom_sheet = 2131296399;

    public static final int design_menu_item_action_area = 2131296400;

    public static final int design_menu_item_action_area_stub = 2131296401;

    public static final int design_menu_item_text = 2131296402;

    public static final int design_navigation_view = 2131296403;

    public static final int dir_path = 2131296404;

    public static final int dir_select = 2131296405;

    public static final int disableHome = 2131296406;

    /**
     * dname, fname (2131296443) and ftype (2131296459) are separate ids that are not next to each
     * other, because other names sort between them.
     */
    public static final int dname = 2131296407;

    public static final int dream_btn_delete = 2131296408;

    public static final int dream_btn_edite = 2131296409;

    public static final int dream_cat_item_img_pic = 2131296410;

    public static final int dream_cat_item_img_sort = 2131296411;

    public static final int dream_cat_item_txt_title = 2131296412;

    public static final int dream_img_pic = 2131296413;

    public static final int dream_item_img_pic = 2131296414;

    public static final int dream_list_item_txt_title = 2131296415;

    public static final int dream_ll_btns = 2131296416;

    public static final int dream_txt_title = 2131296417;

    public static final int drop = 2131296418;

    public static final int dynamic = 2131296419;

    public static final int edit_query = 2131296420;

    public static final int end = 2131296421;

    public static final int end_padder = 2131296422;

    public static final int enterAlways = 2131296423;

    public static final int enterAlwaysCollapsed = 2131296424;

    public static final int exitUntilCollapsed = 2131296425;

    public static final int expand_activities_button = 2131296426;

    public static final int expanded_menu = 2131296427;

    public static final int fab_music = 2131296428;

    public static final int fab_play = 2131296429;

    public static final int fileList = 2131296430;

    public static final int file_dir_select = 2131296431;

    public static final int file_mark = 2131296432;

    public static final int file_select = 2131296433;

    public static final int fill = 2131296434;

    public static final int fillWithAnimation = 2131296435;

    public static final int fill_horizontal = 2131296436;

    public static final int fill_vertical = 2131296437;

    public static final int filled = 2131296438;

    public static final int fingerText = 2131296439;

    public static final int fingerView = 2131296440;

    public static final int fitCenter = 2131296441;

    public static final int fixed = 2131296442;

    public static final int fname = 2131296443;

    public static final int footer = 2131296444;

    public static final int forever = 2131296445;

    public static final int frm_login_btn_enter = 2131296446;

    public static final int frm_login_btn_enter_google = 2131296447;

    public static final int frm_login_btn_enter_guast = 2131296448;

    public static final int frm_login_etxt_email = 2131296449;

    public static final int frm_login_etxt_pass = 2131296450;

    public static final int frm_login_txt_forget = 2131296451;

    public static final int frm_login_txt_line = 2131296452;

    public static final int frm_reg_btn_enter = 2131296453;

    public static final int frm_reg_btn_enter_google = 2131296454;

    public static final int frm_reg_etxt_email = 2131296455;

    public static final int frm_reg_etxt_name = 2131296456;

    public static final int frm_reg_etxt_pass = 2131296457;

    public static final int frm_reg_txt_line = 2131296458;

    public static final int ftype = 2131296459;

    public static final int gallery_item_img_pic = 2131296460;

    public static final int gallery_item_txt_name = 2131296461;

    public static final int ghost_view = 2131296462;

    public static final int group_divider = 2131296463;

    public static final int header = 2131296464;

    public static final int ho_ad_item_btn_ok = 2131296465;

    public static final int ho_ad_item_img_pic = 2131296466;

    public static final int ho_ad_item_txt_name = 2131296467;

    public static final int home = 2131296468;

    public static final int homeAsUp = 2131296469;

    public static final int horizontal = 2131296470;

    public static final int ic_audio = 2131296471;

    public static final int ic_file = 2131296472;

    public static final int icon = 2131296473;

    public static final int icon_group = 2131296474;

    public static final int icon_only = 2131296475;

    public static final int ifRoom = 2131296476;

    public static final int image = 2131296477;

    public static final int imageView = 2131296478;

    public static final int image_type = 2131296479;

    public static final int indicator_dots = 2131296480;

    public static final int info = 2131296481;

    public static final int italic = 2131296482;

    public static final int item_touch_helper_previous_elevation = 2131296483;

    public static final int item_tourist_spot_card_city = 2131296484;

    public static final int item_tourist_spot_card_image = 2131296485;

    public static final int item_tourist_spot_card_name = 2131296486;

    public static final int iv_back = 2131296487;

    public static final int iv_camera = 2131296488;

    public static final int iv_folder = 2131296489;

    public static final int iv_rec_aud = 2131296490;

    public static final int iv_thumbnail = 2131296491;

    public static final int labeled = 2131296492;

    public static final int largeLabel = 2131296493;

    public static final int layout_bottom_bar = 2131296494;

    public static final int layout_duration = 2131296495;

    public static final int layout_login_tab_txt = 2131296496;

    public static final int layout_null = 2131296497;

    public static final int layout_null_txt_title = 2131296498;

    public static final int left = 2131296499;

    public static final int light = 2131296500;

    /**
     * line1 and line3 are adjacent values (2131296501, 2131296502) even though their names skip a
     * number. An offset of 2 from line1 does not reach line3.
     */
    public static final int line1 = 2131296501;

    public static final int line3 = 2131296502;

    public static final int linear = 2131296503;

    public static final int linearLayout = 2131296504;

    public static final int list = 2131296505;

    public static final int listMode = 2131296506;

    public static final int list_item = 2131296507;

    public static final int ll_folder = 2131296508;

    public static final int main_content = 2131296509;

    public static final int masked = 2131296510;

    public static final int md_buttonDefaultNegative = 2131296511;

    public static final int md_buttonDefaultNeutral = 2131296512;

    public static final int md_buttonDefaultPositive = 2131296513;

    public static final int md_content = 2131296514;

    public static final int md_contentListViewFrame = 2131296515;

    public static final int md_contentRecyclerView = 2131296516;

    public static final int md_contentScrollView = 2131296517;

    public static final int md_control = 2131296518;

    public static final int md_customViewFrame = 2131296519;

    public static final int md_icon = 2131296520;

    public static final int md_label = 2131296521;

    public static final int md_minMax = 2131296522;

    public static final int md_promptCheckbox = 2131296523;

    public static final int md_root = 2131296524;

    public static final int md_title = 2131296525;

    public static final int md_titleFrame = 2131296526;

    public static final int media_actions = 2131296527;

    public static final int mega_fab = 2131296528;

    public static final int menu_img_avatar = 2131296529;

    public static final int menu_txt_name = 2131296530;

    public static final int menu_txt_version = 2131296531;

    public static final int message = 2131296532;

    public static final int mhl_folder = 2131296533;

    public static final int middle = 2131296534;

    public static final int mini = 2131296535;

    public static final int mini_fab = 2131296536;

    public static final int mtrl_child_content_container = 2131296537;

    public static final int mtrl_internal_children_alpha_tag = 2131296538;

    public static final int multi_mode = 2131296539;

    public static final int multiply = 2131296540;

    public static final int navigation_header_container = 2131296541;

    public static final int net_error_img = 2131296542;

    public static final int net_error_rl = 2131296543;

    public static final int net_error_txt_msg = 2131296544;

    public static final int never = 2131296545;

    public static final int none = 2131296546;

    public static final int normal = 2131296547;

    public static final int notification_background = 2131296548;

    public static final int notification_main_column = 2131296549;

    public static final int notification_main_column_container = 2131296550;

    public static final int np__numberpicker_input = 2131296551;

    public static final int number_picker = 2131296552;

    public static final int off = 2131296553;

    public static final int on = 2131296554;

    public static final int onTouch = 2131296555;

    public static final int outline = 2131296556;

    public static final int oval = 2131296557;

    public static final int packed = 2131296558;

    public static final int parallax = 2131296559;

    public static final int parent = 2131296560;

    public static final int parentPanel = 2131296561;

    public static final int parent_matrix = 2131296562;

    public static final int pb_file_pick = 2131296563;

    public static final int pb_video_pick = 2131296564;

    public static final int pin = 2131296565;

    public static final int pinlockView = 2131296566;

    public static final int progress = 2131296567;

    public static final int progress_circular = 2131296568;

    public static final int progress_horizontal = 2131296569;

    public static final int pusheCloseIV = 2131296570;

    public static final int pusheDialogCancelBtn = 2131296571;

    public static final int pusheDialogContentTv = 2131296572;

    public static final int pusheDialogIV = 2131296573;

    public static final int pusheDialogOkBtn = 2131296574;

    public static final int pusheDialogTitleTv = 2131296575;

    public static final int pushe_custom_notif_layout = 2131296576;

    public static final int pushe_ll1 = 2131296577;

    public static final int pushe_ll2 = 2131296578;

    public static final int pushe_notif_bkgrnd_image = 2131296579;

    public static final int pushe_webview = 2131296580;

    public static final int radio = 2131296581;

    public static final int rectangle = 2131296582;

    public static final int reminder_list_btn_delete = 2131296583;

    /**
     * The reminder_list_day_* ids also run in name order: fr, mo, sa, su, th, tu, we (2131296584
     * to 2131296590). A loop over this range visits Friday-named first and "we" last, not the days
     * of the week in sequence.
     */
    public static final int reminder_list_day_fr = 2131296584;

    public static final int reminder_list_day_mo = 2131296585;

    public static final int reminder_list_day_sa = 2131296586;

    public static final int reminder_list_day_su = 2131296587;

    public static final int reminder_list_day_th = 2131296588;

    public static final int reminder_list_day_tu = 2131296589;

    public static final int reminder_list_day_we = 2131296590;

    public static final int reminder_list_txt_time = 2131296591;

    public static final int reminder_recy = 2131296592;

    public static final int right = 2131296593;

    public static final int right_icon = 2131296594;

    public static final int right_side = 2131296595;

    public static final int rl_back = 2131296596;

    public static final int rl_done = 2131296597;

    public static final int rl_rec_aud = 2131296598;

    public static final int round_square = 2131296599;

    public static final int rv_audio_pick = 2131296600;

    public static final int rv_file_pick = 2131296601;

    public static final int rv_folder = 2131296602;

    public static final int rv_image_pick = 2131296603;

    public static final int rv_top_divider = 2131296604;

    public static final int rv_video_pick = 2131296605;

    public static final int save_image_matrix = 2131296606;

    public static final int save_non_transition_alpha = 2131296607;

    public static final int save_scale_type = 2131296608;

    public static final int scale = 2131296609;

    public static final int scale_down = 2131296610;

    public static final int screen = 2131296611;

    public static final int scroll = 2131296612;

    public static final int scrollIndicatorDown = 2131296613;

    public static final int scrollIndicatorUp = 2131296614;

    public static final int scrollView = 2131296615;

    public static final int scrollable = 2131296616;

    public static final int search_badge = 2131296617;

    public static final int search_bar = 2131296618;

    public static final int search_button = 2131296619;

    public static final int search_close_btn = 2131296620;

    public static final int search_edit_frame = 2131296621;

    public static final int search_go_btn = 2131296622;

    public static final int search_mag_icon = 2131296623;

    public static final int search_plate = 2131296624;

    public static final int search_src_text = 2131296625;

    public static final int search_voice_btn = 2131296626;

    public static final int select = 2131296627;

    public static final int select_dialog_listview = 2131296628;

    public static final int selected = 2131296629;

    public static final int shadow = 2131296630;

    public static final int shortcut = 2131296631;

    public static final int showCustom = 2131296632;

    public static final int showHome = 2131296633;

    public static final int showTitle = 2131296634;

    public static final int single_mode = 2131296635;

    public static final int slide = 2131296636;

    public static final int slider_img_arrow = 2131296637;

    public static final int slider_img_sound = 2131296638;

    public static final int slider_ll_arrow = 2131296639;

    public static final int slider_ll_setting = 2131296640;

    public static final int slider_rl_setting = 2131296641;

    public static final int slideshow_img = 2131296642;

    public static final int slideshow_txt_title = 2131296643;

    public static final int smallLabel = 2131296644;

    public static final int smart = 2131296645;

    public static final int snackbar_action = 2131296646;

    /**
     * snackbar_action and snackbar_text sit next to each other (2131296646, 2131296647) only
     * through name order. This holds no matter which one is placed first in a layout.
     */
    public static final int snackbar_text = 2131296647;

    public static final int snap = 2131296648;

    public static final int snapMargins = 2131296649;

    public static final int space_icon = 2131296650;

    public static final int space_text = 2131296651;

    public static final int spacer = 2131296652;

    public static final int split_action_bar = 2131296653;

    public static final int spread = 2131296654;

    public static final int spread_inside = 2131296655;

    public static final int square = 2131296656;

    public static final int src_atop = 2131296657;

    public static final int src_in = 2131296658;

    public static final int src_over = 2131296659;

    /**
     * srn_root_layout sorts between src_over and standard because 'r' comes after 'c' and before
     * 't'. Its value, 2131296660, is index 404.
     */
    public static final int srn_root_layout = 2131296660;

    public static final int standard = 2131296661;

    public static final int start = 2131296662;

    public static final int status_bar_latest_event_content = 2131296663;

    public static final int store_item_img_pic = 2131296664;

    public static final int store_item_txt_title = 2131296665;

    public static final int store_txt_download = 2131296666;

    public static final int stretch = 2131296667;

    public static final int submenuarrow = 2131296668;

    public static final int submit_area = 2131296669;

    public static final int swap = 2131296670;

    public static final int tabMode = 2131296671;

    public static final int tabs = 2131296672;

    public static final int tag_transition_group = 2131296673;

    public static final int tag_unhandled_key_event_manager = 2131296674;

    public static final int tag_unhandled_key_listeners = 2131296675;

    public static final int tb_image_pick = 2131296676;

    public static final int tb_pick = 2131296677;

    public static final int text = 2131296678;

    public static final int text2 = 2131296679;

    public static final int textSpacerNoButtons = 2131296680;

    public static final int textSpacerNoTitle = 2131296681;

    public static final int textStart = 2131296682;

    public static final int text_dialog = 2131296683;

    public static final int text_input_password_toggle = 2131296684;

    public static final int textinput_counter = 2131296685;

    public static final int textinput_error = 2131296686;

    public static final int textinput_helper_text = 2131296687;

    public static final int thinWorm = 2131296688;

    public static final int time = 2131296689;

    public static final int title = 2131296690;

    public static final int titleDividerNoCustom = 2131296691;

    public static final int title_card = 2131296692;

    public static final int title_template = 2131296693;

    public static final int title_text = 2131296694;

    public static final int toast_icon = 2131296695;

    public static final int toast_root = 2131296696;

    public static final int toast_text = 2131296697;

    public static final int toolbar = 2131296698;

    public static final int toolbar_btn_add = 2131296699;

    public static final int toolbar_btn_back = 2131296700;

    public static final int toolbar_btn_edite = 2131296701;

    public static final int toolbar_btn_menu = 2131296702;

    /**
     * toolbar_btn_refresh (2131296703) and toolbar_btn_refresh0 (2131296704) are different ids. A
     * lookup by one never returns a view tagged with the other.
     */
    public static final int toolbar_btn_refresh = 2131296703;

    /**
     * Sorts directly after toolbar_btn_refresh because the digit '0' follows the end of that name.
     * This is why the two values differ by exactly one.
     */
    public static final int toolbar_btn_refresh0 = 2131296704;

    public static final int toolbar_btn_save = 2131296705;

    public static final int toolbar_img_logo = 2131296706;

    public static final int toolbar_shadow = 2131296707;

    public static final int toolbar_txt_title = 2131296708;

    public static final int top = 2131296709;

    public static final int topPanel = 2131296710;

    public static final int touch_outside = 2131296711;

    public static final int transition_current_scene = 2131296712;

    public static final int transition_layout_save = 2131296713;

    public static final int transition_position = 2131296714;

    public static final int transition_scene_layoutid_cache = 2131296715;

    public static final int transition_transform = 2131296716;

    public static final int tv_audio_title = 2131296717;

    public static final int tv_count = 2131296718;

    public static final int tv_done = 2131296719;

    public static final int tv_duration = 2131296720;

    public static final int tv_file_title = 2131296721;

    public static final int tv_folder = 2131296722;

    public static final int tv_folder_title = 2131296723;

    public static final int txt_custome_tab = 2131296724;

    public static final int txt_duration = 2131296725;

    public static final int uniform = 2131296726;

    public static final int unlabeled = 2131296727;

    public static final int up = 2131296728;

    public static final int update_notifi = 2131296729;

    public static final int update_notifi_img = 2131296730;

    public static final int update_notifi_txt_download = 2131296731;

    public static final int update_notifi_txt_msg = 2131296732;

    public static final int useLogo = 2131296733;

    public static final int vertical = 2131296734;

    public static final int video_item_img_pic = 2131296735;

    public static final int video_item_txt_title = 2131296736;

    public static final int view_offset_helper = 2131296737;

    public static final int viewpager = 2131296738;

    public static final int visible = 2131296739;

    public static final int vp_image_pick = 2131296740;

    public static final int wide = 2131296741;

    public static final int widget_progress_prg = 2131296742;

    public static final int widget_progress_txt_title = 2131296743;

    public static final int withText = 2131296744;

    public static final int worm = 2131296745;

    public static final int wrap = 2131296746;

    /**
     * This is the last and largest value. 2131296747 - 2131296256 = 491, so indices run 0 through
     * 491 with no gaps: 492 ids in all, far below the 65536 the low 16 bits can hold. 2131296747
     * is 0x7F0901EB, still below Integer.MAX_VALUE (2147483647), so no value here overflows an
     * int.
     */
    public static final int wrap_content = 2131296747;
}
