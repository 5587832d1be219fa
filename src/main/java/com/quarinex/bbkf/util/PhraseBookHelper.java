/*
 * Stores the phrase list as one JSON array string in private preferences, under a key built from
 * the current user id, so each user has their own list. Every change reads the whole list, edits
 * it in memory and writes it back.
 */
package com.quarinex.bbkf.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import imsdk.AppContextHolder;

/** The signed-in user's own phrases, kept on this device in their order. */
public final class PhraseBookHelper {
    private static final String PREFS = "bbkf_phrasebook";

    private PhraseBookHelper() {
    }

    public static List<String> getPhrases(Context context) {
        List<String> phrases = new ArrayList<>();
        try {
            // A missing entry reads as an empty array, and a stored value that does not parse also
            // gives an empty list.
            JSONArray array = new JSONArray(prefs(context).getString(key(), "[]"));
            for (int i = 0; i < array.length(); i++) {
                phrases.add(array.optString(i));
            }
        } catch (Exception ignored) {
        }
        return phrases;
    }

    /** Adds a phrase at the end (position null or out of range) or changes the one at position. */
    public static boolean savePhrase(Context context, Integer position, String phrase) {
        List<String> phrases = getPhrases(context);
        // Example: with three phrases, position 1 replaces the second and position 5 appends a
        // fourth.
        if (position != null && position >= 0 && position < phrases.size()) {
            phrases.set(position, phrase);
        } else {
            phrases.add(phrase);
        }
        return store(context, phrases);
    }

    /** False when there is no phrase at position. */
    public static boolean deletePhrase(Context context, int position) {
        List<String> phrases = getPhrases(context);
        if (position < 0 || position >= phrases.size()) {
            return false;
        }
        phrases.remove(position);
        return store(context, phrases);
    }

    private static boolean store(Context context, List<String> phrases) {
        // commit writes synchronously and returns whether the write succeeded, and the callers
        // pass that on.
        return prefs(context).edit().putString(key(), new JSONArray(phrases).toString()).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key() {
        // Read on every call, so after the user changes the helpers use the new user's list.
        return "phrases_" + AppContextHolder.getInstance().getUserId();
    }
}
