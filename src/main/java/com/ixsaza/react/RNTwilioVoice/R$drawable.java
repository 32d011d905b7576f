/*
 * Holds a flat table of public static final int constants, one per drawable name, grouped by name
 * prefix (abc_, common_google_signin_btn_, notification_, ic_call_, tooltip_ and a few single
 * entries), so that other code can refer to each drawable through a named field instead of a bare
 * number. No method reads or changes these values, and the class keeps no state beyond the
 * constants, so there is no call order to respect.
 */
package com.ixsaza.react.RNTwilioVoice;

/**
 * The class is final and has only constant fields and an empty constructor, so it cannot be
 * extended and serves purely as a namespace for lookups by field name.
 */
public final class R$drawable {
    /**
     * The abc_ block runs without gaps from 2131099648 to 2131099731, giving 2131099731 -
     * 2131099648 + 1 = 84 constants, one per field from here to abc_vector_test. Each field is a
     * compile-time constant, so Java copies its value into any class that references it when that
     * class is compiled; changing a number here does not reach callers that were compiled earlier
     * until they are rebuilt.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131099648;
    public static final int abc_action_bar_item_background_material = 2131099649;
    public static final int abc_btn_borderless_material = 2131099650;
    public static final int abc_btn_check_material = 2131099651;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099652;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099653;
    public static final int abc_btn_colored_material = 2131099654;
    public static final int abc_btn_default_mtrl_shape = 2131099655;
    public static final int abc_btn_radio_material = 2131099656;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099657;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099658;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099659;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099660;
    public static final int abc_cab_background_internal_bg = 2131099661;
    public static final int abc_cab_background_top_material = 2131099662;
    public static final int abc_cab_background_top_mtrl_alpha = 2131099663;
    public static final int abc_control_background_material = 2131099664;
    public static final int abc_dialog_material_background = 2131099665;
    public static final int abc_edit_text_material = 2131099666;
    public static final int abc_ic_ab_back_material = 2131099667;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099668;
    public static final int abc_ic_clear_material = 2131099669;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131099670;
    public static final int abc_ic_go_search_api_material = 2131099671;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131099672;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131099673;
    public static final int abc_ic_menu_overflow_material = 2131099674;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131099675;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131099676;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131099677;
    public static final int abc_ic_search_api_material = 2131099678;
    public static final int abc_ic_star_black_16dp = 2131099679;
    public static final int abc_ic_star_black_36dp = 2131099680;
    public static final int abc_ic_star_black_48dp = 2131099681;
    public static final int abc_ic_star_half_black_16dp = 2131099682;
    public static final int abc_ic_star_half_black_36dp = 2131099683;
    public static final int abc_ic_star_half_black_48dp = 2131099684;
    public static final int abc_ic_voice_search_api_material = 2131099685;
    public static final int abc_item_background_holo_dark = 2131099686;
    public static final int abc_item_background_holo_light = 2131099687;
    public static final int abc_list_divider_material = 2131099688;
    public static final int abc_list_divider_mtrl_alpha = 2131099689;
    public static final int abc_list_focused_holo = 2131099690;
    public static final int abc_list_longpressed_holo = 2131099691;
    public static final int abc_list_pressed_holo_dark = 2131099692;
    public static final int abc_list_pressed_holo_light = 2131099693;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099694;
    public static final int abc_list_selector_background_transition_holo_light = 2131099695;
    public static final int abc_list_selector_disabled_holo_dark = 2131099696;
    public static final int abc_list_selector_disabled_holo_light = 2131099697;
    public static final int abc_list_selector_holo_dark = 2131099698;
    public static final int abc_list_selector_holo_light = 2131099699;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131099700;
    public static final int abc_popup_background_mtrl_mult = 2131099701;
    public static final int abc_ratingbar_indicator_material = 2131099702;
    public static final int abc_ratingbar_material = 2131099703;
    public static final int abc_ratingbar_small_material = 2131099704;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099705;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099706;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099707;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099708;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099709;
    public static final int abc_seekbar_thumb_material = 2131099710;
    public static final int abc_seekbar_tick_mark_material = 2131099711;
    public static final int abc_seekbar_track_material = 2131099712;
    public static final int abc_spinner_mtrl_am_alpha = 2131099713;
    public static final int abc_spinner_textfield_background_material = 2131099714;
    public static final int abc_switch_thumb_material = 2131099715;
    public static final int abc_switch_track_mtrl_alpha = 2131099716;
    public static final int abc_tab_indicator_material = 2131099717;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099718;
    public static final int abc_text_cursor_material = 2131099719;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131099720;
    public static final int abc_text_select_handle_left_mtrl_light = 2131099721;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131099722;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131099723;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131099724;
    public static final int abc_text_select_handle_right_mtrl_light = 2131099725;
    public static final int abc_textfield_activated_mtrl_alpha = 2131099726;
    public static final int abc_textfield_default_mtrl_alpha = 2131099727;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131099728;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131099729;
    public static final int abc_textfield_search_material = 2131099730;
    public static final int abc_vector_test = 2131099731;
    /**
     * Values jump here from 2131099731 to 2131099757, leaving 25 numbers unused by this class.
     * Across the whole table the values only increase in declaration order, so no two names share
     * a value, and a new entry should keep that property.
     */
    public static final int common_full_open_on_phone = 2131099757;
    /**
     * The sign-in entries come in dark and light variants, each with focused, normal and
     * normal_background forms plus one disabled form, first for the icon style and then for the
     * text style. They take consecutive values from 2131099758 to 2131099775.
     */
    public static final int common_google_signin_btn_icon_dark = 2131099758;
    public static final int common_google_signin_btn_icon_dark_focused = 2131099759;
    public static final int common_google_signin_btn_icon_dark_normal = 2131099760;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131099761;
    public static final int common_google_signin_btn_icon_disabled = 2131099762;
    public static final int common_google_signin_btn_icon_light = 2131099763;
    public static final int common_google_signin_btn_icon_light_focused = 2131099764;
    public static final int common_google_signin_btn_icon_light_normal = 2131099765;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131099766;
    public static final int common_google_signin_btn_text_dark = 2131099767;
    public static final int common_google_signin_btn_text_dark_focused = 2131099768;
    public static final int common_google_signin_btn_text_dark_normal = 2131099769;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131099770;
    public static final int common_google_signin_btn_text_disabled = 2131099771;
    public static final int common_google_signin_btn_text_light = 2131099772;
    public static final int common_google_signin_btn_text_light_focused = 2131099773;
    public static final int common_google_signin_btn_text_light_normal = 2131099774;
    public static final int common_google_signin_btn_text_light_normal_background = 2131099775;
    /**
     * The number 2131099776, between the last sign-in entry and this one, is skipped, so this pair
     * starts at 2131099777.
     */
    public static final int googleg_disabled_color_18 = 2131099777;
    public static final int googleg_standard_color_18 = 2131099778;
    /**
     * The four call icons pair black and white versions of a plain call and a missed call. They
     * take 2131099780 to 2131099783, with 2131099779 unused before them.
     */
    public static final int ic_call_black_24dp = 2131099780;
    public static final int ic_call_missed_black_24dp = 2131099781;
    public static final int ic_call_missed_white_24dp = 2131099782;
    public static final int ic_call_white_24dp = 2131099783;
    /**
     * The notification entries are not fully contiguous: 2131099802 and 2131099804 are skipped, so
     * notification_icon_background lands on 2131099803 and notification_template_icon_bg on
     * 2131099805.
     */
    public static final int notification_action_background = 2131099795;
    public static final int notification_bg = 2131099796;
    public static final int notification_bg_low = 2131099797;
    public static final int notification_bg_low_normal = 2131099798;
    public static final int notification_bg_low_pressed = 2131099799;
    public static final int notification_bg_normal = 2131099800;
    public static final int notification_bg_normal_pressed = 2131099801;
    public static final int notification_icon_background = 2131099803;
    public static final int notification_template_icon_bg = 2131099805;
    public static final int notification_template_icon_low_bg = 2131099806;
    public static final int notification_tile_bg = 2131099807;
    public static final int notify_panel_notification_icon_bg = 2131099808;
    /**
     * This single entry sits alone at 2131099813, with gaps on both sides of it.
     */
    public static final int redbox_top_border_background = 2131099813;
    /**
     * The two tooltip frames take adjacent values, one for the dark look and one for the light
     * look, and they close the table at 2131099854.
     */
    public static final int tooltip_frame_dark = 2131099853;
    public static final int tooltip_frame_light = 2131099854;

    /**
     * The constructor does no work, and creating an instance adds nothing, because every field is
     * static and is read through the class name.
     */
    public R$drawable() {
    }
}
