package com.mitario.logiccard;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int dialog_enter = 2130771996;

    public static int dialog_exit = 2130771997;

    private anim() {
    }
  }

  public static final class attr {
    public static int drawable_height = 2130969023;

    public static int drawable_location = 2130969024;

    public static int drawable_src = 2130969027;

    public static int drawable_width = 2130969028;

    private attr() {
    }
  }

  public static final class color {
    public static int black = 2131099681;

    public static int color_083C50 = 2131099696;

    public static int color_295080 = 2131099698;

    public static int color_2F784D = 2131099699;

    public static int color_2d4f9a = 2131099701;

    public static int color_313037 = 2131099702;

    public static int color_333333 = 2131099703;

    public static int color_3f8446 = 2131099704;

    public static int color_51a2c6 = 2131099705;

    public static int color_60000000 = 2131099707;

    public static int color_666666 = 2131099708;

    public static int color_684b22 = 2131099709;

    public static int color_984a1f = 2131099711;

    public static int color_FFBA36 = 2131099712;

    public static int color_ba6f16 = 2131099713;

    public static int color_d08500 = 2131099714;

    public static int color_dbbb69 = 2131099715;

    public static int color_e46f2f = 2131099716;

    public static int color_f08d36 = 2131099717;

    public static int color_feb74f = 2131099719;

    public static int color_feec72 = 2131099720;

    public static int color_ffa21d = 2131099721;

    public static int purple_200 = 2131100476;

    public static int purple_500 = 2131100477;

    public static int purple_700 = 2131100478;

    public static int selector_about_text_color = 2131100485;

    public static int selector_set_time_text_color = 2131100486;

    public static int teal_200 = 2131100493;

    public static int teal_700 = 2131100494;

    public static int transparent = 2131100497;

    public static int white = 2131100498;

    private color() {
    }
  }

  public static final class drawable {
    public static int bar_color = 2131230843;

    public static int bg_ffba36_bottom_left_radius_60 = 2131230848;

    public static int bg_ffba36_bottom_right_radius_60 = 2131230849;

    public static int bg_ffba36_learn_title = 2131230850;

    public static int bg_ffba36_result_bottom_left = 2131230851;

    public static int bg_ffba36_result_content = 2131230852;

    public static int bg_ffba36_result_content_r = 2131230853;

    public static int bg_ffba36_top_left_radius_60 = 2131230854;

    public static int bg_ffba36_top_right_radius_60 = 2131230855;

    public static int bg_level1_result_color = 2131230857;

    public static int bg_level2_result_color = 2131230858;

    public static int bg_level3_result_color = 2131230859;

    public static int bg_level4_result_color = 2131230860;

    public static int bg_result_title_color = 2131230861;

    public static int bg_white_radius_line_30 = 2131230863;

    public static int bg_white_radius_line_30_focus = 2131230864;

    public static int flicker = 2131230964;

    public static int gif_challenge = 2131230965;

    public static int gif_explore = 2131230966;

    public static int gif_practice = 2131230967;

    public static int hct = 2131230968;

    public static int ic_launcher_background = 2131230985;

    public static int ic_launcher_foreground = 2131230986;

    public static int ic_result_line = 2131230996;

    public static int icon_challenge_focus = 2131231001;

    public static int icon_challenge_no_focus = 2131231002;

    public static int kn_point_divider = 2131231003;

    public static int layout_list_start_pic = 2131231004;

    public static int po_seekbar = 2131231128;

    public static int selector_51a2c6_stroke_white = 2131231129;

    public static int selector_51a2c6_stroke_white_1 = 2131231130;

    public static int selector_about_btn = 2131231131;

    public static int selector_about_btn_bg = 2131231132;

    public static int selector_answer_exit_focus = 2131231133;

    public static int selector_answer_focus = 2131231134;

    public static int selector_answer_inte = 2131231135;

    public static int selector_answer_inte_text = 2131231136;

    public static int selector_answer_play_focus = 2131231137;

    public static int selector_back = 2131231138;

    public static int selector_bg_about_r100 = 2131231139;

    public static int selector_bg_medal = 2131231140;

    public static int selector_bg_study_report = 2131231141;

    public static int selector_card_content = 2131231143;

    public static int selector_card_content_gif = 2131231144;

    public static int selector_checkbox = 2131231145;

    public static int selector_completed_next = 2131231146;

    public static int selector_confirm = 2131231147;

    public static int selector_dialog_agreement = 2131231148;

    public static int selector_dialog_back = 2131231149;

    public static int selector_dialog_btn = 2131231150;

    public static int selector_dialog_close = 2131231151;

    public static int selector_enter_app = 2131231152;

    public static int selector_enter_main_btn = 2131231153;

    public static int selector_exchange_cancel = 2131231154;

    public static int selector_exchange_confirm = 2131231155;

    public static int selector_exit_app = 2131231156;

    public static int selector_finger = 2131231157;

    public static int selector_help = 2131231158;

    public static int selector_keep_learning = 2131231159;

    public static int selector_level1 = 2131231160;

    public static int selector_level2 = 2131231161;

    public static int selector_level3 = 2131231162;

    public static int selector_level4 = 2131231163;

    public static int selector_level_title = 2131231164;

    public static int selector_line = 2131231165;

    public static int selector_line_3f71c0_fd6d1d = 2131231166;

    public static int selector_main_head = 2131231167;

    public static int selector_main_last_record = 2131231168;

    public static int selector_marquee_close = 2131231169;

    public static int selector_marquee_open = 2131231170;

    public static int selector_me_order = 2131231171;

    public static int selector_me_sign_out = 2131231172;

    public static int selector_medal_wall = 2131231173;

    public static int selector_mine = 2131231174;

    public static int selector_nl_evaluate = 2131231175;

    public static int selector_operating_instructions = 2131231176;

    public static int selector_parent_guide = 2131231177;

    public static int selector_parent_required = 2131231178;

    public static int selector_receive_btn = 2131231179;

    public static int selector_result_learn = 2131231181;

    public static int selector_save_focus = 2131231182;

    public static int selector_say_again = 2131231183;

    public static int selector_study_report = 2131231184;

    public static int selector_switch_btn = 2131231185;

    public static int selector_textcolor_3f71c0_684c2c = 2131231186;

    public static int selector_textcolor_3f71c0_fd6d1d = 2131231187;

    public static int selector_textcolor_51a2c6_333333 = 2131231188;

    public static int selector_textcolor_51a2c6_white = 2131231189;

    public static int selector_textcolor_white_51a2c6 = 2131231190;

    public static int selector_textcolor_white_black = 2131231191;

    public static int selector_time_btn_bg = 2131231192;

    public static int selector_top_vip = 2131231193;

    public static int selector_usage_guide = 2131231194;

    public static int selector_video_item = 2131231195;

    public static int selector_video_learn = 2131231196;

    public static int selector_video_skip = 2131231199;

    public static int selector_vip = 2131231200;

    public static int selector_vip_month = 2131231201;

    public static int selector_vip_season = 2131231202;

    public static int selector_vip_year = 2131231203;

    public static int selector_white_btn = 2131231204;

    public static int shape_01bc0d_r50 = 2131231205;

    public static int shape_35b955_circle = 2131231206;

    public static int shape_4d333333_r40 = 2131231207;

    public static int shape_51a2c6_r50 = 2131231208;

    public static int shape_answer_stroke_radius_20 = 2131231210;

    public static int shape_bad9ff_r30 = 2131231211;

    public static int shape_bad9ff_top_r20 = 2131231212;

    public static int shape_bg_25c2f9 = 2131231213;

    public static int shape_bg_27d163 = 2131231214;

    public static int shape_bg_3f71c0_line = 2131231215;

    public static int shape_bg_51a2c6 = 2131231216;

    public static int shape_bg_51a2c6_focus_radius_20 = 2131231217;

    public static int shape_bg_51a2c6_focus_radius_40 = 2131231218;

    public static int shape_bg_51a2c6_r10 = 2131231219;

    public static int shape_bg_51a2c6_r100 = 2131231220;

    public static int shape_bg_51a2c6_r30 = 2131231221;

    public static int shape_bg_51a2c6_stroke = 2131231222;

    public static int shape_bg_66000000_r60 = 2131231223;

    public static int shape_bg_color_72cefd = 2131231224;

    public static int shape_bg_dbbb69_oval = 2131231225;

    public static int shape_bg_f93939 = 2131231226;

    public static int shape_bg_fd6d1d_line = 2131231227;

    public static int shape_bg_feb74f = 2131231228;

    public static int shape_bg_feb74f_r10 = 2131231229;

    public static int shape_bg_feb74f_r40 = 2131231230;

    public static int shape_bg_ffbf44_r50 = 2131231231;

    public static int shape_bg_fff1d5_radius_30 = 2131231232;

    public static int shape_bg_ffffff_stroke = 2131231233;

    public static int shape_bg_green_radius_10 = 2131231234;

    public static int shape_bg_line = 2131231235;

    public static int shape_bg_red_radius_10 = 2131231236;

    public static int shape_bg_stb = 2131231237;

    public static int shape_bg_stb_l = 2131231238;

    public static int shape_bg_stroke_feb74f_r40 = 2131231239;

    public static int shape_bg_study_report = 2131231240;

    public static int shape_bg_study_report_bottom = 2131231241;

    public static int shape_bg_study_report_center = 2131231242;

    public static int shape_bg_study_report_top = 2131231243;

    public static int shape_bg_tran_30 = 2131231244;

    public static int shape_bg_vip = 2131231245;

    public static int shape_bg_white = 2131231246;

    public static int shape_bg_white_line = 2131231247;

    public static int shape_bg_white_r30 = 2131231248;

    public static int shape_bg_white_radius_10 = 2131231249;

    public static int shape_bg_white_radius_20 = 2131231250;

    public static int shape_bg_white_radius_26 = 2131231251;

    public static int shape_bg_white_radius_30 = 2131231252;

    public static int shape_bg_white_radius_40 = 2131231253;

    public static int shape_bg_white_radius_60 = 2131231254;

    public static int shape_bg_white_stroke = 2131231255;

    public static int shape_bg_white_stroke_radius_50 = 2131231256;

    public static int shape_bg_yellow_radius_20 = 2131231257;

    public static int shape_d3fbd7_r30 = 2131231262;

    public static int shape_d3fbd7_top_r20 = 2131231263;

    public static int shape_df2a2a_circle = 2131231264;

    public static int shape_ffba36_circle = 2131231266;

    public static int shape_ffe191_r30 = 2131231267;

    public static int shape_ffe191_top_r20 = 2131231268;

    public static int shape_gradient_f85c2c_fb7730 = 2131231269;

    public static int shape_gradient_report = 2131231270;

    public static int shape_round_cdebf6_bottom = 2131231271;

    public static int shape_white_r20 = 2131231274;

    public static int train_content = 2131231278;

    public static int train_content_f = 2131231279;

    private drawable() {
    }
  }

  public static final class id {
    public static int agree = 2131427422;

    public static int agreement = 2131427423;

    public static int answerSoundView = 2131427431;

    public static int bar = 2131427445;

    public static int bgmView = 2131427454;

    public static int bottom = 2131427456;

    public static int bugle = 2131427476;

    public static int cancel = 2131427482;

    public static int checkBox = 2131427494;

    public static int child = 2131427497;

    public static int clBottom = 2131427500;

    public static int clContent = 2131427501;

    public static int clCurrentPrice = 2131427503;

    public static int clHead = 2131427504;

    public static int clMe = 2131427505;

    public static int clMusicControl = 2131427506;

    public static int clObtain = 2131427507;

    public static int clPractice = 2131427508;

    public static int clProgress = 2131427509;

    public static int clTest = 2131427511;

    public static int cl_content = 2131427512;

    public static int cl_item = 2131427513;

    public static int confirm = 2131427525;

    public static int content1 = 2131427531;

    public static int content2 = 2131427532;

    public static int content3 = 2131427533;

    public static int disagree = 2131427589;

    public static int enterMain = 2131427616;

    public static int fingerClick = 2131427678;

    public static int fingerLevel1 = 2131427679;

    public static int fingerLevel2 = 2131427680;

    public static int fingerLevel3 = 2131427681;

    public static int fingerLevel4 = 2131427682;

    public static int gp = 2131427705;

    public static int groupQr = 2131427709;

    public static int gv_left_items = 2131427738;

    public static int headImg = 2131427739;

    public static int img = 2131427769;

    public static int imgLogin = 2131427770;

    public static int imgLong = 2131427771;

    public static int imgQrCode = 2131427772;

    public static int imgScanLogin = 2131427773;

    public static int include_about_us_view = 2131427775;

    public static int include_me_view = 2131427776;

    public static int include_music_control_view = 2131427777;

    public static int include_study_report_view = 2131427778;

    public static int iv = 2131427792;

    public static int ivAnswerImg = 2131427793;

    public static int ivBack = 2131427794;

    public static int ivBg = 2131427795;

    public static int ivBgStep = 2131427796;

    public static int ivCard = 2131427798;

    public static int ivCardEmpty = 2131427799;

    public static int ivClose = 2131427800;

    public static int ivCompleted = 2131427801;

    public static int ivCover = 2131427803;

    public static int ivEvaluate = 2131427804;

    public static int ivExit = 2131427805;

    public static int ivGuide = 2131427806;

    public static int ivHead = 2131427807;

    public static int ivHelp = 2131427808;

    public static int ivImg = 2131427809;

    public static int ivIpLogo = 2131427810;

    public static int ivItemBg = 2131427811;

    public static int ivLearn = 2131427812;

    public static int ivLearnFinger = 2131427813;

    public static int ivLevel1 = 2131427814;

    public static int ivLevel2 = 2131427815;

    public static int ivLevel3 = 2131427816;

    public static int ivLevel4 = 2131427817;

    public static int ivLine = 2131427818;

    public static int ivMedal = 2131427819;

    public static int ivMedalWall = 2131427820;

    public static int ivMine = 2131427821;

    public static int ivOperatingInstructions = 2131427822;

    public static int ivPlay = 2131427823;

    public static int ivPractice = 2131427824;

    public static int ivPracticeFinger = 2131427825;

    public static int ivRight = 2131427826;

    public static int ivSayAgain = 2131427827;

    public static int ivShade = 2131427828;

    public static int ivState = 2131427829;

    public static int ivTest = 2131427830;

    public static int ivTestFinger = 2131427831;

    public static int ivTitle = 2131427832;

    public static int ivUsageGuide = 2131427833;

    public static int ivVideoLearn = 2131427834;

    public static int ivVip = 2131427835;

    public static int iv_answer_sound_switch = 2131427836;

    public static int iv_avatar = 2131427837;

    public static int iv_bg = 2131427838;

    public static int iv_code = 2131427839;

    public static int iv_continue = 2131427840;

    public static int iv_head = 2131427844;

    public static int iv_login_qr = 2131427845;

    public static int iv_medal = 2131427846;

    public static int iv_music_control_switch = 2131427847;

    public static int iv_newtv_logo = 2131427848;

    public static int iv_save = 2131427849;

    public static int iv_sound_control_switch = 2131427850;

    public static int lastRecord = 2131427856;

    public static int layout = 2131427857;

    public static int layoutHwLogin = 2131427858;

    public static int layoutReport = 2131427859;

    public static int learn = 2131427893;

    public static int learnStepView = 2131427894;

    public static int left = 2131427895;

    public static int level1 = 2131427898;

    public static int level2 = 2131427899;

    public static int level3 = 2131427900;

    public static int level4 = 2131427901;

    public static int line = 2131427902;

    public static int line1 = 2131427903;

    public static int line2 = 2131427904;

    public static int line3 = 2131427905;

    public static int line4 = 2131427906;

    public static int line5 = 2131427907;

    public static int line6 = 2131427908;

    public static int linkLineView = 2131427910;

    public static int ll = 2131427913;

    public static int llAgreement = 2131427914;

    public static int llLoading = 2131427915;

    public static int ll_avatar = 2131427916;

    public static int ll_content = 2131427917;

    public static int ll_head = 2131427918;

    public static int ll_info = 2131427919;

    public static int ll_membership_duration = 2131427920;

    public static int load_pb = 2131427925;

    public static int login = 2131427929;

    public static int marquee = 2131427936;

    public static int marqueeText = 2131427937;

    public static int musicTitle = 2131428010;

    public static int name = 2131428011;

    public static int pay = 2131428054;

    public static int playerView = 2131428064;

    public static int practiceNum = 2131428069;

    public static int qrCodeDesc = 2131428075;

    public static int receive = 2131428079;

    public static int recyclerView = 2131428081;

    public static int replayIssues = 2131428082;

    public static int resultBg = 2131428084;

    public static int right = 2131428086;

    public static int rlAboutUs = 2131428090;

    public static int rlSpine = 2131428091;

    public static int rl_login = 2131428092;

    public static int rl_user_info = 2131428093;

    public static int rv = 2131428101;

    public static int rvBottom = 2131428102;

    public static int rvPrice = 2131428103;

    public static int scrollView = 2131428113;

    public static int seekbar = 2131428141;

    public static int selStatus = 2131428143;

    public static int skip = 2131428156;

    public static int soundView = 2131428164;

    public static int spineClick = 2131428172;

    public static int state = 2131428187;

    public static int studyDay = 2131428193;

    public static int studyPlan = 2131428194;

    public static int studyTime = 2131428195;

    public static int studyTimeView = 2131428196;

    public static int testNum = 2131428216;

    public static int textView = 2131428224;

    public static int textView2 = 2131428228;

    public static int time = 2131428253;

    public static int title = 2131428254;

    public static int top = 2131428261;

    public static int tv = 2131428275;

    public static int tv1 = 2131428276;

    public static int tv2 = 2131428277;

    public static int tvAdd = 2131428278;

    public static int tvAgain = 2131428279;

    public static int tvAgree = 2131428280;

    public static int tvAverageDuration = 2131428281;

    public static int tvAverageScore = 2131428282;

    public static int tvBottom = 2131428283;

    public static int tvCancel = 2131428284;

    public static int tvCancelAccount = 2131428285;

    public static int tvChildAgreement = 2131428286;

    public static int tvConfirm = 2131428287;

    public static int tvContent = 2131428288;

    public static int tvContentName = 2131428289;

    public static int tvCurrentPrice = 2131428290;

    public static int tvDescription = 2131428291;

    public static int tvEnter = 2131428292;

    public static int tvEvaluation = 2131428293;

    public static int tvExit = 2131428294;

    public static int tvGold = 2131428295;

    public static int tvJx = 2131428296;

    public static int tvKeepLearning = 2131428297;

    public static int tvKeyTip = 2131428298;

    public static int tvLearn = 2131428299;

    public static int tvLearnState = 2131428300;

    public static int tvMain = 2131428301;

    public static int tvNext = 2131428302;

    public static int tvNextStep = 2131428303;

    public static int tvNum = 2131428304;

    public static int tvObtain = 2131428305;

    public static int tvOriginalPrice = 2131428306;

    public static int tvPractice = 2131428307;

    public static int tvPracticeAccuracy = 2131428308;

    public static int tvPracticeDuration = 2131428309;

    public static int tvPracticeNum = 2131428310;

    public static int tvPracticeRight = 2131428311;

    public static int tvPracticeState = 2131428312;

    public static int tvPractise = 2131428313;

    public static int tvPrivacyAgreement = 2131428314;

    public static int tvRecordNumber = 2131428315;

    public static int tvReportCenter = 2131428316;

    public static int tvSTNumber = 2131428317;

    public static int tvScore = 2131428318;

    public static int tvSkip = 2131428319;

    public static int tvSubtitle = 2131428320;

    public static int tvTag = 2131428321;

    public static int tvTagBottom = 2131428322;

    public static int tvTest = 2131428323;

    public static int tvTestAccuracy = 2131428324;

    public static int tvTestAgain = 2131428325;

    public static int tvTestDuration = 2131428326;

    public static int tvTestNum = 2131428327;

    public static int tvTestRight = 2131428328;

    public static int tvTestState = 2131428329;

    public static int tvTip = 2131428330;

    public static int tvTitle = 2131428331;

    public static int tvTitle1 = 2131428332;

    public static int tvTitle2 = 2131428333;

    public static int tvTitleBottom = 2131428334;

    public static int tvTitleResult = 2131428335;

    public static int tvTitleResultLeft = 2131428336;

    public static int tvUsageGuide = 2131428337;

    public static int tvUseAgreement = 2131428338;

    public static int tvVipDate = 2131428340;

    public static int tv_app_name = 2131428341;

    public static int tv_birthday = 2131428342;

    public static int tv_cancel = 2131428343;

    public static int tv_child_agreement = 2131428344;

    public static int tv_content = 2131428346;

    public static int tv_customer = 2131428348;

    public static int tv_gold_number = 2131428349;

    public static int tv_info = 2131428350;

    public static int tv_integral = 2131428351;

    public static int tv_item = 2131428352;

    public static int tv_medal = 2131428353;

    public static int tv_membership_duration = 2131428354;

    public static int tv_nickname = 2131428355;

    public static int tv_num = 2131428356;

    public static int tv_order_now = 2131428357;

    public static int tv_privacy_agreement = 2131428358;

    public static int tv_progress = 2131428359;

    public static int tv_redemption_price = 2131428360;

    public static int tv_renew = 2131428361;

    public static int tv_rights_1 = 2131428362;

    public static int tv_rights_2 = 2131428363;

    public static int tv_rights_3 = 2131428364;

    public static int tv_service_agreement = 2131428365;

    public static int tv_sign_out = 2131428366;

    public static int tv_study_days = 2131428367;

    public static int tv_title = 2131428368;

    public static int tv_top = 2131428369;

    public static int tv_update = 2131428371;

    public static int tv_updates = 2131428372;

    public static int tv_user_id = 2131428373;

    public static int tv_version = 2131428374;

    public static int tv_version_code = 2131428375;

    public static int userAgreement = 2131428382;

    public static int videoPlayer = 2131428389;

    public static int view = 2131428393;

    public static int view1 = 2131428394;

    public static int view2 = 2131428395;

    public static int view6 = 2131428396;

    public static int viewBg = 2131428397;

    public static int viewCenter = 2131428398;

    public static int viewLine = 2131428399;

    public static int view_line = 2131428400;

    public static int webView = 2131428409;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_about = 2131623964;

    public static int activity_answering_situation = 2131623965;

    public static int activity_capability_assessment = 2131623966;

    public static int activity_card_list = 2131623967;

    public static int activity_grid_card_play = 2131623969;

    public static int activity_guide = 2131623970;

    public static int activity_image_long = 2131623971;

    public static int activity_learning_steps = 2131623972;

    public static int activity_login = 2131623973;

    public static int activity_main = 2131623974;

    public static int activity_medallion_wall = 2131623975;

    public static int activity_purchase_vip = 2131623976;

    public static int activity_receive_vip = 2131623977;

    public static int activity_report_answering_situation = 2131623978;

    public static int activity_report_center = 2131623979;

    public static int activity_splash = 2131623980;

    public static int activity_study_report = 2131623981;

    public static int activity_test_result = 2131623982;

    public static int activity_time_limit = 2131623983;

    public static int activity_transition_page = 2131623984;

    public static int activity_video_list = 2131623985;

    public static int activity_video_play = 2131623986;

    public static int activity_webview = 2131623987;

    public static int dialog_add_bookmark = 2131624007;

    public static int dialog_agreement = 2131624008;

    public static int dialog_answer = 2131624010;

    public static int dialog_answer_finish = 2131624011;

    public static int dialog_answer_intercept = 2131624012;

    public static int dialog_beginner = 2131624013;

    public static int dialog_cancel_account = 2131624014;

    public static int dialog_exchange_medal = 2131624016;

    public static int dialog_exit_app = 2131624017;

    public static int dialog_experience = 2131624018;

    public static int dialog_help = 2131624019;

    public static int dialog_insufficient_gold = 2131624020;

    public static int dialog_last_record = 2131624021;

    public static int dialog_pay = 2131624024;

    public static int dialog_set_time = 2131624025;

    public static int dialog_version_update = 2131624026;

    public static int item_answer = 2131624039;

    public static int item_card_content = 2131624040;

    public static int item_card_empty = 2131624041;

    public static int item_card_title = 2131624042;

    public static int item_curriculum_img = 2131624043;

    public static int item_curriculum_ip_img = 2131624044;

    public static int item_curriculum_title = 2131624045;

    public static int item_knowledge_point = 2131624046;

    public static int item_medallion_wall = 2131624047;

    public static int item_purchase_vip = 2131624048;

    public static int item_set_time = 2131624049;

    public static int item_study_report = 2131624050;

    public static int item_study_report_list = 2131624051;

    public static int item_study_report_sub = 2131624052;

    public static int item_table = 2131624053;

    public static int item_test_result = 2131624054;

    public static int item_test_result_text = 2131624055;

    public static int item_vip_right = 2131624056;

    public static int layout_about_left_item = 2131624057;

    public static int layout_about_us_view = 2131624058;

    public static int layout_me_view = 2131624059;

    public static int layout_music_control_view = 2131624060;

    public static int layout_personal_achievements_view = 2131624061;

    public static int layout_study_report_view = 2131624062;

    public static int view_learn_step = 2131624204;

    public static int view_loading_progress = 2131624205;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int bg_about_us = 2131755008;

    public static int bg_accomplishment1 = 2131755009;

    public static int bg_accomplishment2 = 2131755010;

    public static int bg_accomplishment3 = 2131755011;

    public static int bg_accomplishment4 = 2131755012;

    public static int bg_answering_situation = 2131755013;

    public static int bg_avatar = 2131755014;

    public static int bg_beginner_dialog = 2131755015;

    public static int bg_buy_vip = 2131755016;

    public static int bg_card = 2131755017;

    public static int bg_card_title = 2131755018;

    public static int bg_equity_package = 2131755019;

    public static int bg_exit_dialog = 2131755020;

    public static int bg_experience_dialog = 2131755021;

    public static int bg_guide1 = 2131755022;

    public static int bg_guide2 = 2131755023;

    public static int bg_guide3 = 2131755024;

    public static int bg_guide4 = 2131755025;

    public static int bg_guide5 = 2131755026;

    public static int bg_guide6 = 2131755027;

    public static int bg_guide7 = 2131755028;

    public static int bg_guide8 = 2131755029;

    public static int bg_head = 2131755030;

    public static int bg_help_dialog = 2131755031;

    public static int bg_level2 = 2131755032;

    public static int bg_level3 = 2131755033;

    public static int bg_level4 = 2131755034;

    public static int bg_list = 2131755035;

    public static int bg_list_title = 2131755036;

    public static int bg_main = 2131755037;

    public static int bg_medal = 2131755038;

    public static int bg_medal_focus = 2131755039;

    public static int bg_mine = 2131755040;

    public static int bg_pay = 2131755042;

    public static int bg_question_type = 2131755043;

    public static int bg_report_center = 2131755044;

    public static int bg_splash = 2131755045;

    public static int bg_step_rate = 2131755046;

    public static int bg_study_report = 2131755047;

    public static int bg_subtitle = 2131755048;

    public static int bg_test_result = 2131755049;

    public static int bg_time_limit = 2131755050;

    public static int bg_version_update = 2131755051;

    public static int bg_vip_item = 2131755052;

    public static int bg_vip_item_f = 2131755053;

    public static int btn_pay = 2131755054;

    public static int ic_answer = 2131755055;

    public static int ic_answer_bg = 2131755056;

    public static int ic_answer_cancel = 2131755057;

    public static int ic_answer_cancel_focus = 2131755058;

    public static int ic_answer_finish = 2131755059;

    public static int ic_answer_finish_bg = 2131755060;

    public static int ic_answer_lj = 2131755061;

    public static int ic_answer_play = 2131755062;

    public static int ic_answer_play_focus = 2131755063;

    public static int ic_answer_red = 2131755064;

    public static int ic_answer_s = 2131755065;

    public static int ic_app = 2131755066;

    public static int ic_back = 2131755067;

    public static int ic_back_f = 2131755068;

    public static int ic_barnacles_thinking = 2131755069;

    public static int ic_benefits = 2131755070;

    public static int ic_calicojack_run = 2131755071;

    public static int ic_checkbox_checked = 2131755074;

    public static int ic_checkbox_unchecked = 2131755075;

    public static int ic_checkbox_unchecked_f = 2131755076;

    public static int ic_close = 2131755077;

    public static int ic_completed = 2131755078;

    public static int ic_completed_next = 2131755079;

    public static int ic_completed_next_f = 2131755080;

    public static int ic_confirm = 2131755081;

    public static int ic_confirm_f = 2131755082;

    public static int ic_correct_answr1 = 2131755083;

    public static int ic_correct_answr2 = 2131755084;

    public static int ic_correct_answr3 = 2131755085;

    public static int ic_dashi_photoleft = 2131755086;

    public static int ic_dialog_back = 2131755087;

    public static int ic_dialog_back_f = 2131755088;

    public static int ic_dialog_close = 2131755089;

    public static int ic_dialog_close_f = 2131755090;

    public static int ic_enter_app = 2131755091;

    public static int ic_enter_app_f = 2131755092;

    public static int ic_exchange_cancel = 2131755093;

    public static int ic_exchange_cancel_f = 2131755094;

    public static int ic_exchange_confirm = 2131755095;

    public static int ic_exchange_confirm_f = 2131755096;

    public static int ic_exit_app = 2131755097;

    public static int ic_exit_app_f = 2131755098;

    public static int ic_gold = 2131755099;

    public static int ic_help = 2131755100;

    public static int ic_help_f = 2131755101;

    public static int ic_keep_learning = 2131755102;

    public static int ic_keep_learning_f = 2131755103;

    public static int ic_laba = 2131755104;

    public static int ic_launcher = 2131755105;

    public static int ic_launcher_round = 2131755106;

    public static int ic_learn = 2131755107;

    public static int ic_learning = 2131755108;

    public static int ic_level1 = 2131755109;

    public static int ic_level1_f = 2131755110;

    public static int ic_level2 = 2131755111;

    public static int ic_level2_f = 2131755112;

    public static int ic_level3 = 2131755113;

    public static int ic_level3_f = 2131755114;

    public static int ic_level4 = 2131755115;

    public static int ic_level4_f = 2131755116;

    public static int ic_level_bg = 2131755117;

    public static int ic_lock = 2131755118;

    public static int ic_locomotive = 2131755119;

    public static int ic_me_order = 2131755120;

    public static int ic_me_order_focus = 2131755121;

    public static int ic_me_sign_out = 2131755122;

    public static int ic_me_sign_out_focus = 2131755123;

    public static int ic_medal = 2131755124;

    public static int ic_medal_title = 2131755125;

    public static int ic_medal_wall = 2131755126;

    public static int ic_medal_wall_f = 2131755127;

    public static int ic_mine = 2131755128;

    public static int ic_mine_f = 2131755129;

    public static int ic_nl_evaluate = 2131755130;

    public static int ic_nl_evaluate_focus = 2131755131;

    public static int ic_octopus = 2131755132;

    public static int ic_operating_instructions = 2131755133;

    public static int ic_operating_instructions_f = 2131755134;

    public static int ic_parent_guide = 2131755135;

    public static int ic_parent_guide_f = 2131755136;

    public static int ic_practice = 2131755141;

    public static int ic_practice_lock = 2131755142;

    public static int ic_qrcode = 2131755143;

    public static int ic_replay_issues = 2131755146;

    public static int ic_result_bottom = 2131755147;

    public static int ic_result_learn = 2131755148;

    public static int ic_result_learn_focus = 2131755149;

    public static int ic_result_line = 2131755150;

    public static int ic_say_again = 2131755151;

    public static int ic_say_again_f = 2131755152;

    public static int ic_seek_star = 2131755153;

    public static int ic_skip = 2131755154;

    public static int ic_step_rate = 2131755155;

    public static int ic_step_rate_s = 2131755156;

    public static int ic_study_report = 2131755157;

    public static int ic_study_report_f = 2131755158;

    public static int ic_test = 2131755159;

    public static int ic_test_lock = 2131755160;

    public static int ic_title_level1 = 2131755161;

    public static int ic_title_level2 = 2131755162;

    public static int ic_title_level3 = 2131755163;

    public static int ic_title_level4 = 2131755164;

    public static int ic_top_vip = 2131755165;

    public static int ic_top_vip_f = 2131755166;

    public static int ic_train_content = 2131755167;

    public static int ic_train_content_f = 2131755168;

    public static int ic_train_title = 2131755169;

    public static int ic_usage_guide = 2131755170;

    public static int ic_usage_guide_f = 2131755171;

    public static int ic_video_learn = 2131755172;

    public static int ic_video_learn_f = 2131755173;

    public static int ic_vip_month = 2131755174;

    public static int ic_vip_month_f = 2131755175;

    public static int ic_vip_right1 = 2131755176;

    public static int ic_vip_right2 = 2131755177;

    public static int ic_vip_right3 = 2131755178;

    public static int ic_vip_right4 = 2131755179;

    public static int ic_vip_right5 = 2131755180;

    public static int ic_vip_right6 = 2131755181;

    public static int ic_vip_right7 = 2131755182;

    public static int ic_vip_right8 = 2131755183;

    public static int ic_vip_right9 = 2131755184;

    public static int ic_vip_season = 2131755185;

    public static int ic_vip_season_f = 2131755186;

    public static int ic_vip_year = 2131755187;

    public static int ic_vip_year_f = 2131755188;

    public static int ic_watched = 2131755189;

    public static int ic_weixin = 2131755190;

    public static int ic_wrong_answer1 = 2131755191;

    public static int ic_wrong_answer2 = 2131755192;

    public static int icon_bugle_action = 2131755194;

    public static int icon_bugle_def = 2131755195;

    public static int icon_clock = 2131755196;

    public static int icon_continue_watching = 2131755197;

    public static int icon_enter_main_def = 2131755198;

    public static int icon_enter_main_focus = 2131755199;

    public static int icon_error = 2131755200;

    public static int icon_hw_logo = 2131755202;

    public static int icon_key_word_hint = 2131755203;

    public static int icon_last_record = 2131755204;

    public static int icon_last_record_f = 2131755205;

    public static int icon_last_record_role = 2131755206;

    public static int icon_marquee_close_def = 2131755207;

    public static int icon_marquee_close_focus = 2131755208;

    public static int icon_marquee_open_def = 2131755209;

    public static int icon_marquee_open_focus = 2131755210;

    public static int icon_newtv_logo = 2131755211;

    public static int icon_receive_bg = 2131755213;

    public static int icon_receive_def = 2131755214;

    public static int icon_receive_focus = 2131755215;

    public static int icon_required_def = 2131755216;

    public static int icon_required_sel = 2131755217;

    public static int icon_right = 2131755218;

    public static int icon_save = 2131755219;

    public static int icon_save_f = 2131755220;

    public static int icon_switch_off = 2131755222;

    public static int icon_switch_on = 2131755223;

    public static int icon_title_bg = 2131755224;

    public static int icon_video_skip_d = 2131755227;

    public static int icon_video_skip_f = 2131755228;

    public static int icon_wx_pay = 2131755229;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int answer_right1 = 2131886080;

    public static int answer_right2 = 2131886081;

    public static int answer_right3 = 2131886082;

    public static int answer_right4 = 2131886083;

    public static int answer_right5 = 2131886084;

    public static int answer_right6 = 2131886085;

    public static int answer_right7 = 2131886086;

    public static int answer_right8 = 2131886087;

    public static int answer_right9 = 2131886088;

    public static int answer_wrong1 = 2131886089;

    public static int answer_wrong2 = 2131886090;

    public static int answer_wrong3 = 2131886091;

    public static int answer_wrong4 = 2131886092;

    public static int answer_wrong5 = 2131886093;

    public static int complete_previous_challenge = 2131886094;

    public static int complete_previous_level = 2131886095;

    public static int learning_tips = 2131886100;

    public static int logic_question_false_hx = 2131886101;

    public static int logic_question_true_hx = 2131886102;

    public static int previous_question = 2131886103;

    private raw() {
    }
  }

  public static final class string {
    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951644;

    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951645;

    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951646;

    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951647;

    public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951648;

    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951649;

    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131951650;

    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951651;

    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951652;

    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951653;

    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951654;

    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951655;

    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951656;

    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951657;

    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951658;

    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951659;

    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951660;

    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951661;

    public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951662;

    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951663;

    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951664;

    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951665;

    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951666;

    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951667;

    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951668;

    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951669;

    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951670;

    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951671;

    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951672;

    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951673;

    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951674;

    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951675;

    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951676;

    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951677;

    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951678;

    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951679;

    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951680;

    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951681;

    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951682;

    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951683;

    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951684;

    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951685;

    public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951686;

    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951687;

    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131951688;

    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951689;

    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951690;

    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951691;

    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951692;

    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951693;

    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951694;

    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951695;

    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131951696;

    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951697;

    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951698;

    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951699;

    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131951700;

    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951701;

    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951702;

    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131951703;

    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131951704;

    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131951705;

    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131951706;

    public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131951707;

    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131951708;

    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131951709;

    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131951710;

    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131951711;

    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131951712;

    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131951713;

    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131951714;

    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131951715;

    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131951716;

    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131951717;

    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131951718;

    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131951719;

    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131951720;

    public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131951721;

    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131951722;

    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131951723;

    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131951724;

    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131951725;

    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131951726;

    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131951727;

    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131951728;

    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131951729;

    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131951730;

    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131951731;

    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131951732;

    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131951733;

    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131951734;

    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131951735;

    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131951736;

    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131951737;

    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131951738;

    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131951739;

    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131951740;

    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131951741;

    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131951742;

    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131951743;

    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131951744;

    public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131951745;

    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131951746;

    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131951747;

    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131951748;

    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131951749;

    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131951750;

    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131951751;

    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131951752;

    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131951753;

    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131951754;

    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131951755;

    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131951756;

    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131951757;

    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131951758;

    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131951759;

    public static int app_name = 2131951761;

    public static int text_download = 2131952008;

    public static int text_no_update = 2131952011;

    public static int text_update = 2131952012;

    public static int text_update_version_content = 2131952013;

    public static int text_update_version_info = 2131952014;

    public static int text_view_error = 2131952015;

    private string() {
    }
  }

  public static final class style {
    public static int DialogActivityTheme = 2132017442;

    public static int DialogStyles = 2132017443;

    public static int Theme_LogicCard = 2132017777;

    public static int Theme_Player = 2132017852;

    public static int Theme_Transparent = 2132017853;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] DrawableTextView = new int[] {
      2130969023, 
      2130969024, 
      2130969027, 
      2130969028};

    public static int DrawableTextView_drawable_height = 0;

    public static int DrawableTextView_drawable_location = 1;

    public static int DrawableTextView_drawable_src = 2;

    public static int DrawableTextView_drawable_width = 3;

    private styleable() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2132213760;

    public static int data_extraction_rules = 2132213761;

    public static int file_paths = 2132213762;

    public static int network_security_config = 2132213763;

    private xml() {
    }
  }
}
