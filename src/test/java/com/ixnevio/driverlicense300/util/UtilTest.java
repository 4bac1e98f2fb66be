/*
 * Checks Util's pure helpers on fixed inputs under Robolectric: version comparison, the isNull
 * overloads, distance formatting, and colouring a word inside a string. Only calculateDistance
 * changes shared state, the default locale, and it restores it. positions turns a result's colour
 * spans into sorted start and end pairs, so a whole result compares as one array.
 */
package com.ixnevio.driverlicense300.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilTest {

    @Test
    public void compareVersion() {
        // equal
        assertEquals(Util.VERSION_ORDER.SAME, Util.compareVersion("3.2.9", "3.2.9"));
        // older than the store: the update dialog case
        assertEquals(Util.VERSION_ORDER.ASCENDING, Util.compareVersion("3.2.9", "3.2.10"));
        // Parts compare as numbers from left to right, so 3 < 4 decides before the lengths differ,
        // and 9 < 10 in the line above is not a text comparison.
        assertEquals(Util.VERSION_ORDER.ASCENDING, Util.compareVersion("3.2.9", "4.0"));
        // newer than the store
        assertEquals(Util.VERSION_ORDER.DESCENDING, Util.compareVersion("3.10.0", "3.9.9"));
        // different lengths: a missing part counts as 0; the store regex keeps whitespace
        assertEquals(Util.VERSION_ORDER.SAME, Util.compareVersion("3.2", "3.2.0"));
        assertEquals(Util.VERSION_ORDER.ASCENDING, Util.compareVersion("3.2", "3.2.1"));
        // The padded store string still reads as 3.2, and 3.2.9 is later than it.
        assertEquals(Util.VERSION_ORDER.DESCENDING, Util.compareVersion("3.2.9", " 3.2 "));
    }

    @Test
    public void isNull() {
        // String: null, blank and the text "null" (String.valueOf(null), JSON fallbacks)
        assertTrue(Util.isNull((String) null));
        assertTrue(Util.isNull(""));
        assertTrue(Util.isNull("  "));
        // String.valueOf on a null Object is the text "null", which isNull treats as empty.
        assertTrue(Util.isNull(String.valueOf((Object) null)));
        assertFalse(Util.isNull("a"));
        // CharSequence (TextView.getText())
        assertTrue(Util.isNull(new SpannableStringBuilder("")));
        assertFalse(Util.isNull(new SpannableStringBuilder("0")));
        // int ids and counts: 0 is none
        assertTrue(Util.isNull(0));
        assertFalse(Util.isNull(7));
        // collections, maps and arrays: null or empty
        assertTrue(Util.isNull((ArrayList<String>) null));
        assertTrue(Util.isNull(new ArrayList<String>()));
        assertFalse(Util.isNull(new ArrayList<>(Collections.singletonList("x"))));
        assertTrue(Util.isNull(new HashMap<String, String>()));
        assertFalse(Util.isNull(new HashMap<>(Collections.singletonMap("comment", "c"))));
        assertTrue(Util.isNull(new File[0]));
        assertFalse(Util.isNull(new File[]{new File("a.png")}));
        // any other object: only null
        assertTrue(Util.isNull((Object) null));
        // A boxed 0.0 goes to the Object overload, so unlike int 0 it is not empty.
        assertFalse(Util.isNull(Double.valueOf(0.0)));
    }

    @Test
    public void calculateDistance() {
        Locale saved = Locale.getDefault();
        // Fixed to the US locale so the decimal separator is a dot; restored in finally so later
        // tests keep their own locale.
        Locale.setDefault(Locale.US);
        try {
            // Input is in kilometres: below 1 it is shown in whole metres (0.45 gives 450m), from
            // 1 up in kilometres with one decimal (12.345 gives 12.3km).
            assertEquals("450m", Util.calculateDistance(0.45));
            assertEquals("0m", Util.calculateDistance(0.0));
            assertEquals("1.0km", Util.calculateDistance(1.0));
            assertEquals("12.3km", Util.calculateDistance(12.345));
            // A null distance gives an empty string.
            assertEquals("", Util.calculateDistance(null));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void getStringByChangeColor() {
        // every occurrence of the word is coloured
        Spanned one = Util.getStringByChangeColor("신호 위반, 신호 준수", "신호", Color.RED);
        // Each pair is a span's start and end: 신호 at 0 to 2, and again at 7 to 9 after the comma
        // and space.
        assertArrayEquals(new int[]{0, 2, 7, 9}, positions(one));
        assertEquals(Color.RED, one.getSpans(0, one.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        // word list (highlight words)
        Spanned many = Util.getStringByChangeColor("보행자 보호 의무", new ArrayList<>(Arrays.asList("보호", "의무")), Color.BLUE);
        // 보호 starts at 4, after the three-letter word and a space; 의무 starts at 7.
        assertArrayEquals(new int[]{4, 6, 7, 9}, positions(many));
        // the license result in parentheses
        Spanned result = Util.getStringByChangeColor("1종 보통(합격)", "합격", Color.BLUE);
        // The span covers only 합격, inside the parentheses, at 6 to 8.
        assertArrayEquals(new int[]{6, 8}, positions(result));
        // no match, no span
        assertEquals(0, positions(Util.getStringByChangeColor("abc", "z", Color.RED)).length);
    }

    private static int[] positions(Spanned spanned) {
        // The order getSpans returns is not relied on; sorting by start fixes the array so it can
        // be compared.
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        Arrays.sort(spans, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        // Two entries per span, start then end; no spans give an empty array.
        int[] out = new int[spans.length * 2];
        for (int i = 0; i < spans.length; i++) {
            out[i * 2] = spanned.getSpanStart(spans[i]);
            out[i * 2 + 1] = spanned.getSpanEnd(spans[i]);
        }
        return out;
    }
}
