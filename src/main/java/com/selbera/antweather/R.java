package com.selbera.antweather;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int anim_activity_close_enter = 0x7f01000c;

    public static final int anim_activity_close_exit = 0x7f01000d;

    public static final int anim_activity_no_anim = 0x7f01000e;

    public static final int anim_activity_open_enter = 0x7f01000f;

    public static final int anim_activity_open_exit = 0x7f010010;

    public static final int anim_alpha_fade_in = 0x7f010011;

    public static final int anim_alpha_fade_out = 0x7f010012;

    public static final int anim_picker_enter = 0x7f010013;

    public static final int anim_picker_exit = 0x7f010014;

    public static final int anim_popup_hide = 0x7f010015;

    public static final int anim_popup_show = 0x7f010016;

    public static final int anim_progress_rotate = 0x7f010017;

    public static final int anim_push_ad_fade_in = 0x7f010018;

    public static final int anim_push_ad_fade_out = 0x7f010019;

    public static final int appwidget_refresh_layout_anim = 0x7f01001a;
  }

  public static final class attr {
    private attr() {}

    public static final int KiiSectionPickerStyle = 0x7f030000;

    public static final int centered = 0x7f030081;

    public static final int circleBallDuration = 0x7f0300a1;

    public static final int color1 = 0x7f0300b8;

    public static final int color2 = 0x7f0300b9;

    public static final int cstrokeColor = 0x7f0300fb;

    public static final int fillColor = 0x7f03015f;

    public static final int gap = 0x7f030184;

    public static final int internalMaxHeight = 0x7f0301af;

    public static final int internalMaxWidth = 0x7f0301b0;

    public static final int internalMinHeight = 0x7f0301b1;

    public static final int internalMinWidth = 0x7f0301b2;

    public static final int kswAnimationDuration = 0x7f03020e;

    public static final int kswAutoAdjustTextPosition = 0x7f03020f;

    public static final int kswBackColor = 0x7f030210;

    public static final int kswBackDrawable = 0x7f030211;

    public static final int kswBackMeasureRatio = 0x7f030212;

    public static final int kswBackRadius = 0x7f030213;

    public static final int kswFadeBack = 0x7f030214;

    public static final int kswTextMarginH = 0x7f030215;

    public static final int kswTextOff = 0x7f030216;

    public static final int kswTextOn = 0x7f030217;

    public static final int kswThumbColor = 0x7f030218;

    public static final int kswThumbDrawable = 0x7f030219;

    public static final int kswThumbHeight = 0x7f03021a;

    public static final int kswThumbMargin = 0x7f03021b;

    public static final int kswThumbMarginBottom = 0x7f03021c;

    public static final int kswThumbMarginLeft = 0x7f03021d;

    public static final int kswThumbMarginRight = 0x7f03021e;

    public static final int kswThumbMarginTop = 0x7f03021f;

    public static final int kswThumbRadius = 0x7f030220;

    public static final int kswThumbWidth = 0x7f030221;

    public static final int kswTintColor = 0x7f030222;

    public static final int lbr = 0x7f03026b;

    public static final int limit = 0x7f03026e;

    public static final int limitNumber = 0x7f030270;

    public static final int loadingColor = 0x7f030283;

    public static final int ltr = 0x7f030298;

    public static final int ltrScale = 0x7f030299;

    public static final int marqueeMaxWidth = 0x7f03029a;

    public static final int marqueeText = 0x7f03029b;

    public static final int marqueeTextColor = 0x7f03029c;

    public static final int marqueeTextSize = 0x7f03029d;

    public static final int maxRecyclerHeight = 0x7f0302c1;

    public static final int maxScrollHeight = 0x7f0302c2;

    public static final int mixColor = 0x7f0302cd;

    public static final int pageColor = 0x7f03030b;

    public static final int pauseDuration = 0x7f030316;

    public static final int radius = 0x7f030330;

    public static final int radius1 = 0x7f030331;

    public static final int radius2 = 0x7f030332;

    public static final int rbr = 0x7f030337;

    public static final int rtlScale = 0x7f030341;

    public static final int rtr = 0x7f030342;

    public static final int scaleEndFraction = 0x7f030344;

    public static final int scaleStartFraction = 0x7f030345;

    public static final int selectionDivider = 0x7f03034f;

    public static final int selectionDividerHeight = 0x7f030350;

    public static final int selectionDividersDistance = 0x7f030351;

    public static final int snap = 0x7f03036b;

    public static final int space = 0x7f03036c;

    public static final int strokeWidth = 0x7f0303be;

    public static final int tqstyle = 0x7f03045a;

    public static final int vpiCirclePageIndicatorStyle = 0x7f030474;
  }

  public static final class bool {
    private bool() {}

    public static final int default_circle_indicator_centered = 0x7f040002;

    public static final int default_circle_indicator_limit = 0x7f040003;

    public static final int default_circle_indicator_snap = 0x7f040004;

    public static final int default_circle_indicator_tqstyle = 0x7f040005;
  }

  public static final class color {
    private color() {}

    public static final int app_common_primary_text_color = 0x7f05001e;

    public static final int app_common_secondary_text_color = 0x7f05001f;

    public static final int app_common_thirdly_text_color = 0x7f050020;

    public static final int app_common_titlebar_background_color = 0x7f050021;

    public static final int app_common_view_background_color = 0x7f050022;

    public static final int app_divider_line_color = 0x7f050023;

    public static final int app_project_color = 0x7f050024;

    public static final int black = 0x7f050029;

    public static final int blue = 0x7f05002a;

    public static final int colorAccent = 0x7f050038;

    public static final int colorPrimary = 0x7f050039;

    public static final int colorPrimaryDark = 0x7f05003a;

    public static final int default_circle_indicator_fill_color = 0x7f05003c;

    public static final int default_circle_indicator_page_color = 0x7f05003d;

    public static final int default_circle_indicator_stroke_color = 0x7f05003e;

    public static final int gray = 0x7f050075;

    public static final int orange = 0x7f0500dd;

    public static final int red = 0x7f0500e8;

    public static final int selection_divider_color = 0x7f0500ef;

    public static final int transparent = 0x7f0500fb;

    public static final int white = 0x7f050104;

    public static final int yellow = 0x7f050105;
  }

  public static final class dimen {
    private dimen() {}

    public static final int app_common_titlebar_height = 0x7f060052;

    public static final int appwidget_1x1_city_text_size = 0x7f060054;

    public static final int appwidget_1x1_cond_text_size = 0x7f060055;

    public static final int appwidget_1x1_image_height = 0x7f060056;

    public static final int appwidget_1x1_image_width = 0x7f060057;

    public static final int appwidget_1x1_temp_text_size = 0x7f060058;

    public static final int appwidget_4x1_image_height = 0x7f060059;

    public static final int appwidget_4x1_image_width = 0x7f06005a;

    public static final int appwidget_4x1_temp_text_size = 0x7f06005b;

    public static final int appwidget_4x1_time_text_size = 0x7f06005c;

    public static final int appwidget_4x2_image_height = 0x7f06005d;

    public static final int appwidget_4x2_image_width = 0x7f06005e;

    public static final int appwidget_4x2_temp_text_size = 0x7f06005f;

    public static final int appwidget_4x2_time_text_size = 0x7f060060;

    public static final int appwidget_4x2_widget_height = 0x7f060061;

    public static final int appwidget_common_text_size = 0x7f060062;

    public static final int calendar_week_header_view_height = 0x7f060063;

    public static final int common_margin = 0x7f060068;

    public static final int default_circle_indicator_radius = 0x7f060070;

    public static final int default_circle_indicator_space = 0x7f060071;

    public static final int forty_month_date_indicator_height = 0x7f0600a8;

    public static final int forty_week_header_view_height = 0x7f0600a9;

    public static final int forty_week_view_default_height = 0x7f0600aa;

    public static final int month_view_suggest_height = 0x7f0600ee;

    public static final int week_day_name_text_size = 0x7f0601ec;

    public static final int week_view_height_default = 0x7f0601ed;

    public static final int week_view_padding_left_right = 0x7f0601ee;
  }

  public static final class drawable {
    private drawable() {}

    public static final int advertise_baping_logo_bg = 0x7f070055;

    public static final int advertise_native_logo_bg = 0x7f070056;

    public static final int advertise_round_bg = 0x7f070057;

    public static final int advertise_round_corner_background = 0x7f070058;

    public static final int air_quality_round_button_bg = 0x7f070059;

    public static final int app_baping_count_bg = 0x7f07005a;

    public static final int app_button_background_blue = 0x7f07005b;

    public static final int app_card_new_background = 0x7f07005c;

    public static final int app_common_card_background = 0x7f07005d;

    public static final int app_exit_dialog_bg = 0x7f07005e;

    public static final int app_home_three_days_wea_bg = 0x7f07005f;

    public static final int app_shape_card_background = 0x7f070060;

    public static final int app_shape_corner_round_bg_green = 0x7f070061;

    public static final int app_shape_corner_round_bg_orange = 0x7f070062;

    public static final int app_shape_corner_round_bg_red = 0x7f070063;

    public static final int app_weather_common_bg = 0x7f070064;

    public static final int app_weather_common_item_bg = 0x7f070065;

    public static final int app_weather_common_item_top_bg = 0x7f070066;

    public static final int appwidget_content_background_black = 0x7f070067;

    public static final int appwidget_content_background_blue = 0x7f070068;

    public static final int appwidget_content_background_green = 0x7f070069;

    public static final int appwidget_content_background_red = 0x7f07006a;

    public static final int background_circle = 0x7f070079;

    public static final int btn_square_round_corner_blue = 0x7f0700d5;

    public static final int calendar_back_today_bg = 0x7f0700d6;

    public static final int calendar_bg_loading_dialog = 0x7f0700d7;

    public static final int calendar_icon_location_loading = 0x7f0700d8;

    public static final int calendar_shape_location_progressbar_circle = 0x7f0700d9;

    public static final int check_boxs = 0x7f0700da;

    public static final int common_dialog_background = 0x7f0700dc;

    public static final int common_festival_background = 0x7f0700dd;

    public static final int common_red_circle_point = 0x7f0700de;

    public static final int common_solar_terms_background = 0x7f0700df;

    public static final int fifteen_sliding_tab_bg_selected = 0x7f0700ee;

    public static final int fifteen_view_select_bg = 0x7f0700ef;

    public static final int fifteen_view_switch_bg = 0x7f0700f0;

    public static final int forty_forecast_see_more_button_bg = 0x7f0700f1;

    public static final int grid_item_decoration_divider_horizontal = 0x7f0700f2;

    public static final int grid_item_decoration_divider_vertical = 0x7f0700f3;

    public static final int home_common_card_background = 0x7f0700f4;

    public static final int ic_icon_aqi = 0x7f0700f6;

    public static final int life_index_button_background = 0x7f070101;

    public static final int menu_add_city_button_bg = 0x7f07010e;

    public static final int menu_city_item_remind_bg = 0x7f07010f;

    public static final int menu_city_item_remind_button_bg = 0x7f070110;

    public static final int more_item_click = 0x7f070119;

    public static final int news_data_empty_button_bg = 0x7f070125;

    public static final int operator_style_ad_logo_bg = 0x7f070132;

    public static final int operator_style_banner_bg = 0x7f070133;

    public static final int progress_bar_horizontal_drawable = 0x7f070134;

    public static final int rldownload_square_bg_gray = 0x7f070139;

    public static final int satellite_cloud_control_seek_bar_progress = 0x7f07013a;

    public static final int seek_bar_progress = 0x7f07013b;

    public static final int seek_bar_thumb = 0x7f07013c;

    public static final int selector_item_city = 0x7f07013d;

    public static final int selector_more_text = 0x7f07013e;

    public static final int selector_text = 0x7f07013f;

    public static final int shape_ad_self_render_status = 0x7f070140;

    public static final int shape_advertise_blue_button_bg = 0x7f070141;

    public static final int shape_agree_bt_bg = 0x7f070142;

    public static final int shape_air_quality_bg = 0x7f070143;

    public static final int shape_alert_14dp = 0x7f070144;

    public static final int shape_alert_bg_blue = 0x7f070145;

    public static final int shape_alert_bg_orange = 0x7f070146;

    public static final int shape_alert_bg_red = 0x7f070147;

    public static final int shape_alert_bg_white = 0x7f070148;

    public static final int shape_alert_bg_yellow = 0x7f070149;

    public static final int shape_alert_bt = 0x7f07014a;

    public static final int shape_aqi_desc_title_bg = 0x7f07014b;

    public static final int shape_aqi_good = 0x7f07014c;

    public static final int shape_aqi_heavy = 0x7f07014d;

    public static final int shape_aqi_heavyest = 0x7f07014e;

    public static final int shape_aqi_liang = 0x7f07014f;

    public static final int shape_aqi_light = 0x7f070150;

    public static final int shape_aqi_middle = 0x7f070151;

    public static final int shape_aqi_rank_level_good = 0x7f070152;

    public static final int shape_aqi_rank_level_heavy = 0x7f070153;

    public static final int shape_aqi_rank_level_heavyest = 0x7f070154;

    public static final int shape_aqi_rank_level_liang = 0x7f070155;

    public static final int shape_aqi_rank_level_light = 0x7f070156;

    public static final int shape_aqi_rank_level_middle = 0x7f070157;

    public static final int shape_aqi_top_bg = 0x7f070158;

    public static final int shape_aqi_top_content_bg = 0x7f070159;

    public static final int shape_bg_resident_notify = 0x7f07015a;

    public static final int shape_bg_text_chain_ad = 0x7f07015b;

    public static final int shape_bg_voice = 0x7f07015c;

    public static final int shape_disagree_bt_bg = 0x7f07015d;

    public static final int shape_fifteen_weather_view_bg = 0x7f07015e;

    public static final int shape_forty_date_indicator_bg = 0x7f07015f;

    public static final int shape_forty_weather_bg = 0x7f070160;

    public static final int shape_home_exit_ad_dialog_cancel_btn_bg = 0x7f070161;

    public static final int shape_home_exit_ad_dialog_confirm_btn_bg = 0x7f070162;

    public static final int shape_home_exit_dialog_bg = 0x7f070163;

    public static final int shape_home_frag_news_title_back = 0x7f070164;

    public static final int shape_item_city = 0x7f070165;

    public static final int shape_list_aqi_good = 0x7f070166;

    public static final int shape_list_aqi_heavy = 0x7f070167;

    public static final int shape_list_aqi_heavyest = 0x7f070168;

    public static final int shape_list_aqi_liang = 0x7f070169;

    public static final int shape_list_aqi_light = 0x7f07016a;

    public static final int shape_list_aqi_middle = 0x7f07016b;

    public static final int shape_menu_delete = 0x7f07016c;

    public static final int shape_min_weather_bg = 0x7f07016d;

    public static final int shape_more_bt = 0x7f07016e;

    public static final int shape_new_version = 0x7f07016f;

    public static final int shape_news_channel_cover = 0x7f070170;

    public static final int shape_news_info_bd_ad = 0x7f070171;

    public static final int shape_progress_bar = 0x7f070172;

    public static final int shape_protocol_bg = 0x7f070173;

    public static final int shape_resident_weather_temp = 0x7f070174;

    public static final int shape_resident_weather_temp_white = 0x7f070175;

    public static final int shape_retry_bt = 0x7f070176;

    public static final int shape_search_city = 0x7f070177;

    public static final int shape_search_et_blue_cursor = 0x7f070178;

    public static final int shape_skip_bt = 0x7f070179;

    public static final int shape_switch_background = 0x7f07017a;

    public static final int shape_today_click_bg = 0x7f07017b;

    public static final int shape_today_tomorrow_bg = 0x7f07017c;

    public static final int shape_tt_aqi_good = 0x7f07017d;

    public static final int shape_tt_aqi_heavy = 0x7f07017e;

    public static final int shape_tt_aqi_heavyest = 0x7f07017f;

    public static final int shape_tt_aqi_liang = 0x7f070180;

    public static final int shape_tt_aqi_light = 0x7f070181;

    public static final int shape_tt_aqi_middle = 0x7f070182;

    public static final int shape_update_agree_bt_bg = 0x7f070183;

    public static final int shape_update_disagree_bt_bg = 0x7f070184;

    public static final int shape_upgrade_agree_button = 0x7f070185;

    public static final int shape_upgrade_cancel_button = 0x7f070186;

    public static final int shape_user_info_edit_btn_bg = 0x7f070187;

    public static final int shape_user_personal_center_top_bg = 0x7f070188;

    public static final int shape_weather_bg = 0x7f070189;

    public static final int shape_weather_degree = 0x7f07018a;

    public static final int shape_weather_title = 0x7f07018b;

    public static final int shape_weather_typhoon_bg = 0x7f07018c;

    public static final int share_view_bottom_control_bg = 0x7f07018d;

    public static final int slide_button_background = 0x7f07018e;

    public static final int splash_ad_ignore_bg = 0x7f07018f;

    public static final int splash_count_down_background = 0x7f070190;

    public static final int splash_window_background = 0x7f070191;

    public static final int switch_custom_thumb_selector = 0x7f0701ae;

    public static final int switch_custom_track_selector = 0x7f0701af;

    public static final int tabselector_bg = 0x7f0701b0;

    public static final int tabselector_bg_item_left_normal = 0x7f0701b1;

    public static final int tabselector_bg_item_left_selected = 0x7f0701b2;

    public static final int tabselector_bg_item_middle_normal = 0x7f0701b3;

    public static final int tabselector_bg_item_middle_selected = 0x7f0701b4;

    public static final int tabselector_bg_item_right_normal = 0x7f0701b5;

    public static final int tabselector_bg_item_right_selected = 0x7f0701b6;

    public static final int user_vip_selector_cb_bg = 0x7f0701db;

    public static final int view_data_empty_button_bg = 0x7f0701e3;

    public static final int vip_charge_dialog_button_bg = 0x7f0701e4;

    public static final int vip_charge_pay_button_bg = 0x7f0701e5;

    public static final int vip_charge_title_background = 0x7f0701e6;

    public static final int vip_charge_topbar_background = 0x7f0701e7;

    public static final int voice_anim = 0x7f0701e8;

    public static final int weather_bg_cloudy_day = 0x7f0701e9;

    public static final int weather_bg_cloudy_night = 0x7f0701ea;

    public static final int weather_bg_foggy_day = 0x7f0701eb;

    public static final int weather_bg_foggy_night = 0x7f0701ec;

    public static final int weather_bg_haze_day = 0x7f0701ed;

    public static final int weather_bg_haze_night = 0x7f0701ee;

    public static final int weather_bg_heavy_rain_day = 0x7f0701ef;

    public static final int weather_bg_heavy_rain_night = 0x7f0701f0;

    public static final int weather_bg_heavy_snow_day = 0x7f0701f1;

    public static final int weather_bg_heavy_snow_night = 0x7f0701f2;

    public static final int weather_bg_light_rain_day = 0x7f0701f3;

    public static final int weather_bg_light_rain_night = 0x7f0701f4;

    public static final int weather_bg_light_snow_day = 0x7f0701f5;

    public static final int weather_bg_light_snow_night = 0x7f0701f6;

    public static final int weather_bg_overcast_day = 0x7f0701f7;

    public static final int weather_bg_overcast_night = 0x7f0701f8;

    public static final int weather_bg_sunny_day = 0x7f0701f9;

    public static final int weather_bg_sunny_night = 0x7f0701fa;

    public static final int weather_bg_thunder_rain_day = 0x7f0701fb;

    public static final int weather_bg_thunder_rain_night = 0x7f0701fc;

    public static final int weather_common_background = 0x7f0701fd;

    public static final int weather_home_window_bg = 0x7f0701fe;

    public static final int weather_round_button_bg = 0x7f0701ff;

    public static final int weather_today_tomorrow_divider_bg = 0x7f070200;

    public static final int weather_transparent_card_bg = 0x7f070201;

    public static final int weather_tt_condition_bg = 0x7f070202;

    public static final int weather_vip_product_normal_bg = 0x7f070203;

    public static final int weather_vip_product_select_bg = 0x7f070204;

    public static final int weather_voice_image_0 = 0x7f070205;

    public static final int weather_voice_image_1 = 0x7f070206;

    public static final int weather_voice_image_2 = 0x7f070207;

    public static final int widget_config_card_background = 0x7f070208;

    public static final int widget_config_setting_background = 0x7f070209;

    public static final int widget_setting_back_background = 0x7f07020a;

    public static final int widget_setting_card_background = 0x7f07020b;
  }

  public static final class id {
    public static final int aboutus_logo_view = 0x7f08001d;

    public static final int act_share_image_share_bill = 0x7f080040;

    public static final int act_share_image_share_view = 0x7f080041;

    public static final int act_share_image_status_view = 0x7f080042;

    public static final int ad_bai_text_chain_close_view = 0x7f080056;

    public static final int ad_bai_text_chain_container_view = 0x7f080057;

    public static final int ad_bai_text_chain_logo_view = 0x7f080058;

    public static final int ad_bai_text_chain_title_view = 0x7f080059;

    public static final int advertise_bai_baping_brand_view = 0x7f08005b;

    public static final int advertise_bai_baping_button_view = 0x7f08005c;

    public static final int advertise_bai_baping_image_view = 0x7f08005d;

    public static final int advertise_bai_baping_logo_view = 0x7f08005e;

    public static final int advertise_bai_baping_people_view = 0x7f08005f;

    public static final int advertise_bai_baping_title_view = 0x7f080060;

    public static final int advertise_bai_exit_brand_view = 0x7f080061;

    public static final int advertise_bai_exit_button_view = 0x7f080062;

    public static final int advertise_bai_exit_image_view = 0x7f080063;

    public static final int advertise_bai_exit_logo_view = 0x7f080064;

    public static final int advertise_bai_exit_people_view = 0x7f080065;

    public static final int advertise_bai_exit_title_view = 0x7f080066;

    public static final int advertise_common_ad_logo_view = 0x7f080067;

    public static final int advertise_common_button_image_view = 0x7f080068;

    public static final int advertise_common_button_text_view = 0x7f080069;

    public static final int advertise_common_close_view = 0x7f08006a;

    public static final int advertise_common_desc_view = 0x7f08006b;

    public static final int advertise_common_image_view = 0x7f08006c;

    public static final int advertise_common_title_view = 0x7f08006d;

    public static final int advertise_native_arrow_view = 0x7f08006e;

    public static final int advertise_native_close_view = 0x7f08006f;

    public static final int advertise_native_container = 0x7f080070;

    public static final int advertise_native_content_view = 0x7f080071;

    public static final int advertise_native_image_view = 0x7f080072;

    public static final int advertise_native_logo_view = 0x7f080073;

    public static final int advertise_native_text_view = 0x7f080074;

    public static final int advertise_self_baping_brand_view = 0x7f080075;

    public static final int advertise_self_baping_button_view = 0x7f080076;

    public static final int advertise_self_baping_image_view = 0x7f080077;

    public static final int advertise_self_baping_logo_view = 0x7f080078;

    public static final int advertise_self_baping_people_view = 0x7f080079;

    public static final int advertise_self_baping_title_view = 0x7f08007a;

    public static final int advertise_self_exit_brand_view = 0x7f08007b;

    public static final int advertise_self_exit_button_view = 0x7f08007c;

    public static final int advertise_self_exit_image_view = 0x7f08007d;

    public static final int advertise_self_exit_logo_view = 0x7f08007e;

    public static final int advertise_self_exit_people_view = 0x7f08007f;

    public static final int advertise_self_exit_title_view = 0x7f080080;

    public static final int air_explain_back_view = 0x7f080081;

    public static final int air_quality_back_view = 0x7f080082;

    public static final int air_quality_content_layout = 0x7f080083;

    public static final int air_quality_daily_trend_view = 0x7f080084;

    public static final int air_quality_empty_layout = 0x7f080085;

    public static final int air_quality_hourly_trend_view = 0x7f080086;

    public static final int air_quality_left_ad_view = 0x7f080087;

    public static final int air_quality_ll_pollute_view = 0x7f080088;
  }

}
