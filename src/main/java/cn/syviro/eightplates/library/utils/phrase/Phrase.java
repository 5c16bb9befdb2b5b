/*
 * Thin wrapper that keeps callers on this package's type. Each call forwards to the Square Phrase
 * held inside, and put returns this so calls can be chained.
 */
package cn.syviro.eightplates.library.utils.phrase;

import android.content.Context;
import android.widget.TextView;

/**
 * Template formatter with {key} placeholders; hands on to Square's Phrase.
 */
public class Phrase {

    private final com.squareup.phrase.Phrase phrase;

    private Phrase(com.squareup.phrase.Phrase phrase) {
        this.phrase = phrase;
    }

    public static Phrase from(Context context, int patternResId) {
        return new Phrase(com.squareup.phrase.Phrase.from(context, patternResId));
    }

    public static Phrase from(CharSequence pattern) {
        return new Phrase(com.squareup.phrase.Phrase.from(pattern));
    }

    public Phrase put(String key, CharSequence value) {
        phrase.put(key, value);
        return this;
    }

    public Phrase put(String key, int value) {
        phrase.put(key, value);
        return this;
    }

    public CharSequence format() {
        // Square's Phrase throws if a key in the pattern was never put.
        return phrase.format();
    }

    public void into(TextView target) {
        // Formats again on every call and sets the result as the view's text.
        target.setText(format());
    }
}
