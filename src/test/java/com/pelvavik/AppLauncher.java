package com.pelvavik;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: launches the app, applies the actions given as arguments in order,
 * writes a PNG of the screen and prints the current screen's class. Actions: tap X Y, drag X1 Y1
 * X2 Y2, back, wait MS, restart; out=FILE names the PNG (default screen.png).
 */
public class AppLauncher extends AppDriver {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The test runs in Robolectric's own class loader, so the actions go there as a property.
        System.setProperty("launcher.actions", String.join(" ", args));
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        // The exit code is 0 only when the test passed, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Splits on runs of spaces; with no arguments the single empty token is skipped below.
        String[] actions = System.getProperty("launcher.actions", "").split(" +");
        start();
        File out = new File("screen.png");
        for (int i = 0; i < actions.length; i++) {
            String action = actions[i];
            if (action.isEmpty())
                continue;
            else if (action.equals("tap"))
                tap(Float.parseFloat(actions[++i]), Float.parseFloat(actions[++i]));
            else if (action.equals("drag"))
                drag(Float.parseFloat(actions[++i]), Float.parseFloat(actions[++i]), Float.parseFloat(actions[++i]), Float.parseFloat(actions[++i]));
            else if (action.equals("back"))
                back();
            else if (action.equals("wait"))
                waitMs(Long.parseLong(actions[++i]));
            else if (action.equals("restart"))
                restart();
            else if (action.startsWith("out="))
                out = new File(action.substring(4));
            else
                throw new IllegalArgumentException("unknown action: " + action);
        }
        screenshot(out);
        // Callers read this line for the screen name and the PNG path.
        System.out.println("screen: " + currentScreen().getClass().getSimpleName() + ", png: " + out.getAbsolutePath());
    }
}
