package com.veltadex.pregnant;

/**
 * Style resource IDs for this package, each 0x7f0b0000 (2131427328) plus the entry's position, in
 * name order. They are compile-time constants copied into calling code, so they must match the
 * packaged resources and must not be edited by hand.
 */
public final class R$style
{
    /**
     * The first entry takes the base value; each later one adds 1, so text_24333333 is 2131427328
     * + 35 = 2131427363.
     */
    public static final int ActionBar = 2131427328;
    public static final int ActionBarHomeItem = 2131427329;
    public static final int ActionBarHomeLogo = 2131427330;
    public static final int ActionBarItem = 2131427331;
    public static final int ActionBarProgressBar = 2131427332;
    public static final int AppBaseTheme = 2131427333;
    public static final int AppTheme = 2131427334;
    public static final int DashboardButton = 2131427335;
    public static final int Dialog_Fullscreen = 2131427336;
    public static final int Notitle_Fullscreen = 2131427337;
    public static final int Theme_UMDefault = 2131427338;
    public static final int Theme_UMDialog = 2131427339;
    public static final int calendar_subtitle_text = 2131427340;
    public static final int division_black_1h = 2131427341;
    public static final int home_schedule_small = 2131427342;
    public static final int home_schedule_small_fulldown = 2131427343;
    public static final int home_schedule_small_fullup = 2131427344;
    public static final int lan_DialogWindowAnim = 2131427345;
    public static final int mystyle = 2131427346;
    public static final int notitleDialog = 2131427347;
    public static final int personal_nickname_text36333333 = 2131427348;
    public static final int scrshot_dlg_style = 2131427349;
    public static final int selector_forum_radio_text32f24d51 = 2131427350;
    public static final int selector_today_record_text32999999 = 2131427351;
    public static final int selector_today_record_text36999999 = 2131427352;
    public static final int snapshotDialogWindowAnim = 2131427353;
    public static final int text_18999999 = 2131427354;
    public static final int text_18f24d51 = 2131427355;
    public static final int text_18ffffff = 2131427356;
    public static final int text_20666666 = 2131427357;
    public static final int text_22333333 = 2131427358;
    public static final int text_22666666 = 2131427359;
    public static final int text_22999999 = 2131427360;
    public static final int text_22ffffff = 2131427361;
    public static final int text_2400abeb = 2131427362;
    public static final int text_24333333 = 2131427363;
    public static final int text_24666666 = 2131427364;
    public static final int text_24999999 = 2131427365;
    public static final int text_24f24d51 = 2131427366;
    public static final int text_24ffffff = 2131427367;
    public static final int text_26666666 = 2131427368;
    public static final int text_32333333 = 2131427369;
    public static final int text_32666666 = 2131427370;
    public static final int text_32999999 = 2131427371;
    public static final int text_32c8c8c8 = 2131427372;
    public static final int text_32f24d51 = 2131427373;
    public static final int text_32ffffff = 2131427374;
    public static final int text_36666666 = 2131427375;
    public static final int text_36ffffff = 2131427376;
    public static final int text_40333333 = 2131427377;
    public static final int text_4049bba1 = 2131427378;
    public static final int text_40ffffff = 2131427379;
    public static final int text_40red = 2131427380;
    public static final int text_48333333 = 2131427381;
    public static final int text_48ffffff = 2131427382;
    public static final int text_62432513 = 2131427383;
    public static final int text_62f24d51 = 2131427384;
    public static final int text_65333333 = 2131427385;
    /**
     * Entries from the social sharing library share the same numbering as the app's own styles.
     */
    public static final int umeng_socialize_action_bar_item_im = 2131427386;
    public static final int umeng_socialize_action_bar_item_tv = 2131427387;
    public static final int umeng_socialize_action_bar_itemlayout = 2131427388;
    public static final int umeng_socialize_dialog_anim_fade = 2131427389;
    public static final int umeng_socialize_dialog_animations = 2131427390;
    public static final int umeng_socialize_divider = 2131427391;
    public static final int umeng_socialize_edit_padding = 2131427392;
    public static final int umeng_socialize_list_item = 2131427393;
    public static final int umeng_socialize_popup_dialog = 2131427394;
    public static final int umeng_socialize_popup_dialog_anim = 2131427395;
    public static final int umeng_socialize_shareboard_animation = 2131427396;
}
