package ai.milera.sdk.gi.model;

/**
 * Keys of the values shared between gateway requests (the key/value cache, headers and
 * configuration placeholders).
 */
public enum RouterParameters {
    router_ip,
    node_slug,
    make,
    model,
    admin_name,
    admin_password,
    admin_name_from_app,
    admin_password_from_app,
    new_password,
    requestCount,
    nonce,
    session_id,
    auth_key,
    csrf_param,
    csrf_token,
    wifi_24g_ssid,
    wifi_24g_passphrase,
    wifi_5g_ssid,
    wifi_5g_passphrase,
    primaryDnsServer,
    secondaryDnsServer,
    SOAPAction,
    Authorization
}
