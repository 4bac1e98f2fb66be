package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;

import com.ixnevio.driverlicense300.databinding.DialogNoticeLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The build's wiring (R, resource apk, AAR classes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildWiringTest {

    @Test
    public void bindingInflatesItsLayoutWithNestedInclude() {
        Context context = ApplicationProvider.getApplicationContext();
        DialogNoticeLayoutBinding binding = DialogNoticeLayoutBinding.inflate(LayoutInflater.from(context));
        assertNotNull(binding.btnSubmit);
        assertNotNull(binding.includeDialogHeader.getRoot());
        assertEquals(binding.getRoot(), binding.btnSubmit.getRootView());
    }
}
