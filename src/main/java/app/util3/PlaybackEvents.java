package app.util3;

import collections.ListFactory;

import java.util.List;

/**
 * Event names grouped by effect; both lists are built once at class load.
 */
public final class PlaybackEvents {

    public static final List<String> playEvents = ListFactory.listOf("play");

    public static final List<String> stopEvents = ListFactory.listOfArray(
        new String[]{ "stop", "click", "remove", "viewing", "seek", "end" });
}
