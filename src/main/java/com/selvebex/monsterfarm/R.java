package com.selvebex.monsterfarm;

public final class R {
    public static final class anim {
        public static final int banner_anim=0x7f040000;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
        public static final int environment=0x7f010012;
        public static final int fragmentMode=0x7f010014;
        public static final int fragmentStyle=0x7f010013;
        public static final int theme=0x7f010011;
        public static final int buyButtonAppearance=0x7f010018;
        public static final int buyButtonHeight=0x7f010015;
        public static final int buyButtonText=0x7f010017;
        public static final int buyButtonWidth=0x7f010016;
        public static final int maskedWalletDetailsBackground=0x7f01001b;
        public static final int maskedWalletDetailsButtonBackground=0x7f01001d;
        public static final int maskedWalletDetailsButtonTextAppearance=0x7f01001c;
        public static final int maskedWalletDetailsHeaderTextAppearance=0x7f01001a;
        public static final int maskedWalletDetailsLogoImageType=0x7f01001f;
        public static final int maskedWalletDetailsLogoTextColor=0x7f01001e;
        public static final int maskedWalletDetailsTextAppearance=0x7f010019;
        public static final int vpiTabPageIndicatorStyle=0x7f010020;
        public static final int centered=0x7f010021;
        public static final int selectedColor=0x7f010022;
        public static final int strokeWidth=0x7f010023;
        public static final int unselectedColor=0x7f010024;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f070009;
        public static final int common_signin_btn_dark_text_default=0x7f070000;
        public static final int common_signin_btn_dark_text_disabled=0x7f070002;
        public static final int common_signin_btn_dark_text_focused=0x7f070003;
        public static final int common_signin_btn_dark_text_pressed=0x7f070001;
        public static final int common_signin_btn_default_background=0x7f070008;
        public static final int common_signin_btn_light_text_default=0x7f070004;
        public static final int common_signin_btn_light_text_disabled=0x7f070006;
        public static final int common_signin_btn_light_text_focused=0x7f070007;
        public static final int common_signin_btn_light_text_pressed=0x7f070005;
        public static final int common_signin_btn_text_dark=0x7f070020;
        public static final int common_signin_btn_text_light=0x7f070021;
        public static final int vpi__background_holo_dark=0x7f070018;
        public static final int vpi__background_holo_light=0x7f070019;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f07001c;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f07001d;
        public static final int vpi__bright_foreground_holo_dark=0x7f07001a;
        public static final int vpi__bright_foreground_holo_light=0x7f07001b;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f07001e;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f07001f;
        public static final int wallet_bright_foreground_disabled_holo_light=0x7f07000f;
        public static final int wallet_bright_foreground_holo_dark=0x7f07000a;
        public static final int wallet_bright_foreground_holo_light=0x7f070010;
        public static final int wallet_dim_foreground_disabled_holo_dark=0x7f07000c;
        public static final int wallet_dim_foreground_holo_dark=0x7f07000b;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f07000e;
        public static final int wallet_dim_foreground_inverse_holo_dark=0x7f07000d;
        public static final int wallet_highlighted_text_holo_dark=0x7f070014;
        public static final int wallet_highlighted_text_holo_light=0x7f070013;
        public static final int wallet_hint_foreground_holo_dark=0x7f070012;
        public static final int wallet_hint_foreground_holo_light=0x7f070011;
        public static final int wallet_holo_blue_light=0x7f070015;
        public static final int wallet_link_text_light=0x7f070016;
        public static final int wallet_primary_text_holo_light=0x7f070022;
        public static final int wallet_secondary_text_holo_dark=0x7f070023;
        public static final int white=0x7f070017;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0a0000;
        public static final int activity_vertical_margin=0x7f0a0001;
        public static final int button_margin_bottom=0x7f0a0009;
        public static final int button_margin_right=0x7f0a000a;
        public static final int fullad_margin_bottom=0x7f0a0004;
        public static final int fullad_margin_left=0x7f0a0003;
        public static final int fullad_margin_top=0x7f0a0005;
        public static final int fullad_tag_size=0x7f0a0006;
        public static final int gamead_margin_left=0x7f0a0007;
        public static final int gamead_margin_top=0x7f0a0008;
        public static final int mybanner_height=0x7f0a0002;
    }
    public static final class drawable {
        public static final int back_btn7start=0x7f020000;
        public static final int back_transparent=0x7f020001;
        public static final int banner_ad_dialog_bg=0x7f020002;
        public static final int banner_ad_dialog_bg7start=0x7f020003;
        public static final int banner_ad_item_bg=0x7f020004;
        public static final int banner_ad_item_bg7start=0x7f020005;
        public static final int btn_get7start=0x7f020006;
        public static final int btn_get_click7start=0x7f020007;
        public static final int btn_more7start=0x7f020008;
        public static final int btn_more_click7start=0x7f020009;
        public static final int btn_no7start=0x7f02000a;
        public static final int btn_no_click7start=0x7f02000b;
        public static final int btn_yes7start=0x7f02000c;
        public static final int btn_yes_click7start=0x7f02000d;
        public static final int common_button_exitcancel=0x7f02000e;
        public static final int common_button_exitget=0x7f02000f;
        public static final int common_button_exitmore=0x7f020010;
        public static final int common_button_exityes=0x7f020011;
        public static final int common_button_free=0x7f020012;
        public static final int common_more_arrow=0x7f020013;
        public static final int common_more_arrow7start=0x7f020014;
        public static final int common_more_background=0x7f020015;
        public static final int common_more_background7start=0x7f020016;
        public static final int common_more_default=0x7f020017;
        public static final int common_more_default7start=0x7f020018;
        public static final int common_more_free=0x7f020019;
        public static final int common_more_free7start=0x7f02001a;
        public static final int common_more_title=0x7f02001b;
        public static final int common_more_title7start=0x7f02001c;
        public static final int common_push17start=0x7f02001d;
        public static final int common_signin_btn_icon_dark=0x7f02001e;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02001f;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020020;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020021;
        public static final int common_signin_btn_icon_disabled_light=0x7f020022;
        public static final int common_signin_btn_icon_focus_dark=0x7f020023;
        public static final int common_signin_btn_icon_focus_light=0x7f020024;
        public static final int common_signin_btn_icon_light=0x7f020025;
        public static final int common_signin_btn_icon_normal_dark=0x7f020026;
        public static final int common_signin_btn_icon_normal_light=0x7f020027;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020028;
        public static final int common_signin_btn_icon_pressed_light=0x7f020029;
        public static final int common_signin_btn_text_dark=0x7f02002a;
        public static final int common_signin_btn_text_disabled_dark=0x7f02002b;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02002c;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02002d;
        public static final int common_signin_btn_text_disabled_light=0x7f02002e;
        public static final int common_signin_btn_text_focus_dark=0x7f02002f;
        public static final int common_signin_btn_text_focus_light=0x7f020030;
        public static final int common_signin_btn_text_light=0x7f020031;
        public static final int common_signin_btn_text_normal_dark=0x7f020032;
        public static final int common_signin_btn_text_normal_light=0x7f020033;
        public static final int common_signin_btn_text_pressed_dark=0x7f020034;
        public static final int common_signin_btn_text_pressed_light=0x7f020035;
        public static final int default_icon=0x7f020036;
        public static final int dialog_bg=0x7f020037;
        public static final int dialog_free7start=0x7f020038;
        public static final int dialog_hot7start=0x7f020039;
        public static final int dialog_new7start=0x7f02003a;
        public static final int dm_arrows7start=0x7f02003b;
        public static final int dm_featured_game7start=0x7f02003c;
        public static final int exitgame7start=0x7f02003d;
        public static final int frame7start=0x7f02003e;
        public static final int free7start=0x7f02003f;
        public static final int free_click7start=0x7f020040;
        public static final int ic_launcher=0x7f020041;
        public static final int ic_plusone_medium_off_client=0x7f020042;
        public static final int ic_plusone_small_off_client=0x7f020043;
        public static final int ic_plusone_standard_off_client=0x7f020044;
        public static final int ic_plusone_tall_off_client=0x7f020045;
        public static final int powered_by_google_dark=0x7f020046;
        public static final int powered_by_google_light=0x7f020047;
        public static final int star7start=0x7f020048;
        public static final int vpi__tab_indicator=0x7f020049;
        public static final int vpi__tab_selected_focused_holo7start=0x7f02004a;
        public static final int vpi__tab_selected_holo7start=0x7f02004b;
        public static final int vpi__tab_selected_pressed_holo7start=0x7f02004c;
        public static final int vpi__tab_unselected_focused_holo7start=0x7f02004d;
        public static final int vpi__tab_unselected_holo7start=0x7f02004e;
        public static final int vpi__tab_unselected_pressed_holo7start=0x7f02004f;
        public static final int wallpaper=0x7f020050;
    }
    public static final class id {
        public static final int adimg=0x7f0b0037;
        public static final int appDesc=0x7f0b001f;
        public static final int appIcon=0x7f0b001b;
        public static final int appName=0x7f0b001e;
        public static final int appPrice=0x7f0b001d;
        public static final int appPriceRegion=0x7f0b001c;
        public static final int app_icon=0x7f0b003a;
        public static final int book_now=0x7f0b000e;
        public static final int button_layout=0x7f0b0029;
        public static final int buttons=0x7f0b002d;
        public static final int buyButton=0x7f0b000a;
        public static final int buy_now=0x7f0b000f;
        public static final int buy_with_google=0x7f0b0010;
        public static final int classic=0x7f0b0011;
        public static final int close=0x7f0b0038;
        public static final int confirm_buttons=0x7f0b0035;
        public static final int confirm_title=0x7f0b0034;
        public static final int container=0x7f0b0039;
        public static final int desc=0x7f0b0040;
        public static final int exit_title=0x7f0b002b;
        public static final int featured_buttons=0x7f0b0032;
        public static final int featured_content=0x7f0b0030;
        public static final int featured_title=0x7f0b002f;
        public static final int fullbanner=0x7f0b002c;
        public static final int fullimg=0x7f0b0041;
        public static final int gamead=0x7f0b0036;
        public static final int gamelist=0x7f0b0021;
        public static final int getit=0x7f0b0033;
        public static final int grayscale=0x7f0b0012;
        public static final int holo_dark=0x7f0b0005;
        public static final int holo_light=0x7f0b0006;
        public static final int hybrid=0x7f0b0000;
        public static final int icon=0x7f0b003f;
        public static final int image1=0x7f0b003b;
        public static final int image2=0x7f0b003c;
        public static final int image3=0x7f0b003d;
        public static final int image4=0x7f0b003e;
        public static final int imageView=0x7f0b0017;
        public static final int img=0x7f0b002e;
        public static final int interstitial_text=0x7f0b0014;
        public static final int iv_icon=0x7f0b0022;
        public static final int layout_root=0x7f0b0025;
        public static final int match_parent=0x7f0b000c;
        public static final int monochrome=0x7f0b0013;
        public static final int more=0x7f0b002a;
        public static final int no=0x7f0b001a;
        public static final int none=0x7f0b0001;
        public static final int normal=0x7f0b0002;
        public static final int notice_title=0x7f0b0027;
        public static final int ok=0x7f0b0028;
        public static final int play_btn_def=0x7f0b0015;
        public static final int play_btn_opt=0x7f0b0016;
        public static final int production=0x7f0b0007;
        public static final int quit_question=0x7f0b0018;
        public static final int sandbox=0x7f0b0008;
        public static final int satellite=0x7f0b0003;
        public static final int selectionDetails=0x7f0b000b;
        public static final int stars=0x7f0b0031;
        public static final int strict_sandbox=0x7f0b0009;
        public static final int terrain=0x7f0b0004;
        public static final int title=0x7f0b0020;
        public static final int title_layout=0x7f0b0026;
        public static final int tv_explain=0x7f0b0024;
        public static final int tv_name=0x7f0b0023;
        public static final int wrap_content=0x7f0b000d;
        public static final int yes=0x7f0b0019;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int banner_exit_dialog=0x7f030001;
        public static final int common_more_listitem=0x7f030002;
        public static final int common_moregames_activity=0x7f030003;
        public static final int custom=0x7f030004;
        public static final int exit_dialog=0x7f030005;
        public static final int full_exit_dialog=0x7f030006;
        public static final int game_ad=0x7f030007;
        public static final int layout_widget=0x7f030008;
        public static final int main=0x7f030009;
        public static final int multi_banner=0x7f03000a;
        public static final int single_banner=0x7f03000b;
        public static final int splash_banner=0x7f03000c;
    }
    public static final class string {
        public static final int achievement=0x7f060029;
        public static final int achievement_achieve1=0x7f06002a;
        public static final int achievement_achieve2=0x7f06002b;
        public static final int achievement_achieve3=0x7f06002c;
        public static final int achievement_achieve4=0x7f06002d;
        public static final int achievement_achieve5=0x7f06002e;
        public static final int achievements_not_available=0x7f060027;
        public static final int action_settings=0x7f060022;
        public static final int app_id=0x7f06002f;
        public static final int app_name=0x7f060020;
        public static final int auth_client_needs_enabling_title=0x7f060001;
        public static final int auth_client_needs_installation_title=0x7f060002;
        public static final int auth_client_needs_update_title=0x7f060003;
        public static final int auth_client_play_services_err_notification_msg=0x7f060004;
        public static final int auth_client_requested_by_msg=0x7f060005;
        public static final int auth_client_using_bad_version_title=0x7f060000;
        public static final int common_google_play_services_enable_button=0x7f060011;
        public static final int common_google_play_services_enable_text=0x7f060010;
        public static final int common_google_play_services_enable_title=0x7f06000f;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f06000a;
        public static final int common_google_play_services_install_button=0x7f06000e;
        public static final int common_google_play_services_install_text_phone=0x7f06000c;
        public static final int common_google_play_services_install_text_tablet=0x7f06000d;
        public static final int common_google_play_services_install_title=0x7f06000b;
        public static final int common_google_play_services_invalid_account_text=0x7f060017;
        public static final int common_google_play_services_invalid_account_title=0x7f060016;
        public static final int common_google_play_services_needs_enabling_title=0x7f060009;
        public static final int common_google_play_services_network_error_text=0x7f060015;
        public static final int common_google_play_services_network_error_title=0x7f060014;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f060007;
        public static final int common_google_play_services_notification_needs_update_title=0x7f060008;
        public static final int common_google_play_services_notification_ticker=0x7f060006;
        public static final int common_google_play_services_unknown_issue=0x7f060018;
        public static final int common_google_play_services_unsupported_date_text=0x7f06001b;
        public static final int common_google_play_services_unsupported_text=0x7f06001a;
        public static final int common_google_play_services_unsupported_title=0x7f060019;
        public static final int common_google_play_services_update_button=0x7f06001c;
        public static final int common_google_play_services_update_text=0x7f060013;
        public static final int common_google_play_services_update_title=0x7f060012;
        public static final int common_signin_button_text=0x7f06001d;
        public static final int common_signin_button_text_long=0x7f06001e;
        public static final int gamehelper_app_misconfigured=0x7f060024;
        public static final int gamehelper_license_failed=0x7f060025;
        public static final int gamehelper_sign_in_failed=0x7f060023;
        public static final int gamehelper_unknown_error=0x7f060026;
        public static final int init_note=0x7f060021;
        public static final int leaderboard_arcade=0x7f060031;
        public static final int leaderboard_zen=0x7f060030;
        public static final int leaderboards_not_available=0x7f060028;
        public static final int notify=0x7f060033;
        public static final int send_to=0x7f060032;
        public static final int wallet_buy_button_place_holder=0x7f06001f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f09000d;
        /**  Application theme. 
         */
        public static final int AppTheme=0x7f09000e;
        public static final int GdxTheme=0x7f09000f;
        public static final int TextAppearance_TabPageIndicator=0x7f09000c;
        public static final int ThemeDialogCustom=0x7f090008;
        public static final int Theme_Dialog_NoTitle=0x7f090005;
        public static final int Theme_PageIndicatorDefaults=0x7f090009;
        public static final int Widget=0x7f09000a;
        public static final int Widget_TabPageIndicator=0x7f09000b;
        public static final int WalletFragmentDefaultButtonTextAppearance=0x7f090002;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f090001;
        public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f090000;
        public static final int WalletFragmentDefaultStyle=0x7f090003;
        public static final int customized_dialog=0x7f090004;
        public static final int dialog_banner=0x7f090007;
        public static final int dialog_splash=0x7f090006;
    }
    public static final class styleable {
        /** Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.selvebex.monsterfarm:adSize}</code></td><td> </td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.selvebex.monsterfarm:adSizes}</code></td><td> </td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.selvebex.monsterfarm:adUnitId}</code></td><td> </td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.selvebex.monsterfarm:adSize
        */
        public static final int AdsAttrs_adSize=0;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.selvebex.monsterfarm:adSizes
        */
        public static final int AdsAttrs_adSizes=1;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.selvebex.monsterfarm:adUnitId
        */
        public static final int AdsAttrs_adUnitId=2;
        /** Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MapAttrs_cameraBearing com.selvebex.monsterfarm:cameraBearing}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat com.selvebex.monsterfarm:cameraTargetLat}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng com.selvebex.monsterfarm:cameraTargetLng}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt com.selvebex.monsterfarm:cameraTilt}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom com.selvebex.monsterfarm:cameraZoom}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_mapType com.selvebex.monsterfarm:mapType}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass com.selvebex.monsterfarm:uiCompass}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures com.selvebex.monsterfarm:uiRotateGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures com.selvebex.monsterfarm:uiScrollGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures com.selvebex.monsterfarm:uiTiltGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls com.selvebex.monsterfarm:uiZoomControls}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures com.selvebex.monsterfarm:uiZoomGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle com.selvebex.monsterfarm:useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop com.selvebex.monsterfarm:zOrderOnTop}</code></td><td></td></tr>
           </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010
        };
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:cameraBearing
        */
        public static final int MapAttrs_cameraBearing=1;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat=2;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng=3;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:cameraTilt
        */
        public static final int MapAttrs_cameraTilt=4;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:cameraZoom
        */
        public static final int MapAttrs_cameraZoom=5;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:mapType
        */
        public static final int MapAttrs_mapType=0;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:uiCompass
        */
        public static final int MapAttrs_uiCompass=6;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures=7;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures=8;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures=9;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls=10;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures=11;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle=12;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
          @attr name com.selvebex.monsterfarm:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop=13;
        /** Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle com.selvebex.monsterfarm:vpiTabPageIndicatorStyle}</code></td><td></td></tr>
           </table>
           @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator={
            0x7f010020
        };
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#vpiTabPageIndicatorStyle}
          attribute's value can be found in the {@link #ViewPagerIndicator} array.
          @attr name com.selvebex.monsterfarm:vpiTabPageIndicatorStyle
        */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=0;
        /** Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentOptions_environment com.selvebex.monsterfarm:environment}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentMode com.selvebex.monsterfarm:fragmentMode}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentStyle com.selvebex.monsterfarm:fragmentStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_theme com.selvebex.monsterfarm:theme}</code></td><td></td></tr>
           </table>
           @see #WalletFragmentOptions_environment
           @see #WalletFragmentOptions_fragmentMode
           @see #WalletFragmentOptions_fragmentStyle
           @see #WalletFragmentOptions_theme
         */
        public static final int[] WalletFragmentOptions={
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#environment}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.
          @attr name com.selvebex.monsterfarm:environment
        */
        public static final int WalletFragmentOptions_environment=1;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#fragmentMode}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.
          @attr name com.selvebex.monsterfarm:fragmentMode
        */
        public static final int WalletFragmentOptions_fragmentMode=3;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#fragmentStyle}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.
          @attr name com.selvebex.monsterfarm:fragmentStyle
        */
        public static final int WalletFragmentOptions_fragmentStyle=2;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#theme}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.
          @attr name com.selvebex.monsterfarm:theme
        */
        public static final int WalletFragmentOptions_theme=0;
        /** Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonAppearance com.selvebex.monsterfarm:buyButtonAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonHeight com.selvebex.monsterfarm:buyButtonHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonText com.selvebex.monsterfarm:buyButtonText}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonWidth com.selvebex.monsterfarm:buyButtonWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsBackground com.selvebex.monsterfarm:maskedWalletDetailsBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonBackground com.selvebex.monsterfarm:maskedWalletDetailsButtonBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance com.selvebex.monsterfarm:maskedWalletDetailsButtonTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance com.selvebex.monsterfarm:maskedWalletDetailsHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoImageType com.selvebex.monsterfarm:maskedWalletDetailsLogoImageType}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoTextColor com.selvebex.monsterfarm:maskedWalletDetailsLogoTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsTextAppearance com.selvebex.monsterfarm:maskedWalletDetailsTextAppearance}</code></td><td></td></tr>
           </table>
           @see #WalletFragmentStyle_buyButtonAppearance
           @see #WalletFragmentStyle_buyButtonHeight
           @see #WalletFragmentStyle_buyButtonText
           @see #WalletFragmentStyle_buyButtonWidth
           @see #WalletFragmentStyle_maskedWalletDetailsBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsLogoImageType
           @see #WalletFragmentStyle_maskedWalletDetailsLogoTextColor
           @see #WalletFragmentStyle_maskedWalletDetailsTextAppearance
         */
        public static final int[] WalletFragmentStyle={
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f
        };
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#buyButtonAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:buyButtonAppearance
        */
        public static final int WalletFragmentStyle_buyButtonAppearance=3;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#buyButtonHeight}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:buyButtonHeight
        */
        public static final int WalletFragmentStyle_buyButtonHeight=0;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#buyButtonText}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:buyButtonText
        */
        public static final int WalletFragmentStyle_buyButtonText=2;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#buyButtonWidth}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:buyButtonWidth
        */
        public static final int WalletFragmentStyle_buyButtonWidth=1;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#maskedWalletDetailsBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:maskedWalletDetailsBackground
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground=6;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#maskedWalletDetailsButtonBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:maskedWalletDetailsButtonBackground
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground=8;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#maskedWalletDetailsButtonTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:maskedWalletDetailsButtonTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance=7;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#maskedWalletDetailsHeaderTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:maskedWalletDetailsHeaderTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance=5;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#maskedWalletDetailsLogoImageType}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:maskedWalletDetailsLogoImageType
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType=10;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#maskedWalletDetailsLogoTextColor}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:maskedWalletDetailsLogoTextColor
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor=9;
        /**
          <p>This symbol is the offset where the {@link com.selvebex.monsterfarm.R.attr#maskedWalletDetailsTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.
          @attr name com.selvebex.monsterfarm:maskedWalletDetailsTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance=4;
    }
    public static final class xml {
        public static final int wallpaper=0x7f050000;
        public static final int widget=0x7f050001;
    }
}
