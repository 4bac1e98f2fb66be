/*
 * Defines the app's SQLite schema as string constants. Each nested class names one table, its
 * columns, and a _CREATE fragment that starts with the table name and lists column types,
 * defaults, CHECK limits and foreign keys. The fragments lack the leading CREATE TABLE keywords,
 * so the code that builds the database must prepend them before executing each one. Other data
 * code reads and writes rows through these same column constants, so changing a constant's text
 * changes the stored column it addresses. Tables link to each other through integer id columns,
 * and every table keeps its key in a column named "id".
 */
package com.ixnevio.driverlicense300.data;

import android.provider.BaseColumns;

/**
 * Holds only static final String constants and nested classes, with no state. Each value is a
 * compile-time constant, so it is inlined into the classes that use it, and every user must be
 * recompiled when a value changes.
 */
public final class DataBases {
	
	/**
	 * Has the same text as the score column of test40_pause_question. Package-private, so only
	 * code in this package sees it.
	 */
	static final String SCORE						= "score";
	
	/**
	 * Fixed initial license name. It is two non-ASCII characters, and SQLite LENGTH counts
	 * characters of text, not bytes, so it uses 2 of the 50 characters allowed by the license name
	 * CHECK limits below.
	 */
	static final String INIT_LICENSE_NAME			= "전체";
	
	/**
	 * Package-private name strings for a time setting and a question-count setting. Nothing in
	 * this file ties them to a table.
	 */
	static final String TEST40_TIME_KEY				= "test40_time";
	static final String TEST40_NUM_QUESTION_KEY	    = "test40_num_question";
	
	/**
	 * These five names are public, so code outside the data package can use the same spelling.
	 */
	public static final String LANGUAGE_KEY				= "language";
	public static final String LANGUAGE_NAME_KEY		= "language_name";
	public static final String VERSION_KEY				= "version";
	public static final String DRIVE_FILE_DOMAIN_KEY	= "drive_file_domain";
	public static final String VERSION_COMMENT_KEY		= "version_comment";
	
	/**
	 * Generic key/value store. Both KEY and VALUE are required and limited to 512 characters. They
	 * have no declared type, so SQLite gives them no type affinity and stores each value exactly
	 * as bound. A longer value fails the CHECK, and the insert or update is rejected with a
	 * constraint error. KEY is not declared UNIQUE, so two rows can hold the same key unless
	 * callers update the existing row.
	 */
	static final class Config implements BaseColumns{
		
		static final String _TABLE_NAME = "config";
		/**
		 * The table's own key column is "id". The _ID constant inherited from BaseColumns names
		 * "_id", which none of these tables define, so queries must use ID.
		 */
		static final String ID			= "id";
		static final String KEY			= "key";
		static final String VALUE		= "value";
		
		
		/**
		 * The CHECK clauses spell the column names as literals rather than using KEY and VALUE, so
		 * renaming those constants would leave the checks pointing at the old names.
		 */
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ KEY + " CHECK(LENGTH(key)<=512) NOT NULL,"
				+ VALUE + " CHECK(LENGTH(value)<=512) NOT NULL);";

	}
	
	public static final class History implements BaseColumns{
		
		static final String _TABLE_NAME = "history";
		
		static final String ID				= "id";
		/**
		 * Public so that code outside the package can filter or sort history rows by version.
		 */
		public static final String VERSION	= "version";
		static final String LANGUAGE		= "language";
		static final String LICENSE_NAME	= "license_name";
		static final String LICENSE_SCORE	= "license_score";
		static final String TOTAL_SCORE		= "total_score";
		static final String SCORE_NEW		= "score_new";
		static final String START_DATE		= "start_date";
		static final String DURATION		= "duration";
		static final String END_DATE		= "end_date";
		
		
		/**
		 * The datetime('now','localtime') defaults are evaluated per insert and stored as text in
		 * the form YYYY-MM-DD HH:MM:SS. In that form, string order matches time order. If END_DATE
		 * is not supplied, it equals the insert time, the same as START_DATE.
		 */
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ SCORE_NEW + " REAL NOT NULL DEFAULT 0,"
				+ TOTAL_SCORE + " REAL NOT NULL DEFAULT 0, "
				+ LICENSE_SCORE + " REAL NOT NULL DEFAULT 0, "
				+ LICENSE_NAME + " CHECK(LENGTH("+LICENSE_NAME+")<=50) NOT NULL DEFAULT '',"
				+ LANGUAGE + " CHECK(LENGTH("+LANGUAGE+")<=30) NOT NULL DEFAULT 'ko',"
				+ VERSION + " CHECK(LENGTH("+VERSION+")<=20) NOT NULL DEFAULT '0.0.0',"
				+ START_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime')),"
				+ DURATION + " INTEGER NOT NULL DEFAULT 0,"
				+ END_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime')));";

	}
	
	/**
	 * Saved state of an interrupted test run. TOTAL_SCORE, LICENSE_SCORE and MODIFY_DATE may stay
	 * NULL. LICENSE_TIME and DURATION default to 0, and LAST_SEQUENCE starts at 1, so a new row
	 * points at the first question position.
	 */
	static final class Test40Pause implements BaseColumns{
		
