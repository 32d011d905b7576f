/*
 * Enum singleton factory for the handler; the handler needs no dependencies, so one shared
 * INSTANCE serves every caller, while each get() still builds a fresh handler.
 */
package com.renratro.solutohome.externalrequests.requesthandlers;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public enum CollectBatterySampleExternalRequestHandler_Factory implements Factory<CollectBatterySampleExternalRequestHandler> {
  INSTANCE;

  @Override
  public CollectBatterySampleExternalRequestHandler get() {
    return new CollectBatterySampleExternalRequestHandler();
  }

  public static Factory<CollectBatterySampleExternalRequestHandler> create() {
    return INSTANCE;
  }
}
