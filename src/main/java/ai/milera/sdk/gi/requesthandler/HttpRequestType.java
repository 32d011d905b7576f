package ai.milera.sdk.gi.requesthandler;

/**
 * HTTP methods of gateway requests; configurations name them in any case.
 */
public enum HttpRequestType {
    GET,
    POST,
    PUT,
    DELETE
}