		static final String _TABLE_NAME = "test40_pause";
		static final String ID					= "id";
		static final String TOTAL_SCORE			= "total_score";
		static final String LICENSE_SCORE		= "license_score";
		static final String LICENSE_NAME		= "license_name";
		static final String LICENSE_TIME		= "license_time";
		static final String LANGUAGE			= "language";
		static final String VERSION				= "version";
		static final String START_DATE			= "start_date";
		static final String DURATION			= "duration";
		static final String MODIFY_DATE			= "modify_date";
		static final String LAST_SEQUENCE		= "last_sequence";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ TOTAL_SCORE + " REAL DEFAULT NULL,"
				+ LICENSE_SCORE + " REAL DEFAULT NULL,"
				+ LICENSE_NAME + " CHECK(LENGTH("+LICENSE_NAME+")<=50) NOT NULL DEFAULT '',"
				+ LICENSE_TIME + " INTEGER NOT NULL DEFAULT 0,"
				+ LANGUAGE + " CHECK(LENGTH("+LANGUAGE+")<=30) NOT NULL DEFAULT 'ko',"
				+ VERSION + " CHECK(LENGTH("+VERSION+")<=20) NOT NULL DEFAULT '0.0.0',"
				+ START_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime')), "
				+ DURATION + " INTEGER NOT NULL DEFAULT 0,"
				+ MODIFY_DATE + " datetime DEFAULT NULL, "
				+ LAST_SEQUENCE + " INTEGER NOT NULL DEFAULT 1 "
				+ ");";

	}
	
	/**
	 * Per-question rows belonging to one test40_pause row through TEST40_PAUSE_ID. QUESTION_ID and
	 * WRONGNOTE_QUESTION_ID both default to NULL, so a row can point at a regular question, at a
	 * wrong-note copy, or at neither. CHECKS holds up to 512 characters, and IS_RIGHT is stored as
	 * an integer that defaults to 0.
	 */
	static final class Test40PauseQuestion implements BaseColumns{
		
		static final String _TABLE_NAME = "test40_pause_question";
		static final String ID						= "id";
		static final String TEST40_PAUSE_ID			= "test40_pause_id";
		static final String QUESTION_ID				= "question_id";
		static final String WRONGNOTE_QUESTION_ID	= "wrongnote_question_id";
		static final String CHECKS					= "checks";
		static final String IS_RIGHT				= "is_right";
		static final String SEQUENCE				= "sequence";
		static final String SCORE					= "score";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ TEST40_PAUSE_ID + " INTEGER NOT NULL,"
				+ QUESTION_ID + " INTEGER DEFAULT NULL,"
				+ WRONGNOTE_QUESTION_ID + " INTEGER DEFAULT NULL,"
				+ CHECKS + " CHECK(LENGTH("+CHECKS+")<=512) NOT NULL DEFAULT '',"
				+ IS_RIGHT + " INTEGER NOT NULL DEFAULT 0,"
				+ SEQUENCE + " INTEGER NOT NULL DEFAULT 1,"
				+ SCORE + " REAL NOT NULL DEFAULT 0,"
				+ "FOREIGN KEY("+ TEST40_PAUSE_ID+ ") REFERENCES " + Test40Pause._TABLE_NAME +"(" + Test40Pause.ID + "),"
				+ "FOREIGN KEY("+ QUESTION_ID+ ") REFERENCES " + Question._TABLE_NAME +"(" + Question.ID + "),"
				+ "FOREIGN KEY("+ WRONGNOTE_QUESTION_ID+ ") REFERENCES " + WrongnoteQuestion._TABLE_NAME +"(" + WrongnoteQuestion.ID + ")"
				+ ");";
		
	}
	
	/**
	 * Answered questions that belong to one history row. QUESTION_ID and IS_RIGHT are NOT NULL
	 * with no default, so every insert must supply them. WRONGNOTE_QUESTION_ID defaults to 0
	 * rather than NULL. IS_RIGHT is public so that code outside the package can count right and
	 * wrong answers.
	 */
	public static final class HistoryQuestion implements BaseColumns{
		
		static final String _TABLE_NAME = "history_question";
		
		static final String ID						= "id";
		static final String HISTORY_ID				= "history_id";
		static final String QUESTION_ID				= "question_id";
		static final String WRONGNOTE_QUESTION_ID	= "wrongnote_question_id";
		static final String CHECKS					= "checks";
		public static final String IS_RIGHT			= "is_right";
		static final String SEQUENCE				= "sequence";
		
		static final String _CREATE = _TABLE_NAME + " ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ HISTORY_ID + " INTEGER NOT NULL,"
				+ QUESTION_ID + " INTEGER NOT NULL,"
				+ WRONGNOTE_QUESTION_ID + " INTEGER NOT NULL DEFAULT 0,"
				+ CHECKS + " CHECK(LENGTH("+CHECKS+")<=512) NOT NULL DEFAULT '',"
				+ IS_RIGHT + " INTEGER NOT NULL,"
				+ SEQUENCE + " INTEGER NOT NULL DEFAULT 1,"
				+ "FOREIGN KEY("+ HISTORY_ID+ ") REFERENCES " + History._TABLE_NAME +"(" + History.ID + "),"
				+ "FOREIGN KEY("+ QUESTION_ID+ ") REFERENCES " + Question._TABLE_NAME +"(" + Question.ID + ")"
				+ "FOREIGN KEY("+ WRONGNOTE_QUESTION_ID+ ") REFERENCES " + WrongnoteQuestion._TABLE_NAME +"(" + WrongnoteQuestion.ID + ")"
				+ ");";
		
	}
	
	/**
	 * Standalone copy of a question's content: text, media names and paths, type, view name,
	 * option and answer counts, and score. QUESTION_ID records the source question but is not
	 * declared as a foreign key. Rows here therefore do not block deleting or replacing rows in
	 * the question table.
	 */
	public static final class WrongnoteQuestion implements BaseColumns{
		
		static final String _TABLE_NAME = "wrongnote_question";
		
