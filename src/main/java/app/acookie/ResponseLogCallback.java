/*
 * Provides a Retrofit Callback usable for any response type, plus a static helper that returns a
 * random future epoch second.
 */
package app.acookie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseLogCallback<T> implements Callback<T> {
   // Picks a random epoch second between 8 and 12 hours from now
   public static long randomTimestamp() {
      // Dividing by 1000 turns milliseconds into whole seconds. Both loop bounds are inclusive, so
      // the list holds 14401 candidates, from now+28800 to now+43200, and the shuffle picks which
      // one comes first.
      long now = System.currentTimeMillis() / (long)1000;
      List<Long> candidates = new ArrayList<>();
      for (long second = now + (long)28800; second <= now + (long)43200; second++) {
         candidates.add(second);
      }
      Collections.shuffle(candidates);
      return candidates.get(0);
   }

   @Override
   public void onResponse(Call<T> call, Response<T> response) {
      if (response.isSuccessful()) {
         response.code();
         Long defaultTimeout = DeliveryUtils.DEFAULT_TIMEOUT;
         response.message();
      } else {
         response.code();
         Long defaultTimeout = DeliveryUtils.DEFAULT_TIMEOUT;
         response.message();
      }

   }

   @Override
   public void onFailure(Call<T> call, Throwable t) {
   }
}
