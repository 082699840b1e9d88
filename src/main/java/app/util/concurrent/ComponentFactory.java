/*
 * Abstract factory for ActivityViewModel building blocks. Two accessors return cache and settings
 * objects; the other methods wrap supplied functions, or a key, variant and options, into loaders,
 * providers, futures, resolvers and timers.
 */
package app.util.concurrent;

import functions.Function0;
import functions.Function1;
import belvotix.Variant;

public interface ComponentFactory {
  ActivityViewModel.Cache getCache();
  ActivityViewModel.Settings getSettings();
  ActivityViewModel.Loader createLoader(final Function1 provider);
  ActivityViewModel.Provider createProvider(final Function1 factory);
  KeyedFuture createFuture(final Key key, final Variant variant, final Options options);
  ActivityViewModel.CallbackFuture createCallbackFuture(final Function0 callbackOnSuccess);
  ConstantResolver createResolver(final Function0 factory);
  ActivityViewModel.Timer createTimer(final Function0 timeout);
}
