package com.selbera.antweather;

/**
 * This file is an excerpt of the R class. It holds the resource ID constants for the
 * mipmap, string, style, styleable and xml resource types, with the styleable index arrays.
 */
public final class R {

    public static final class mipmap {
        public static final int weather_warning_icon_drought=0x7f0d0381;
        public static final int weather_warning_icon_fire=0x7f0d0382;
        public static final int weather_warning_icon_fog=0x7f0d0383;
        public static final int weather_warning_icon_forest_fire=0x7f0d0384;
        public static final int weather_warning_icon_frost=0x7f0d0385;
        public static final int weather_warning_icon_hail=0x7f0d0386;
        public static final int weather_warning_icon_haze=0x7f0d0387;
        public static final int weather_warning_icon_high_temperature=0x7f0d0388;
        public static final int weather_warning_icon_road_ice=0x7f0d0389;
        public static final int weather_warning_icon_road_snow=0x7f0d038a;
        public static final int weather_warning_icon_sand_dust=0x7f0d038b;
        public static final int weather_warning_icon_snow_storm=0x7f0d038c;
        public static final int weather_warning_icon_storm_rain=0x7f0d038d;
        public static final int weather_warning_icon_thunder=0x7f0d038e;
        public static final int weather_warning_icon_thunder_wind=0x7f0d038f;
        public static final int weather_warning_icon_typhoon=0x7f0d0390;
        public static final int weather_warning_icon_wind=0x7f0d0391;
        public static final int widget_setting_top_background=0x7f0d0392;
        private mipmap() {}
    }

