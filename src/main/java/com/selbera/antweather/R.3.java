package com.selbera.antweather;

public final class R {

    public static final class id {
        private id() {
        }

        public static final int vip_charge_weipay_image_view = 2131232361;

        public static final int vip_charge_weipay_layout = 2131232362;

        public static final int vip_charge_weipay_title_view = 2131232363;

        public static final int vip_product_content_view = 2131232364;

        public static final int vip_product_item_origin_price_view = 2131232365;

        public static final int vip_product_item_price_view = 2131232366;

        public static final int vip_product_item_title_view = 2131232367;

        public static final int vip_product_item_unit_view = 2131232368;

        public static final int vip_product_recommend_view = 2131232369;

        public static final int vip_record_back_view = 2131232370;

        public static final int vip_record_content_layout = 2131232371;

        public static final int vip_record_empty_layout = 2131232372;

        public static final int vip_record_error_layout = 2131232373;

        public static final int vip_record_item_fee_view = 2131232374;

        public static final int vip_record_item_method_view = 2131232375;

        public static final int vip_record_item_time_view = 2131232376;

        public static final int vip_record_item_title_view = 2131232377;

        public static final int vip_record_loading_layout = 2131232378;

        public static final int vip_record_status_view = 2131232379;

        public static final int vip_record_title_view = 2131232380;

        public static final int weather_alert_dialog_confirm_view = 2131232383;

        public static final int weather_alert_dialog_content_view = 2131232384;

        public static final int weather_alert_dialog_scroll_view = 2131232385;

        public static final int weather_alert_dialog_title_bg = 2131232386;

        public static final int weather_alert_dialog_title_view = 2131232387;

        public static final int weather_card_above_live_ad_view = 2131232388;

        public static final int weather_card_below_24_ad_view = 2131232389;

        public static final int weather_card_bottom_ad_view = 2131232390;

        public static final int weather_cond_detail_card_recycler_view = 2131232391;

        public static final int weather_cond_detail_card_title_view = 2131232392;

        public static final int weather_extra_conditions = 2131232393;

        public static final int weather_live_index_card_title_view = 2131232394;

        public static final int weather_live_index_clothes_desc = 2131232395;

        public static final int weather_live_index_clothes_divider = 2131232396;

        public static final int weather_live_index_clothes_image = 2131232397;

        public static final int weather_live_index_clothes_view = 2131232398;

        public static final int weather_live_index_indicator = 2131232399;

        public static final int weather_live_index_temperature_tips = 2131232400;

        public static final int weather_live_index_today_highest_temp = 2131232401;

        public static final int weather_live_index_view_pager = 2131232402;

        public static final int weather_live_index_yesterday_temp = 2131232403;

        public static final int weather_living_index_calculate_rv = 2131232404;

        public static final int weather_tt_condition_container = 2131232405;

        public static final int weather_tt_today_aqi = 2131232406;

        public static final int weather_tt_today_condition = 2131232407;

        public static final int weather_tt_today_container = 2131232408;

        public static final int weather_tt_today_image = 2131232409;

        public static final int weather_tt_today_temperature = 2131232410;

        public static final int weather_tt_today_title = 2131232411;

        public static final int weather_tt_tomorrow_aqi = 2131232412;

        public static final int weather_tt_tomorrow_condition = 2131232413;

        public static final int weather_tt_tomorrow_container = 2131232414;

        public static final int weather_tt_tomorrow_image = 2131232415;

        public static final int weather_tt_tomorrow_temperature = 2131232416;

        public static final int weather_tt_tomorrow_title = 2131232417;

        public static final int webview_close_container = 2131232429;

        public static final int webview_close_view = 2131232430;

        public static final int webview_data_empty = 2131232431;

        public static final int webview_data_loading = 2131232432;

        public static final int webview_progress_bar = 2131232433;

        public static final int webview_status_bar = 2131232434;

        public static final int webview_title_back = 2131232435;

        public static final int webview_title_refresh = 2131232436;

        public static final int webview_title_view = 2131232437;

        public static final int webview_webview = 2131232438;

        public static final int widget_configure_alpha_seek_bar = 2131232439;

        public static final int widget_configure_alpha_title_view = 2131232440;

        public static final int widget_configure_alpha_value_view = 2131232441;

        public static final int widget_configure_appwidget_add_guide_layout = 2131232442;

        public static final int widget_configure_appwidget_city_text_view = 2131232443;

        public static final int widget_configure_appwidget_condition_desc_view = 2131232444;

