/*
 * Walks MainActivityV2's home screen under Robolectric after AppHost has built the database,
 * tapping each menu button and checking which activity the tap starts. Robolectric does not launch
 * started activities, so open takes the recorded intent, builds that activity with it and hands it
 * back for the next taps. A single test covers the licence sheet, the categories quiz and its
 * answer sheet, the quick test, a history row's answer-check dialog and detail layout, and the
 * bottom tabs, in that order on one main activity.
 */
package com.ixnevio.driverlicense300.renewal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixnevio.driverlicense300.AppHost;
import com.ixnevio.driverlicense300.MainActivity;
import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.renewal.categories.CategoriesActivity;
import com.ixnevio.driverlicense300.renewal.quicktest.QuickTestActivity;
import com.ixnevio.driverlicense300.renewal.test40.DialogAnswerSheetFragment;
import com.ixnevio.driverlicense300.renewal.test40.QuizActivity;
import com.ixnevio.driverlicense300.renewal.test40.Test40Activity;
import com.ixnevio.driverlicense300.renewal.wrongnote.WrongNoteActivity;
import com.ixnevio.driverlicense300.renewal.wrongnote.WrongNoteReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The renewal front end: MainActivityV2 (after the start made the DB) and the activities its home buttons start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class RenewalTest {
    /**
     * Started first, so MainActivity's shared database and lock exist before MainActivityV2 is
     * built.
     */
    private AppHost host;

    @Test
    public void homeButtonsOpenTheirActivities() throws Exception {
        host = new AppHost().start();
        host.toHome();
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        // A short idle lets posted work run before the first fragment is read.
        host.idle(0.3);
        assertTrue(shown(main) instanceof HomeFragment);
        // The recommended academies come from the server's list.
        RecyclerView academies = main.findViewById(R.id.rv_recommend_academy);
        // Waits, with a limit of 20, until the adapter has rows, because the list fills only after
        // the server replies.
        host.waitFor("the recommended academies", 20, () -> academies.getAdapter().getItemCount() > 0);

        // The licence label opens the licence-type sheet; a row closes it.
        main.findViewById(R.id.tv_license_type).performClick();
        host.idle(0.3);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView types = sheet.findViewById(R.id.rv_license_type);
        // The sheet lists five licence rows, the first titled 1종 보통; children are read directly,
        // so the rows must already be laid out.
        assertEquals(5, types.getAdapter().getItemCount());
        assertEquals("1종 보통", ((TextView) types.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        types.getChildAt(0).performClick();
        assertFalse(sheet.isShowing());

        main.findViewById(R.id.ib_menu_test40).performClick();
        open(Test40Activity.class);

        main.findViewById(R.id.ib_menu_categories).performClick();
        CategoriesActivity categories = open(CategoriesActivity.class);
        RecyclerView list = categories.findViewById(R.id.categories_recycler_view);
        // The list's second child opens the quiz; its answer sheet dialog, found by the tag
        // answer_dialog, holds 40 cells.
        list.getChildAt(1).performClick();
        QuizActivity quiz = open(QuizActivity.class);
        quiz.findViewById(R.id.btn_answer_sheet).performClick();
        host.idle(0.3);
        DialogFragment sheetDialog = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("answer_dialog");
        assertTrue(sheetDialog instanceof DialogAnswerSheetFragment);
        RecyclerView cells = sheetDialog.requireView().findViewById(R.id.rv_answer_sheet);
        assertEquals(40, cells.getAdapter().getItemCount());

        main.findViewById(R.id.ib_menu_quick_test).performClick();
        QuickTestActivity quickTest = open(QuickTestActivity.class);
        quickTest.findViewById(R.id.ib_back).performClick();
        // The back button finishes the quick test rather than starting another activity.
        assertTrue(quickTest.isFinishing());

        // One finished classic test, saved as Test40Scene saves it, is the review's history row.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // One history with question 1 answered wrong by picking its first option, with fixed
            // timestamps, so the review list has a first row to tap.
            MainActivity.pDBOpenHelper.saveHistory(new int[]{1}, new boolean[]{false}, new boolean[][]{{true, false, false, false}},
                    "ko", "1", 0, 60, "2026-12-16 10:00:00", "2026-12-16 10:01:00");
        }
        main.findViewById(R.id.ib_menu_wrongnote_review).performClick();
        WrongNoteActivity wrongNote = open(WrongNoteActivity.class);
        wrongNote.findViewById(R.id.ll_wrongnote_review).performClick();
        WrongNoteReviewActivity review = open(WrongNoteReviewActivity.class);
        ((RecyclerView) review.findViewById(R.id.rv_review)).getChildAt(0).findViewById(R.id.cl_detail).performClick();
        // The first row's detail opens the check dialog, which is looked up by its tag.
        host.idle(0.3);
        DialogFragment check = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("AnswerCheckDialogFragment");
        assertTrue(((ImageView) check.requireView().findViewById(R.id.iv_character)).getDrawable() != null);   // the X character,
        assertEquals(View.GONE, check.requireView().findViewById(R.id.iv_character_x).getVisibility());   // and only it
        // 정답 보기 closes it; the detail beneath reads from its title bar down, the mode row hidden with its buttons.
        check.requireView().findViewById(R.id.btn_answer_check).performClick();
        host.idle(0.3);
        View header = review.findViewById(R.id.include_header);
        // The header sits at the top and the subtitle starts where the header ends, so no hidden
        // row takes space between them.
        assertEquals(0, header.getTop());
        assertEquals(header.getBottom(), review.findViewById(R.id.cl_subtitle).getTop());
        assertFalse(review.findViewById(R.id.btn_quick_mode).isShown());
        header.findViewById(R.id.ib_left).performClick();
        host.idle(0.3);
        // The header's left button returns from the detail to the list.
        assertTrue(review.findViewById(R.id.rv_review).isShown());

        // The bottom tabs swap their fragments into the frame.
        BottomNavigationView tabs = main.findViewById(R.id.menu_bottom);
        int[] ids = {R.id.menu_write, R.id.menu_real, R.id.menu_event, R.id.menu_more, R.id.menu_home};
        Class<?>[] fragments = {WriteFragment.class, RealFragment.class, EventFragment.class, MoreFragment.class, HomeFragment.class};
        // Home comes last, so the activity ends on the fragment it started with.
        for (int i = 0; i < ids.length; i++) {
            tabs.setSelectedItemId(ids[i]);
            host.idle(0.3);
            assertEquals(fragments[i], shown(main).getClass());
        }
    }

    /**
     * The fragment currently in the main frame, which the tabs replace.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The activity the last tap started, created as the system does. */
    private <T extends Activity> T open(Class<T> type) {
        // Idles first so the tap's posted start has been recorded.
        host.idle(0.3);
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Built with the captured intent so its extras reach the activity, then set up through
        // resume.
        T activity = Robolectric.buildActivity(type, started).setup().get();
        host.idle(0.3);
        return activity;
    }
}
