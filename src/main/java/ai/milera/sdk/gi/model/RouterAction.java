package ai.milera.sdk.gi.model;

/**
 * Names of the actions a gateway configuration can define; the name is the action's key in the
 * configuration.
 */
public enum RouterAction {
    before_login,
    login,
    login_post,
    logout,
    get_wifi_details_new,
    reboot,
    enable_wifi_24g,
    enable_wifi_5g,
    set_wifi_24g,
    set_wifi_24g_ssid,
    set_wifi_24g_passphrase,
    set_wifi_24g_auto,
    set_wifi_5g,
    set_wifi_5g_ssid,
    set_wifi_5g_passphrase,
    set_wifi_5g_auto,
    set_admin_password,
    set_dns_resolver
}
