/*
 * Supplies CollectAgentConfigurationsHandler to Dagger. Because the handler receives its
 * dependencies through @Inject fields, get builds it with the no-argument constructor and then
 * passes it to the members injector, which fills those fields.
 */
package com.renratro.solutohome.configuration.collect;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CollectAgentConfigurationsHandler_Factory implements Factory<CollectAgentConfigurationsHandler> {
  private final MembersInjector<CollectAgentConfigurationsHandler> collectAgentConfigurationsHandlerMembersInjector;

  public CollectAgentConfigurationsHandler_Factory(MembersInjector<CollectAgentConfigurationsHandler> collectAgentConfigurationsHandlerMembersInjector) {  
    this.collectAgentConfigurationsHandlerMembersInjector = collectAgentConfigurationsHandlerMembersInjector;
  }

  @Override
  public CollectAgentConfigurationsHandler get() {    
    // Injection has to happen before the handler is returned, because a freshly constructed
    // instance has all three dependency fields null.
    return (CollectAgentConfigurationsHandler) MembersInjectors.injectMembers(collectAgentConfigurationsHandlerMembersInjector, new CollectAgentConfigurationsHandler());
  }

  public static Factory<CollectAgentConfigurationsHandler> create(MembersInjector<CollectAgentConfigurationsHandler> collectAgentConfigurationsHandlerMembersInjector) {  
    return new CollectAgentConfigurationsHandler_Factory(collectAgentConfigurationsHandlerMembersInjector);
  }
}