		static final String ID					= "id";
		static final String QUESTION_ID			= "question_id";
		public static final String VERSION		= "version";
		static final String LANGUAGE			= "language";
		static final String QUESTION			= "question";
		static final String SUB_QUESTION		= "sub_question";
		static final String COMMENT				= "comment";
		static final String IMAGE_RATE			= "image_rate";
		static final String IMAGE_FILE_NAME		= "image_file_name";
		static final String IMAGE_SAVE_PATH		= "image_save_path";
		static final String MOVIE_FILE_NAME		= "movie_file_name";
		static final String MOVIE_SAVE_PATH		= "movie_save_path";
		static final String TYPE				= "type";
		static final String VIEW_NAME			= "view_name";
		static final String NUM_OPTION			= "num_option";
		static final String NUM_ANSWER			= "num_answer";
		static final String SCORE_NEW			= "score_new";
		
		/**
		 * Length limits match the question table: 512 characters for question and sub_question and
		 * 2048 for comment. Type has a 30-character limit and view_name a 60-character limit.
		 * SUB_QUESTION and COMMENT default to an empty string but may still be set to NULL
		 * explicitly.
		 */
		static final String _CREATE = _TABLE_NAME +" (" 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ QUESTION_ID + " INTEGER NOT NULL,"
				+ LANGUAGE+" CHECK(LENGTH("+LANGUAGE+")<=30) NOT NULL DEFAULT 'ko',"
				+ VERSION + " CHECK(LENGTH("+VERSION+")<=20) NOT NULL DEFAULT '0.0.0',"
				+ QUESTION+" CHECK(LENGTH("+QUESTION+")<=512) NOT NULL DEFAULT '',"
				+ SUB_QUESTION+" CHECK(LENGTH("+SUB_QUESTION+")<=512) DEFAULT '',"
				+ COMMENT+" CHECK(LENGTH("+COMMENT+")<=2048) DEFAULT '',"
				+ IMAGE_RATE+" REAL DEFAULT NULL,"
				+ IMAGE_FILE_NAME+" TEXT DEFAULT NULL,"
				+ IMAGE_SAVE_PATH+" TEXT DEFAULT NULL,"
				+ MOVIE_FILE_NAME+" TEXT DEFAULT NULL,"
				+ MOVIE_SAVE_PATH+" TEXT DEFAULT NULL,"
				+ TYPE +" CHECK(LENGTH("+TYPE+")<=30) NOT NULL DEFAULT '',"
				+ VIEW_NAME +" CHECK(LENGTH("+VIEW_NAME+")<=60) NOT NULL DEFAULT '',"
				+ NUM_OPTION+" INTEGER NOT NULL DEFAULT 0,"
				+ NUM_ANSWER+" INTEGER NOT NULL DEFAULT 0,"
				+ SCORE_NEW+" REAL NOT NULL DEFAULT 0"
				+ ");";
	}
	
	/**
	 * Same column set as wrongnote_question plus CREATE_DATE. A column added to one copy table
	 * usually needs adding here too, or code that copies rows between them will miss it.
	 */
	public static final class FavoriteQuestion implements BaseColumns{
		
		static final String _TABLE_NAME = "favorite_question";
		
		static final String ID					= "id";
		static final String QUESTION_ID			= "question_id";
		public static final String VERSION		= "version";
		static final String LANGUAGE			= "language";
		static final String QUESTION			= "question";
		static final String SUB_QUESTION		= "sub_question";
		static final String COMMENT				= "comment";
		static final String IMAGE_RATE			= "image_rate";
		static final String IMAGE_FILE_NAME		= "image_file_name";
		static final String IMAGE_SAVE_PATH		= "image_save_path";
		static final String MOVIE_FILE_NAME		= "movie_file_name";
		static final String MOVIE_SAVE_PATH		= "movie_save_path";
		static final String TYPE				= "type";
		static final String VIEW_NAME			= "view_name";
		static final String NUM_OPTION			= "num_option";
		static final String NUM_ANSWER			= "num_answer";
		static final String SCORE_NEW			= "score_new";
		static final String CREATE_DATE			= "create_date";
		
		/**
		 * CREATE_DATE is filled with the local insert time when it is not given.
		 */
		static final String _CREATE = _TABLE_NAME +" (" 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ QUESTION_ID + " INTEGER NOT NULL,"
				+ LANGUAGE+" CHECK(LENGTH("+LANGUAGE+")<=30) NOT NULL DEFAULT 'ko',"
				+ VERSION + " CHECK(LENGTH("+VERSION+")<=20) NOT NULL DEFAULT '0.0.0',"
				+ QUESTION+" CHECK(LENGTH("+QUESTION+")<=512) NOT NULL DEFAULT '',"
				+ SUB_QUESTION+" CHECK(LENGTH("+SUB_QUESTION+")<=512) DEFAULT '',"
				+ COMMENT+" CHECK(LENGTH("+COMMENT+")<=2048) DEFAULT '',"
				+ IMAGE_RATE+" REAL DEFAULT NULL,"
				+ IMAGE_FILE_NAME+" TEXT DEFAULT NULL,"
				+ IMAGE_SAVE_PATH+" TEXT DEFAULT NULL,"
				+ MOVIE_FILE_NAME+" TEXT DEFAULT NULL,"
				+ MOVIE_SAVE_PATH+" TEXT DEFAULT NULL,"
				+ TYPE +" CHECK(LENGTH("+TYPE+")<=30) NOT NULL DEFAULT '',"
				+ VIEW_NAME +" CHECK(LENGTH("+VIEW_NAME+")<=60) NOT NULL DEFAULT '',"
				+ NUM_OPTION+" INTEGER NOT NULL DEFAULT 0,"
				+ NUM_ANSWER+" INTEGER NOT NULL DEFAULT 0,"
				+ SCORE_NEW+" REAL NOT NULL DEFAULT 0,"
				+ CREATE_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime'))"
				+ ");";
		
	}
	
