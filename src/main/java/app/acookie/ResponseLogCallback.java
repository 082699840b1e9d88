package app.acookie;

import java.util.Collections;
import java.util.List;

import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseLogCallback implements Callback {
   // Picks a random epoch second between 8 and 12 hours from now
   public static long randomTimestamp() {
      long now = System.currentTimeMillis() / (long)1000;
      // 28800 s is 8 h and 43200 s is 12 h; every candidate second is listed and shuffled on each
      // call.
      List candidates = g8.w_2.Y(new y8.g_2(now + (long)28800, now + (long)43200));
      Collections.shuffle(candidates);
      return ((Number)g8.w_2.x(candidates)).longValue();
   }

   @Override
   public void onResponse(Call call, Response response) {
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
   public void onFailure(Call call, Throwable t) {
   }
}
