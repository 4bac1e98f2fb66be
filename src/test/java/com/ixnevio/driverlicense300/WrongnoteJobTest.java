/*
 * Drives the classic scenes through AppHost under Robolectric to check the wrong-answer review and
 * the favourites list reached from the home screen. Each test starts the host and goes home, seeds
 * the shared database inside inDb, then taps view ids and waits on MainActivity.pApp's current
 * scene or top popup. finishTest writes a history row so the review list has something to show.
 * replayWrongs follows that row from the wrong-answer popup into the replay, so openReview must
 * have put the list on screen first.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.function.Function;

/** Wrong-answer notes and favourites review, from the home button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class WrongnoteJobTest {
    /**
     * Set by each test as it starts; every helper below reads views and texts through it, so they
     * work only after that.
     */
    private AppHost host;

    /**
     * Runs the work while holding MainActivity.pDbLockObj and opens the shared helper first, so a
     * test can seed or read rows while the app runs; the work's result is handed back out of the
     * lock.
     */
    private static <T> T inDb(Function<DBOpenHelper, T> use) {
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            return use.apply(MainActivity.pDBOpenHelper);
        }
    }

    /** A mock test finished as Test40Scene saves it at its end: the first `right` questions right, each other with a wrong option. */
    private static int finishTest(DBOpenHelper db, int right) {
        // The paper comes from the currently selected licence, so its size n, not 40, bounds the
        // loop; if right exceeds n, every question counts as right.
        ArrayList<DataStructs.Question> questions = db.getTest40Questions();
        int n = questions.size(), ids[] = new int[n];
        boolean[] rights = new boolean[n];
        boolean[][] checks = new boolean[n][];
        float score = 0;
        for (int i = 0; i < n; i++) {
            ids[i] = questions.get(i).getId();
            rights[i] = i < right;
            ArrayList<DataStructs.Answer> options = db.getAnswers(ids[i]);
            checks[i] = new boolean[options.size()];
            boolean picked = false;
            for (int j = 0; j < options.size(); j++) {
                // A right question checks exactly its correct options. A wrong one checks only the
                // first non-answer option, since picked turns true after it: options [answer,
                // other, other, other] give [false, true, false, false].
                checks[i][j] = rights[i] ? options.get(j).isAnswer() : !options.get(j).isAnswer() && !picked;
                picked |= checks[i][j];
            }
            // The score adds the category score of each right question, so it depends on which
            // categories the first right questions came from.
            score += rights[i] ? questions.get(i).getQuestionCategoryScore() : 0;
        }
        // The test is recorded as taking 600 seconds, ending now and starting 600000 ms earlier,
        // with the config's language and version so the history matches the app's current data.
        long now = System.currentTimeMillis();
        return db.saveHistory(ids, rights, checks, String.valueOf(db.getConfig("language")), String.valueOf(db.getConfig("version")),
                score, 600, db.getDateTimeString(now - 600000), db.getDateTimeString(now));
    }

    /** The question text the history kept for its entry at the index. */
    private static String keptQuestion(int historyId, int index) {
        // Follows the history entry to the wrong-answer note copy it points at, so the text is
        // what was kept when the test was saved; index counts from 0 in the history's stored
        // order.
        return inDb(db -> db.getWrongnoteQuestionById(db.getHistoryQuestions(historyId).get(index).getWrongnoteQuestionId()).getQuestion());
    }

    /**
     * Substring match over every text the host can see, so a count like "(총 1회)" is found inside a
     * longer label.
     */
    private boolean shows(String text) {
        return host.texts().stream().anyMatch(t -> t.contains(text));
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** A view of the favourites list's row that shows the question. */
    private View row(String question, int id) {
        RecyclerView list = (RecyclerView) host.find("rv_review");   // scrolled as a person would, until the row shows
        // The question must be among the list's rows: positions are scrolled to in order, with a
        // short idle after each so newly visible rows get bound.
        for (int i = 0; host.find(question) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.idle(0.1);
        }
        // Climbs from the text to the row's root, the direct child of the RecyclerView, so the id
        // lookup stays inside that one row rather than hitting another row's view with the same
        // id.
        View view = host.find(question);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view.findViewById(id);
    }

    /**
     * Both review buttons lead through the same menu to the same list scene; count is the menu's
     * label, checked before the tap so a stale total fails here.
     */
    private void openReview(String button, String count) {
        host.tap("ib_menu_wrongnote_review");
        host.waitFor("the review menu", 10, () -> MainActivity.pApp.getScene() instanceof WrongnoteMenuScene);
        assertTrue(host.texts().toString(), shows(count));
        host.tap(button);
        host.waitFor("the review list", 10, () -> MainActivity.pApp.getScene() instanceof Test40HistorySceneRenewal);
    }

    /** From the history: a past test's wrong answers, replayed one after another with the person's picks. */
    private void replayWrongs(int historyId, int right, int wrong, String result) {
        // The caller's right and wrong counts and result text are joined into one string, so a
        // single failed comparison shows all three.
        host.tap("cl_detail");
        host.waitFor("the wrong answers", 10, () -> MainActivity.pApp.getLastPopup() instanceof WrongAnswersPopupRenewal);
        assertEquals(right + "/" + wrong + "/" + result, text("tv_num_right") + "/" + text("tv_num_wrong") + "/" + text("tv_result"));
        host.tap("tv_view_wrongs");
        // finishTest made the first right entries correct, so the first wrong answer replayed is
        // history entry right, and the next one is entry right + 1.
        assertTrue(host.texts().toString(), shows(keptQuestion(historyId, right)) && shows("오답"));
        // The bottom bar's next button (its id set by TestView).
        ((View) host.find("tv_next").getParent()).findViewById(TestView.ID_NEXT).performClick();
        assertTrue(host.texts().toString(), shows(keptQuestion(historyId, right + 1)));
        // The replay's total is the number of wrong answers, not the paper size.
        assertEquals(String.valueOf(wrong), text("tv_total_count"));
    }

    @Test
    public void finishedTestReplaysItsWrongAnswers() throws Exception {
        (host = new AppHost().start()).toHome();
        // Thirty right and the rest wrong, so with a 40-question paper the replay expects 10 wrong
        // answers and the result 합격.
        int historyId = inDb(db -> finishTest(db, 30));
        openReview("ll_wrongnote_review", "(총 1회)");
        assertTrue(host.texts().toString(), shows("(2종 보통)") && shows("1회"));
        replayWrongs(historyId, 30, 10, "합격");

        // Back from the replay returns to the wrong-answer popup instead of leaving the list; two
        // more backs reach the menu and one more reaches home.
        host.back();
        assertTrue(MainActivity.pApp.getLastPopup() instanceof WrongAnswersPopupRenewal && !shows("문제 풀이"));
        host.back();
        host.back();
        host.waitFor("the review menu", 10, () -> MainActivity.pApp.getScene() instanceof WrongnoteMenuScene);
        host.back();
        host.waitFor("home", 10, () -> MainActivity.pApp.getScene() instanceof MainSceneRenewal);
    }

    @Test
    public void favouritesOpenAndDeleteOneThenAll() throws Exception {
        (host = new AppHost().start()).toHome();
        // Favourites are saved straight into the database with each question's answers, and the
        // three questions are returned so their rows can be found.
        ArrayList<DataStructs.Question> saved = inDb(db -> {
            ArrayList<DataStructs.Question> three = new ArrayList<>(db.getTest40Questions().subList(0, 3));
            three.forEach(q -> db.saveFavoriteQuestion(q, db.getAnswers(q.getId())));
            return three;
        });
        openReview("ll_wrongnote_favorite", "(총 3문항)");
        // A row opens its question in the category study among the favourites.
        row(saved.get(0).getQuestion(), R.id.cl_detail).performClick();
        host.waitFor("the favourite question", 10, () -> MainActivity.pApp.getLastPopup() instanceof CategoryTestScene);
        assertTrue(host.texts().toString(), shows(saved.get(0).getQuestion()));
        // Closed directly through the app so the favourites list is on top again for the checkbox
        // step.
        MainActivity.pApp.removeLastPopup();

        // Checking one row and deleting shows the number of selected questions. Submitting removes
        // only that favourite, which both the label and the database confirm.
        row(saved.get(0).getQuestion(), R.id.cb_question).performClick();
        host.tap("btn_select_del");
        host.waitFor("the delete question", 10, () -> MainActivity.pApp.getLastPopup() instanceof FavoriteDeletePopup);
        assertTrue(host.texts().toString(), shows("( 1개 문항 )"));
        host.tap("btn_submit");
        assertTrue(host.texts().toString(), shows("(총 2문항)"));
        assertTrue(inDb(db -> !db.hasFavoriteQuestion(saved.get(0).getId()) && db.hasFavoriteQuestion(saved.get(2).getId())));

        // Select all switches the delete popup to the delete-all message; afterwards the list
        // shows the empty-favourites message and the table holds no favourites.
        host.tap("cb_select_all");
        host.tap("btn_select_del");
        assertTrue(host.texts().toString(), shows(host.activity.getString(R.string.delete_all_message)));
        host.tap("btn_submit");
        assertTrue(host.texts().toString(), shows(host.activity.getString(R.string.no_favorite_data_msg)));
        assertTrue(inDb(db -> !db.hasFavorites()));
    }

    @Test
    public void emptyHistoryThenATestOfAnotherLicence() throws Exception {
        (host = new AppHost().start()).toHome();
        // A fresh host has no history, so the menu counts 0 and the list shows the empty message.
        openReview("ll_wrongnote_review", "(총 0회)");
        assertTrue(host.texts().toString(), shows(host.activity.getString(R.string.no_wrongnote_data_msg)));

        // A test taken while 1종 보통 was the chosen licence, before switching back.
        int[] history = inDb(db -> {
            // Remembers the selected licence, selects 1종 보통 by name, saves a test and restores the
            // choice, all within one hold of the lock; the assert confirms the name matched a
            // licence.
            int current = DBOpenHelper.license.getId();
            db.getLicenses().stream().filter(l -> l.getName().equals("1종 보통")).forEach(l -> db.changeSelectedLicense(l.getId()));
            assertEquals("1종 보통", DBOpenHelper.license.getName());
            int id = finishTest(db, 10);
            db.changeSelectedLicense(current);
            // The history's own question count is returned because that licence's paper need not
            // have 40 questions; the wrong count is that size minus the 10 right.
            return new int[]{id, db.getHistoryQuestions(id).size()};
        });
        host.back();
        // Waiting for "(총 1회)" shows the menu reloads its total when it is returned to.
        host.waitFor("the review menu", 10, () -> MainActivity.pApp.getScene() instanceof WrongnoteMenuScene && shows("(총 1회)"));
        host.tap("ll_wrongnote_review");
        host.waitFor("the review list", 10, () -> MainActivity.pApp.getScene() instanceof Test40HistorySceneRenewal);
        // The row names the licence the test was taken under, not the one selected now, and 10
        // right answers give 불합격.
        assertTrue(host.texts().toString(), shows("(1종 보통)") && shows("불합격"));
        replayWrongs(history[0], 10, history[1] - 10, "불합격");
        // Replaying an old test leaves the selected licence as it was.
        assertEquals("2종 보통", DBOpenHelper.license.getName());
    }
}
