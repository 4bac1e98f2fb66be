/*
 * Runs the 40-question mock test through the interface and checks the score and answers the server
 * stored. startTest starts a host, goes home and opens the test past its countdown. answer ticks
 * right or wrong options on the current question; savedResult ends the test and reads the newest
 * stored result from the server's state. The second test stops the app mid-test, rewrites the
 * stored pause so little time is left, and resumes until the timer ends the test. host is
 * reassigned on each start, so helpers always act on the latest activity.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The 40-question mock test from the home screen's button to the result the server stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class Test40JobTest {
    /**
     * Set by startTest and replaced when the second test starts the app again.
     */
    private AppHost host;

    @Test
    public void fullPaperScoredSavedAndWrongOnesReplayed() throws Exception {
        startTest();
        float expected = 0;
        List<Integer> wrong = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            DataStructs.Question q = scene().getCurrent();
            // Questions 0, 4, 8 and so on to 36 are answered wrong: 10 wrong and 30 right, with
            // expected summing the category scores of the right ones.
            if (i % 4 != 0) expected += q.getQuestionCategoryScore();
            else wrong.add(q.getId());
            answer(i % 4 != 0);
        }
        host.waitFor("the end popup", 10, () -> host.find("btn_end") != null);
        JSONObject saved = savedResult();
        // The pass mark is 60 points, and the message names the default licence "2종 보통".
        String verdict = expected >= 60 ? "합격" : "불합격";
        assertTrue(host.texts().toString(), host.texts().contains("2종 보통 필기시험에 " + verdict + " 하셨습니다"));
        // The cast drops any fraction of the score, so the shown points must equal the truncated
        // sum.
        assertTrue(host.texts().toString(), host.texts().contains(verdict + " " + (int) expected + "점 (합격 60점), 40문제 중 30문제 정답"));
        assertEquals(expected, saved.getDouble("score"), 0.01);
        assertEquals(30, rightAnswers(saved.getInt("id")));

        // The wrong-answer replay holds exactly the wrong ones.
        host.tap("btn_wrongnote");
        host.tap("tv_view_wrongs");
        host.idle(1);
        // The replay is the first visible WrongAnswersTestScene under the root view; its questions
        // must be exactly the wrong ones, in the order they were met.
        TestView replay = shown(host.root(), WrongAnswersTestScene.class).get(0);
        List<Integer> replayed = new ArrayList<>();
        for (DataStructs.Question q : replay.getQuestions()) replayed.add(q.getId());
        assertEquals(wrong, replayed);
    }

    @Test
    public void leftTestResumesWithAnswersAndTimeUntilTimeRunsOut() throws Exception {
        startTest();
        float expected = 0;
        for (int i = 0; i < 5; i++) {
            // Questions 0, 2 and 4 are answered right and 1 and 3 wrong, so three right answers
            // count towards expected.
            if (i % 2 == 0) expected += scene().getCurrent().getQuestionCategoryScore();
            answer(i % 2 == 0);
        }
        // Idles a second before leaving; the pause read below must show a duration above zero.
        host.idle(1);
        // The person leaves the app mid-test; later it starts again.
        host.controller.pause().stop().destroy();
        DataStructs.Test40Pause pause = storedPause();
        // The pause keeps the next sequence, 5 after five answered questions.
        assertEquals(5, pause.getLastSequence());
        assertTrue(pause.getDuration() > 0);
        // As if the person had left with three seconds to go.
        int limit = (DBOpenHelper.license.getTime() > 0 ? DBOpenHelper.license.getTime() : 40) * 60;
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            MainActivity.pDBOpenHelper.updateTest40Pause(pause.getId(), limit - 3);
        }
        host = new AppHost().start();
        host.waitFor("the home screen", 60, () -> MainActivity.pApp.getScene() instanceof MainSceneRenewal);
        openMenuAndStart();
        host.waitFor("the offer to resume", 10, () -> MainActivity.pApp.getLastPopup() instanceof ProgressPopup);
        host.tap("tv_continue_progress");
        host.waitFor("the resumed test", 10, () -> MainActivity.pApp.getScene() instanceof Test40Scene);
        // On resume the timer starts from the stored duration, so whole elapsed seconds must lie
        // between limit - 3 and limit - 1.
        long elapsed = TimerService.getDefaultService().getElapsedTimeMillis() / 1000;
        assertTrue(elapsed + " of " + limit, elapsed >= limit - 3 && elapsed < limit);
        assertEquals(5, scene().getCurrentIndex());
        // Going back through the answer sheet and answering an earlier question again keeps the place.
        scene().setCurrentIndex(2);
        answer(true);   // unticks the restored answer
        answer(true);   // and ticks it again
        // Re-answering an earlier question must not move the stored place back from 5.
        assertEquals(5, storedPause().getLastSequence());

        // Time running out ends the test with the answers given so far.
        host.waitFor("the time-out popup", 30, () -> host.texts().contains(host.activity.getString(R.string.test40_timeout_title)));
        JSONObject saved = savedResult();
        assertEquals(expected, saved.getDouble("score"), 0.01);
        assertEquals(3, rightAnswers(saved.getInt("id")));
    }

    private static DataStructs.Test40Pause storedPause() {
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            // The pause is keyed by licence name, language and question version, the same keys the
            // app stores it under.
            return MainActivity.pDBOpenHelper.getTest40Pause(DBOpenHelper.license.getNameForUrl(),
                    String.valueOf(MainActivity.pDBOpenHelper.getConfig("language")),
                    String.valueOf(MainActivity.pDBOpenHelper.getConfig("version")));
        }
    }

    private void startTest() throws Exception {
        host = new AppHost().start();
        host.toHome();
        openMenuAndStart();
        // The test counts as started only once the countdown view is no longer the scene's topmost
        // child.
        host.waitFor("the test after the countdown", 20, () -> MainActivity.pApp.getScene() instanceof Test40Scene
                && !(scene().getChildAt(scene().getChildCount() - 1) instanceof CountDownView));
    }

    private void openMenuAndStart() {
        host.tap("ib_menu_test40");
        host.waitFor("the mock-test menu", 20, () -> MainActivity.pApp.getScene() instanceof Test40MenuScene);
        host.idle(2);
        host.tap("btn_start");
    }
    private Test40Scene scene() {
        return (Test40Scene) MainActivity.pApp.getScene();
    }

    /** Taps as many options as the question asks for: its right ones, or wrong ones. */
    private void answer(boolean right) {
        DataStructs.Question q = scene().getCurrent();
        List<TestCaseAnswerView> options = shown(scene(), TestCaseAnswerView.class);
        // At most n options are tapped, all of the asked kind; unlike the study helper there is no
        // top-up, so a wrong pass may tick fewer than n.
        int n = q.getQuestionCategoryNumAnswer();
        for (TestCaseAnswerView option : options) {
            if (n > 0 && option.getOption().isAnswer() == right) {
                option.performClick();
                n--;
            }
        }
        host.idle(0.2);
    }

    /** The shown views of a type under the given view. */
    private static <T extends View> List<T> shown(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A hidden view hides its subtree, and the search stops at a matching view instead of
        // looking inside it.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (type.isInstance(view)) out.add(type.cast(view));
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shown(((ViewGroup) view).getChildAt(i), type));
        return out;
    }

    /** Ends the shown test and waits for its result scene with the server's reply; the result the server stored. */
    private JSONObject savedResult() throws Exception {
        host.tap("btn_end");
        host.waitFor("the result", 20, () -> MainActivity.pApp.getScene() instanceof Test40ResultNewScene);
        // The result scene fills its text from the server's reply, so that text is awaited before
        // the server's state is read.
        host.waitFor("the saved result", 20, () -> host.texts().toString().contains("문제 정답"));
        JSONArray results = new JSONArray(AppHost.serverText("_state/test_results"));
        // The last entry of the server's stored results is taken as this test's result.
        return results.getJSONObject(results.length() - 1);
    }

    private static int rightAnswers(int testResultId) throws Exception {
        JSONArray answers = new JSONArray(AppHost.serverText("_state/test_answers"));
        int right = 0;
        for (int i = 0; i < answers.length(); i++) {
            JSONObject a = answers.getJSONObject(i);
            // Counts only answers of the given result that the server marked right.
            if (a.getInt("test_result_id") == testResultId && a.getBoolean("is_right")) right++;
        }
        return right;
    }
}