        public static final int widget_configure_appwidget_condition_temperature_view = 2131232445;

        public static final int widget_configure_appwidget_content_bg_view = 2131232446;

        public static final int widget_configure_appwidget_date_clock_view = 2131232447;

        public static final int widget_configure_appwidget_date_condition_layout = 2131232448;

        public static final int widget_configure_appwidget_more_content_container = 2131232449;

        public static final int widget_configure_appwidget_more_content_divider = 2131232450;

        public static final int widget_configure_appwidget_more_day_container = 2131232451;

        public static final int widget_configure_appwidget_more_day_switch = 2131232452;

        public static final int widget_configure_appwidget_more_image_view_1 = 2131232453;

        public static final int widget_configure_appwidget_more_image_view_2 = 2131232454;

        public static final int widget_configure_appwidget_more_image_view_3 = 2131232455;

        public static final int widget_configure_appwidget_more_image_view_4 = 2131232456;

        public static final int widget_configure_appwidget_more_temp_view_1 = 2131232457;

        public static final int widget_configure_appwidget_more_temp_view_2 = 2131232458;

        public static final int widget_configure_appwidget_more_temp_view_3 = 2131232459;

        public static final int widget_configure_appwidget_more_temp_view_4 = 2131232460;

        public static final int widget_configure_appwidget_more_week_view_1 = 2131232461;

        public static final int widget_configure_appwidget_more_week_view_2 = 2131232462;

        public static final int widget_configure_appwidget_more_week_view_3 = 2131232463;

        public static final int widget_configure_appwidget_more_week_view_4 = 2131232464;

        public static final int widget_configure_appwidget_problem_guide_layout = 2131232465;

        public static final int widget_configure_appwidget_setting_cancel = 2131232466;

        public static final int widget_configure_appwidget_setting_confirm = 2131232467;

        public static final int widget_configure_appwidget_setting_container = 2131232468;

        public static final int widget_configure_appwidget_temperature_range_view = 2131232469;

        public static final int widget_configure_appwidget_time_clock_view = 2131232470;

        public static final int widget_configure_appwidget_weather_image_view = 2131232471;

        public static final int widget_configure_color_black_view = 2131232472;

        public static final int widget_configure_color_blue_view = 2131232473;

        public static final int widget_configure_color_green_view = 2131232474;

        public static final int widget_configure_color_red_view = 2131232475;

        public static final int widget_configure_color_title_view = 2131232476;

        public static final int widget_configure_guide_line = 2131232477;

        public static final int widget_configure_status_holder_view = 2131232478;

        public static final int widget_image_guide_back_to_last_page = 2131232479;

        public static final int widget_image_guide_content_container = 2131232480;

        public static final int widget_image_guide_status_holder_view = 2131232481;

        public static final int widget_image_guide_title_back_view = 2131232482;

        public static final int widget_image_guide_title_bar_layout = 2131232483;

        public static final int widget_image_guide_title_view = 2131232484;

        public static final int widget_problem_guide_item_image_view = 2131232485;

        public static final int widget_problem_guide_item_text_view = 2131232486;

        public static final int widget_problem_guide_recycler_view_1 = 2131232487;

        public static final int widget_problem_guide_recycler_view_2 = 2131232488;

        public static final int widget_problem_guide_status_holder_view = 2131232489;

        public static final int widget_problem_guide_title_back_view = 2131232490;

        public static final int widget_problem_guide_title_bar_layout = 2131232491;

        public static final int widget_problem_guide_title_view = 2131232492;

        public static final int widget_setting_alpha_seek_bar = 2131232493;

        public static final int widget_setting_alpha_title_view = 2131232494;

        public static final int widget_setting_alpha_value_view = 2131232495;

        public static final int widget_setting_appwidget_add_guide_layout = 2131232496;

        public static final int widget_setting_appwidget_city_text_view = 2131232497;

        public static final int widget_setting_appwidget_condition_desc_view = 2131232498;

        public static final int widget_setting_appwidget_condition_temperature_view = 2131232499;

        public static final int widget_setting_appwidget_content_bg_view = 2131232500;

        public static final int widget_setting_appwidget_content_layout = 2131232501;

        public static final int widget_setting_appwidget_date_clock_view = 2131232502;

        public static final int widget_setting_appwidget_date_condition_layout = 2131232503;

        public static final int widget_setting_appwidget_more_content_container = 2131232504;

        public static final int widget_setting_appwidget_more_content_divider = 2131232505;