	/**
	 * Answer options for one wrongnote_question row, mirroring the answer table. IS_ANSWER and
	 * SEQUENCE are required with no default, so each option must come with its flag and its
	 * position.
	 */
	static final class WrongnoteAnswer implements BaseColumns{
		
		static final String _TABLE_NAME = "wrongnote_answer";
		
		static final String ID						= "id";
		static final String WRONGNOTE_QUESTION_ID	= "wrongnote_question_id";
		static final String OPTION					= "option";
		static final String IS_ANSWER				= "is_answer";
		static final String SEQUENCE				= "sequence";
		
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ WRONGNOTE_QUESTION_ID + " INTEGER NOT NULL,"
				+ OPTION + " CHECK(LENGTH("+OPTION+")<=512) NOT NULL DEFAULT '',"
				+ IS_ANSWER + " INTEGER NOT NULL,"
				+ SEQUENCE + " INTEGER NOT NULL,"
				+ "FOREIGN KEY("+ WRONGNOTE_QUESTION_ID+ ") REFERENCES " + WrongnoteQuestion._TABLE_NAME +"(" + WrongnoteQuestion.ID + ")"
				+ ");";

	}
	
	
	/**
	 * Answer options for one favorite_question row, with the same column rules as wrongnote_answer
	 * but keyed by FAVORITE_QUESTION_ID.
	 */
	static final class FavoriteAnswer implements BaseColumns{
		
		static final String _TABLE_NAME = "favorite_answer";
		
		static final String ID						= "id";
		static final String FAVORITE_QUESTION_ID	= "favorite_question_id";
		static final String OPTION					= "option";
		static final String IS_ANSWER				= "is_answer";
		static final String SEQUENCE				= "sequence";
		
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ FAVORITE_QUESTION_ID + " INTEGER NOT NULL,"
				+ OPTION + " CHECK(LENGTH("+OPTION+")<=512) NOT NULL DEFAULT '',"
				+ IS_ANSWER + " INTEGER NOT NULL,"
				+ SEQUENCE + " INTEGER NOT NULL,"
				+ "FOREIGN KEY("+ FAVORITE_QUESTION_ID+ ") REFERENCES " + FavoriteQuestion._TABLE_NAME +"(" + FavoriteQuestion.ID + ")"
				+ ");";

	}
	
	static final class Popup implements BaseColumns{
		
		static final String _TABLE_NAME = "popup";
		
		static final String ID					= "id";
		static final String POPUP_ID			= "popup_id";
		static final String TYPE				= "type";
		static final String SEQUENCE			= "sequence";
		static final String START_DATETIME		= "start_datetime";
		static final String END_DATETIME		= "end_datetime";
		static final String IS_REGION			= "is_region";
		static final String SAVE_PATH			= "save_path";
		static final String FILE_SIZE			= "file_size";
		static final String FOLDER_PATH			= "folder_path";
		static final String REGISTER_DATETIME	= "register_datetime";
		
		static final String _CREATE = _TABLE_NAME +"  (" 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ POPUP_ID + " INTEGER NOT NULL DEFAULT 0,"
				+ TYPE +" CHECK(LENGTH("+TYPE+")<=20) DEFAULT NULL,"
				+ SEQUENCE + " INTEGER NOT NULL DEFAULT 0,"
				+ START_DATETIME+" datetime NOT NULL DEFAULT (datetime('now','localtime')),"
				+ END_DATETIME+" datetime DEFAULT NULL,"
				+ IS_REGION+" INTEGER NOT NULL DEFAULT 0,"
				+ SAVE_PATH + " TEXT NOT NULL," 
				+ FILE_SIZE + " REAL NOT NULL," 
				+ FOLDER_PATH+" TEXT NOT NULL DEFAULT '',"
				+ REGISTER_DATETIME + " datetime NOT NULL DEFAULT (datetime('now','localtime'))"
				+ ");";
	}
	
	/**
	 * Only URL is required. START_DATE, END_DATE and CREATE_DATE all default to the insert time,
	 * so a row inserted with just a URL has a start equal to its end.
	 */
	static final class BlindPopup implements BaseColumns{
		
		static final String _TABLE_NAME = "blind_popup";
		
		static final String ID					= "id";
		static final String URL					= "url";
		static final String START_DATE			= "start_date";
		static final String END_DATE			= "end_date";
		static final String CREATE_DATE			= "create_date";
		
		static final String _CREATE = _TABLE_NAME +"  (" 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ URL + " TEXT NOT NULL,"
				+ START_DATE+" datetime NOT NULL DEFAULT (datetime('now','localtime')), "
				+ END_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime')), "
				+ CREATE_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime')) "
				+ ");";
	}
	
	/**
	 * Display settings per banner position. AUTO_INTERVAL defaults to 10. The two color columns
	 * hold at most 10 characters. WIDTH and HEIGHT are REAL and default to 0.
	 */
	static final class BannerPosition implements BaseColumns{
		
		static final String _TABLE_NAME = "banner_position";
		