    public static final class string {
                public static final int about_msg_board=0x7f10001b;
        public static final int about_secret_protocol=0x7f10001c;
        public static final int about_us=0x7f10001d;
        public static final int about_user_protocol=0x7f10001e;
        public static final int about_version=0x7f10001f;
        public static final int air_quality_main_pollutant_title=0x7f100020;
        public static final int air_quality_main_pollutant_unit=0x7f100021;
        public static final int app_exit_cancel_string=0x7f100023;
        public static final int app_exit_confirm_string=0x7f100024;
        public static final int app_name=0x7f100025;
        public static final int app_string_advertise=0x7f100026;
        public static final int app_string_click_refresh=0x7f100027;
        public static final int app_string_click_refresh_2=0x7f100028;
        public static final int app_string_more_detail=0x7f100029;
        public static final int app_string_network_failed=0x7f10002a;
        public static final int app_string_network_retry=0x7f10002b;
        public static final int app_string_network_retry_tips=0x7f10002c;
        public static final int app_string_network_retry_tips_2=0x7f10002d;
        public static final int app_string_start_download=0x7f10002e;
        public static final int app_update_checking_update=0x7f10002f;
        public static final int app_update_checking_update_wait=0x7f100030;
        public static final int app_update_confirm_string=0x7f100031;
        public static final int app_update_current_is_latest_version=0x7f100032;
        public static final int app_update_exit_app=0x7f100033;
        public static final int app_update_failed_tips=0x7f100034;
        public static final int app_update_format_find_new_version=0x7f100035;
        public static final int app_update_format_new_version_size=0x7f100036;
        public static final int app_update_format_new_version_string=0x7f100037;
        public static final int app_update_install_later=0x7f100038;
        public static final int app_update_install_string=0x7f100039;
        public static final int app_update_mobile_data_warning=0x7f10003a;
        public static final int app_update_title_string=0x7f10003b;
        public static final int app_user_offline_dialog_btn_cancel_text=0x7f10003c;
        public static final int app_user_offline_dialog_btn_confirm_text=0x7f10003d;
        public static final int app_user_offline_dialog_text=0x7f10003e;
        public static final int app_user_offline_dialog_title=0x7f10003f;
        public static final int appwidget_label_1x1=0x7f100041;
        public static final int appwidget_label_4x1=0x7f100042;
        public static final int appwidget_label_4x2=0x7f100043;
        public static final int aqi_explain_aqi_is_what_desc=0x7f100044;
        public static final int aqi_explain_aqi_is_what_desc_tip=0x7f100045;
        public static final int aqi_explain_aqi_is_what_title=0x7f100046;
        public static final int aqi_explain_aqi_level_explosion=0x7f100047;
        public static final int aqi_explain_aqi_level_good=0x7f100048;
        public static final int aqi_explain_aqi_level_heavy=0x7f100049;
        public static final int aqi_explain_aqi_level_heavyest=0x7f10004a;
        public static final int aqi_explain_aqi_level_liang=0x7f10004b;
        public static final int aqi_explain_aqi_level_light=0x7f10004c;
        public static final int aqi_explain_aqi_level_middle=0x7f10004d;
        public static final int aqi_explain_aqi_level_title=0x7f10004e;
        public static final int calendar_back_today_string=0x7f100052;
        public static final int calendar_loading_data_wait=0x7f100053;
        public static final int calendar_lunar_string=0x7f100054;
        public static final int calendar_solar_string=0x7f100055;
        public static final int click_to_skip=0x7f10005b;
        public static final int common_click_see_detail_string=0x7f10005c;
        public static final int common_dialog_i_known_string=0x7f10005d;
        public static final int common_dialog_known_string=0x7f10005e;
        public static final int common_dialog_negative_string=0x7f10005f;
        public static final int common_dialog_negative_think_again=0x7f100060;
        public static final int common_dialog_positive_open=0x7f100061;
        public static final int common_dialog_positive_open_immediately=0x7f100062;
        public static final int common_dialog_positive_string=0x7f100063;
        public static final int common_dialog_title_string=0x7f100064;
        public static final int common_location_right_now_string=0x7f100065;
        public static final int common_more_string=0x7f100066;
        public static final int cond_detail_title_string=0x7f100067;
        public static final int condition_typhoon_path_string=0x7f100068;
        public static final int condition_weather_voice_tips_string=0x7f100069;
        public static final int delete=0x7f10006b;
        public static final int dialog_location_grant_way=0x7f10006c;
        public static final int dialog_location_need_grant_explain=0x7f10006d;
        public static final int dialog_location_service_grant_way=0x7f10006e;
        public static final int dialog_location_service_need_grant_explain=0x7f10006f;
        public static final int dialog_notification_open_explain=0x7f100070;
        public static final int dialog_notification_open_title=0x7f100071;
        public static final int dialog_protocol_agree=0x7f100072;
        public static final int dialog_protocol_agree_and_use=0x7f100073;
        public static final int dialog_protocol_content=0x7f100074;
        public static final int dialog_protocol_content_for_stay=0x7f100075;
        public static final int dialog_protocol_disagree=0x7f100076;
        public static final int dialog_protocol_exit_app=0x7f100077;
        public static final int dialog_protocol_privacy_agreement=0x7f100078;
        public static final int dialog_protocol_service_agreement=0x7f100079;
        public static final int dialog_protocol_title=0x7f10007a;
        public static final int dialog_protocol_title_continue=0x7f10007b;
        public static final int download_failed=0x7f10007c;
        public static final int fifteen_switch_list_string=0x7f10008d;
        public static final int fifteen_switch_trend_string=0x7f10008e;
        public static final int fifteen_weather_see_less_string=0x7f10008f;
        public static final int fifteen_weather_see_more_string=0x7f100090;
        public static final int fifteen_weather_title_string=0x7f100091;
        public static final int forty_days_rain_snow_string=0x7f100092;
        public static final int forty_days_view_title_string=0x7f100093;
        public static final int frag_menu_text_click_login=0x7f100094;
        public static final int hint_search_city=0x7f100096;
        public static final int home_card_reckon_title=0x7f100097;
        public static final int home_card_tools_title=0x7f100098;
        public static final int home_title_back_weather_string=0x7f100099;
        public static final int home_weather_share_init_failed=0x7f10009a;
        public static final int home_weather_share_result_cancel=0x7f10009b;
        public static final int home_weather_share_result_failed=0x7f10009c;
        public static final int home_weather_share_result_success=0x7f10009d;
        public static final int home_weather_share_save_img_failed=0x7f10009e;
        public static final int home_weather_share_save_img_permission=0x7f10009f;
        public static final int home_weather_share_save_img_success=0x7f1000a0;
        public static final int home_weather_share_start=0x7f1000a1;
        public static final int hot_city=0x7f1000a2;
        public static final int hourly_forecast_aqi_title=0x7f1000a3;
        public static final int hourly_forecast_wind_title=0x7f1000a4;
        public static final int huang_hourly_direction=0x7f1000a5;
        public static final int huang_hourly_ji=0x7f1000a6;
        public static final int huang_hourly_yi=0x7f1000a7;
        public static final int huangli_five_element_name=0x7f1000a8;
        public static final int huangli_god_bless_name=0x7f1000a9;
        public static final int huangli_god_duty_name=0x7f1000aa;
        public static final int huangli_god_fetus_name=0x7f1000ab;
        public static final int huangli_god_happy_name=0x7f1000ac;
        public static final int huangli_god_wealth_name=0x7f1000ad;
        public static final int huangli_hourly_good_bad_title=0x7f1000ae;
        public static final int huangli_pengzu_name=0x7f1000af;
        public static final int huangli_stars_name=0x7f1000b0;
        public static final int life_index_humidity_name=0x7f1000f2;
        public static final int life_index_pressure_name=0x7f1000f3;
        public static final int life_index_rain_prop_name=0x7f1000f4;
        public static final int life_index_sunrise_name=0x7f1000f5;
        public static final int life_index_sunset_name=0x7f1000f6;
        public static final int life_index_ultraviolet_name=0x7f1000f7;
        public static final int life_index_visibility_name=0x7f1000f8;
        public static final int live_index_title_string=0x7f1000fb;
        public static final int menu_city_item_is_remind_city=0x7f100110;
        public static final int menu_city_item_set_remind_city=0x7f100111;
        public static final int menu_string_about_us=0x7f100112;
        public static final int menu_string_add_city=0x7f100113;
        public static final int menu_string_city_list=0x7f100114;
        public static final int menu_string_complete=0x7f100115;
        public static final int menu_string_edit=0x7f100116;
        public static final int menu_string_new_version_string=0x7f100117;
        public static final int menu_string_reminder_city=0x7f100118;
        public static final int menu_string_reminder_city_tips=0x7f100119;
        public static final int menu_string_reminder_time=0x7f10011a;
        public static final int menu_string_version_name=0x7f10011b;
        public static final int menu_string_widget_setting=0x7f10011c;
        public static final int more_setting_notification_weather=0x7f100135;
        public static final int more_setting_personalized_recommend=0x7f100136;
        public static final int more_setting_revoke_account=0x7f100137;
        public static final int msg_board=0x7f100138;
        public static final int nav_air=0x7f10015c;
        public static final int nav_weatherDe=0x7f10015d;
        public static final int permission_storage_explain=0x7f100163;
        public static final int permission_storage_settings=0x7f100164;
        public static final int personal_center_text_ask_unbind_wechat=0x7f100165;
        public static final int personal_center_text_ask_user_logout=0x7f100166;
        public static final int personal_center_text_bind_phone=0x7f100167;
        public static final int personal_center_text_bind_wechat=0x7f100168;
        public static final int personal_center_text_click_login=0x7f100169;
        public static final int personal_center_text_confirm_logout=0x7f10016a;
        public static final int personal_center_text_dialog_has_know=0x7f10016b;
        public static final int personal_center_text_edit_info=0x7f10016c;
        public static final int personal_center_text_feedback=0x7f10016d;
        public static final int personal_center_text_has_bind_phone=0x7f10016e;
        public static final int personal_center_text_has_bind_wechat=0x7f10016f;
        public static final int personal_center_text_more_settings=0x7f100170;
        public static final int personal_center_text_open_super_vip=0x7f100171;
        public static final int personal_center_text_overdue=0x7f100172;
        public static final int personal_center_text_renew=0x7f100173;
        public static final int personal_center_text_renew_super_vip=0x7f100174;
        public static final int personal_center_text_revoke_success=0x7f100175;
        public static final int personal_center_text_revoke_success_tip=0x7f100176;
        public static final int personal_center_text_title=0x7f100177;
        public static final int personal_center_text_unbind_wechat=0x7f100178;
        public static final int personal_center_text_user_logout=0x7f100179;
        public static final int personal_center_text_version_update=0x7f10017a;
        public static final int satellite_cloud_rainfall_strong_string=0x7f10017b;
        public static final int satellite_cloud_rainfall_weak_string=0x7f10017c;
        public static final int satellite_cloud_title_string=0x7f10017d;
        public static final int select_province=0x7f10017f;
        public static final int select_remind_city_title=0x7f100180;
        public static final int select_remind_time_title=0x7f100181;
        public static final int setting=0x7f100182;
        public static final int setting_push_time_am_enable_title_string=0x7f100183;
        public static final int setting_push_time_close_string=0x7f100184;
        public static final int setting_push_time_pm_enable_title_string=0x7f100185;
        public static final int setting_push_time_setting_tips_string=0x7f100186;
        public static final int setting_push_time_setting_title_string=0x7f100187;
        public static final int setting_push_time_title_string=0x7f100188;
        public static final int storage_text=0x7f10019b;
        public static final int time_select_picker_divider_symbol=0x7f10019c;
        public static final int toast_is_install_weixin=0x7f10019d;
        public static final int today_live_index_title_string=0x7f10019e;
        public static final int twenty_four_hour_view_title_string=0x7f1001d0;
        public static final int user_vip_text_ad_free=0x7f1001d7;
        public static final int user_vip_text_ad_free_desc=0x7f1001d8;
        public static final int user_vip_text_close=0x7f1001d9;
        public static final int user_vip_text_no_alert=0x7f1001da;
        public static final int user_vip_text_see_detail=0x7f1001db;
        public static final int vip_charge_alipay_title=0x7f1001e1;
        public static final int vip_charge_dialog_confirm_string=0x7f1001e2;
        public static final int vip_charge_method_title=0x7f1001e3;
        public static final int vip_charge_notice_title=0x7f1001e4;
        public static final int vip_charge_open_button_string=0x7f1001e5;
        public static final int vip_charge_open_title=0x7f1001e6;
        public static final int vip_charge_price_unit=0x7f1001e7;
        public static final int vip_charge_recode_string=0x7f1001e8;
        public static final int vip_charge_renew_button_string=0x7f1001e9;
        public static final int vip_charge_renew_title=0x7f1001ea;
        public static final int vip_charge_service_button_string=0x7f1001eb;
        public static final int vip_charge_service_wehcat_string=0x7f1001ec;
        public static final int vip_charge_title_string=0x7f1001ed;
        public static final int vip_charge_weipay_title=0x7f1001ee;
        public static final int vip_record_no_data=0x7f1001ef;
        public static final int vip_record_title_string=0x7f1001f0;
        public static final int weather_after_tomorrow_string=0x7f1001f1;
        public static final int weather_click_retry=0x7f1001f2;
        public static final int weather_no_network_tips=0x7f1001f3;
        public static final int weather_today_string=0x7f1001f4;
        public static final int weather_tomorrow_string=0x7f1001f5;
        public static final int weather_video_view_title_string=0x7f1001f6;
        public static final int web_title_protocol_privacy_agreement=0x7f1001f7;
        public static final int web_title_protocol_service_agreement=0x7f1001f8;
        public static final int widget_configure_cancel=0x7f1001f9;
        public static final int widget_configure_confirm=0x7f1001fa;
        public static final int widget_configure_title=0x7f1001fb;
        public static final int widget_problems_guide_options_title_1=0x7f1001fc;
        public static final int widget_problems_guide_options_title_2=0x7f1001fd;
        public static final int widget_setting_alpha_title_string=0x7f1001fe;
        public static final int widget_setting_back_to_last_page=0x7f1001ff;
        public static final int widget_setting_color_title_string=0x7f100200;
        public static final int widget_setting_how_to_add_string=0x7f100201;
        public static final int widget_setting_more_day_enable_string=0x7f100202;
        public static final int widget_setting_problems_string=0x7f100203;
        public static final int widget_setting_title_string=0x7f100204;
        public static final int yiji_more_h5_title=0x7f100205;
        private string() {}
    }

