/*
 * Checks under Robolectric, with a plain Application so no app start-up runs, that the generated
 * view binding inflates its layout together with its included header, and that ServerInfo moves
 * its server address only on IOException and persists that state. ServerInfo is a singleton, so
 * each initialize call reloads the stored state into the same object. resetServerAccess clears it,
 * which makes the counted sequence of failures start from a known point.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.ixnevio.driverlicense300.ServerInfo.ServerAccessType;
import com.ixnevio.driverlicense300.databinding.DialogNoticeLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Date;

/** The build's wiring (R, resource apk, AAR classes) and the server-fallback rule the start rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildWiringTest {

    @Test
    public void bindingInflatesItsLayoutWithNestedInclude() {
        Context context = ApplicationProvider.getApplicationContext();
        // Inflated with no parent, straight from the application context's inflater.
        DialogNoticeLayoutBinding binding = DialogNoticeLayoutBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.btnSubmit);
        // includeDialogHeader is the child binding for the included layout, so a non-null root
        // shows the nested include was bound too.
        assertNotNull(binding.includeDialogHeader.getRoot());
        // getRootView climbs to the topmost ancestor, and with no parent that is the binding's own
        // root, so the button lies inside this layout's tree.
        assertEquals(binding.getRoot(), binding.btnSubmit.getRootView());
    }

    @Test
    public void serverAccessEscalatesOnIOExceptionOnlyAndResets() {
        ServerInfo info = ServerInfo.instance();
        info.initialize(ApplicationProvider.getApplicationContext());
        // Reset first, because the singleton may still hold a stage from stored preferences or
        // from an earlier test.
        info.resetServerAccess();

        // A failure that is not an IOException leaves the stage at DNS.
        info.changeServerAccessType(new RuntimeException("not io"));
        assertEquals(ServerAccessType.DNS, info.getServerAccessType());

        // Expected stage after each of five successive IOExceptions: the first still leaves DNS,
        // then IP twice, SUPPORT_IP, and back to DNS; the sixth lands on IP again.
        ServerAccessType[] expected = {ServerAccessType.DNS, ServerAccessType.IP, ServerAccessType.IP,
                ServerAccessType.SUPPORT_IP, ServerAccessType.DNS};
        for (ServerAccessType type : expected) {
            info.changeServerAccessType(new IOException("down"));
            assertEquals(type, info.getServerAccessType());
        }
        info.changeServerAccessType(new IOException("down"));
        assertEquals(ServerAccessType.IP, info.getServerAccessType());
        // Integer division by 3,600,000 ms truncates, so an end time a little under twelve hours
        // ahead, such as 11h59m, gives 11; hence the 11 to 12 window.
        long hours = (info.getServerAccessEndDateTime().getTime() - new Date().getTime()) / 3600000L;
        assertTrue(hours >= 11 && hours <= 12);
        assertTrue(info.getBaseUrl().startsWith("http://"));

        // The stored state survives a reload; the reset goes back to DNS with no end time.
        info.initialize(ApplicationProvider.getApplicationContext());
        assertEquals(ServerAccessType.IP, info.getServerAccessType());
        info.resetServerAccess();
        assertNull(info.getServerAccessEndDateTime());
        assertEquals(ServerInfo.DNS, info.getBaseUrl());

        // The base-URL setting replaces every address, whatever the stage.
        Context context = ApplicationProvider.getApplicationContext();
        // The file and key the initialize call reads; commit writes synchronously, so the value is
        // in place before the next line.
        context.getSharedPreferences("com.ixnevio.driverlicense300.server", Context.MODE_PRIVATE).edit()
                .putString(ServerInfo.KEY_SERVER_BASE_URL, "http://127.0.0.1:1/").commit();
        info.initialize(context);
        info.changeServerAccessType(new IOException("down"));
        assertEquals("http://127.0.0.1:1/", info.getBaseUrl());
    }
}
