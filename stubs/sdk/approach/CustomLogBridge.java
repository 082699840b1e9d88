// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// Holds the custom-log objects and methods the launcher finds by reflection; send() records nothing.
package approach;

import android.content.Intent;

import java.lang.reflect.Method;

public final class CustomLogBridge {
    public Object logger;
    public Method isStartedMethod;
    public Object sender;
    public Method logEventMethod;
    public Object pvRequest;
    public Method pvRequestMethod;
    public Method eiCookieMethod;

    public void send(Intent intent, DeeplinkTracker tracker) {
    }
}