    public static final class style {
        public static final int ActivityAnimationStyle=0x7f110000;
        public static final int ActivityShareTheme=0x7f110001;
        public static final int ActivityTransTheme=0x7f110002;
        public static final int AppTheme=0x7f11000c;
        public static final int AppWidgetTextStyle=0x7f11000d;
        public static final int CSJDislikeDialog=0x7f1100ec;
        public static final int CustomDialog=0x7f1100f0;
        public static final int DialogTheme=0x7f1100f2;
        public static final int HomeTheme=0x7f1100fd;
        public static final int LocationProgressCircleStyle=0x7f1100fe;
        public static final int PickerWindowAnimation=0x7f11010d;
        public static final int PopupDialogNormal=0x7f11011c;
        public static final int PopupNormalAnimation=0x7f11011d;
        public static final int SplashTheme=0x7f110148;
        public static final int TabLayoutTextStyle=0x7f11014a;
        public static final int Theme_FullScreen=0x7f1101c6;
        public static final int Translucent_NoTitle=0x7f11022a;
        public static final int WidgetConfigureTheme=0x7f1102fb;
        public static final int sku_rd=0x7f110310;
        private style() {}
    }

    public static final class styleable {
        public static final int CircleBallAnimView_circleBallDuration=0x00000000;
        public static final int CircleBallAnimView_color1=0x00000001;
        public static final int CircleBallAnimView_color2=0x00000002;
        public static final int CircleBallAnimView_gap=0x00000003;
        public static final int CircleBallAnimView_ltrScale=0x00000004;
        public static final int CircleBallAnimView_mixColor=0x00000005;
        public static final int CircleBallAnimView_pauseDuration=0x00000006;
        public static final int CircleBallAnimView_radius1=0x00000007;
        public static final int CircleBallAnimView_radius2=0x00000008;
        public static final int CircleBallAnimView_rtlScale=0x00000009;
        public static final int CircleBallAnimView_scaleEndFraction=0x0000000a;
        public static final int CircleBallAnimView_scaleStartFraction=0x0000000b;
        public static final int[] CircleBallAnimView = {
                0x7f0300a1, 0x7f0300b8, 0x7f0300b9, 0x7f030184,
                0x7f030299, 0x7f0302cd, 0x7f030316, 0x7f030331,
                0x7f030332, 0x7f030341, 0x7f030344, 0x7f030345
        };
        public static final int CirclePageIndicator_android_background=0x00000001;
        public static final int CirclePageIndicator_android_orientation=0x00000000;
        public static final int CirclePageIndicator_centered=0x00000002;
        public static final int CirclePageIndicator_cstrokeColor=0x00000003;
        public static final int CirclePageIndicator_fillColor=0x00000004;
        public static final int CirclePageIndicator_limit=0x00000005;
        public static final int CirclePageIndicator_limitNumber=0x00000006;
        public static final int CirclePageIndicator_pageColor=0x00000007;
        public static final int CirclePageIndicator_radius=0x00000008;
        public static final int CirclePageIndicator_snap=0x00000009;
        public static final int CirclePageIndicator_space=0x0000000a;
        public static final int CirclePageIndicator_strokeWidth=0x0000000b;
        public static final int CirclePageIndicator_tqstyle=0x0000000c;
        public static final int[] CirclePageIndicator = {
                0x010100c4, 0x010100d4, 0x7f030081, 0x7f0300fb,
                0x7f03015f, 0x7f03026e, 0x7f030270, 0x7f03030b,
                0x7f030330, 0x7f03036b, 0x7f03036c, 0x7f0303be,
                0x7f03045a
        };
        public static final int KiiSectionPicker_internalMaxHeight=0x00000000;
        public static final int KiiSectionPicker_internalMaxWidth=0x00000001;
        public static final int KiiSectionPicker_internalMinHeight=0x00000002;
        public static final int KiiSectionPicker_internalMinWidth=0x00000003;
        public static final int KiiSectionPicker_selectionDivider=0x00000004;
        public static final int KiiSectionPicker_selectionDividerHeight=0x00000005;
        public static final int KiiSectionPicker_selectionDividersDistance=0x00000006;
        public static final int[] KiiSectionPicker = {
                0x7f0301af, 0x7f0301b0, 0x7f0301b1, 0x7f0301b2,
                0x7f03034f, 0x7f030350, 0x7f030351
        };
        public static final int LoadingImageView_loadingColor=0x00000000;
        public static final int[] LoadingImageView = {
                0x7f030283
        };
        public static final int MarqueeTextView_marqueeMaxWidth=0x00000000;
        public static final int MarqueeTextView_marqueeText=0x00000001;
        public static final int MarqueeTextView_marqueeTextColor=0x00000002;
        public static final int MarqueeTextView_marqueeTextSize=0x00000003;
        public static final int[] MarqueeTextView = {
                0x7f03029a, 0x7f03029b, 0x7f03029c, 0x7f03029d
        };
        public static final int MaxHeightScrollView_maxScrollHeight=0x00000000;
        public static final int[] MaxHeightScrollView = {
                0x7f0302c2
        };
        public static final int MenuRecyclerView_maxRecyclerHeight=0x00000000;
        public static final int[] MenuRecyclerView = {
                0x7f0302c1
        };
        public static final int RoundImageView_lbr=0x00000000;
        public static final int RoundImageView_ltr=0x00000001;
        public static final int RoundImageView_rbr=0x00000002;
        public static final int RoundImageView_rtr=0x00000003;
        public static final int[] RoundImageView = {
                0x7f03026b, 0x7f030298, 0x7f030337, 0x7f030342
        };
        public static final int SwitchButton_kswAnimationDuration=0x00000000;
        public static final int SwitchButton_kswAutoAdjustTextPosition=0x00000001;
        public static final int SwitchButton_kswBackColor=0x00000002;
        public static final int SwitchButton_kswBackDrawable=0x00000003;
        public static final int SwitchButton_kswBackMeasureRatio=0x00000004;
        public static final int SwitchButton_kswBackRadius=0x00000005;
        public static final int SwitchButton_kswFadeBack=0x00000006;
        public static final int SwitchButton_kswTextMarginH=0x00000007;
        public static final int SwitchButton_kswTextOff=0x00000008;
        public static final int SwitchButton_kswTextOn=0x00000009;
        public static final int SwitchButton_kswThumbColor=0x0000000a;
        public static final int SwitchButton_kswThumbDrawable=0x0000000b;
        public static final int SwitchButton_kswThumbHeight=0x0000000c;
        public static final int SwitchButton_kswThumbMargin=0x0000000d;
        public static final int SwitchButton_kswThumbMarginBottom=0x0000000e;
        public static final int SwitchButton_kswThumbMarginLeft=0x0000000f;
        public static final int SwitchButton_kswThumbMarginRight=0x00000010;
        public static final int SwitchButton_kswThumbMarginTop=0x00000011;
        public static final int SwitchButton_kswThumbRadius=0x00000012;
        public static final int SwitchButton_kswThumbWidth=0x00000013;
        public static final int SwitchButton_kswTintColor=0x00000014;
        public static final int[] SwitchButton = {
                0x7f03020e, 0x7f03020f, 0x7f030210, 0x7f030211,
                0x7f030212, 0x7f030213, 0x7f030214, 0x7f030215,
                0x7f030216, 0x7f030217, 0x7f030218, 0x7f030219,
                0x7f03021a, 0x7f03021b, 0x7f03021c, 0x7f03021d,
                0x7f03021e, 0x7f03021f, 0x7f030220, 0x7f030221,
                0x7f030222
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0x00000000;
        public static final int[] ViewPagerIndicator = {
                0x7f030474
        };
        private styleable() {}
    }

    public static final class xml {
        public static final int appwidget_information_1x1=0x7f130000;
        public static final int appwidget_information_4x1=0x7f130001;
        public static final int appwidget_information_4x2=0x7f130002;
        public static final int bd_file_path=0x7f130003;
        public static final int common_file_path=0x7f130005;
        public static final int network_security_config=0x7f130009;
        public static final int pangle_file_paths=0x7f13000a;
        private xml() {}
    }
}
