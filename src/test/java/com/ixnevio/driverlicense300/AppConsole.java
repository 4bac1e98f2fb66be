package com.ixnevio.driverlicense300;

import android.app.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's runner (see README, ./start.sh): the app under Robolectric against the stand-in server,
 * driven by a person's commands read from the file console.in (a pipe fed from standard input): tap TEXT_OR_ID,
 * type TEXT, back, scroll [up] [TEXT_OR_ID], screen, wait SECONDS, restart, push KEY=VALUE..., open,
 * location on|off, quit. After each command the texts of the shown windows (dialogs too), a new toast and the shown
 * notifications are printed, and a PNG of the screen is saved under target/screens/. Not part of the test suite
 * (run by name only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common", qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConsole {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost().start();
        host.idle(2);
        int screen = 0;
        show(host, screen++);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new FileInputStream(System.getProperty("console.in", "/dev/stdin")), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
                String[] command = line.trim().split("\\s+", 2);
                String argument = command.length > 1 ? command[1] : "";
                try {
                    switch (command[0]) {
                        case "tap": host.touch(argument); break;
                        case "type": host.type(argument); break;
                        case "back": host.back(); break;
                        case "scroll": host.scroll(argument); break;
                        case "wait": host.idle(Double.parseDouble(argument)); break;
                        case "screen": break;
                        case "restart": host.restart().idle(2); break;
                        case "push": host.push(pairs(argument)); break;
                        case "open": host.open(); break;
                        case "location": host.location(argument.equals("on")); break;
                        default: System.out.println("? commands: tap TEXT_OR_ID, type TEXT, back, scroll [up] [TEXT_OR_ID], screen, wait SECONDS,"
                                + " restart, push KEY=VALUE..., open, location on|off, quit");
                    }
                    host.idle(1);
                    show(host, screen++);
                } catch (AssertionError | Exception e) {
                    System.out.println("! " + e.getMessage());
                }
            }
        }
    }

    /** "key=value key2=a value with spaces" as key, value, key2, value2. */
    private static String[] pairs(String argument) {
        List<String> data = new ArrayList<>();
        for (String pair : argument.trim().split("\\s+(?=[^\\s=]+=)")) {
            String[] keyValue = pair.split("=", 2);
            data.add(keyValue[0]);
            data.add(keyValue.length > 1 ? keyValue[1] : "");
        }
        return data.toArray(new String[0]);
    }

    private static void show(AppHost host, int number) throws Exception {
        System.out.println("--- screen " + number + ": " + host.screenshot("screen-" + number));
        for (String text : host.texts()) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        String toast = host.newToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        for (Notification notification : host.notifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        System.out.flush();
    }
}