		static final String ID					= "id";
		static final String POSITION			= "position";
		static final String IS_AUTO_ROLLING		= "is_auto_rolling";
		static final String AUTO_INTERVAL		= "auto_interval";
		static final String ROLLING_ON_COLOR	= "rolling_on_color";
		static final String ROLLING_OFF_COLOR	= "rolling_off_color";
		static final String WIDTH				= "width";
		static final String HEIGHT				= "height";
		
		/**
		 * The CHECK clauses here use literal column names, so renaming POSITION or the color
		 * constants without editing these strings would break table creation.
		 */
		static final String _CREATE = _TABLE_NAME +"  (" 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ POSITION + " CHECK(LENGTH(position)<=50) NOT NULL DEFAULT '',"
				+ IS_AUTO_ROLLING + " INTEGER NOT NULL DEFAULT 0,"
				+ AUTO_INTERVAL + " INTEGER NOT NULL DEFAULT 10,"
				+ ROLLING_ON_COLOR + " CHECK(LENGTH(rolling_on_color)<=10) NOT NULL DEFAULT '',"
				+ ROLLING_OFF_COLOR + " CHECK(LENGTH(rolling_off_color)<=10) NOT NULL DEFAULT '',"
				+ WIDTH + " REAL NOT NULL DEFAULT 0,"
				+ HEIGHT + " REAL NOT NULL DEFAULT 0"
				+ ");";
	}
	
	/**
	 * Banner entries tied to a banner_position row by a declared foreign key. BANNER_CONFIG_ID is
	 * required but has no foreign key. STYLE defaults to 'basic'. The three academy columns may
	 * stay NULL. SAVE_PATH and FILE_SIZE have no default and must be supplied on insert.
	 */
	static final class Banner implements BaseColumns{
		
		static final String _TABLE_NAME = "banner";
		
		static final String ID					= "id";
		static final String BANNER_CONFIG_ID	= "banner_config_id";
		static final String BANNER_POSITION_ID	= "banner_position_id";
		static final String SEQUENCE			= "sequence";
		static final String CONTAIN_FILE_NAME	= "contain_file_name";
		static final String START_DATETIME		= "start_datetime";
		static final String END_DATETIME		= "end_datetime";
		static final String WIDTH				= "width";
		static final String HEIGHT				= "height";
		static final String DURATION			= "duration";
		static final String IS_REGION			= "is_region";
		static final String SAVE_PATH			= "save_path";
		static final String FILE_SIZE			= "file_size";
		static final String BG_COLOR			= "bg_color";
		static final String FOLDER_PATH			= "folder_path";
		static final String STYLE				= "style";
		static final String ACADEMY_TITLE		= "academy_title";
		static final String ACADEMY_SUBTITLE	= "academy_subtitle";
		static final String ACADEMY_BG_SAVE_PATH= "academy_bg_save_path";
		static final String REGISTER_DATETIME	= "register_datetime";
		
		/**
		 * END_DATETIME may be NULL, while START_DATETIME and REGISTER_DATETIME get the local
		 * insert time when omitted.
		 */
		static final String _CREATE = _TABLE_NAME +"  (" 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ BANNER_CONFIG_ID + " INTEGER NOT NULL,"
				+ BANNER_POSITION_ID + " INTEGER NOT NULL,"
				+ SEQUENCE + " INTEGER NOT NULL DEFAULT 0,"
				+ CONTAIN_FILE_NAME + " CHECK(LENGTH("+CONTAIN_FILE_NAME+")<=100) NOT NULL DEFAULT '',"
				+ START_DATETIME+" datetime NOT NULL DEFAULT (datetime('now','localtime')), "
				+ END_DATETIME+" datetime DEFAULT NULL,"
				+ WIDTH+" REAL NOT NULL DEFAULT 0,"
				+ HEIGHT+" REAL NOT NULL DEFAULT 0,"
				+ DURATION+" INTEGER NOT NULL DEFAULT 0,"
				+ IS_REGION+" INTEGER NOT NULL DEFAULT 0,"
				+ SAVE_PATH + " TEXT NOT NULL," 
				+ FILE_SIZE + " REAL NOT NULL,"
				+ BG_COLOR + " CHECK(LENGTH("+BG_COLOR+")<=10) NOT NULL DEFAULT '',"
				+ FOLDER_PATH + " TEXT NOT NULL DEFAULT '',"
				+ STYLE + " CHECK(LENGTH("+STYLE+")<=30) NOT NULL DEFAULT 'basic',"
				+ ACADEMY_TITLE + " TEXT DEFAULT NULL," 
				+ ACADEMY_SUBTITLE + " TEXT DEFAULT NULL," 
				+ ACADEMY_BG_SAVE_PATH + " TEXT DEFAULT NULL," 
				+ REGISTER_DATETIME + " datetime NOT NULL DEFAULT (datetime('now','localtime')), "
				+ "FOREIGN KEY("+ BANNER_POSITION_ID+ ") REFERENCES " + BannerPosition._TABLE_NAME +"(" + BannerPosition.ID + ")"
				+ ");";
	}
	
	/**
	 * Clickable areas on a banner, linked by BANNER_ID. TYPE is NOT NULL with no default, so every
	 * insert must name one. The optional id columns default to 0 but may also be NULL. X and Y are
	 * integers, while WIDTH, HEIGHT and FILE_SIZE are REAL.
	 */
	static final class BannerButton implements BaseColumns{
		
		static final String _TABLE_NAME = "banner_button";
		
