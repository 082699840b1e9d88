/*
 * Keeps one shared store holding a list of string SparseArrays and a ready flag, reached through
 * getInstance, which rebuilds the instance only if inst has been set to null.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

public final class TextLiveStore {
    public ArrayList<SparseArray<String>> caches;
    public boolean ready;

    public TextLiveStore() {
        caches = new ArrayList<SparseArray<String>>();
        new ArrayList<>();
        ready = false;
        new SparseArray();
        new SparseIntArray();
        new ObjectMapper();
    }

    public static TextLiveStore inst = new TextLiveStore();
    public static synchronized TextLiveStore getInstance() {
        if (inst == null) {
            inst = new TextLiveStore();
        }
        return inst;
    }
}
