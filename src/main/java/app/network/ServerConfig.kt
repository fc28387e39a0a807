/*
 * Both addresses are getters, so each read checks the anim.server property again and gifBaseUrl
 * always follows whatever baseUrl currently returns.
 */
package app.network

/**
 * The one setting for the animation server's address. It points at this machine unless the
 * system property `anim.server` names another base address (ending in '/').
 */
object ServerConfig {
    @JvmStatic
    val baseUrl: String get() = System.getProperty("anim.server") ?: "http://127.0.0.1:8089/"

    /** Base of the GIF links that the server's lists name. */
    @JvmStatic
    val gifBaseUrl: String get() = baseUrl + "app/charging_animation_v2"
}
