/*
 * Checks that callService turns exactly two phrases of the fee text into links. Each link's click
 * must reach the matching callback: onClick for "Terms of Service" and onClick1 for "Privacy
 * Notices". A link's phrase is read from its span bounds, so a span that is too wide or too narrow
 * fails the test.
 */
package com.gallebex.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextViewSpannableUtilsTest {

    @Test
    public void feeTextLinksTheTwoPhrasesAtTheEnd() {
        String text = "Cancel any time in the store. Read our Privacy Notices and Terms of Service.";
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        List<String> clicks = new ArrayList<>();
        TextViewSpannableUtils.callService(text, view, new TextViewSpannableUtils.ClickableSpanCallBack() {
            @Override public void onClick() { clicks.add("terms"); }
            @Override public void onClick1() { clicks.add("privacy"); }
        });

        Spanned shown = (Spanned) view.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        // The sentence before the two phrases must get no link.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String phrase = shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString();
            link.onClick(view);
            // The last recorded click shows which callback this link called.
            assertEquals(phrase.startsWith("Terms") ? "terms" : "privacy", clicks.get(clicks.size() - 1));
            assertEquals(true, phrase.equals("Terms of Service") || phrase.equals("Privacy Notices"));
        }
    }
}
