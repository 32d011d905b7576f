package ai.milera.sdk.discovery.discoveryhub.task

import ai.milera.sdk.api.DiscoveryRequestClass
import java.util.concurrent.Callable

/**
 * One discovery technique run by the scheduler: [call] runs it to the end (false when it failed),
 * [cancel] stops it early.
 */
interface DiscoveryTask : Callable<Boolean> {
    fun getDiscoveryClass(): List<DiscoveryRequestClass>

    fun cancel()
}
