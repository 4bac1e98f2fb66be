/*
 * Exercises study flows reached from the home buttons: category study, the quick test, search,
 * favourites and the top-100 list. Each test compares what the test popup shows with the database
 * or with the server's own reply to the same call. host is built with the instance and each test
 * starts it before anything else. db() wraps every database read in the app's lock after open();
 * shown() collects visible views of a type; serverIds() asks the server directly so list order can
 * be compared. The answer and tap helpers idle after acting, so each assertion sees the work of
 * the tap before it.
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Category study and the quick test from the home buttons; then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHost.HostApplication.class, shadows = AppHost.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StudyJobTest {
    /**
     * Built once per test instance; every test calls start() before using it.
     */
    private final AppHost host = new AppHost();

    private static <T> T db(Callable<T> call) throws Exception {
        // Runs the call under MainActivity.pDbLockObj after open() and returns its value; a
        // checked exception from the call passes straight out.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            return call.call();
        }
    }

    private static <T extends View> List<T> shown(View view, Class<T> type, List<T> out) {
        // A hidden view hides its whole subtree; matches are added in depth-first order, and the
        // search also goes on inside a matching view group.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), type, out);
        return out;
    }

    private static String lang() throws Exception {
        // Builds the language and version path segments from the config; for language "ko" and
        // version "1.0.1" it gives "Language/ko/,CurrentFileVersion/1.0.1/".
        return "Language/" + db(() -> MainActivity.pDBOpenHelper.getConfig("language")) + "/,CurrentFileVersion/"
                + db(() -> MainActivity.pDBOpenHelper.getConfig("version")) + "/";
    }

    /** The question ids the server's reply to the call lists, in its order. */
    private static List<Integer> serverIds(String call) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // URLEncoder writes spaces as '+', which is turned into "%20" for a path segment; the
        // regex then picks each "question_id" number in reply order, duplicates kept.
        Matcher m = Pattern.compile("\"question_id\":(\\d+)").matcher(AppHost.serverText(call + "/," + lang() + ",License/"
                + URLEncoder.encode(DBOpenHelper.license.getNameForUrl(), "UTF-8").replace("+", "%20") + "/"));
        while (m.find()) ids.add(Integer.parseInt(m.group(1)));
        return ids;
    }

    private CategoryTestScene test() {
        // QuickTestScene popups are read through this cast too, so the last popup must be a
        // CategoryTestScene or one of its subtypes.
        return (CategoryTestScene) MainActivity.pApp.getLastPopup();
    }

    private List<Integer> testIds() {
        List<Integer> ids = new ArrayList<>();
        for (DataStructs.Question q : test().getQuestions()) ids.add(q.getId());
        return ids;
    }

    /** Taps the current question's right options, or a wrong one first and then as many more as it needs. */
    private void answer(boolean right) {
        List<TestCaseAnswerView> options = shown(test(), TestCaseAnswerView.class, new ArrayList<>());
        // need counts down with each tap. For right=false and a question needing two answers, the
        // first loop taps each wrong option while need lasts, and the second tops up with right
        // ones. With right=true the first loop alone spends need.
        int need = test().getCurrent().getQuestionCategoryNumAnswer();
        for (TestCaseAnswerView option : options) if (option.getOption().isAnswer() == right && need-- > 0) option.performClick();
        for (TestCaseAnswerView option : options) if (option.getOption().isAnswer() && need-- > 0) option.performClick();
        host.idle(0.3);
    }

    private void toCategories() {
        host.tap("ib_menu_categories");
        // Waits until the category list shows the sentence-type row, which later taps use.
        host.waitFor("the categories", 10, () -> host.find("문장형(4지1답)") != null);
    }

    private void opened(Class<?> type) {
        // The popup's questions must be non-null as well, so the reads of getQuestions() that
        // follow do not fail.
        host.waitFor("the questions", 10, () -> type.isInstance(MainActivity.pApp.getLastPopup()) && test().getQuestions() != null);
    }

    private void tapFavorites() throws Exception {
        // The favourites button is the private field mIbFavorite of the current scene, which must
        // be a CategoriesMenuScene; reflection reaches it and clicks it.
        Field f = CategoriesMenuScene.class.getDeclaredField("mIbFavorite");
        f.setAccessible(true);
        ((View) f.get(MainActivity.pApp.getScene())).performClick();
        host.idle(0.3);
    }

    private void toggleFavorite() {
        // The star is the first visible ImageButton inside the favourite include; none shown gives
        // an IndexOutOfBoundsException.
        shown(host.find("include_category_favorite"), ImageButton.class, new ArrayList<>()).get(0).performClick();
        host.idle(0.5);
    }

    @Test
    public void categoryStudiedWithProgressKept() throws Exception {
        host.start().toHome();
        toCategories();
        host.tap("문장형(4지1답)");
        opened(CategoryTestScene.class);
        View mode = host.find(host.activity.getString(R.string.display_solve_mode));
        assertEquals(mode.getHeight(), mode.getMeasuredHeight()); // the mode button's word is placed in the height it has
        // The wrong answer is checked first; the same result view is then reused after retry and
        // must turn true once the right options are tapped.
        answer(false);
        AnswerResultView result = shown(test(), AnswerResultView.class, new ArrayList<>()).get(0);
        assertFalse(result.getResult());
        host.tap("btn_retry");
        answer(true);
        assertTrue(result.getResult());
        // A right answer moves to the next question on its own, so index 1 is awaited and its id
        // kept for the resume check.
        host.waitFor("the next question", 5, () -> test().getCurrentIndex() == 1);
        int second = test().getCurrent().getId();
        host.back();
        // Back on the category list, the row's progress shows 2.
        assertTrue(host.texts().contains("2")); // the row's progress
        host.tap("문장형(4지1답)");
        // Continuing the saved progress must reopen at the question that was current when the
        // popup was left.
        host.tap("tv_continue_progress");
        opened(CategoryTestScene.class);
        assertEquals(second, test().getCurrent().getId());
    }

    @Test
    public void quickTestInServerOrderResumed() throws Exception {
        host.start().toHome();
        host.tap("ib_menu_quick_test");
        // The quick-test count is filled from the network, so start is tapped only once it has
        // text.
        host.waitFor("the live count", 10, () -> ((TextView) host.find("tv_quicktest_count")).length() > 0);
        host.tap("btn_start");
        opened(QuickTestScene.class);
        // The app's question order must equal the order in the server's own reply to the same
        // call.
        assertEquals(serverIds("QuickTestJSON"), testIds());
        answer(true);
        host.waitFor("the second question", 5, () -> test().getCurrentIndex() == 1);
        answer(true);
        host.waitFor("the third question", 5, () -> test().getCurrentIndex() == 2);
        host.back();
        host.tap("btn_start");
        host.tap("tv_continue_progress");
        opened(QuickTestScene.class);
        // After two answered questions and a resume, the test must reopen at index 2.
        assertEquals(2, test().getCurrentIndex());
    }

    @Test
    public void searchBySeveralWords() throws Exception {
        host.start().toHome();
        toCategories();
        EditText search = shown(MainActivity.pApp.getScene(), EditText.class, new ArrayList<>()).get(0);
        search.setText("보호구역");
        // Sending the search action on the field opens a test of matching questions.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        opened(CategoryTestScene.class);
        assertFalse(test().getQuestions().isEmpty());
        assertHold(Collections.singletonList("보호구역"));
        // The server must also have kept the searched word.
        host.waitFor("the search kept by the server", 10, () -> AppHost.serverText("_state/searches").contains("보호구역"));
        host.back();
        CategoriesMenuScene menu = (CategoriesMenuScene) MainActivity.pApp.getScene();
        // mTodayStudy is filled after the menu returns, so it is awaited before its words are
        // read.
        host.waitFor("today's words", 10, () -> menu.mTodayStudy != null);
        List<String> words = new ArrayList<>();
        for (WebManager.TodayStudy.TodayWordItem w : menu.mTodayStudy.mWords) words.add(w.mWord);
        assertTrue(words.size() > 1);
        host.tap("rolling_text_view");
        opened(CategoryTestScene.class);
        assertHold(words);
        // Tapping the rolling words searches by all of them at once; the count must match the
        // database's own multi-word search.
        assertEquals(db(() -> MainActivity.pDBOpenHelper.getQuestionsBySearchWords(new ArrayList<>(words))).size(), testIds().size());
    }

    /** Every question shown holds one of the words in its text or an option. */
    private void assertHold(List<String> words) throws Exception {
        for (DataStructs.Question q : test().getQuestions()) {
            StringBuilder text = new StringBuilder(q.getQuestion());
            for (DataStructs.Answer a : db(() -> MainActivity.pDBOpenHelper.getAnswers(q.getId()))) text.append(a.getOption());
            // A question's text and all its options are joined, and any one word is enough; the
            // failure message is that joined text.
            assertTrue(text.toString(), words.stream().anyMatch(w -> text.toString().contains(w)));
        }
    }

    @Test
    public void favoriteOnOffShowsInFavoriteList() throws Exception {
        host.start().toHome();
        toCategories();
        host.tap("문장형(4지1답)");
        opened(CategoryTestScene.class);
        int id = test().getCurrent().getId();
        toggleFavorite();
        // The trailing comma after the id stops a different id that starts with the same digits
        // from matching.
        host.waitFor("the favourite kept by the server", 10, () -> AppHost.serverText("_state/favorites").contains("\"question_id\":" + id + ","));
        host.back();
        tapFavorites();
        opened(CategoryTestScene.class);
        // The favourites list must then hold that question alone.
        assertEquals(Collections.singletonList(id), testIds());
        toggleFavorite();
        host.back();
        tapFavorites();
        // With the only favourite removed, opening favourites shows a notice popup instead of a
        // test.
        assertTrue(MainActivity.pApp.getLastPopup() instanceof NoticePopup);
    }

    @Test
    public void top100FromServerCountsAndLackingIdsSkipped() throws Exception {
        host.start().toHome();
        for (int[] f : new int[][]{{5, 2}, {6, 1}, {9, 3}})   // question, how many other phones favour it
            for (int k = 0; k < f[1]; k++) AppHost.serverText("QuestionFavoritePost/,Hash/other" + k + "/," + lang() + ",QuestionId/" + f[0] + "/");
        // Question 9 is deleted locally, so the server's lists name an id the app no longer has.
        db(() -> MainActivity.pDBOpenHelper.getWritableDatabase().delete("question", "id = 9", null));
        toCategories();
        host.tap("즐겨찾기 TOP 100");
        opened(CategoryTestScene.class);
        List<Integer> expected = serverIds("QuestionFavoriteTop100JSON");
        // Three votes for 9 and two for 5 put both ahead of 6 with one vote; if 6 were not listed,
        // indexOf would give -1 and subList would throw.
        assertTrue(expected.subList(0, expected.indexOf(6)).containsAll(Arrays.asList(9, 5)));
        // remove(Integer) removes the value 9, not the entry at index 9; the app's list must be
        // the server's with the missing id left out.
        expected.remove(Integer.valueOf(9));
        assertEquals(expected, testIds());
        host.back();
        host.back();
        host.tap("ib_menu_quick_test");
        host.tap("btn_start");
        opened(QuickTestScene.class);
        expected = serverIds("QuickTestJSON");
        // The quick-test reply must have named 9 too, and the app must have skipped it.
        assertTrue(expected.remove(Integer.valueOf(9)));
        assertEquals(expected, testIds());
    }
}
