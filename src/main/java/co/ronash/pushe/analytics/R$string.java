/*
 * Maps string resource names to the integer IDs that Android resource lookups take, for code in
 * this package to pass to calls such as getString. Each member is a compile-time constant int, so
 * Java copies its value into every class that uses it, and a changed ID only reaches those classes
 * once they are recompiled.
 */
package co.ronash.pushe.analytics;

public final class R$string {
  /**
   * In the standard Android resource ID layout, the top byte 0x7f marks an app-package resource,
   * the next byte (0x10 for every entry here) is the resource type, and the low 16 bits are the
   * entry index within that type.
   */
  public static final int abc_action_bar_home_description = 0x7f100000;

  public static final int abc_action_bar_up_description = 0x7f100001;

  public static final int abc_action_menu_overflow_description = 0x7f100002;

  public static final int abc_action_mode_done = 0x7f100003;

  public static final int abc_activity_chooser_view_see_all = 0x7f100004;

  public static final int abc_activitychooserview_choose_application = 0x7f100005;

  public static final int abc_capital_off = 0x7f100006;

  public static final int abc_capital_on = 0x7f100007;

  public static final int abc_font_family_body_1_material = 0x7f100008;

  public static final int abc_font_family_body_2_material = 0x7f100009;

  public static final int abc_font_family_button_material = 0x7f10000a;

  public static final int abc_font_family_caption_material = 0x7f10000b;

  public static final int abc_font_family_display_1_material = 0x7f10000c;

  public static final int abc_font_family_display_2_material = 0x7f10000d;

  public static final int abc_font_family_display_3_material = 0x7f10000e;

  public static final int abc_font_family_display_4_material = 0x7f10000f;

  public static final int abc_font_family_headline_material = 0x7f100010;

  public static final int abc_font_family_menu_material = 0x7f100011;

  public static final int abc_font_family_subhead_material = 0x7f100012;

  public static final int abc_font_family_title_material = 0x7f100013;

  /**
   * The IDs are not consecutive: the value jumps from 0x7f100013 to 0x7f10001e here. Always refer
   * to a string by its constant name, never by adding an offset to another ID.
   */
  public static final int abc_search_hint = 0x7f10001e;

  public static final int abc_searchview_description_clear = 0x7f10001f;

  public static final int abc_searchview_description_query = 0x7f100020;

  public static final int abc_searchview_description_search = 0x7f100021;

  public static final int abc_searchview_description_submit = 0x7f100022;

  public static final int abc_searchview_description_voice = 0x7f100023;

  public static final int abc_shareactionprovider_share_with = 0x7f100024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f100025;

  public static final int abc_toolbar_collapse_description = 0x7f100026;

  /**
   * Traced through the layout above, 0x7f100027 splits into package 0x7f, type 0x10 and entry
   * 0x0027, so this is entry 39 of the string type.
   */
  public static final int app_name = 0x7f100027;

  public static final int common_google_play_services_enable_button = 0x7f100032;

  public static final int common_google_play_services_enable_text = 0x7f100033;

  public static final int common_google_play_services_enable_title = 0x7f100034;

  public static final int common_google_play_services_install_button = 0x7f100035;

  public static final int common_google_play_services_install_text = 0x7f100036;

  public static final int common_google_play_services_install_title = 0x7f100037;

  public static final int common_google_play_services_notification_channel_name = 0x7f100038;

  public static final int common_google_play_services_notification_ticker = 0x7f100039;

  public static final int common_google_play_services_unknown_issue = 0x7f10003a;

  public static final int common_google_play_services_unsupported_text = 0x7f10003b;

  public static final int common_google_play_services_update_button = 0x7f10003c;

  public static final int common_google_play_services_update_text = 0x7f10003d;

  public static final int common_google_play_services_update_title = 0x7f10003e;

  public static final int common_google_play_services_updating_text = 0x7f10003f;

  public static final int common_google_play_services_wear_update_text = 0x7f100040;

  public static final int common_open_on_phone = 0x7f100041;

  public static final int common_signin_button_text = 0x7f100042;

  public static final int common_signin_button_text_long = 0x7f100043;

  /**
   * The index jumps again here, from 0x0043 to 0x005a, and later to 0x008b and 0x0094, so the
   * entries are sorted by name, not packed by value.
   */
  public static final int fcm_fallback_notification_channel_label = 0x7f10005a;

  public static final int search_menu_title = 0x7f10008b;

  public static final int status_bar_notification_info_overflow = 0x7f100094;

  /**
   * The private constructor means the class cannot be instantiated, so it serves only as a holder
   * of static constants.
   */
  private R$string() {}
}
