package com.mibeno.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: starts the API stand-in and the launcher under Robolectric, follows
 * each screen the app opens, and prints the screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {
    @Test
    public void start() {
        Activity screen = launch(SplashScreen.class, null);
        advance(1000);
        while (shadowOf(screen).peekNextStartedActivity() != null) {
            screen = next(screen);
            for (int i = 0; i < 50; i++) advance(20);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) System.out.println("  " + text);
        for (String text : dialogTexts()) System.out.println("  dialog: " + text);
    }
}
