package app.ads;

import java.net.URL;

/**
 * Callbacks of one ad lookup request (AdFetcher): the request going out, the reply coming back,
 * then either the parsed response or an error with the HTTP status.
 */
public interface AdListener {

    void onRequestSent(URL url);

    void onResponseReceived();

    void onResponse(AdResponseData adResponseData);

    void onError(int errorCode, String errorMessage);
}