        public static final int widget_setting_appwidget_more_day_container = 2131232506;

        public static final int widget_setting_appwidget_more_day_switch = 2131232507;

        public static final int widget_setting_appwidget_more_image_view_1 = 2131232508;

        public static final int widget_setting_appwidget_more_image_view_2 = 2131232509;

        public static final int widget_setting_appwidget_more_image_view_3 = 2131232510;

        public static final int widget_setting_appwidget_more_image_view_4 = 2131232511;

        public static final int widget_setting_appwidget_more_temp_view_1 = 2131232512;

        public static final int widget_setting_appwidget_more_temp_view_2 = 2131232513;

        public static final int widget_setting_appwidget_more_temp_view_3 = 2131232514;

        public static final int widget_setting_appwidget_more_temp_view_4 = 2131232515;

        public static final int widget_setting_appwidget_more_week_view_1 = 2131232516;

        public static final int widget_setting_appwidget_more_week_view_2 = 2131232517;

        public static final int widget_setting_appwidget_more_week_view_3 = 2131232518;

        public static final int widget_setting_appwidget_more_week_view_4 = 2131232519;

        public static final int widget_setting_appwidget_problem_guide_layout = 2131232520;

        public static final int widget_setting_appwidget_setting_container = 2131232521;

        public static final int widget_setting_appwidget_temperature_range_view = 2131232522;

        public static final int widget_setting_appwidget_time_clock_view = 2131232523;

        public static final int widget_setting_appwidget_weather_image_view = 2131232524;

        public static final int widget_setting_color_black_view = 2131232525;

        public static final int widget_setting_color_blue_view = 2131232526;

        public static final int widget_setting_color_green_view = 2131232527;

        public static final int widget_setting_color_red_view = 2131232528;

        public static final int widget_setting_color_title_view = 2131232529;

        public static final int widget_setting_guide_line = 2131232530;

        public static final int widget_setting_status_holder_view = 2131232531;

        public static final int widget_setting_title_back_view = 2131232532;

        public static final int widget_setting_title_bar_layout = 2131232533;

        public static final int widget_setting_title_view = 2131232534;
    }

    public static final class integer {
        private integer() {
        }

        public static final int default_circle_indicator_limit_number = 2131296262;

        public static final int default_circle_indicator_orientation = 2131296263;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_about_us = 2131427356;

        public static final int activity_appwidget_configure = 2131427357;

        public static final int activity_aqi_explain = 2131427358;

        public static final int activity_aqi_rank = 2131427359;

        public static final int activity_choose_city = 2131427360;

        public static final int activity_choose_leader = 2131427361;

        public static final int activity_choose_province = 2131427362;

        public static final int activity_fifteen_days = 2131427363;

        public static final int activity_home_page = 2131427364;

        public static final int activity_main_setting = 2131427365;

        public static final int activity_personal_center = 2131427366;

        public static final int activity_push_time = 2131427367;

        public static final int activity_rain_snow = 2131427368;

        public static final int activity_satellite_cloud = 2131427369;

        public static final int activity_share_image = 2131427370;

        public static final int activity_splash = 2131427371;

        public static final int activity_temp_trend_weather = 2131427373;

        public static final int activity_weather_vip_charge = 2131427374;

        public static final int activity_weather_vip_record = 2131427375;

        public static final int activity_webview_layout = 2131427376;

        public static final int activity_widget_image_guide = 2131427377;

        public static final int activity_widget_problem_guide = 2131427378;

        public static final int activity_widget_settings = 2131427379;

        public static final int ad_bai_feed_native_view = 2131427380;

        public static final int advertise_bai_baping_view = 2131427381;

        public static final int advertise_bai_exit_view = 2131427382;

        public static final int advertise_bai_native_view = 2131427383;

        public static final int advertise_bai_text_chain_view = 2131427384;

        public static final int advertise_gdt_native_view = 2131427385;

        public static final int advertise_self_baping_view = 2131427386;

        public static final int advertise_self_big_image_view = 2131427387;

        public static final int advertise_self_exit_view = 2131427388;

        public static final int advertise_self_image_text_view = 2131427389;

        public static final int advertise_self_native_view = 2131427390;

        public static final int app_baping_dialog_view = 2131427391;

        public static final int app_exit_dialog_view = 2131427392;

        public static final int app_login_dialog_view = 2131427393;

        public static final int app_update_dialog_view = 2131427394;

        public static final int appwidget_content_layout_1x1 = 2131427395;

