/*
 * Runnable that tells the client's current load listener an ad has loaded, reading the listener
 * when it runs and doing nothing if none is set.
 */
package app.banner;

import ads.sdk.view.AdLoadListener;

public final class AdLoadedNotifier
    implements Runnable
{

    public AdLoadedNotifier(BaseAdClient baseadclient)
    {
        client = baseadclient;
    }

    @Override
    public final void run()
    {
        AdLoadListener adloadlistener = client.listener;
        if (adloadlistener != null)
        {
            adloadlistener.onAdLoaded();
        }
    }

    public final BaseAdClient client;
}
