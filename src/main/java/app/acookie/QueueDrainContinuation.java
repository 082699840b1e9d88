/*
 * Adds a SyncRequest for the current token state to the manager's shared queue and, when no drain
 * is running, drains that queue inline. For each request it fetches a cookie through
 * AcookieFetcher, using values from two PrefsStore objects, the idHelper reads and the login
 * flags. The manager's minPriority and busy fields act as shared gates: minPriority decides
 * whether anything is enqueued, and busy keeps a second drain loop out. Each request sets both
 * gates while it runs, and they are reset to -1 and false afterwards. create copies this step for
 * a new completion, and invoke runs invokeSuspend on that copy.
 */
package app.acookie;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

import app.login.account.AcookieFetcher;
import account.BusyFlag;
import app.login.account.LoginHelper;
import account.PrefsStore;
import account.PriorityValue;
import account.QueueHolder;
import kb.g0_2;
import kb.k0_2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueueDrainContinuation extends m8.j_2 implements t8.p_2 {
   @NotNull
   public final Context context;
   public final AreaDialogHelper manager;

   public QueueDrainContinuation(AreaDialogHelper manager, @NotNull Context context, @NotNull k8.d completion) {
      super(2, completion);
      this.manager = manager;
      this.context = context;
   }

   @NotNull
   @Override
   public final k8.d create(@Nullable Object value, @NotNull k8.d completion) {
      return new QueueDrainContinuation(this.manager, this.context, completion);
   }

   @Nullable
   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((QueueDrainContinuation)this.create((g0_2)scope, (k8.d)completion)).invokeSuspend(f8.r_2.a);
   }

   @Nullable
   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      f8.l_2.d(result);
      AreaDialogHelper manager = this.manager;
      PrefsStore prefs = manager.prefs;
      Context context = this.context;
      // Commits manager.prefs before the token checks; the same object is read again later as
      // cookiePrefs.
      prefs.commit(context);
      LoginHelper networkHelper = manager.networkHelper;
      networkHelper.getClass();
      String token = LoginHelper.fetchAccessToken(context);
      networkHelper.getClass();
      boolean expired = LoginHelper.isAccessTokenExpired(context);
      // 2 when no token is stored, otherwise 0 or 1 depending on the expiry check
      int state = token != null && token.length() != 0 ? expired ? 0 : 1 : 2;
      // The loop below uses each dequeued request's own context, which may differ from this
      // caller's context.
      SyncRequest request = new SyncRequest(context, state, 1);
      PrefsStore cookiePrefs = manager.prefs;
      PriorityValue minPriority = manager.minPriority;

      // Nothing is queued while a request with a priority above 1 is being processed
      if (minPriority.value <= 1) {
         QueueHolder queueHolder = manager.queue;
         queueHolder.getClass();
         LinkedBlockingQueue queue = queueHolder.queue;

         // offer never blocks: if the queue is bounded and full, it returns false, which is
         // ignored, so the request is silently dropped.
         try {
            queue.offer(request);
         } catch (NullPointerException e) {
         }

         BusyFlag busy = manager.busy;
         // Only one caller drains the queue at a time
         if (!busy.value) {
            while ((SyncRequest)queue.peek() != null) {
               String accessToken = null;
               // Even though peek saw an element, poll can still return null if the element was
               // taken in between, hence the break.
               SyncRequest next = (SyncRequest)queue.poll();

               if (next == null) {
                  break;
               }

               Context nextContext = next.context;
               // While this request runs, its priority becomes the value checked before
               // enqueueing, and busy keeps other callers from starting a second drain.
               minPriority.value = next.priority;
               busy.value = true;

               try {
                  // EXPIRE must be cleared before fetching. On any exception the cookies are
                  // cleared, both gates are reset, and the loop skips this request without
                  // fetching.
                  cookiePrefs.put(nextContext, "EXPIRE", null);
               } catch (Exception e) {
                  manager.clearCookies(nextContext);
                  minPriority.value = -1;
                  busy.value = false;
                  continue;
               }

               cookiePrefs.commit(nextContext);
               PrefsStore gaidPrefs = manager.gaidPrefs;
               gaidPrefs.commit(nextContext);
               // adId falls back to an empty string and flag falls back to false when the k0_2
               // reads return null. preId may stay null and is passed on as is.
               String adId = "";
               String cookieValue = cookiePrefs.getString(nextContext, "ACOOKIE_VALUE", "");
               String preId = gaidPrefs.getString(nextContext, "ACOOKIE_PRE_ID", null);
               manager.idHelper.getClass();
               String readId = k0_2.a(nextContext);
               if (readId != null) {
                  adId = readId;
               }

               Boolean readFlag = k0_2.b(nextContext);
               boolean flag;
               if (readFlag != null) {
                  flag = readFlag;
               } else {
                  flag = false;
               }

               networkHelper.getClass();
               // A token is sent only while it is not expired; otherwise accessToken stays null.
               if (!LoginHelper.isAccessTokenExpired(nextContext)) {
                  accessToken = LoginHelper.fetchAccessToken(nextContext);
               }

               boolean loggedIn = manager.loginState.value;
               boolean flagA = manager.flagsA.value;
               Context requestContext = next.context;
               int requestState = next.state;
               int requestPriority = next.priority;
               FetchCallback callback = new FetchCallback(manager, next, adId, flag);
               manager.appInfo.getClass();
               AcookieFetcher.fetch(requestContext, cookieValue, preId, adId, flag, accessToken, requestState, requestPriority, loggedIn, flagA, callback);

               // The gates reset as soon as fetch returns, so the next queued request is taken
               // right away.
               minPriority.value = -1;
               busy.value = false;
            }
         }
      }

      return f8.r_2.a;
   }
}
