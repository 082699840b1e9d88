/*
 * Three callbacks, each receiving an AcookieResult; onResult also receives an AcookieError.
 */
package app.acookie;

public interface SyncListener {
   void onFailure(AcookieResult result);

   void onResult(AcookieResult result, AcookieError error);

   void onStart(AcookieResult result);
}
