/*
 * Wraps the app's SQLite store for question data, licences, per-licence progress, favourites,
 * finished and paused mock tests, popups and banners. Reads go through query(), which turns each
 * cursor row into a column-name map, and list() or one(), which feed those maps to DataStructs
 * constructors. Writes build ContentValues through values() and put(). The static license, set by
 * initDBSetting and changeSelectedLicense, scopes categories, progress, question filtering and
 * scores. Multi-row writes run in transactions, and deletes remove child rows before their
 * parents.
 */
package com.ixnevio.driverlicense300.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * The app's SQLite database, with the tables of DataBases. Rows are handed out as DataStructs built
 * from HashMap rows keyed by column name. Every caller holds MainActivity.pDbLockObj and calls
 * open() first; the database stays open for the life of the process.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "driverlicense300.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; onUpgrade below runs
	 * when it rises and alters no table.
	 */
	private static final int DB_VERSION = 1;

	/**
	 * Tables the downloaded question file fills; the file names them by these table names.
	 */
	private static final String[] QUESTION_TABLES = {DataBases.QuestionCategory._TABLE_NAME, DataBases.Question._TABLE_NAME,
			DataBases.Answer._TABLE_NAME, DataBases.QuestionSequence._TABLE_NAME, DataBases.License._TABLE_NAME,
			DataBases.LicenseInfo._TABLE_NAME, DataBases.LicenseExamCategory._TABLE_NAME, DataBases.LicenseCategory._TABLE_NAME};
	/**
	 * The config keys the question file may set; initDBSetting deletes each and reinserts only
	 * those the file carries, leaving any other key alone.
	 */
	private static final String[] CONFIG_KEYS = {DataBases.VERSION_KEY, DataBases.LANGUAGE_KEY, DataBases.LANGUAGE_NAME_KEY,
			DataBases.DRIVE_FILE_DOMAIN_KEY, DataBases.VERSION_COMMENT_KEY};
	/**
	 * Name and type of the pseudo category with id 0 that getFavoriteCategory builds.
	 */
	private static final String FAVORITE_TOP100 = "즐겨찾기 TOP 100";

	// A question row: the question with its category's type, name and option/answer counts.
	private static final String Q_COLS = "SELECT q.*, IFNULL(q.image_rate, 0) AS image_rate, c.type, c.view_name, c.num_option, c.num_answer";
	/**
	 * An inner join: a question whose category row is missing is not returned.
	 */
	private static final String Q_FROM = " FROM question q JOIN question_category c ON c.id = q.question_category_id";
	// A favourite or wrong-answer copy read back as a question; its id is the original question's.
	private static final String COPY_COLS = "SELECT question_id AS id, question, sub_question, comment, IFNULL(image_rate, 0) AS image_rate,"
			+ " image_file_name, image_save_path, movie_file_name, movie_save_path, type, view_name, num_option, num_answer,"
			+ " score_new AS score, language, version";

	/**
	 * Shared by every instance. While it is null, licenseName() gives "" and score lookups use
	 * licence id 0; saveHistory and createTest40Pause need it set.
	 */
	public static DataStructs.License license;

	/**
	 * Null until open() runs; every query and write goes through it.
	 */
	private SQLiteDatabase mDb;

	/**
	 * Builds one object from a query() row map; DataStructs constructors are passed in as method
	 * references.
	 */
	private interface Row<T> {
		T make(HashMap<String, Object> data);
	}

	public DBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each _CREATE starts at the table name.
		for (String create : new String[]{DataBases.Config._CREATE, DataBases.History._CREATE, DataBases.Test40Pause._CREATE,
				DataBases.Test40PauseQuestion._CREATE, DataBases.HistoryQuestion._CREATE, DataBases.WrongnoteQuestion._CREATE,
				DataBases.FavoriteQuestion._CREATE, DataBases.WrongnoteAnswer._CREATE, DataBases.FavoriteAnswer._CREATE,
				DataBases.Popup._CREATE, DataBases.BlindPopup._CREATE, DataBases.BannerPosition._CREATE, DataBases.Banner._CREATE,
				DataBases.BannerButton._CREATE, DataBases.Progress._CREATE, DataBases.QuickProgress._CREATE,
				DataBases.FavoriteTop100Progress._CREATE, DataBases.QuestionCategory._CREATE, DataBases.Question._CREATE,
				DataBases.QuestionSequence._CREATE, DataBases.Answer._CREATE, DataBases.LicenseInfo._CREATE,
				DataBases.LicenseExamCategory._CREATE, DataBases.LicenseCategory._CREATE, DataBases.License._CREATE}) {
			// Runs only when the database file is first created, so an entry added to this list
			// later does not reach an existing file.
			db.execSQL("CREATE TABLE " + create);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}

	public void open() {
		// Reuses the open handle and reopens only when it was never opened or was closed;
		// getWritableDatabase runs onCreate on first use.
		if (mDb == null || !mDb.isOpen()) mDb = getWritableDatabase();
	}

	/**
	 * True for a real licence name. "전체" (all licences) and an empty name name none.
	 */
	public static boolean checkLicense(String licenseName) {
		// Rejects null, "", the literal text "null" and DataStructs.INIT_LICENSE_NAME;
		// licenseLike() uses the result to choose between filtering by licence and matching
		// everything.
		return licenseName != null && !licenseName.isEmpty() && !licenseName.equals("null") && !DataBases.INIT_LICENSE_NAME.equals(licenseName);
	}

	// ---------------------------------------------------------------------------------------------
	// helpers

	private static String[] args(Object... values) {
		String[] ret = new String[values.length];
		// Every bind value is passed as text through String.valueOf; for example 5 binds as "5".
		for (int i = 0; i < values.length; i++) ret[i] = String.valueOf(values[i]);
		return ret;
	}

	private ArrayList<HashMap<String, Object>> query(String sql, Object... values) {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
		// try-with-resources closes the cursor even when reading throws.
		try (Cursor c = mDb.rawQuery(sql, args(values))) {
			while (c.moveToNext()) {
				HashMap<String, Object> row = new HashMap<>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					int type = c.getType(i);
					// Integers come back as Long and reals as Double, so map values must be read
					// as those types or through String.valueOf; any other type is read as a
					// string.
					row.put(c.getColumnName(i), type == Cursor.FIELD_TYPE_NULL ? null : type == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i)
							: type == Cursor.FIELD_TYPE_FLOAT ? (Object) c.getDouble(i) : c.getString(i));
				}
				rows.add(row);
			}
		}
		// An empty list when nothing matched; never null.
		return rows;
	}

	private <T> ArrayList<T> list(Row<T> row, String sql, Object... values) {
		ArrayList<T> ret = new ArrayList<>();
		for (HashMap<String, Object> data : query(sql, values)) ret.add(row.make(data));
		return ret;
	}

	private <T> T one(Row<T> row, String sql, Object... values) {
		ArrayList<T> ret = list(row, sql, values);
		// Null when no row matched; extra rows are built and then ignored, so queries that expect
		// one row add LIMIT 1.
		return ret.isEmpty() ? null : ret.get(0);
	}

	/**
	 * A null value is left out, so the column's default applies.
	 */
	private static void put(ContentValues cv, String key, Object value) {
		// Skipping null and JSONObject.NULL means a JSON null in the question file leaves the
		// column at its default.
		if (value == null || value == JSONObject.NULL) return;
		// Booleans are stored as 1 or 0, Integer and Long as long, other numbers as double (a
		// float score of 3.5f becomes 3.5), and anything else as its text.
		if (value instanceof Boolean) cv.put(key, (Boolean) value ? 1 : 0);
		else if (value instanceof Integer || value instanceof Long) cv.put(key, ((Number) value).longValue());
		else if (value instanceof Number) cv.put(key, ((Number) value).doubleValue());
		else cv.put(key, String.valueOf(value));
	}

	private static ContentValues values(Object... keyValues) {
		ContentValues cv = new ContentValues();
		// Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) put(cv, (String) keyValues[i], keyValues[i + 1]);
		return cv;
	}

	// DataStructs keeps a null field as the text "null".
	private static String text(String s) {
		// Used by copyQuestion so that this text is stored as a real NULL.
		return "null".equals(s) ? null : s;
	}

	private static String licenseName() {
		// An empty string when no licence is selected; progress rows are then kept under "".
		return license == null ? "" : license.getName();
	}

	// question.license lists the licence names a question belongs to ("1종 보통,2종 보통", empty: all).
	private static final String LICENSE_Q = "(q.license = '' OR ',' || q.license || ',' LIKE ?)";

	private static String licenseLike() {
		// For "2종 보통" this gives "%,2종 보통,%", which LICENSE_Q matches against ",1종 보통,2종 보통,".
		// Wrapping both sides in commas stops a licence named "보통" from matching "1종 보통". Without
		// a real licence, "%" matches every question.
		return checkLicense(licenseName()) ? "%," + licenseName() + ",%" : "%";
	}

	private String now() {
		// Local time in the fixed pattern below, so dates written by this class sort correctly as
		// text.
		return getDateTimeString(System.currentTimeMillis());
	}

	public String getDateTimeString(long millis) {
		// Locale.US keeps the digits ASCII whatever the device locale; the device's time zone
		// applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}

	// ---------------------------------------------------------------------------------------------
	// config and question data

	public String getConfig(String key) {
		// The highest id wins when a key has several rows.
		ArrayList<HashMap<String, Object>> rows = query("SELECT value FROM config WHERE key = ? ORDER BY id DESC LIMIT 1", key);
		// Null when the key is absent; a NULL value comes back as the text "null" through
		// String.valueOf.
		return rows.isEmpty() ? null : String.valueOf(rows.get(0).get("value"));
	}

	public void insertConfig(String key, String value) {
		// Adds a row without checking for an existing key; getConfig then reads the newest one.
		mDb.insert("config", null, values("key", key, "value", value));
	}

	public void updateConfig(String key, String value) {
		// Changes every row with the key, and does nothing when none exists.
		mDb.update("config", values("value", value), "key = ?", args(key));
	}

	/**
	 * Replaces the question tables with the file's rows (format: stubs/server/QUESTION-FILE.md) and
	 * the config keys it carries, in one transaction. The licence chosen before stays chosen when
	 * the file has it.
	 */
	public boolean initDBSetting(JSONObject json) {
		// Taken before the tables are replaced, since license is re-read at the end.
		String selected = license != null ? license.getName() : null;
		mDb.beginTransaction();
		try {
			for (String table : QUESTION_TABLES) {
				// A table missing from the JSON is left empty, not kept.
				mDb.delete(table, null, null);
				JSONArray rows = json.optJSONArray(table);
				for (int i = 0; rows != null && i < rows.length(); i++) {
					JSONObject row = rows.getJSONObject(i);
					ContentValues cv = new ContentValues();
					for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
						String key = keys.next();
						// Each JSON key is used as a column name; put() skips null values.
						put(cv, key, row.get(key));
					}
					// insertOrThrow turns a bad row into an SQLException, which rolls the whole
					// replacement back.
					mDb.insertOrThrow(table, null, cv);
				}
			}
			HashMap<String, String> config = new HashMap<>();
			JSONArray rows = json.optJSONArray(DataBases.Config._TABLE_NAME);
			// A config entry without key or value throws JSONException, which also rolls
			// everything back.
			for (int i = 0; rows != null && i < rows.length(); i++) config.put(rows.getJSONObject(i).getString("key"), rows.getJSONObject(i).getString("value"));
			for (String key : CONFIG_KEYS) {
				mDb.delete("config", "key = ?", args(key));
				// A listed key that the file lacks is removed rather than kept from before.
				if (config.containsKey(key)) mDb.insertOrThrow("config", null, values("key", key, "value", config.get(key)));
			}
			if (selected != null) {
				// (name = ?) is 1 for the matching licence and 0 for the others. EXISTS skips the
				// update when the new data has no licence of that name, leaving the is_select
				// flags the file brought.
				mDb.execSQL("UPDATE license SET is_select = (name = ?) WHERE EXISTS (SELECT 1 FROM license WHERE name = ?)", new Object[]{selected, selected});
			}
			mDb.setTransactionSuccessful();
		} catch (JSONException | SQLException e) {
			ExLog.e("initDBSetting", String.valueOf(e));
			// The finally block still ends the transaction without success, so nothing is
			// committed and license keeps its old value.
			return false;
		} finally {
			mDb.endTransaction();
		}
		// Re-read after the commit so license points at the new data's row.
		license = getSelectedLicense();
		return true;
	}

	// ---------------------------------------------------------------------------------------------
	// licences

	/**
	 * The selected licence, or the first one when none is selected.
	 */
	public DataStructs.License getSelectedLicense() {
		// is_select DESC puts a selected row first; with none selected, the lowest sequence and
		// then the lowest id win. Null on an empty table.
		return one(DataStructs.License::new, "SELECT * FROM license ORDER BY is_select DESC, sequence, id LIMIT 1");
	}

	public ArrayList<DataStructs.License> getLicenses() {
		return list(DataStructs.License::new, "SELECT * FROM license ORDER BY sequence, id");
	}

	public boolean changeSelectedLicense(int licenseId) {
		// An unknown id leaves the flags and license untouched.
		if (query("SELECT id FROM license WHERE id = ?", licenseId).isEmpty()) return false;
		// Sets the matching row to 1 and every other row to 0.
		mDb.execSQL("UPDATE license SET is_select = (id = ?)", new Object[]{licenseId});
		license = getSelectedLicense();
		return true;
	}

	// ---------------------------------------------------------------------------------------------
	// categories and progress (kept per licence)

	private ArrayList<HashMap<String, Object>> categories(String where, Object... values) {
		// Each category gets its progress row for the licence the first time it is listed.
		mDb.execSQL("INSERT INTO progress (question_category_id, license) SELECT id, ? FROM question_category"
				+ " WHERE id NOT IN (SELECT question_category_id FROM progress WHERE license = ?)", new Object[]{licenseName(), licenseName()});
		// The join is inner, so the INSERT above must run first or a category without progress for
		// this licence would drop out. Binds follow the SQL order: licenseLike() for LICENSE_Q in
		// the subquery, then the where clause's values, then the licence name for p.license.
		// num_question counts only enabled questions of the licence.
		return query("SELECT c.*, p.progress, p.id AS progress_id, (SELECT COUNT(*) FROM question q WHERE q.question_category_id = c.id"
				+ " AND q.status = 'enable' AND " + LICENSE_Q + ") AS num_question FROM question_category c JOIN progress p"
				+ " ON p.question_category_id = c.id WHERE " + where + " AND p.license = ? ORDER BY c.sequence, c.id", values);
	}

	public ArrayList<HashMap<String, Object>> getCategories() {
		// Disabled categories are left out.
		return categories("c.status = 'enable'", licenseLike(), licenseName());
	}

	public HashMap<String, Object> getCategory(int categoryId) {
		// Finds a category by id whatever its status; null when it does not exist.
		ArrayList<HashMap<String, Object>> rows = categories("c.id = ?", licenseLike(), categoryId, licenseName());
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The favourite TOP 100 row shown above the categories; its questions come from the server.
	 */
	public HashMap<String, Object> getFavoriteCategory() {
		// Not a table row: id 0 and progress_id 0 mark it, and its progress comes from
		// favorite_top100_progress for the licence.
		HashMap<String, Object> category = new HashMap<>();
		category.put("id", 0);
		category.put("view_name", FAVORITE_TOP100);
		category.put("type", FAVORITE_TOP100);
		category.put("num_option", 4);
		category.put("num_answer", 1);
		category.put("num_question", 100);
		category.put("progress", licenseProgress("favorite_top100_progress"));
		category.put("progress_id", 0);
		return category;
	}

	public void updateProgress(int progress, int progressId) {
		// progressId is the progress_id returned with a category row, which is already tied to one
		// licence.
		mDb.update("progress", values("progress", progress, "modify_date", now()), "id = ?", args(progressId));
	}

	public void updateFavoriteTop100Progress(int progress) {
		setLicenseProgress("favorite_top100_progress", progress);
	}

	public int getQuickProgress() {
		return licenseProgress("quick_progress");
	}

	public void updateQuickProgress(int progress) {
		setLicenseProgress("quick_progress", progress);
	}

	private int licenseProgress(String table) {
		// The newest row of the licence, or 0 when it has none. Callers pass only the two table
		// names used in this class.
		ArrayList<HashMap<String, Object>> rows = query("SELECT progress FROM " + table + " WHERE license = ? ORDER BY id DESC LIMIT 1", licenseName());
		return rows.isEmpty() ? 0 : Integer.parseInt(String.valueOf(rows.get(0).get("progress")));
	}

	private void setLicenseProgress(String table, int progress) {
		ContentValues cv = values("license", licenseName(), "progress", progress, "modify_date", now());
		// Updates the licence's row, or inserts one when the update changed nothing.
		if (mDb.update(table, cv, "license = ?", args(licenseName())) == 0) mDb.insert(table, null, cv);
	}

	// ---------------------------------------------------------------------------------------------
	// questions and answers

	/**
	 * A question's points are the score of the selected licence's exam category holding its
	 * category (0 outside the licence), unless the row brings its own.
	 */
	private ArrayList<DataStructs.Question> questions(String sql, Object... values) {
		// Maps each question category linked to the selected licence's exam categories to that
		// exam category's score. The keys are the Long ids query() returns, so they match the
		// question rows' question_category_id values.
		HashMap<Object, Object> scores = new HashMap<>();
		for (HashMap<String, Object> row : query("SELECT lc.question_category_id, e.score FROM license_exam_category e JOIN license_category lc"
				+ " ON lc.license_exam_category_id = e.id WHERE e.license_id = ?", license == null ? 0 : license.getId())) {
			scores.put(row.get("question_category_id"), row.get("score"));
		}
		String language = getConfig(DataBases.LANGUAGE_KEY);
		String version = getConfig(DataBases.VERSION_KEY);
		ArrayList<DataStructs.Question> ret = new ArrayList<>();
		for (HashMap<String, Object> row : query(sql, values)) {
			Object score = scores.get(row.get("question_category_id"));
			// A query that selects its own score (e.score or p.score) keeps it; otherwise the
			// mapped score applies, or 0 for a category outside the licence.
			if (!row.containsKey("score")) row.put("score", score == null ? 0 : score);
			// Language and version are the current config values, read once per call and set on
			// every question.
			row.put("language", language);
			row.put("version", version);
			ret.add(new DataStructs.Question(row));
		}
		return ret;
	}

	public ArrayList<DataStructs.Question> getQuestionsByCategoryId(int categoryId) {
		// Binds in SQL order: category id, then the licence pattern.
		return questions(Q_COLS + Q_FROM + " WHERE q.question_category_id = ? AND q.status = 'enable' AND " + LICENSE_Q
				+ " ORDER BY q.sequence, q.id", categoryId, licenseLike());
	}

	public DataStructs.Question getQuestionById(int questionId) {
		// No status or licence filter: a disabled question, or one of another licence, is still
		// returned.
		ArrayList<DataStructs.Question> ret = questions(Q_COLS + Q_FROM + " WHERE q.id = ?", questionId);
		return ret.isEmpty() ? null : ret.get(0);
	}

	public DataStructs.Question getWrongnoteQuestionById(int wrongnoteQuestionId) {
		// Reads the stored copy, whose id is the original question's id; the licence score map
		// does not apply, so its score is the copy's score_new.
		return one(DataStructs.Question::new, COPY_COLS + " FROM wrongnote_question WHERE id = ?", wrongnoteQuestionId);
	}

	public ArrayList<DataStructs.Question> getQuestionsBySearch(String word) {
		return getQuestionsBySearchWords(new ArrayList<>(Collections.singletonList(word)));
	}

	/**
	 * The licence's questions whose text, sub question or one of whose options holds any of the words.
	 */
	public ArrayList<DataStructs.Question> getQuestionsBySearchWords(ArrayList<String> words) {
		// Starting with "0" (false) lets each word add OR terms; an empty list therefore matches
		// nothing.
		StringBuilder where = new StringBuilder("0");
		ArrayList<Object> values = new ArrayList<>(Collections.singletonList(licenseLike()));
		for (String word : words) {
			where.append(" OR q.question LIKE ? OR q.sub_question LIKE ? OR q.id IN (SELECT question_id FROM answer WHERE option LIKE ?)");
			// Three binds per word, one per LIKE: searching "신호" binds "%신호%" three times after
			// the licence pattern.
			for (int i = 0; i < 3; i++) values.add("%" + word + "%");
		}
		// Results are ordered by category before question order.
		return questions(Q_COLS + Q_FROM + " WHERE q.status = 'enable' AND " + LICENSE_Q + " AND (" + where + ") ORDER BY c.sequence, q.sequence, q.id", values.toArray());
	}

	public boolean hasQuestionBySearch(String word) {
		// Builds the full result only to test whether it is empty.
		return !getQuestionsBySearch(word).isEmpty();
	}

	/**
	 * The mock test of the selected licence: each of its exam categories, in order, gives
	 * num_set_question random questions of the licence from the question categories linked to it,
	 * each worth the exam category's score.
	 */
	public ArrayList<DataStructs.Question> getTest40Questions() {
		ArrayList<DataStructs.Question> ret = new ArrayList<>();
		// With no licence there is no mock test, so the list is empty.
		if (license == null) return ret;
		// LIMIT takes num_set_question, so an exam category with fewer eligible questions yields
		// fewer.
		for (HashMap<String, Object> exam : query("SELECT id, num_set_question FROM license_exam_category WHERE license_id = ? ORDER BY sequence, id", license.getId())) {
			// e.score is selected, so questions() keeps the exam category's score over its map.
			// Binds follow the SQL order: exam id, licence pattern, count.
			ret.addAll(questions(Q_COLS + ", e.score" + Q_FROM + " JOIN license_category lc ON lc.question_category_id = q.question_category_id"
					+ " JOIN license_exam_category e ON e.id = lc.license_exam_category_id WHERE e.id = ? AND q.status = 'enable' AND "
					+ LICENSE_Q + " ORDER BY RANDOM() LIMIT ?", exam.get("id"), licenseLike(), exam.get("num_set_question")));
		}
		return ret;
	}

	private ArrayList<DataStructs.Answer> answers(String table, String key, int id) {
		// Options in sequence order; the table and key come from the three callers below.
		return list(DataStructs.Answer::new, "SELECT * FROM " + table + " WHERE " + key + " = ? ORDER BY sequence, id", id);
	}

	public ArrayList<DataStructs.Answer> getAnswers(int questionId) {
		return answers("answer", "question_id", questionId);
	}

	public ArrayList<DataStructs.Answer> getFavoriteAnswers(int favoriteQuestionId) {
		return answers("favorite_answer", "favorite_question_id", favoriteQuestionId);
	}

	public ArrayList<DataStructs.Answer> getWrongnoteAnswers(int wrongnoteQuestionId) {
		return answers("wrongnote_answer", "wrongnote_question_id", wrongnoteQuestionId);
	}

	/**
	 * Copies a question and its options into favorite_* or wrongnote_*, so the copy outlives a
	 * question data update. Returns the copy's id, or -1.
	 */
	private long copyQuestion(String prefix, DataStructs.Question q, ArrayList<DataStructs.Answer> options) {
		// When called from saveHistory this begins a transaction nested inside the outer one.
		mDb.beginTransaction();
		try {
			// The copy stores the category columns and score taken from the question object, so it
			// reads back without the live category or licence tables.
			long id = mDb.insertOrThrow(prefix + "_question", null, values("question_id", q.getId(), "language", text(q.getLanguage()),
					"version", text(q.getVersion()), "question", q.getQuestion(), "sub_question", text(q.getSubQuestion()),
					"comment", text(q.getComment()), "image_rate", q.getImageRate(), "image_file_name", text(q.getImageFileName()),
					"image_save_path", text(q.getImageSavePath()), "movie_file_name", text(q.getMovieFileName()),
					"movie_save_path", text(q.getMovieSavePath()), "type", q.getQuestionCategoryType(),
					"view_name", q.getQuestionCategoryViewName(), "num_option", q.getQuestionCategoryNumOption(),
					"num_answer", q.getQuestionCategoryNumAnswer(), "score_new", q.getQuestionCategoryScore()));
			for (DataStructs.Answer a : options) {
				mDb.insertOrThrow(prefix + "_answer", null, values(prefix + "_question_id", id, "option", a.getOption(),
						"is_answer", a.isAnswer(), "sequence", a.getSequence()));
			}
			mDb.setTransactionSuccessful();
			return id;
		} catch (SQLException e) {
			ExLog.e("copyQuestion", String.valueOf(e));
			// The copy and its options are rolled back together, and -1 is returned.
			return -1;
		} finally {
			mDb.endTransaction();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// favourites (a favourite question keeps the original id; favorite_question_id is its row)

	public ArrayList<DataStructs.Question> getFavorites() {
		// Newest favourite first.
		return list(DataStructs.Question::new, COPY_COLS + ", id AS favorite_question_id FROM favorite_question ORDER BY id DESC");
	}

	public boolean hasFavorites() {
		return !query("SELECT id FROM favorite_question LIMIT 1").isEmpty();
	}

	public boolean hasFavoriteQuestion(int questionId) {
		return !query("SELECT id FROM favorite_question WHERE question_id = ? LIMIT 1", questionId).isEmpty();
	}

	public boolean saveFavoriteQuestion(DataStructs.Question question, ArrayList<DataStructs.Answer> options) {
		return copyQuestion("favorite", question, options) != -1;
	}

	public boolean deleteFavorite(int questionId) {
		// Options go first, while the subquery can still find their question rows; every copy of
		// that question is removed.
		mDb.delete("favorite_answer", "favorite_question_id IN (SELECT id FROM favorite_question WHERE question_id = ?)", args(questionId));
		// True when at least one favourite row was removed.
		return mDb.delete("favorite_question", "question_id = ?", args(questionId)) > 0;
	}

	public void deleteFavorieAll() {
		// Options before questions, the same order as deleteFavorite.
		mDb.delete("favorite_answer", null, null);
		mDb.delete("favorite_question", null, null);
	}

	// ---------------------------------------------------------------------------------------------
	// history of finished mock tests

	/**
	 * Saves a finished test against the selected licence. Every question is kept with a copy
	 * (wrongnote_question) as it was asked. Returns the history id, or 0.
	 */
	public int saveHistory(int[] questionIds, boolean[] isRight, boolean[][] checks, String language, String version, float score,
						   long duration, String startDate, String endDate) {
		// One transaction, so a failure leaves no half-saved history.
		mDb.beginTransaction();
		try {
			// Requires a selected licence; its score and name are copied into the history row.
			long historyId = mDb.insertOrThrow("history", null, values("score_new", score, "total_score", score,
					"license_score", license.getScore(), "license_name", license.getName(), "language", language, "version", version,
					"start_date", startDate, "duration", duration, "end_date", endDate));
			for (int i = 0; i < questionIds.length; i++) {
				StringBuilder bits = new StringBuilder();
				// {true, false, false, true} is stored as "1001"; checks[i], isRight[i] and
				// questionIds[i] must describe the same question.
				for (boolean b : checks[i]) bits.append(b ? '1' : '0');
				DataStructs.Question q = getQuestionById(questionIds[i]);
				// A question no longer in the question table is recorded with copy id 0 and no
				// copy.
				long copyId = q == null ? 0 : copyQuestion("wrongnote", q, getAnswers(questionIds[i]));
				// Throwing moves copyQuestion's -1 into the catch, so nothing is committed and 0
				// is returned.
				if (copyId == -1) throw new SQLException("wrongnote copy not written");
				// sequence is 1-based.
				mDb.insertOrThrow("history_question", null, values("history_id", historyId, "question_id", questionIds[i],
						"wrongnote_question_id", copyId, "checks", bits.toString(), "is_right", isRight[i], "sequence", i + 1));
			}
			mDb.setTransactionSuccessful();
			// The new row id, cast to int.
			return (int) historyId;
		} catch (SQLException e) {
			ExLog.e("saveHistory", String.valueOf(e));
			return 0;
		} finally {
			mDb.endTransaction();
		}
	}

	public ArrayList<DataStructs.History> getHistories() {
		// total_score is exposed as score; newest first.
		return list(DataStructs.History::new, "SELECT *, total_score AS score FROM history ORDER BY id DESC");
	}

	public DataStructs.History getHistory(int historyId) {
		return one(DataStructs.History::new, "SELECT *, total_score AS score FROM history WHERE id = ?", historyId);
	}

	public ArrayList<DataStructs.HistoryQuestion> getHistoryQuestions(int historyId) {
		// Questions in the order they were asked.
		return list(DataStructs.HistoryQuestion::new, "SELECT * FROM history_question WHERE history_id = ? ORDER BY sequence", historyId);
	}

	// ---------------------------------------------------------------------------------------------
	// a paused mock test (last_sequence is the index of the next question to answer)

	public long createTest40Pause(ArrayList<DataStructs.Question> questions, String language, String version) {
		// Requires a selected licence; returns 0 on failure, like saveHistory.
		mDb.beginTransaction();
		try {
			// last_sequence 0 resumes at the first question.
			long id = mDb.insertOrThrow("test40_pause", null, values("total_score", license.getTotalScore(), "license_score", license.getScore(),
					"license_name", license.getName(), "license_time", license.getTime(), "language", language, "version", version,
					"modify_date", now(), "last_sequence", 0));
			for (int i = 0; i < questions.size(); i++) {
				// wrongnote_question_id stays 0 for a paused test, and each question keeps the
				// score its category had when the test was made.
				mDb.insertOrThrow("test40_pause_question", null, values("test40_pause_id", id, "question_id", questions.get(i).getId(),
						"wrongnote_question_id", 0, "sequence", i + 1, "score", questions.get(i).getQuestionCategoryScore()));
			}
			mDb.setTransactionSuccessful();
			return id;
		} catch (SQLException e) {
			ExLog.e("createTest40Pause", String.valueOf(e));
			return 0;
		} finally {
			mDb.endTransaction();
		}
	}

	public void updateTest40Pause(long pauseId, int duration) {
		// Keeps last_sequence; only the duration and modify date change.
		mDb.update("test40_pause", values("duration", duration, "modify_date", now()), "id = ?", args(pauseId));
	}

	public void updateTest40Pause(long pauseId, int lastSequence, int duration) {
		mDb.update("test40_pause", values("last_sequence", lastSequence, "duration", duration, "modify_date", now()), "id = ?", args(pauseId));
	}

	public void updateTest40PauseQuestion(long pauseId, int questionId, String checks, boolean isRight) {
		// checks uses the same 0/1 text as history; rows are matched by pause id and question id.
		mDb.update("test40_pause_question", values("checks", checks, "is_right", isRight), "test40_pause_id = ? AND question_id = ?", args(pauseId, questionId));
	}

	/**
	 * The latest pause of this licence and question data. A null name (no real licence) stands for
	 * the selected licence.
	 */
	public DataStructs.Test40Pause getTest40Pause(String licenseName, String language, String version) {
		// The latest by id; null when no row matches all three.
		return one(DataStructs.Test40Pause::new, "SELECT * FROM test40_pause WHERE license_name = ? AND language = ? AND version = ?"
				+ " ORDER BY id DESC LIMIT 1", licenseName != null ? licenseName : licenseName(), language, version);
	}

	public ArrayList<DataStructs.Question> getTest40PauseQuestions(long pauseId) {
		// The inner join with the live question table drops a paused question whose row is gone;
		// p.score keeps the stored score.
		return questions(Q_COLS + ", p.score, p.checks, p.is_right" + Q_FROM + " JOIN test40_pause_question p ON p.question_id = q.id"
				+ " WHERE p.test40_pause_id = ? ORDER BY p.sequence", pauseId);
	}

	public boolean deleteTest40Pause(long pauseId) {
		// Questions before the pause row; true only when the pause row existed.
		mDb.delete("test40_pause_question", "test40_pause_id = ?", args(pauseId));
		return mDb.delete("test40_pause", "id = ?", args(pauseId)) > 0;
	}

	public void deleteTest40PauseAll() {
		mDb.delete("test40_pause_question", null, null);
		mDb.delete("test40_pause", null, null);
	}

	// ---------------------------------------------------------------------------------------------
	// downloaded popups and banners (save_path is the server's address, folder_path the local folder)

	public DataStructs.Popup getPopup(String type, String savePath) {
		// The latest row with that type and address; null if none.
		return one(DataStructs.Popup::new, "SELECT * FROM popup WHERE type = ? AND save_path = ? ORDER BY id DESC LIMIT 1", type, savePath);
	}

	public ArrayList<DataStructs.Popup> getPopupAll() {
		return list(DataStructs.Popup::new, "SELECT * FROM popup ORDER BY sequence, id");
	}

	public boolean insertPopup(WebManager.AccessInitItem.DownloadPopup item, String folderPath) {
		// insert returns -1 on failure, which becomes false.
		return mDb.insert("popup", null, values("popup_id", item.mPopupId, "type", item.mType, "sequence", item.mSequence,
				"start_datetime", item.mStartDatetime, "end_datetime", item.mEndDatetime, "is_region", item.mIsRegion,
				"save_path", item.mSavePath, "file_size", item.mFileSize, "folder_path", folderPath,
				"register_datetime", item.mRegisterDatetime)) != -1;
	}

	public void deletePopup(int id) {
		mDb.delete("popup", "id = ?", args(id));
	}

	/**
	 * True while the popup is blinded: now lies between its start and end.
	 */
	public boolean checkBlindPopup(String url) {
		// One timestamp for both bounds. The comparison is on text, so it follows time order only
		// when start_date and end_date use the same pattern as now().
		String now = now();
		// Start is inclusive and end exclusive: at exactly end_date the popup is no longer
		// blinded.
		return !query("SELECT id FROM blind_popup WHERE url = ? AND start_date <= ? AND end_date > ? LIMIT 1", url, now, now).isEmpty();
	}

	public void insertBlindPopup(String url, String startDate, String endDate) {
		// Deleting before inserting keeps at most one row per url.
		deleteBlindPopup(url);
		mDb.insert("blind_popup", null, values("url", url, "start_date", startDate, "end_date", endDate));
	}

	public void deleteBlindPopup(String url) {
		mDb.delete("blind_popup", "url = ?", args(url));
	}

	public DataStructs.BannerPosition getBannerPosition(String position) {
		// The lowest id wins when several rows share a position.
		return one(DataStructs.BannerPosition::new, "SELECT * FROM banner_position WHERE position = ? ORDER BY id LIMIT 1", position);
	}

	public void setBannerPosition(String position, boolean isAutoRolling, int autoInterval, String rollingOnColor, String rollingOffColor,
								  int width, int height) {
		ContentValues cv = values("position", position, "is_auto_rolling", isAutoRolling, "auto_interval", autoInterval,
				"rolling_on_color", rollingOnColor, "rolling_off_color", rollingOffColor, "width", width, "height", height);
		// Upsert by position: the insert runs only when no row was updated.
		if (mDb.update("banner_position", cv, "position = ?", args(position)) == 0) mDb.insert("banner_position", null, cv);
	}

	public void deleteBannerPosition(int positionId) {
		mDb.delete("banner_position", "id = ?", args(positionId));
	}

	private ArrayList<DataStructs.Banner> banners(String sql, Object... values) {
		// One button query per banner, attaching the buttons in id order.
		ArrayList<DataStructs.Banner> ret = list(DataStructs.Banner::new, sql, values);
		for (DataStructs.Banner banner : ret) {
			for (DataStructs.BannerButton button : list(DataStructs.BannerButton::new, "SELECT * FROM banner_button WHERE banner_id = ? ORDER BY id", banner.getId())) {
				banner.add(button);
			}
		}
		return ret;
	}

	public ArrayList<DataStructs.Banner> getBanners(int positionId) {
		return banners("SELECT * FROM banner WHERE banner_position_id = ? ORDER BY sequence, id", positionId);
	}

	public DataStructs.Banner getBanner(int positionId, String savePath) {
		// The latest banner with that address at the position; null if none.
		ArrayList<DataStructs.Banner> ret = banners("SELECT * FROM banner WHERE banner_position_id = ? AND save_path = ? ORDER BY id DESC LIMIT 1", positionId, savePath);
		return ret.isEmpty() ? null : ret.get(0);
	}

	/**
	 * Returns the new banner's id, or 0 when it was not written.
	 */
	public int insertBanner(WebManager.BannerList.BannerItem item, int positionId, String folderPath) {
		// The banner and its buttons commit together; on failure neither is kept.
		mDb.beginTransaction();
		try {
			long id = mDb.insertOrThrow("banner", null, values("banner_config_id", item.mBannerConfigId, "banner_position_id", positionId,
					"sequence", item.mSequence, "contain_file_name", item.mContainFileName, "start_datetime", item.mStartDatetime,
					"end_datetime", item.mEndDatetime, "width", item.mWidth, "height", item.mHeight, "duration", item.mDuration,
					"is_region", item.mIsRegion, "save_path", item.mSavePath, "file_size", item.mFileSize, "bg_color", item.mBgColor,
					"folder_path", folderPath, "style", item.mStyle, "academy_title", item.mAcademyTitle,
					"academy_subtitle", item.mAcademySubtitle, "academy_bg_save_path", item.mAcademyBgSavePath,
					"register_datetime", item.mRegisterDatetime));
			// Each button is written with the new banner's id.
			for (WebManager.BannerList.BannerButtonItem b : item.mButtons) {
				mDb.insertOrThrow("banner_button", null, values("banner_id", id, "partner_id", b.mPartnerId, "academy_id", b.mAcademyId,
						"alarm_id", b.mAlarmId, "entry_id", b.mEntryId, "type", b.mType, "width", b.mWidth, "height", b.mHeight,
						"x", b.mX, "y", b.mY, "url", b.mUrl, "phone", b.mPhone, "save_path", b.mSavePath, "file_size", b.mFileSize));
			}
			mDb.setTransactionSuccessful();
			return (int) id;
		} catch (SQLException e) {
			ExLog.e("insertBanner", String.valueOf(e));
			return 0;
		} finally {
			mDb.endTransaction();
		}
	}

	public void deleteBanner(int bannerId) {
		// Buttons before the banner.
		mDb.delete("banner_button", "banner_id = ?", args(bannerId));
		mDb.delete("banner", "id = ?", args(bannerId));
	}

	public void deleteBanners(int positionId) {
		// Buttons go first, while the subquery can still select the position's banners.
		mDb.delete("banner_button", "banner_id IN (SELECT id FROM banner WHERE banner_position_id = ?)", args(positionId));
		mDb.delete("banner", "banner_position_id = ?", args(positionId));
	}
}
