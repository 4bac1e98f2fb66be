package com.ixnevio.driverlicense300;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start command's runner (see README, ./start.sh): the app under Robolectric against the stand-in server,
 * driven by a person's commands read from the file console.in (a pipe fed from standard input): tap TEXT_OR_ID,
 * type TEXT, back, screen, wait SECONDS, quit. After each command the screen's texts are printed and a PNG of
 * it is saved under target/screens/. Not part of the test suite (run by name only).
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
                        case "tap": host.tap(argument); break;
                        case "type": host.type(argument); break;
                        case "back": host.back(); break;
                        case "wait": host.idle(Double.parseDouble(argument)); break;
                        case "screen": break;
                        default: System.out.println("? commands: tap TEXT_OR_ID, type TEXT, back, screen, wait SECONDS, quit");
                    }
                    host.idle(1);
                    show(host, screen++);
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                }
            }
        }
    }

    private static void show(AppHost host, int number) throws Exception {
        System.out.println("--- screen " + number + ": " + host.screenshot("screen-" + number));
        for (String text : host.texts()) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        System.out.flush();
    }
}
