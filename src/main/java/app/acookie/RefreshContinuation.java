/*
 * Works out the token state for the stored context and passes CookieSyncManager.processQueue a new
 * SyncRequest built from that context, the state and 1. create rebuilds this step with the same
 * manager and context for a new completion, and invoke runs invokeSuspend on that copy.
 */
package app.acookie;

import android.content.Context;

import app.login.account.LoginHelper;
import kb.g0_2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RefreshContinuation extends m8.j_2 implements t8.p_2 {
   @NotNull
   public final Context context;
   public final CookieSyncManager manager;

   public RefreshContinuation(CookieSyncManager manager, @NotNull Context context, @NotNull k8.d completion) {
      super(2, completion);
      this.manager = manager;
      this.context = context;
   }

   @NotNull
   @Override
   public final k8.d create(@Nullable Object value, @NotNull k8.d completion) {
      return new RefreshContinuation(this.manager, this.context, completion);
   }

   @Nullable
   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RefreshContinuation)this.create((g0_2)scope, (k8.d)completion)).invokeSuspend(f8.r_2.a);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      f8.l_2.d(result);
      CookieSyncManager manager = this.manager;
      LoginHelper networkHelper = manager.networkHelper;
      networkHelper.getClass();
      Context context = this.context;
      String token = LoginHelper.fetchAccessToken(context);
      networkHelper = manager.networkHelper;
      networkHelper.getClass();
      boolean expired = LoginHelper.isAccessTokenExpired(context);
      // Example: a null or empty token gives state 2, a non-empty expired token gives 0, and a
      // non-empty valid token gives 1. The expiry check runs regardless but matters only when a
      // token exists.
      int state = token != null && token.length() != 0 ? expired ? 0 : 1 : 2;

      manager.processQueue(new SyncRequest(context, state, 1));
      return f8.r_2.a;
   }
}
