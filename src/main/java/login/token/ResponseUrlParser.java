/*
 * Parses an ampersand-separated key=value string into the parameters map, URL-decoding both sides
 * as UTF-8; parameters must be set before parsing, and a null input does nothing.
 */
package login.token;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import config.AppConfig;
import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;

public class ResponseUrlParser {

    public HttpParameters parameters;

    public final void parseResponseUrl(String responseUrl) throws AuthorizationException {
        if (responseUrl == null) {
            return;
        }

        String[] urlParams = responseUrl.trim().split("&");
        for (String urlParam : urlParams) {
            String[] kv = urlParam.split("=");
            // Each pair must split into exactly two parts. "a=1" passes, but "a", "a=b=c" and "a="
            // throw, because split drops the trailing empty part; an empty input also throws.
            if (kv.length != 2) {
                int logLevel = AppConfig.logLevel.value;
                throw new AuthorizationException("Invalid Response Url.", responseUrl);
            }

            String key;
            String value;
            try {
                key = URLDecoder.decode(kv[0].trim(), "UTF-8");
                value = URLDecoder.decode(kv[1].trim(), "UTF-8");
                parameters.put(key, value);
            } catch (UnsupportedEncodingException e) {
                e.getMessage();
                int logLevel = AppConfig.logLevel.value;
            }
        }

    }
}