        public static final int appwidget_content_layout_4x1 = 2131427396;

        public static final int appwidget_content_layout_4x2 = 2131427397;

        public static final int calendar_guide_install_dialog = 2131427401;

        public static final int common_tab = 2131427403;

        public static final int cond_detail_index_view = 2131427405;

        public static final int daily_list_item_view = 2131427407;

        public static final int date_select_picker = 2131427408;

        public static final int dialog_common_confirm = 2131427424;

        public static final int dialog_common_style_layout = 2131427425;

        public static final int dialog_loading = 2131427426;

        public static final int dialog_location = 2131427427;

        public static final int dialog_location_service = 2131427428;

        public static final int dialog_notification_tip = 2131427429;

        public static final int dialog_protocol_style_layout = 2131427430;

        public static final int dialog_user_common = 2131427431;

        public static final int dialog_user_vip_tip = 2131427432;

        public static final int dlg_dislike_custom = 2131427433;

        public static final int fifteen_daily_detail_card_view = 2131427443;

        public static final int fifteen_sliding_tab = 2131427444;

        public static final int fifteen_view_switch_layout = 2131427445;

        public static final int forty_forecast_rain_view = 2131427446;

        public static final int forty_forecast_temp_view = 2131427447;

        public static final int forty_life_index_view = 2131427448;

        public static final int forty_temp_rain_card_view = 2131427449;

        public static final int forty_temp_rain_index_view = 2131427450;

        public static final int forty_weather_daily_curve_view = 2131427451;

        public static final int forty_weather_detail_card_view = 2131427452;

        public static final int forty_weather_live_index_view = 2131427453;

        public static final int fragment_air_quality = 2131427454;

        public static final int fragment_city_weather = 2131427455;

        public static final int fragment_fifteen_daily = 2131427456;

        public static final int fragment_forty_weather = 2131427457;

        public static final int fragment_home = 2131427458;

        public static final int fragment_layout_news_channel = 2131427459;

        public static final int fragment_menu = 2131427460;

        public static final int fragment_news = 2131427461;

        public static final int fragment_news_channel = 2131427462;

        public static final int fragment_news_flow = 2131427463;

        public static final int fragment_video = 2131427464;

        public static final int home_main_huang_card_view = 2131427465;

        public static final int home_main_reckon_card_view = 2131427466;

        public static final int home_main_tools_card_view = 2131427467;

        public static final int home_tab_fragment_huang = 2131427468;

        public static final int home_tab_fragment_main = 2131427469;

        public static final int hourly_forecast_view = 2131427470;

        public static final int huang_hourly_item_view = 2131427471;

        public static final int item_aqi_rank_city = 2131427472;

        public static final int item_calculate = 2131427473;

        public static final int item_city = 2131427474;

        public static final int item_fifteen_daily_detail_view = 2131427475;

        public static final int item_hot_city = 2131427476;

        public static final int item_leader = 2131427477;

        public static final int item_living_index = 2131427478;

        public static final int item_living_index_other = 2131427479;

        public static final int item_news_info = 2131427480;

        public static final int item_search_city_result = 2131427481;

        public static final int item_share_view = 2131427482;

        public static final int item_temp_trend_view = 2131427483;

        public static final int item_widget_problem_guide = 2131427484;

        public static final int kii_section_picker = 2131427497;

        public static final int life_index_dialog_view = 2131427504;

        public static final int live_index_popup_view = 2131427505;

        public static final int menu_city_item_normal_view = 2131427521;

        public static final int news_flow_loading_view = 2131427558;

        public static final int news_flow_refresh_footer = 2131427559;

        public static final int notification_custom_layout = 2131427562;

        public static final int notification_resident_layout = 2131427563;

        public static final int operator_image_style_view = 2131427568;

        public static final int operator_style_banner_view = 2131427569;

        public static final int operator_tools_item_view = 2131427570;

        public static final int pre_alert_item_view = 2131427574;

        public static final int rain_snow_item = 2131427576;

        public static final int remind_city_select_item = 2131427577;

        public static final int satellite_cloud_control_layout = 2131427578;

        public static final int satellite_cloud_rainfall_detail_layout = 2131427579;

        public static final int select_remind_city_dialog = 2131427583;

        public static final int time_select_picker = 2131427627;

        public static final int topon_native_ad_render_item = 2131427628;

        public static final int view_data_empty = 2131427642;

        public static final int view_data_loading = 2131427643;

