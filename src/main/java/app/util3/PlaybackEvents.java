/*
 * Fixed, read-only lists of event names: one holding only "play", and one of six names, among them
 * "stop", "seek" and "end".
 */
package app.util3;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlaybackEvents {

    public static final List<String> playEvents = CollectionsKt.listOf("play");

    public static final List<String> stopEvents = CollectionsKt.listOf(
        new String[]{ "stop", "click", "remove", "viewing", "seek", "end" });
}
