package com.drarevel.blinkup;

public final class R {

    public static final class style {
        public static final int BlinkUp_Header = 2131361919;
        public static final int BlinkUp_SelectableText = 2131361920;
    }

    public static final class string {
        public static final int __bu_change_network = 2131099665;
        public static final int __bu_choose_wifi_network = 2131099666;
        public static final int __bu_clear_device_settings = 2131099667;
        public static final int __bu_clear_wireless = 2131099668;
        public static final int __bu_connect_using_wps = 2131099669;
        public static final int __bu_countdown_desc = 2131099670;
        public static final int __bu_interstitial_image = 2131099671;
        public static final int __bu_legacy_mode = 2131099672;
        public static final int __bu_legacy_mode_desc = 2131099673;
        public static final int __bu_legacy_mode_link = 2131099674;
        public static final int __bu_logged_in_as = 2131099675;
        public static final int __bu_low_frame_rate_desc = 2131099676;
        public static final int __bu_low_frame_rate_go_to_settings = 2131099677;
        public static final int __bu_low_frame_rate_proceed_anyway = 2131099678;
        public static final int __bu_low_frame_rate_title = 2131099679;
        public static final int __bu_next = 2131099680;
        public static final int __bu_ok = 2131099681;
        public static final int __bu_password = 2131099682;
        public static final int __bu_remember_password = 2131099683;
        public static final int __bu_send_blinkup = 2131099684;
        public static final int __bu_show_password = 2131099685;
        public static final int __bu_ssid = 2131099686;
        public static final int __bu_wps_info = 2131099687;
        public static final int __bu_wps_pin = 2131099688;
        public static final int __bu_blinkup_footer = 2131099664;
        public static final int __bu_blinkup_desc = 2131099663;
    }

    public static final class layout {
        public static final int __bu_clear_wifi = 2130968576;
        public static final int __bu_interstitial = 2130968577;
        public static final int __bu_legacy_mode = 2130968578;
        public static final int __bu_network_list_item = 2130968579;
        public static final int __bu_wifi = 2130968580;
        public static final int __bu_wifi_select = 2130968581;
        public static final int __bu_wifi_select_header = 2130968582;
        public static final int __bu_wps = 2130968583;
    }

    public static final class id {
        public static final int __bu_blinkup_button = 2131558433;
        public static final int __bu_blinkup_desc = 2131558432;
        public static final int __bu_clear_wifi_header = 2131558431;
        public static final int __bu_interstitial = 2131558434;
        public static final int __bu_legacy_mode = 2131558435;
        public static final int __bu_legacy_mode_checkbox = 2131558436;
        public static final int __bu_network_list = 2131558441;
        public static final int __bu_remember_password = 2131558439;
        public static final int __bu_show_password = 2131558440;
        public static final int __bu_wifi_password = 2131558438;
        public static final int __bu_wifi_select_header = 2131558442;
        public static final int __bu_wifi_ssid = 2131558437;
        public static final int __bu_wps_info = 2131558444;
        public static final int __bu_wps_pin_optional = 2131558443;
    }

    public static final class drawable {
        public static final int __bu_border_background = 2130837504;
    }

    public static final class dimen {
        public static final int __bu_lbl_width = 2131230755;
        public static final int __bu_padding = 2131230756;
    }
}
