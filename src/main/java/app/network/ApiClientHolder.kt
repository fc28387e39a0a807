/*
 * Builds the animation API service once, on first access, through ServiceProvider kind 0.
 */
package app.network

/** The animation server's service, built on first use by ServiceProvider's kind 0. */
object ApiClientHolder {
    val instance: Lazy<AnimApiService> = lazy { ServiceProvider(0).invoke() as AnimApiService }
}