		static final String ID					= "id";
		static final String BANNER_ID			= "banner_id";
		static final String PARTNER_ID			= "partner_id";
		static final String ACADEMY_ID			= "academy_id";
		static final String ALARM_ID			= "alarm_id";
		static final String ENTRY_ID			= "entry_id";
		static final String TYPE				= "type";
		static final String WIDTH				= "width";
		static final String HEIGHT				= "height";
		static final String X					= "x";
		static final String Y					= "y";
		static final String URL					= "url";
		static final String PHONE				= "phone";
		static final String SAVE_PATH			= "save_path";
		static final String FILE_SIZE			= "file_size";
		
		/**
		 * PHONE is limited to 20 characters and may be NULL, and URL and SAVE_PATH are
		 * unrestricted nullable text.
		 */
		static final String _CREATE = _TABLE_NAME +"  (" 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ BANNER_ID + " INTEGER NOT NULL,"
				+ PARTNER_ID + " INTEGER DEFAULT 0,"
				+ ACADEMY_ID + " INTEGER DEFAULT 0,"
				+ ALARM_ID + " INTEGER DEFAULT 0,"
				+ ENTRY_ID + " INTEGER DEFAULT 0,"
				+ TYPE + " CHECK(LENGTH("+TYPE+")<=30) NOT NULL,"
				+ WIDTH+" REAL NOT NULL DEFAULT 0,"
				+ HEIGHT+" REAL NOT NULL DEFAULT 0,"
				+ X+" INTEGER NOT NULL DEFAULT 0,"
				+ Y+" INTEGER NOT NULL DEFAULT 0,"
				+ URL+" TEXT DEFAULT NULL,"
				+ PHONE+" CHECK(LENGTH("+PHONE+")<=20) DEFAULT NULL,"
				+ SAVE_PATH + " TEXT DEFAULT NULL," 
				+ FILE_SIZE + " REAL NOT NULL DEFAULT 0," 
				+ "FOREIGN KEY("+ BANNER_ID+ ") REFERENCES " + Banner._TABLE_NAME +"(" + Banner.ID + ")"
				+ ");";
	}
	
	/**
	 * Integer progress per question category and license name, starting at 0. MODIFY_DATE gets its
	 * default only on insert. SQLite does not refresh a default on UPDATE, so updates must set it
	 * explicitly to keep it current.
	 */
	static final class Progress implements BaseColumns{
		
		static final String _TABLE_NAME = "progress";
		
		static final String ID						= "id";
		static final String QUESTION_CATEGORY_ID	= "question_category_id";
		static final String LICENSE					= "license";
		static final String PROGRESS				= "progress";
		static final String MODIFY_DATE				= "modify_date";
		
		static final String _CREATE = _TABLE_NAME + " ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ QUESTION_CATEGORY_ID + " INTEGER NOT NULL,"
				+ LICENSE + " CHECK(LENGTH("+LICENSE+")<=50) NOT NULL DEFAULT '',"
				+ PROGRESS + " INTEGER NOT NULL DEFAULT 0,"
				+ MODIFY_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime')),"
				+ "FOREIGN KEY("+ QUESTION_CATEGORY_ID + ") REFERENCES " 
					+ QuestionCategory._TABLE_NAME + "(" + QuestionCategory.ID + ")" + ");";
	}
	
	/**
	 * Same shape as progress but without a category, giving one progress value per license name.
	 * Nothing here makes LICENSE unique.
	 */
	static final class QuickProgress implements BaseColumns{
		
		static final String _TABLE_NAME = "quick_progress";
		
		static final String ID						= "id";
		static final String LICENSE					= "license";
		static final String PROGRESS				= "progress";
		static final String MODIFY_DATE				= "modify_date";
		
		static final String _CREATE = _TABLE_NAME + " ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ LICENSE + " CHECK(LENGTH("+LICENSE+")<=50) NOT NULL DEFAULT '',"
				+ PROGRESS + " INTEGER NOT NULL DEFAULT 0,"
				+ MODIFY_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime'))" + ");";
	}
	
	/**
	 * Same columns and rules as quick_progress, kept in a separate table.
	 */
	static final class FavoriteTop100Progress implements BaseColumns{
		
		static final String _TABLE_NAME = "favorite_top100_progress";
		
		static final String ID						= "id";
		static final String LICENSE					= "license";
		static final String PROGRESS				= "progress";
		static final String MODIFY_DATE				= "modify_date";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ LICENSE + " CHECK(LENGTH("+LICENSE+")<=50) NOT NULL DEFAULT '',"
				+ PROGRESS + " INTEGER NOT NULL DEFAULT 0,"
				+ MODIFY_DATE + " datetime NOT NULL DEFAULT (datetime('now','localtime'))" + ");";
	}
	
	
	/**
	 * Categories of questions. ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the
	 * rowid. An inserted id is kept as given; if omitted, SQLite picks one above the current
	 * maximum and may reuse the id of a deleted highest row. STATUS accepts only 'enable' or
	 * 'disable' and defaults to 'enable'.
	 */
	static final class QuestionCategory implements BaseColumns{
		
		static final String _TABLE_NAME = "question_category";
		
		static final String ID				= "id";
		static final String VIEW_NAME		= "view_name";
		static final String STATUS			= "status";
		static final String TYPE			= "type";
		static final String NUM_OPTION		= "num_option";
		static final String NUM_ANSWER		= "num_answer";
		static final String SEQUENCE		= "sequence";
		static final String NUM_SET_QUESTION= "num_set_question";
		static final String ICON_FILE_NAME	= "icon_file_name";
		static final String ICON_SAVE_PATH	= "icon_save_path";
		static final String NEW_ICON_FILE_NAME	= "new_icon_file_name";
		static final String NEW_ICON_SAVE_PATH	= "new_icon_save_path";
		
