/*
 * Maps a GameDelivery to page-type numbers for inning, at-bat and play-by-play (PBP) deliveries,
 * and rejects any other type with IllegalArgumentException. It also turns handedness codes into
 * Japanese labels and holds fixed icon-resource maps that are built once in the static
 * initializer. Every delivery method tests isInning, isAtBat and isPBP in that order. So when more
 * than one predicate is true, the first one decides the result.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery;

public final class DeliveryUtils {
    /**
     * Timeout in the unit its callers use, shared as a constant.
     */
    public static final Long DEFAULT_TIMEOUT = 30L;
    /**
     * Built in the static block from the eight three-character keys "000" through "111", then
     * wrapped as unmodifiable.
     */
    public static final Map<Integer, Integer> codeIconMap;
    public static final Map<Integer, Integer> selectedIconMap;
    public static final Map<Integer, Integer> tabIconMap;
    public static final Map<Integer, Integer> unselectedIconMap;

    /**
     * Inning gives 0, and both at-bat and PBP share index 1. Any other type throws, with the raw
     * type number in the message.
     */
    public static int getLivePageTypeIndex(GameDelivery delivery) {
        if (delivery.isInning()) {
            return 0;
        }
        if (delivery.isAtBat()) {
            return 1;
        }
        if (delivery.isPBP()) {
            return 1;
        }
        throw new IllegalArgumentException(String.format("unexpected delivery type: %d", Integer.valueOf(delivery.getType())));
    }

    /**
     * Returns normally only for inning, at-bat or PBP deliveries, so callers can fail early on any
     * other type.
     */
    public static void checkDeliveryType(GameDelivery delivery) {
        if (delivery.isInning()) {
            return;
        }
        if (delivery.isAtBat()) {
            return;
        }
        if (delivery.isPBP()) {
            return;
        }
        throw new IllegalArgumentException(String.format("unexpected delivery type: %d", Integer.valueOf(delivery.getType())));
    }

    /**
     * Inning deliveries are rejected explicitly. At-bat gives 1 and PBP gives 2.
     */
    public static int getTextPageType(GameDelivery delivery) {
        if (delivery.isInning()) {
            throw new IllegalArgumentException("Inning does not have text page");
        }
        if (delivery.isAtBat()) {
            return 1;
        }
        if (delivery.isPBP()) {
            return 2;
        }
        throw new IllegalArgumentException(String.format("unexpected delivery type: %d", Integer.valueOf(delivery.getType())));
    }

    /**
     * Each value is one above getTextPageType for the same delivery: at-bat gives 2 and PBP gives
     * 3. Inning still throws.
     */
    public static int getScorePageType(GameDelivery delivery) {
        if (delivery.isInning()) {
            throw new IllegalArgumentException("Inning does not have score page");
        }
        if (delivery.isAtBat()) {
            return 2;
        }
        if (delivery.isPBP()) {
            return 3;
        }
        throw new IllegalArgumentException(String.format("unexpected delivery type: %d", Integer.valueOf(delivery.getType())));
    }

    /**
     * Passes only for PBP. Inning or at-bat throws the fixed message, and any other type throws
     * with its type number.
     */
    public static void checkLivePageSupported(GameDelivery delivery) {
        if (!delivery.isInning() && !delivery.isAtBat()) {
            if (delivery.isPBP()) {
                return;
            }
            throw new IllegalArgumentException(String.format("unexpected delivery type: %d", Integer.valueOf(delivery.getType())));
        }
        throw new IllegalArgumentException("Inning nor AtBat does not have live page");
    }

    // type 0: hand only, 1: throwing hand, 2: batting side
    public static String getHandednessLabel(int handedness, int type) {
        // Codes 1, 2 and 3 map to left, right and both. Any other code, or any type outside 0 to
        // 2, yields an empty string rather than throwing.
        if (type == 0) {
            if (handedness == 1) {
                return "左";
            }
            if (handedness == 2) {
                return "右";
            }
            if (handedness == 3) {
                return "両";
            }
            return "";
        } else if (type == 1) {
            if (handedness == 1) {
                return "左投";
            }
            if (handedness == 2) {
                return "右投";
            }
            if (handedness == 3) {
                return "両投";
            }
            return "";
        } else if (type != 2) {
            return "";
        } else {
            if (handedness == 1) {
                return "左打";
            }
            if (handedness == 2) {
                return "右打";
            }
            if (handedness == 3) {
                return "両打";
            }
            return "";
        }
    }

    static {
        // Raw HashMaps are filled here and then exposed only through unmodifiable views, so
        // callers cannot change the shared maps.
        HashMap hashMap = new HashMap();
        hashMap.put(0, 2131230940);
        hashMap.put(1, 2131230941);
        hashMap.put(2, 2131230942);
        hashMap.put(3, 2131230943);
        hashMap.put(4, 2131230944);
        tabIconMap = Collections.unmodifiableMap(hashMap);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(0, 2131230949);
        hashMap2.put(1, 2131230950);
        hashMap2.put(2, 2131230951);
        hashMap2.put(3, 2131230952);
        selectedIconMap = Collections.unmodifiableMap(hashMap2);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(0, 2131230945);
        hashMap3.put(1, 2131230946);
        hashMap3.put(2, 2131230947);
        hashMap3.put(3, 2131230948);
        unselectedIconMap = Collections.unmodifiableMap(hashMap3);
        HashMap hashMap4 = new HashMap();
        // Keys are three-character strings, so lookups must pass the same String form to find an
        // entry.
        hashMap4.put("000", 2131231315);
        hashMap4.put("001", 2131231316);
        hashMap4.put("010", 2131231317);
        hashMap4.put("011", 2131231318);
        hashMap4.put("100", 2131231319);
        hashMap4.put("101", 2131231320);
        hashMap4.put("110", 2131231321);
        hashMap4.put("111", 2131231322);
        codeIconMap = Collections.unmodifiableMap(hashMap4);
    }
}
