/*
 * Contract for components that attach their subscriptions to a given EventBus.
 */
package com.renratro.solutohome.eventBus;

public interface EventsBusListener {

    void listen(EventBus eventBus);

}