		static final String _CREATE = _TABLE_NAME + " ("
				+ ID + " INTEGER PRIMARY KEY,"
				+ VIEW_NAME + " CHECK(LENGTH("+VIEW_NAME+")<=60) NOT NULL DEFAULT '',"
				+ STATUS + " CHECK("+STATUS+" IN ('enable','disable')) NOT NULL DEFAULT 'enable',"
				+ TYPE + " CHECK(LENGTH("+TYPE+")<=30) NOT NULL DEFAULT '',"
				+ NUM_OPTION + " INTEGER NOT NULL DEFAULT 0,"
				+ NUM_ANSWER + " INTEGER NOT NULL DEFAULT 0," 
				+ SEQUENCE + " INTEGER NOT NULL DEFAULT 1," 
				+ ICON_FILE_NAME + " TEXT DEFAULT NULL,"
				+ ICON_SAVE_PATH + " TEXT DEFAULT NULL,"
				+ NEW_ICON_FILE_NAME + " TEXT DEFAULT NULL,"
				+ NEW_ICON_SAVE_PATH + " TEXT DEFAULT NULL"
				+ ");";

	}
	
	/**
	 * Question content, each row belonging to one question_category. Like the category table, ID
	 * has no AUTOINCREMENT, so ids supplied on insert are stored unchanged. STATUS is limited to
	 * 'enable' or 'disable'. SEQUENCE may be NULL. LICENSE holds up to 512 characters.
	 */
	public static final class Question implements BaseColumns{
		
		static final String _TABLE_NAME = "question";
		
		static final String ID							= "id";
		static final String QUESTION_CATEGORY_ID		= "question_category_id";
		static final String QUESTION					= "question";
		static final String SUB_QUESTION				= "sub_question";
		static final String COMMENT						= "comment";
		static final String IMAGE_RATE					= "image_rate";
		static final String STATUS						= "status";
		static final String IMAGE_FILE_NAME				= "image_file_name";
		static final String IMAGE_SAVE_PATH				= "image_save_path";
		static final String MOVIE_FILE_NAME				= "movie_file_name";
		static final String MOVIE_SAVE_PATH				= "movie_save_path";
		static final String SEQUENCE					= "sequence";
		static final String LICENSE						= "license";
		
		/**
		 * IMAGE_RATE and the four media columns default to NULL, while text columns default to an
		 * empty string. Code reading them must handle both NULL and empty values.
		 */
		static final String _CREATE = _TABLE_NAME + " ("
				+ ID + " INTEGER PRIMARY KEY,"
				+ QUESTION_CATEGORY_ID + " INTEGER NOT NULL,"
				+ QUESTION+" CHECK(LENGTH("+QUESTION+")<=512) NOT NULL DEFAULT '',"
				+ SUB_QUESTION+" CHECK(LENGTH("+SUB_QUESTION+")<=512) DEFAULT '',"
				+ COMMENT+" CHECK(LENGTH("+COMMENT+")<=2048) DEFAULT '',"
				+ IMAGE_RATE+" REAL DEFAULT NULL,"
				+ STATUS+" CHECK("+STATUS+" IN ('enable','disable')) NOT NULL DEFAULT 'enable',"
				+ IMAGE_FILE_NAME+" TEXT DEFAULT NULL,"
				+ IMAGE_SAVE_PATH+" TEXT DEFAULT NULL,"
				+ MOVIE_FILE_NAME+" TEXT DEFAULT NULL,"
				+ MOVIE_SAVE_PATH+" TEXT DEFAULT NULL,"
				+ SEQUENCE + " INTEGER DEFAULT 0,"
				+ LICENSE + " CHECK(LENGTH("+LICENSE+")<=512) NOT NULL DEFAULT '',"
				+ "FOREIGN KEY("+ QUESTION_CATEGORY_ID + ") REFERENCES " 
					+ QuestionCategory._TABLE_NAME + "(" + QuestionCategory.ID + ")"
				+ ");";
	}

	/**
	 * Assigns a position to a question within a named license, so the same question can have
	 * different orders under different license names. Nothing here prevents two rows for the same
	 * question and license name.
	 */
	static final class QuestionSequence implements BaseColumns{
		
		static final String _TABLE_NAME = "question_sequence";
		
		static final String ID							= "id";
		static final String QUESTION_ID					= "question_id";
		static final String LICENSE_NAME				= "license_name";
		static final String SEQUENCE					= "sequence";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ QUESTION_ID + " INTEGER NOT NULL,"
				+ LICENSE_NAME + " CHECK(LENGTH("+LICENSE_NAME+")<=50) NOT NULL DEFAULT '',"
				+ SEQUENCE + " INTEGER NOT NULL DEFAULT 0,"
				
				+ "FOREIGN KEY("+ QUESTION_ID + ") REFERENCES " 
					+ Question._TABLE_NAME + "(" + Question.ID + ")"
				+ ");";
	}

	/**
	 * Options of a question. IS_ANSWER marks the correct ones as integers, and SEQUENCE gives
	 * display order. Both are required with no default. ID has no AUTOINCREMENT, so supplied ids
	 * are kept.
	 */
	static final class Answer implements BaseColumns{
		
		static final String _TABLE_NAME = "answer";
		
		static final String ID				= "id";
		static final String QUESTION_ID		= "question_id";
		static final String OPTION			= "option";
		static final String IS_ANSWER		= "is_answer";
		static final String SEQUENCE		= "sequence";
		
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY,"
				+ QUESTION_ID + " INTEGER NOT NULL,"
				+ OPTION + " CHECK(LENGTH("+OPTION+")<=512) NOT NULL DEFAULT '',"
				+ IS_ANSWER + " INTEGER NOT NULL,"
				+ SEQUENCE + " INTEGER NOT NULL,"
				+ "FOREIGN KEY("+ QUESTION_ID + ") REFERENCES " 
				+ Question._TABLE_NAME + "(" + Question.ID + ")" + ");";
	}

