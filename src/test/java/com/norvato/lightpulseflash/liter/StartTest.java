/*
 * Starts MainActivity through Launcher under Robolectric, prints the text of every visible
 * TextView under the drawer layout as one line, then checks that tablo and tablo_paus both read
 * 800 and chastota reads 0.625.
 */
package com.norvato.lightpulseflash.liter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvato.lightpulseflash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app and prints what its main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        MainActivity activity = Launcher.start(Launcher.NO_CONFIG).get();
        String frequency = Launcher.awaitText(activity.findViewById(R.id.chastota), "0.625");
        StringBuilder screen = new StringBuilder();
        words(activity.findViewById(R.id.drawer_layout), screen);
        System.out.println("MainActivity shows:" + screen);

        assertEquals("800", ((TextView) activity.findViewById(R.id.tablo)).getText().toString());
        assertEquals("800", ((TextView) activity.findViewById(R.id.tablo_paus)).getText().toString());
        assertEquals("0.625", frequency);
    }

    /**
     * Walks the view tree depth first and appends each visible TextView as " [text]". For example,
     * two visible fields showing 800 and 0.625 print " [800] [0.625]". A view that is INVISIBLE or
     * GONE hides its whole subtree, because the check returns before any children are visited.
     */
    private static void words(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            screen.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
