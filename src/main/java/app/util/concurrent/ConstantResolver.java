/*
 * Callback future whose result never changes: getResult ignores force and returns the EmptyList
 * constant with a false flag.
 */
package app.util.concurrent;

import collections.EmptyList;
import functions.Function0;

public final class ConstantResolver extends ActivityViewModel.CallbackFuture<Object> {
  public final Object value;

  public ConstantResolver(ActivityViewModel registry, Function0 observer) {
    super(registry, observer);
    this.value = EmptyList.INSTANCE;
  }

  @Override
  public final ActivityViewModel.Result<Object> getResult(boolean force) {
    return new ActivityViewModel.Result<>(this.value, false);
  }
}