	/**
	 * Per question category, a license name with a question count and a REAL score, both
	 * defaulting to 0.
	 */
	static final class LicenseInfo implements BaseColumns{
		
		static final String _TABLE_NAME = "license_info";
		
		static final String ID					= "id";
		static final String QUESTION_CATEGORY_ID= "question_category_id";
		static final String NAME				= "name";
		static final String NUM_SET_QUESTION    = "num_set_question";
		static final String SCORE				= "score";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ QUESTION_CATEGORY_ID + " INTEGER NOT NULL,"
				+ NAME + " CHECK(LENGTH("+NAME+")<=50) NOT NULL DEFAULT '',"
				+ NUM_SET_QUESTION + " INTEGER NOT NULL DEFAULT 0,"
				+ SCORE + " REAL NOT NULL DEFAULT 0,"
				+ "FOREIGN KEY("+ QUESTION_CATEGORY_ID + ") REFERENCES " 
				+ QuestionCategory._TABLE_NAME + "(" + QuestionCategory.ID + ")" + ");";
	}

	/**
	 * Exam sections of a license, each linked to a license row by LICENSE_ID. Each section holds a
	 * type, a display name, a question count, a REAL score and an ordering SEQUENCE. All of these
	 * default to empty text or 0.
	 */
	static final class LicenseExamCategory implements BaseColumns{
		
		static final String _TABLE_NAME = "license_exam_category";
		
		static final String ID					= "id";
		static final String LICENSE_ID			= "license_id";
		static final String TYPE				= "type";
		static final String VIEW_NAME			= "view_name";
		static final String NUM_SET_QUESTION    = "num_set_question";
		static final String SCORE				= "score";
		static final String SEQUENCE			= "sequence";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ LICENSE_ID + " INTEGER NOT NULL,"
				+ TYPE + " CHECK(LENGTH("+TYPE+")<=30) NOT NULL DEFAULT '',"
				+ VIEW_NAME + " CHECK(LENGTH("+VIEW_NAME+")<=60) NOT NULL DEFAULT '',"
				+ NUM_SET_QUESTION + " INTEGER NOT NULL DEFAULT 0,"
				+ SCORE + " REAL NOT NULL DEFAULT 0,"
				+ SEQUENCE+ " INTEGER NOT NULL DEFAULT 0,"
				+ "FOREIGN KEY("+ LICENSE_ID + ") REFERENCES " 
				+ License._TABLE_NAME + "(" + License.ID + ")" + ");";
	}
	
	/**
	 * Join table: each row links one license_exam_category to one question_category. A section can
	 * draw on several categories, and a category can serve several sections.
	 */
	static final class LicenseCategory implements BaseColumns{
		
		static final String _TABLE_NAME = "license_category";
		
		static final String ID							= "id";
		static final String LICENSE_EXAM_CATEGORY_ID	= "license_exam_category_id";
		static final String QUESTION_CATEGORY_ID		= "question_category_id";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ LICENSE_EXAM_CATEGORY_ID + " INTEGER NOT NULL,"
				+ QUESTION_CATEGORY_ID + " INTEGER NOT NULL,"
				+ "FOREIGN KEY("+ LICENSE_EXAM_CATEGORY_ID + ") REFERENCES " 
				+ LicenseExamCategory._TABLE_NAME + "(" + LicenseExamCategory.ID + ")"
				+ "FOREIGN KEY("+ QUESTION_CATEGORY_ID + ") REFERENCES " 
				+ QuestionCategory._TABLE_NAME + "(" + QuestionCategory.ID + ")" + ");";
	}
	
	/**
	 * License definitions. TOTAL_SCORE defaults to 100 and SCORE to 60. NUM_QUESTION, TIME,
	 * SEQUENCE and IS_SELECT default to 0. The icon columns may stay NULL. Other tables refer to
	 * this one through license_exam_category.LICENSE_ID.
	 */
	static final class License implements BaseColumns{
		
		static final String _TABLE_NAME = "license";
		
		static final String ID					= "id";
		static final String NAME				= "name";
		static final String TOTAL_SCORE			= "total_score";
		static final String SCORE				= "score";
		static final String NUM_QUESTION		= "num_question";
		static final String TIME				= "time";
		static final String SEQUENCE			= "sequence";
		static final String IS_SELECT			= "is_select";
		static final String ICON_FILE_NAME		= "icon_file_name";
		static final String ICON_SAVE_PATH		= "icon_save_path";
		
		static final String _CREATE = _TABLE_NAME + "  ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ NAME + " CHECK(LENGTH("+NAME+")<=50) NOT NULL DEFAULT '',"
				+ TOTAL_SCORE + " REAL NOT NULL DEFAULT 100,"
				+ SCORE + " REAL NOT NULL DEFAULT 60,"
				+ NUM_QUESTION + " INTEGER NOT NULL DEFAULT 0,"
				+ TIME+ " INTEGER NOT NULL DEFAULT 0,"
				+ SEQUENCE+ " INTEGER NOT NULL DEFAULT 0,"
				+ IS_SELECT+ " INTEGER NOT NULL DEFAULT 0,"
				+ ICON_FILE_NAME + " TEXT DEFAULT NULL,"
				+ ICON_SAVE_PATH + " TEXT DEFAULT NULL"
				+ ");";
	}
	

}
