package app.database;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import ads.sdk.core.AdLogger;

/**
 * Sends one ad beacon: a GET to the beacon URL with its headers. With the cache buster on, the
 * current time is added as the "cb" query parameter. The reply is only logged.
 */
public final class BeaconRequestTask implements Runnable {

    public final BeaconRequestData beaconRequestData;

    public BeaconRequestTask(BeaconRequestData beaconRequestData) {
        this.beaconRequestData = beaconRequestData;
    }

    @Override
    public void run() {
        String url = beaconRequestData.getUrl();
        if (beaconRequestData.getCacheBusterEnabled()) {
            url = url + (url.contains("?") ? "&" : "?") + "cb=" + System.currentTimeMillis();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            Map<String, String> header = beaconRequestData.getHeader();
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    if (entry.getValue() != null) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            AdLogger.debug("Beacon " + url + " : " + connection.getResponseCode());
        } catch (IOException | RuntimeException e) {
            AdLogger.fatal("Failed to send beacon : " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