        public static final int view_layout_refresh_header = 2131427644;

        public static final int view_network_error = 2131427645;

        public static final int view_share_weather = 2131427646;

        public static final int vip_charge_tips_dialog_view = 2131427647;

        public static final int weather_alert_dialog_layout = 2131427648;

        public static final int weather_aqi_item = 2131427649;

        public static final int weather_card_view_above_live_ad = 2131427650;

        public static final int weather_card_view_below_24_ad = 2131427651;

        public static final int weather_card_view_bottom_ad = 2131427652;

        public static final int weather_card_view_cond_detail = 2131427653;

        public static final int weather_card_view_condition = 2131427654;

        public static final int weather_card_view_fifteen_day = 2131427655;

        public static final int weather_card_view_forty_days = 2131427656;

        public static final int weather_card_view_latest_24_hours = 2131427657;

        public static final int weather_card_view_live_circle = 2131427658;

        public static final int weather_card_view_news_flow = 2131427659;

        public static final int weather_card_view_three_day = 2131427660;

        public static final int weather_card_view_video_info = 2131427661;

        public static final int weather_title_view_layout = 2131427662;

        public static final int weather_vip_product_item_view = 2131427663;

        public static final int weather_vip_record_item_view = 2131427664;
    }

    public static final class mipmap {
        public static final int aboutus_logo_background = 2131558400;

        public static final int aboutus_logo_image = 2131558401;

        public static final int advertise_icon_close = 2131558402;

        public static final int advertise_icon_download = 2131558403;

        public static final int advertise_icon_logo_blue = 2131558404;

        public static final int advertise_icon_logo_gray = 2131558405;

        public static final int advertise_icon_see_more = 2131558406;

        public static final int advertise_image_default = 2131558407;

        public static final int advertise_logo_image = 2131558408;

        public static final int advertise_native_close = 2131558409;

        public static final int app_baping_close_image = 2131558410;

        public static final int app_exit_dialog_holder_image = 2131558411;

        public static final int app_icon_right_arrow_small = 2131558412;

        public static final int app_image_empty = 2131558413;

        public static final int app_image_err_network = 2131558414;

        public static final int app_image_nonetwork = 2131558415;

        public static final int app_login_bg_image = 2131558416;

        public static final int app_login_close_image = 2131558417;

        public static final int app_login_wechat_image = 2131558418;

        public static final int app_update_dialog_background = 2131558419;

        public static final int app_update_dialog_close = 2131558420;

        public static final int appwidget_help_add_guide_1 = 2131558421;

        public static final int appwidget_help_add_guide_2 = 2131558422;

        public static final int appwidget_help_add_guide_3 = 2131558423;

        public static final int appwidget_help_add_guide_4 = 2131558424;

        public static final int appwidget_help_add_guide_5 = 2131558425;

        public static final int appwidget_help_add_guide_6 = 2131558426;

        public static final int appwidget_icon_360 = 2131558427;

        public static final int appwidget_icon_baidu = 2131558428;

        public static final int appwidget_icon_huawei = 2131558429;

        public static final int appwidget_icon_lbe = 2131558430;

        public static final int appwidget_icon_liebao = 2131558431;

        public static final int appwidget_icon_mi = 2131558432;

        public static final int appwidget_icon_oppo = 2131558433;

        public static final int appwidget_icon_refresh = 2131558434;

        public static final int appwidget_icon_tencent = 2131558435;

        public static final int appwidget_icon_vivo = 2131558436;

        public static final int appwidget_preview_image_1x1 = 2131558437;

        public static final int appwidget_preview_image_4x1 = 2131558438;

        public static final int appwidget_preview_image_4x2 = 2131558439;

        public static final int appwidget_problem_fix_360_1 = 2131558440;

        public static final int appwidget_problem_fix_360_2 = 2131558441;

        public static final int appwidget_problem_fix_360_3 = 2131558442;

        public static final int appwidget_problem_fix_360_4 = 2131558443;

        public static final int appwidget_problem_fix_baidu_1 = 2131558444;

        public static final int appwidget_problem_fix_baidu_2 = 2131558445;

        public static final int appwidget_problem_fix_baidu_3 = 2131558446;

        public static final int appwidget_problem_fix_baidu_4 = 2131558447;

        public static final int appwidget_problem_fix_huawei_1 = 2131558448;

        public static final int appwidget_problem_fix_huawei_2 = 2131558449;

        public static final int appwidget_problem_fix_huawei_3 = 2131558450;
    }
}
