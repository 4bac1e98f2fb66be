/*
 * Checks a first launch: the app is driven to the home screen, the config must then hold question
 * version "1.0.1" and licence "2종 보통", and the first-run licence popup must switch the licence to
 * "1종 보통" and leave a 40-question paper.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixnevio.driverlicense300.data.DBOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From launch on a fresh install to the home screen, with the question file loaded from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StartTest {

    @Test
    public void freshInstallReachesHome() throws Exception {
        AppHost host = new AppHost().start();
        host.toHome();

        assertTrue(MainActivity.pApp.getScene() instanceof MainSceneRenewal);
        assertNotNull(host.find("ib_menu_test40"));
        // Database reads take the app's lock and call open() first.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            assertEquals("1.0.1", String.valueOf(MainActivity.pDBOpenHelper.getConfig("version")));
            assertEquals("2종 보통", DBOpenHelper.license.getName());
        }

        // The first-run licence popup: 1종 보통 picked and confirmed; the next paper is drawn for it.
        host.waitFor("the licence popup", 10, () -> host.find("btn_confirm") != null);
        // The licence popup is the last entry in the app's popup list; its row with view id 1 is
        // tapped, and the assertion below shows it is the "1종 보통" row.
        Scene popup = MainActivity.pApp.getPopups().get(MainActivity.pApp.getPopups().size() - 1);
        assertTrue(popup instanceof LicensePopupRenewal);
        popup.findViewById(1).performClick();
        host.tap("btn_confirm");
        assertEquals("1종 보통", DBOpenHelper.license.getName());
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // After the licence change the stored paper must again hold exactly 40 questions.
            assertEquals(40, MainActivity.pDBOpenHelper.getTest40Questions().size());
        }
    }
}
