/*
 * Tests DBOpenHelper directly against SQLite with no UI: setUp loads questionFile through
 * initDBSetting, then each test calls the helper's save, read, update and delete methods and
 * checks what they return. The static DBOpenHelper.license holds the selected licence, so setUp
 * clears it, and after a test switches licence its later queries follow that switch. History,
 * pause, favourite and wrong-answer rows are read back through their own ids, while paper, search
 * and category queries depend on the selected licence and on question status.
 */
package com.ixnevio.driverlicense300.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixnevio.driverlicense300.net.WebManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * DBOpenHelper on a real SQLite database, loaded with a small question file: licence 1 takes 20
 * questions worth 2 from category 1 and 20 worth 3 from categories 2 and 3 (40 questions, 100 points).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DBOpenHelperTest {
    private DBOpenHelper db;

    /**
     * Builds one JSON object from alternating key and value arguments; keys must be Strings, and
     * an odd count fails on the missing value.
     */
    private static JSONObject row(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Categories 1..3 with 25, 12 and 12 questions (ids cat*100+n; 203 only for licence 2), one more disabled in category 1. */
    static JSONObject questionFile() throws Exception {
        JSONArray categories = new JSONArray(), questions = new JSONArray(), answers = new JSONArray();
        // Index 0 is unused so counts can be read by category id.
        int[] counts = {0, 25, 12, 12};
        for (int c = 1; c <= 3; c++) {
            categories.put(row("id", c, "view_name", "유형" + c, "type", "문장형", "num_option", 4, "num_answer", 1, "sequence", c));
            // Category 1 runs one past its count, which makes question 126 the only one with
            // status disable.
            for (int n = 1; n <= counts[c] + (c == 1 ? 1 : 0); n++) {
                int id = c * 100 + n;
                // Only 105's text and 202's second option hold the search word, which
                // favouritesSearchAndProgress relies on.
                questions.put(row("id", id, "question_category_id", c, "question", id == 105 ? "횡단보도 앞 정지" : "문제 " + id,
                        "status", n > counts[c] ? "disable" : "enable", "sequence", n, "license", id == 203 ? "2종 보통" : "1종 보통,2종 보통"));
                // Answer ids are the question id times 10 plus k, and only option 1 is correct, so
                // a right pick is checks {true, false, false, false}.
                for (int k = 1; k <= 4; k++)
                    answers.put(row("id", id * 10 + k, "question_id", id, "option", id == 202 && k == 2 ? "횡단보도" : "보기 " + k, "is_answer", k == 1, "sequence", k));
            }
        }
        // Licence 1 is preselected and has two exam categories, the second drawing from question
        // categories 2 and 3; licence 2 has none, so its paper is empty.
        return row("question_category", categories, "question", questions, "answer", answers,
                "license", new JSONArray().put(row("id", 1, "name", "1종 보통", "num_question", 40, "time", 40, "sequence", 1, "is_select", 1))
                        .put(row("id", 2, "name", "2종 보통", "num_question", 40, "time", 40, "sequence", 2)),
                "license_exam_category", new JSONArray().put(row("id", 1, "license_id", 1, "num_set_question", 20, "score", 2, "sequence", 1))
                        .put(row("id", 2, "license_id", 1, "num_set_question", 20, "score", 3, "sequence", 2)),
                "license_category", new JSONArray().put(row("license_exam_category_id", 1, "question_category_id", 1))
                        .put(row("license_exam_category_id", 2, "question_category_id", 2)).put(row("license_exam_category_id", 2, "question_category_id", 3)),
                "config", new JSONArray().put(row("key", "version", "value", "1.0.0")).put(row("key", "language", "value", "ko")));
    }

    @Before
    public void setUp() throws Exception {
        // The selected licence is static and would carry over from an earlier test; clearing it
        // lets the file's is_select decide.
        DBOpenHelper.license = null;
        db = new DBOpenHelper(RuntimeEnvironment.getApplication());
        // Opened twice, so a second open on an already open helper must still work.
        db.open();
        db.open();
        assertTrue(db.initDBSetting(questionFile()));
    }

    @Test
    public void questionFileAndTest40Paper() throws Exception {
        // A key missing from the file's config reads back as null.
        assertEquals("1.0.0", db.getConfig("version"));
        assertNull(db.getConfig("version_comment"));
        assertEquals("1종 보통", DBOpenHelper.license.getName());
        assertTrue(DBOpenHelper.checkLicense("1종 보통"));
        // A name not among the licences is rejected.
        assertFalse(DBOpenHelper.checkLicense("전체"));
        assertEquals(2, db.getLicenses().size());

        ArrayList<DataStructs.Question> paper = db.getTest40Questions();
        assertEquals(40, paper.size());
        int[] perCategory = new int[4];
        float total = 0;
        HashSet<Integer> ids = new HashSet<>();
        for (DataStructs.Question q : paper) {
            // Ids are category * 100 + n, so id / 100 is the category; for example, 217 counts for
            // category 2.
            perCategory[q.getId() / 100]++;
            total += q.getQuestionCategoryScore();
            ids.add(q.getId());
            assertEquals(q.getId() / 100 == 1 ? 2f : 3f, q.getQuestionCategoryScore(), 0f);
            assertEquals(4, db.getAnswers(q.getId()).size());
            // The disabled 126 and the licence-2-only 203 never reach licence 1's paper.
            assertTrue(q.getId() != 126 && q.getId() != 203);
        }
        assertEquals(20, perCategory[1]);
        assertEquals(20, perCategory[2] + perCategory[3]);
        // 20 questions at 2 points and 20 at 3 points make 40 + 60 = 100.
        assertEquals(100f, total, 0f);
        // Forty distinct ids mean no question was drawn twice.
        assertEquals(40, ids.size());

        // Licence 2 has no exam categories; the choice survives a reload of the file.
        assertTrue(db.changeSelectedLicense(2));
        // No license_exam_category rows for licence 2 give an empty paper rather than an error.
        assertEquals(0, db.getTest40Questions().size());
        // Reloading the file keeps the chosen licence instead of falling back to the file's
        // is_select.
        assertTrue(db.initDBSetting(questionFile()));
        assertEquals(2, db.getSelectedLicense().getId());
        // An unknown licence id returns false.
        assertFalse(db.changeSelectedLicense(9));
    }

    @Test
    public void historyAndWrongAnswers() throws Exception {
        ArrayList<DataStructs.Question> paper = db.getTest40Questions();
        int[] ids = new int[40];
        boolean[] right = new boolean[40];
        boolean[][] checks = new boolean[40][];
        for (int i = 0; i < 40; i++) {
            ids[i] = paper.get(i).getId();
            // The first 10 answers are wrong: right ones check option 1, the answer, and wrong
            // ones check option 2.
            right[i] = i >= 10;
            checks[i] = new boolean[]{right[i], !right[i], false, false};
        }
        // The score 70 is stored as given and read back, and the 125-second duration reads back as
        // 2분 5초 (2 × 60 + 5).
        int historyId = db.saveHistory(ids, right, checks, "ko", "1.0.0", 70f, 125, "2024-05-01 10:00:00", "2024-05-01 10:02:05");
        assertTrue(historyId > 0);
        assertEquals(1, db.getHistories().size());
        DataStructs.History history = db.getHistory(historyId);
        assertEquals(70f, history.getScore(), 0f);
        assertEquals(60f, history.getLicenseScore(), 0f);
        assertEquals("1종 보통", history.getLicenseName());
        assertEquals("2분 5초", history.getDurationString());

        ArrayList<DataStructs.HistoryQuestion> questions = db.getHistoryQuestions(historyId);
        assertEquals(40, questions.size());
        int wrong = 0;
        for (DataStructs.HistoryQuestion hq : questions) if (!hq.getRight()) wrong++;
        assertEquals(10, wrong);
        DataStructs.HistoryQuestion first = questions.get(0);
        assertEquals(ids[0], first.getQuestionId());
        // The first answer is wrong, so its checks {false, true, false, false} come back as the
        // string 0100, one digit per option.
        assertEquals("0100", first.getChecks());

        // The wrong-answer notes keep their own copy, which outlives a reload of the question data.
        assertTrue(db.initDBSetting(new JSONObject()));
        // The empty file cleared the question tables, so the original question is gone.
        assertNull(db.getQuestionById(ids[0]));
        // The history entry's wrong-note id still reaches a copy with the same question id, text
        // and four answers.
        DataStructs.Question copy = db.getWrongnoteQuestionById(first.getWrongnoteQuestionId());
        assertEquals(ids[0], copy.getId());
        assertEquals(paper.get(0).getQuestion(), copy.getQuestion());
        assertEquals(4, db.getWrongnoteAnswers(first.getWrongnoteQuestionId()).size());
    }

    @Test
    public void pauseAndResume() {
        ArrayList<DataStructs.Question> paper = db.getTest40Questions();
        // A new pause starts at sequence 0 and is found by licence name, language and version.
        long pauseId = db.createTest40Pause(paper, "ko", "1.0.0");
        assertEquals(0, db.getTest40Pause("1종 보통", "ko", "1.0.0").getLastSequence());
        // The three-argument update sets the last sequence to 3; the later two-argument update
        // gives the duration that reads back as 120.
        db.updateTest40Pause(pauseId, 3, 95);
        // Records the third question's checks and that it was right, keyed by pause id and
        // question id.
        db.updateTest40PauseQuestion(pauseId, paper.get(2).getId(), "0100", true);
        db.updateTest40Pause(pauseId, 120);

        DataStructs.Test40Pause pause = db.getTest40Pause("1종 보통", "ko", "1.0.0");
        assertEquals(3, pause.getLastSequence());
        assertEquals(120, pause.getDuration());
        // The total is the paper's full 100 points.
        assertEquals(100f, pause.getTotalScore(), 0f);
        // A different version finds no pause, so a pause only resumes under the data it was made
        // with.
        assertNull(db.getTest40Pause("1종 보통", "ko", "2.0.0"));

        ArrayList<DataStructs.Question> resumed = db.getTest40PauseQuestions(pauseId);
        assertEquals(40, resumed.size());
        // Resuming keeps the paper's order; only the updated question carries checks and a right
        // flag.
        for (int i = 0; i < 40; i++) assertEquals(paper.get(i).getId(), resumed.get(i).getId());
        assertEquals("0100", resumed.get(2).getChecks());
        assertTrue(resumed.get(2).getIsRight());
        assertFalse(resumed.get(3).getIsRight());
        assertEquals(paper.get(2).getQuestionCategoryScore(), resumed.get(2).getQuestionCategoryScore(), 0f);

        // Deleting reports success, and the lookup then finds nothing.
        assertTrue(db.deleteTest40Pause(pauseId));
        assertNull(db.getTest40Pause("1종 보통", "ko", "1.0.0"));
    }

    @Test
    public void favouritesSearchAndProgress() {
        assertFalse(db.hasFavorites());
        // Saves a copy of 105 with its answers. The favourite is found and deleted by question id,
        // while its answers are looked up by the favourite row's own id.
        assertTrue(db.saveFavoriteQuestion(db.getQuestionById(105), db.getAnswers(105)));
        assertTrue(db.hasFavoriteQuestion(105));
        DataStructs.Question favorite = db.getFavorites().get(0);
        assertEquals(105, favorite.getId());
        assertEquals(4, db.getFavoriteAnswers(favorite.getFavoriteQuestionId()).size());
        assertTrue(db.deleteFavorite(105));
        assertFalse(db.hasFavorites());

        // Words are found in the question and in its options; disabled questions are left out.
        assertEquals(Arrays.asList(105, 202), idsOf(db.getQuestionsBySearch("횡단보도")));
        assertFalse(db.hasQuestionBySearch("없는말"));
        // A word list returns each word's matches together: 105 and 202 for the first word, 107
        // for the second.
        assertEquals(Arrays.asList(105, 107, 202), idsOf(db.getQuestionsBySearchWords(new ArrayList<>(Arrays.asList("횡단보도", "문제 107")))));

        ArrayList<HashMap<String, Object>> categories = db.getCategories();
        assertEquals(3, categories.size());
        DataStructs.QuestionCategory first = new DataStructs.QuestionCategory(categories.get(0));
        // Category 1 counts 25, leaving out the disabled 126.
        assertEquals(25, first.getNumQuestion());
        assertEquals(25, db.getQuestionsByCategoryId(1).size());
        // Category 2 counts 11 under licence 1 because 203 belongs only to licence 2.
        assertEquals(11, new DataStructs.QuestionCategory(categories.get(1)).getNumQuestion());
        assertEquals(0, first.getProgress());
        // Progress is written through the category's progress id and read back from a fresh load
        // of the category.
        db.updateProgress(5, first.getProgressId());
        assertEquals(5, new DataStructs.QuestionCategory(db.getCategory(1)).getProgress());
        db.updateQuickProgress(7);
        db.updateFavoriteTop100Progress(3);
        assertEquals(7, db.getQuickProgress());
        assertEquals(3, new DataStructs.QuestionCategory(db.getFavoriteCategory()).getProgress());

        // Question lists and progress are kept per licence.
        db.changeSelectedLicense(2);
        // Under licence 2, category 2 has all 12 questions, and category and quick progress start
        // at 0; switching back restores licence 1's 5.
        assertEquals(12, db.getQuestionsByCategoryId(2).size());
        assertEquals(0, new DataStructs.QuestionCategory(db.getCategory(1)).getProgress());
        assertEquals(0, db.getQuickProgress());
        db.changeSelectedLicense(1);
        assertEquals(5, new DataStructs.QuestionCategory(db.getCategory(1)).getProgress());
    }

    @Test
    public void blindPopupsAndBanners() {
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // A blind popup counts only while now lies between its start and end: the first spans
        // yesterday to tomorrow, the second ended yesterday.
        db.insertBlindPopup("event", db.getDateTimeString(now - day), db.getDateTimeString(now + day));
        db.insertBlindPopup("old", db.getDateTimeString(now - 2 * day), db.getDateTimeString(now - day));
        assertTrue(db.checkBlindPopup("event"));
        assertFalse(db.checkBlindPopup("old"));
        db.deleteBlindPopup("event");
        assertFalse(db.checkBlindPopup("event"));

        // Saving the same position name twice reads back the later save's interval, 7.
        db.setBannerPosition("main_top", true, 5, "#ffffff", "#000000", 320, 100);
        db.setBannerPosition("main_top", true, 7, "#ffffff", "#000000", 320, 100);
        // Colours may be null.
        db.setBannerPosition("more_center", false, 0, null, null, 320, 50);
        DataStructs.BannerPosition top = db.getBannerPosition("main_top");
        assertEquals(7, top.getAutoInterval());
        assertTrue(top.getIsAutoRolling());
        int more = db.getBannerPosition("more_center").getId();
        // An unknown position name reads back as null.
        assertNull(db.getBannerPosition("quick_test"));

        WebManager.BannerList.BannerItem item = new WebManager.BannerList.BannerItem();
        item.mBannerConfigId = 11;
        item.mSavePath = "http://127.0.0.1/banner11.zip";
        item.mButtons.add(new WebManager.BannerList.BannerButtonItem());
        item.mButtons.get(0).mType = "url";
        // The same item is inserted under two positions: its one button is saved with the first,
        // then cleared so the second has none.
        int bannerId = db.insertBanner(item, top.getId(), "/files/banner_list/main_top/banner11");
        item.mButtons.clear();
        db.insertBanner(item, more, "/files/banner_list/more_center/banner11");
        assertEquals(1, db.getBanners(top.getId()).get(0).getButtons().size());
        // A banner is found by its position id and save path, and it keeps the folder path given
        // on insert.
        DataStructs.Banner banner = db.getBanner(top.getId(), item.mSavePath);
        assertEquals(bannerId, banner.getId());
        assertEquals("/files/banner_list/main_top/banner11", banner.getFolderPath());
        // Deleting by position removes only that position's banners.
        db.deleteBanners(top.getId());
        assertTrue(db.getBanners(top.getId()).isEmpty());
        assertNull(db.getBanner(top.getId(), item.mSavePath));
        assertEquals(1, db.getBanners(more).size());
    }

    /**
     * Keeps the list's order so search results are compared exactly as returned.
     */
    private static ArrayList<Integer> idsOf(ArrayList<DataStructs.Question> questions) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (DataStructs.Question q : questions) ids.add(q.getId());
        return ids;
    }
}
