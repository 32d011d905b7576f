package ai.milera.sdk.gi.upnp;

/**
 * Direction of a UPnP action argument, as written in a service description.
 */
public enum Direction {
    in,
    out
}
