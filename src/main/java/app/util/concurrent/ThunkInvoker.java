/*
 * Function that casts its argument to an ActivityViewModel entry and returns the result of that
 * entry's factory.
 */
package app.util.concurrent;

import functions.Function1;

public final class ThunkInvoker implements Function1 {
  @Override
  public final Object invoke(final Object obj) {
    return ((ActivityViewModel.Entry)obj).factory.invoke();
  }
}
