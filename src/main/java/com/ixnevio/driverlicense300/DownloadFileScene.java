/*
 * A settings screen where the user switches the question-set language, updates to a newer question
 * set or rolls back to a previous one, and downloads or removes the image and movie folders.
 * _resetView rebuilds the whole scrolling form from the version maps and language list held in
 * fields, plus config values read from the shared database under MainActivity.pDbLockObj. Replies
 * from WebManager arrive on a main-thread Handler as message codes 35 or 36 and refill those
 * fields. Downloads, question imports and removals run as async tasks whose callbacks store folder
 * sizes in config, dismiss the one shared ProgressDialog and redraw the form. The Temp maps
 * snapshot version state so that a failed update or rollback can restore it.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask.FolderPath;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.QuestionAsyncTask;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.CustomFile;
import com.ixnevio.driverlicense300.util.NetworkUtil;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DownloadFileScene extends CommonTitledView implements
		AdapterView.OnItemSelectedListener {

	/**
	 * Ids for the clickable rows; onClick dispatches on them. addOptionTextItem makes a row
	 * clickable only when its id is above 0, so callers pass 0 for a plain label row.
	 */
	private static final int ID_LANGUAGE = 101;
	private static final int ID_NEW_VERSION = 102;
	private static final int ID_IMAGE_DOWNLOAD_FILE = 103;
	private static final int ID_IMAGE_REMOVE_FILE = 104;
	private static final int ID_MOVIE_DOWNLOAD_FILE = 105;
	private static final int ID_MOVIE_REMOVE_FILE = 106;
	private static final int ID_PREV_VERSION = 107;

	/**
	 * Every row reuses these two ids for its text and icon. This works because each row is its own
	 * RelativeLayout, so the LEFT_OF rule on the text resolves only against the icon inside the
	 * same row.
	 */
	private static final int ID_TEXT_VIEW = 108;
	private static final int ID_OPTION_ICON = 109;

	// ================== Information For DownloadFile ==================
	private HashMap<String, String> mVersionPrevTemp = null;
	/**
	 * Each Temp map holds the value its partner had before an operation. The onFailure callbacks
	 * in updateQuestionFile and downgradeQuestionFile copy the Temp values back.
	 */
	private HashMap<String, String> mVersionPrev = null;

	private HashMap<String, String> mVersionCurrentTemp = null;
	private HashMap<String, String> mVersionNewTemp = null;

	private HashMap<String, String> mVersionCurrent = null;
	private HashMap<String, String> mVersionNew = null;

	/**
	 * Language entries from the last server reply. When Util.isNull reports this list as empty,
	 * _resetView shows the language as a plain label and creates no spinner.
	 */
	private ArrayList<HashMap<String, String>> mLanguages = null;

	/**
	 * Reloaded from config on every _resetView. String.valueOf turns a missing entry into the text
	 * "null", so this field is never a null reference once the form has been built.
	 */
	private String currentLanuageName = null;

	// ================== UI Components ==================
	private final Context mContext;
	private final ScrollView mFormView;
	private Spinner mSpinner;
	/**
	 * Created once and refilled on every rebuild, while the spinner that uses it is recreated each
	 * time.
	 */
	private final SpinnerBasicAdapter mSpinnerAdapter;
	/**
	 * Created lazily by setLoading and reused by every operation on this scene.
	 */
	private ProgressDialog pDialog;

	/**
	 * Bound to the main looper, so replies handled here can touch views and show dialogs directly.
	 */
	private final WebManager mWeb = new WebManager(
			new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						// Language-change reply. The old maps move into Temp before the new ones
						// are stored, so a failed updateQuestionFile restores what was shown
						// before the switch. When the reply carries a new version, the update
						// starts at once; otherwise the form is only redrawn.
						case 36:
							removeLoading();

							WebManager.DownloadFileItem downloadFileItem = mWeb
									.endDownloadFileItem(msg);
							// A null reply item leaves every field as it was, so the check below
							// then tests the previous mVersionNew.
							if (downloadFileItem != null) {
								mLanguages = downloadFileItem.mLanguages;

								mVersionCurrentTemp = mVersionCurrent;
								mVersionNewTemp = mVersionNew;
								mVersionCurrent = downloadFileItem.mVersionCurrent;
								mVersionNew = downloadFileItem.mVersionNew;

								mVersionPrevTemp = mVersionPrev;
								mVersionPrev = downloadFileItem.mVersionPrev;
							}

							if (!Util.isNull(mVersionNew))
								updateQuestionFile();
							else
								_resetView();
							break;

						// For this reply the Temp maps point to the same maps as the live ones, so
						// any later restore returns to this reply's state. The form is redrawn in
						// every case.
						case 35:
							removeLoading();

							downloadFileItem = mWeb.endDownloadFileItem(msg);
							if (downloadFileItem != null) {
								mLanguages = downloadFileItem.mLanguages;
								mVersionCurrent = downloadFileItem.mVersionCurrent;
								mVersionNew = downloadFileItem.mVersionNew;

								mVersionCurrentTemp = mVersionCurrent;
								mVersionNewTemp = mVersionNew;

								mVersionPrev = downloadFileItem.mVersionPrev;
								mVersionPrevTemp = mVersionPrev;
							}

							_resetView();
							break;
					}
				}
			}, ServerInfo.instance());

	// =================================================

	public DownloadFileScene(Context context) {
		super(context);

		// All version maps and the language list are still null here, so the first _resetView
		// shows only config-based rows.
		mContext = context;
		mSpinnerAdapter = new SpinnerBasicAdapter(mContext,
				R.layout.basic_spinner_item, new ArrayList<String>());

		super.setBackgroundColor(getResources().getColor(R.color.setting_bg));
		mTitleBar.setText(mContext.getResources().getString(
				R.string.setting_download_content1));

		// Holds the whole form. onLayout and onMeasure place it below the title bar.
		mFormView = new ScrollView(mContext);
		mFormView.setVerticalFadingEdgeEnabled(true);
		addView(mFormView);

		_resetView();
	}

	/**
	 * Groups are added in a fixed order: language, new version (if present), current version with
	 * its image and movie rows, then previous version (if present). The old children are removed
	 * first, so calling this repeatedly never stacks up duplicate rows.
	 */
	private void _resetView() {
		mFormView.removeAllViews();

		// Every config read or write takes the shared lock and calls open() first, the same way as
		// the other config access in this class.
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			currentLanuageName = String.valueOf(MainActivity.pDBOpenHelper
					.getConfig("language_name"));
		}

		LinearLayout container = new LinearLayout(mContext);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(getResources().getColor(
				R.color.setting_bg));
		mFormView.addView(container,
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout group = addGroup(
				container,
				mContext.getResources().getString(
						R.string.download_file_language_group));
		if (Util.isNull(mLanguages))
			addOptionTextItem(group, currentLanuageName, 0, 0);
		else {
			// ============================ Current Language Name
			// ============================
			addOptionTextItem(group, currentLanuageName, ID_LANGUAGE,
					R.drawable.icon_right_arrow);

			// The spinner is added below with 0×0 layout params, so it never shows. The visible
			// language row opens its dropdown through performClick in onClick.
			mSpinner = new Spinner(mContext, null,
					android.R.style.Widget_Spinner, 0);
			mSpinner.setAdapter(mSpinnerAdapter);
			// The listener is attached before setSelection. onItemSelected prompts only when the
			// selected name differs from currentLanuageName, so preselecting the current language
			// opens no dialog.
			mSpinner.setOnItemSelectedListener(this);
			// =========================================================================

			mSpinnerAdapter.clear();
			for (int i = 0; i < mLanguages.size(); i++) {
				String language_name = mLanguages.get(i).get(
						"language_name");
				mSpinnerAdapter.add(language_name);

				// Preselects the entry whose name matches the configured language. When no entry
				// matches, the spinner keeps its default position.
				if (currentLanuageName.equals(language_name)) {
					mSpinner.setSelection(i);
					mSpinnerAdapter.setSelected(i);
				}
			}
			mSpinnerAdapter.notifyDataSetChanged();

			container.addView(mSpinner, new LinearLayout.LayoutParams(0, 0));
		}

		String strRemoveUpperCase = "";
		String version_current = null, version_current_comment = null;
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			// Missing config values become the text "null" through String.valueOf. They are shown
			// as they are in the current-version row.
			version_current = String.valueOf(MainActivity.pDBOpenHelper
					.getConfig("version"));
			version_current_comment = String
					.valueOf(MainActivity.pDBOpenHelper
							.getConfig("version_comment"));
		}

		// The new-version group appears only when both the map and its "version" entry are
		// present. The row id ID_NEW_VERSION also makes addOptionTextItem recolor its text.
		if (!Util.isNull(mVersionNew)) {
			String version_new = mVersionNew.get("version");
			if (!Util.isNull(version_new)) {
				group = addGroup(
						container,
						mContext.getResources().getString(
								R.string.download_file_new_version),
						Color.RED);

				strRemoveUpperCase = mContext.getResources().getString(
						R.string.version_eng);
				addOptionTextItem(group, strRemoveUpperCase + " "
						+ version_new, ID_NEW_VERSION,
						R.drawable.icon_download);

				String comment = mVersionNew.get("comment");
				if (!Util.isNull(comment)) {
					addOptionTextItem(group, comment, 0, 0, Color.GRAY,
							R.dimen.setting_option_text_small_size);
				}
			}
		}

		group = addGroup(container,
				mContext.getResources().getString(
						R.string.download_file_current_version_group));

		strRemoveUpperCase = mContext.getResources().getString(
				R.string.version_eng);
		addOptionTextItem(group, strRemoveUpperCase + " "
				+ version_current, 0, 0);

		// The server comment for the current version takes priority. The stored config comment is
		// used only when the server map or its comment is missing.
		if (!Util.isNull(mVersionCurrent)
				&& !Util.isNull(mVersionCurrent.get("comment"))) {
			String comment = mVersionCurrent.get("comment");
			addOptionTextItem(group, comment, 0, 0, Color.GRAY,
					R.dimen.setting_option_text_small_size);
		} else if (!Util.isNull(version_current_comment)) {
			addOptionTextItem(group, version_current_comment, 0, 0, Color.GRAY,
					R.dimen.setting_option_text_small_size);
		}

		int image_download_length = 0, movie_download_length = 0;
		// Each length is parsed on its own. A value that does not parse stays 0, which shows its
		// download row.
		try {
			String folderTagImage = FolderPath.IMAGE.getPath(mContext), folderTagMovie = FolderPath.MOVIE
					.getPath(mContext);
			synchronized (MainActivity.pDbLockObj) {
				MainActivity.pDBOpenHelper.open();

				try {
					image_download_length = Integer
							.parseInt(String
									.valueOf(MainActivity.pDBOpenHelper
											.getConfig(folderTagImage)));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// A parse failure here leaves the inner block for the outer catch.
				// image_download_length keeps whatever it already parsed, and
				// movie_download_length stays 0. A stored size beyond int range also throws, so it
				// counts as 0 as well.
				movie_download_length = Integer
						.parseInt(String
								.valueOf(MainActivity.pDBOpenHelper
										.getConfig(folderTagMovie)));
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// A positive stored size shows a remove row with a trash icon and the formatted size. A
		// size of 0 or a value that did not parse shows a download row instead.
		if (image_download_length > 0)
			addOptionTextItem(
					group,
					"┗ "
							+ mContext.getResources().getString(
									R.string.download_file_image)
							+ CustomFile.formatFileSize(image_download_length),
					ID_IMAGE_REMOVE_FILE, R.drawable.icon_trash);
		else
			addOptionTextItem(group, "┗ "
					+ mContext.getResources().getString(
							R.string.download_file_image)
					+ mContext.getResources().getString(R.string.download),
					ID_IMAGE_DOWNLOAD_FILE, R.drawable.icon_download);

		if (movie_download_length > 0)
			addOptionTextItem(
					group,
					"┗ "
							+ mContext.getResources().getString(
									R.string.download_file_movie)
							+ CustomFile.formatFileSize(movie_download_length),
					ID_MOVIE_REMOVE_FILE, R.drawable.icon_trash);
		else
			addOptionTextItem(group, "┗ "
					+ mContext.getResources().getString(
							R.string.download_file_movie)
					+ mContext.getResources().getString(R.string.download),
					ID_MOVIE_DOWNLOAD_FILE, R.drawable.icon_download);

		// Built the same way as the new-version group. A click on this row leads to
		// downgradeQuestionFile.
		if (!Util.isNull(mVersionPrev)) {
			String version_prev = mVersionPrev.get("version");
			if (!Util.isNull(version_prev)) {
				group = addGroup(
						container,
						mContext.getResources().getString(
								R.string.download_file_prev_version),
						Color.RED);

				strRemoveUpperCase = mContext.getResources().getString(
						R.string.version_eng);
				addOptionTextItem(group, strRemoveUpperCase + " "
						+ version_prev, ID_PREV_VERSION,
						R.drawable.icon_download);

				String comment = mVersionPrev.get("comment");
				if (!Util.isNull(comment)) {
					addOptionTextItem(group, comment, 0, 0, Color.GRAY,
							R.dimen.setting_option_text_small_size);
				}
			}
		}
	}

	/**
	 * Default style: black text at the normal option size.
	 */
	private void addOptionTextItem(LinearLayout parent, String title, int id,
			int resourceId) {
		addOptionTextItem(parent, title, id, resourceId, Color.BLACK,
				R.dimen.setting_option_text_size);
	}

	/**
	 * Builds one row as a RelativeLayout: text aligned to the start, an optional icon at the end,
	 * and a pressed-state background from ViewUtils.
	 */
	private void addOptionTextItem(LinearLayout parent, String title, int id,
								   int resourceId, int foregroundColor, int textSize) {

		// A 1-pixel separator goes before a row only when the group already has children. This
		// keeps an empty group from starting with a line.
		if (parent.getChildCount() > 0) {
			addOptionSeparator(parent);
		}

		RelativeLayout layout = new RelativeLayout(parent.getContext());
		layout.setBackground(ViewUtils.createButtonDrawable(
				new ColorDrawable(getResources().getColor(
						R.color.setting_option_bg)), new ColorDrawable(
						getResources().getColor(R.color.yellow_btn_color))));

		TextView textView = ViewUtils.createTextView(parent.getContext(),
				Styles.DefaultFace, 0,
				getResources().getDimensionPixelSize(textSize), foregroundColor);
		textView.setId(ID_TEXT_VIEW);
		textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		textView.setText(title);

		// Only rows with a positive id receive clicks. The id is the value onClick switches on.
		if (id > 0) {
			layout.setClickable(true);
			layout.setFocusable(true);
			layout.setId(id);
			layout.setOnClickListener(this);

			if (id == ID_NEW_VERSION) {
				// Overrides foregroundColor, so the new-version row is always drawn in this red
				// whatever color the caller passed.
				textView.setTextColor(0xFFD11717);
			}
		}

		// Padding
		int leftAndRightMargin = getResources().getDimensionPixelSize(
				R.dimen.setting_option_lr_margin);
		int topAndBottomMargin = getResources().getDimensionPixelSize(
				R.dimen.setting_option_tb_margin);
		textView.setPadding(leftAndRightMargin, topAndBottomMargin,
				leftAndRightMargin, topAndBottomMargin);

		// ===== ICON =====
		if (resourceId != 0) {
			ImageView icon = new ImageView(getContext());
			icon.setScaleType(ImageView.ScaleType.FIT_XY);
			icon.setBackgroundResource(resourceId);
			icon.setId(ID_OPTION_ICON);
			layout.addView(icon);

			// Once a view is added to a RelativeLayout, its layout params are
			// RelativeLayout.LayoutParams, which is why the cast holds.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon
					.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.width = getResources().getDimensionPixelSize(
					R.dimen.setting_option_icon_size);
			layoutParams.height = getResources().getDimensionPixelSize(
					R.dimen.setting_option_icon_size);
			layoutParams.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.setting_option_lr_margin);
			icon.setLayoutParams(layoutParams);
		}

		layout.addView(textView);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView
				.getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
		layoutParams.addRule(RelativeLayout.LEFT_OF, ID_OPTION_ICON);
		textView.setLayoutParams(layoutParams);

		parent.addView(layout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void addOptionSeparator(LinearLayout parent) {
		View line = new View(parent.getContext());
		line.setBackgroundColor(0xFFABABAB);
		parent.addView(line, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		final int titleHeight = getResources().getDimensionPixelSize(
                R.dimen.title_bar_height);

		// Places the form from the bottom of the title bar down to the display height. This
		// matches the size given in onMeasure.
		mFormView.layout(0, titleHeight, getDisplayWidth(), getDisplayHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int titleHeight = getResources().getDimensionPixelSize(
                R.dimen.title_bar_height);

		// Both dimensions are EXACTLY, and the height is the display height minus the title bar.
		// The ScrollView therefore scrolls its content inside that fixed area.
		mFormView.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(),
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				getDisplayHeight() - titleHeight, MeasureSpec.EXACTLY));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case ID_LANGUAGE:
				// Stops at the first null entry. Otherwise it points the hidden spinner at the
				// current language before opening the dropdown.
				for (int i = 0; i < mSpinnerAdapter.getCount(); i++) {
					if (Util.isNull(mSpinnerAdapter.getItem(i))) break;

					if (Objects.equals(mSpinnerAdapter.getItem(i), currentLanuageName)) {
						mSpinner.setSelection(i);
					}
				}
				mSpinner.performClick();
				break;

			// The network check comes first. If the new-version data is missing, a retry toast
			// shows and back() leaves the scene; otherwise a confirmation dialog starts the
			// update.
			case ID_NEW_VERSION: {
				if (!NetworkUtil.isConnected(getContext())) {
					Toast.makeText(mContext,
							getResources().getString(R.string.network_error_message),
							Toast.LENGTH_LONG).show();
					return;
				}

				if (Util.isNull(mVersionNew)) {
					Toast.makeText(
							mContext,
							getResources().getString(R.string.retry_error),
							Toast.LENGTH_LONG).show();
					back();
					return;
				}

				showAlertDialog(mContext.getResources().getString(R.string.download_file_new_version_message),
						(dialog, which) -> updateQuestionFile());
			}
			break;

			case ID_IMAGE_DOWNLOAD_FILE: {
				if (!NetworkUtil.isConnected(getContext())) {
					Toast.makeText(mContext,
							getResources().getString(R.string.network_error_message),
							Toast.LENGTH_LONG).show();
					return;
				}

				if (Util.isNull(mVersionCurrent)) {
					Toast.makeText(
							mContext,
							getResources().getString(R.string.retry_error),
							Toast.LENGTH_LONG).show();
					back();
					return;
				}

				// After confirmation, the archive at the current version's "images_save_path" is
				// downloaded into the image folder.
				showAlertDialog(mContext.getResources().getString(R.string.download_file_image)
								+ mContext.getResources().getString(R.string.download_file_concat),
						(DialogInterface.OnClickListener) (dialog, which) -> downloadFiles(FolderPath.IMAGE.getPath(mContext),
								mVersionCurrent.get("images_save_path")));
			}
			break;

			// Removal works only on local folders, so no network check is made. A false first
			// argument to removeFiles means the form is redrawn rather than the scene reloaded.
			case ID_IMAGE_REMOVE_FILE:
				showAlertDialog(mContext.getResources().getString(R.string.download_file_image)
								+ mContext.getResources().getString(R.string.download_file_remove_concat),
						(DialogInterface.OnClickListener) (dialog, which) -> removeFiles(false, R.string.download_file_removing_message,
								FolderPath.IMAGE.getPath(mContext)));
				break;

			case ID_MOVIE_DOWNLOAD_FILE: {
				if (!NetworkUtil.isConnected(getContext())) {
					Toast.makeText(mContext,
							getResources().getString(R.string.network_error_message),
							Toast.LENGTH_LONG).show();
					return;
				}

				if (Util.isNull(mVersionCurrent)) {
					Toast.makeText(
							mContext,
							getResources().getString(R.string.retry_error),
							Toast.LENGTH_LONG).show();
					back();
					return;
				}

				showAlertDialog(mContext.getResources().getString(R.string.download_file_movie)
								+ mContext.getResources().getString(R.string.download_file_concat),
						(DialogInterface.OnClickListener) (dialog, which) -> downloadFiles(FolderPath.MOVIE.getPath(mContext),
								mVersionCurrent.get("movies_save_path")));
			}
			break;

			case ID_MOVIE_REMOVE_FILE:
				showAlertDialog(mContext.getResources().getString(R.string.download_file_movie)
								+ mContext.getResources().getString(R.string.download_file_remove_concat),
						(DialogInterface.OnClickListener) (dialog, which) -> removeFiles(false, R.string.download_file_removing_message,
								FolderPath.MOVIE.getPath(mContext)));
				break;

			// Same checks as the new-version case. It works on mVersionPrev and leads to
			// downgradeQuestionFile.
			case ID_PREV_VERSION: {
				if (!NetworkUtil.isConnected(getContext())) {
					Toast.makeText(mContext,
							getResources().getString(R.string.network_error_message),
							Toast.LENGTH_LONG).show();
					return;
				}

				if (Util.isNull(mVersionPrev)) {
					Toast.makeText(
							mContext,
							getResources().getString(R.string.retry_error),
							Toast.LENGTH_LONG).show();
					back();
					return;
				}

				showAlertDialog(
						mContext.getResources().getString(R.string.download_file_prev_version_message),
						(dialog, which) -> downgradeQuestionFile());
			}
			break;
		}
	}

	/**
	 * The positive button runs the given action. The negative button only cancels, so declining
	 * changes nothing.
	 */
	private void showAlertDialog(String message,
			DialogInterface.OnClickListener onClickListener) {
		new AlertDialog.Builder(new ContextThemeWrapper(mContext,
				android.R.style.Theme_DeviceDefault_Light))
				.setTitle(getResources().getString(R.string.guide))
				.setMessage(message)
				.setPositiveButton(getResources().getString(R.string.submit),
						onClickListener)
				.setNegativeButton(getResources().getString(R.string.cancel),
						(dialog, which) -> dialog.cancel()).show();
	}

	/**
	 * A message_id of 0 skips the loading dialog. isAllReload chooses between reopening the whole
	 * scene through mApp and redrawing this form. Both success and failure set each folder's
	 * stored size to 0, so afterwards the rows show download.
	 */
	private void removeFiles(Boolean isAllReload, int message_id,
			final String... folderPaths) {
		if(message_id != 0)
			setLoading(mContext.getResources().getString(message_id));

		FileRemoveAsyncTask task = new FileRemoveAsyncTask(mContext);
		task.execute(folderPaths);
		task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
			@Override
			public void onSuccess() {
				for (String folderPath : folderPaths)
					updateFolderSizeConfig(folderPath, 0);

				removeLoading();
				if (isAllReload)
					mApp.showDownloadFileScene();
				else
					_resetView();
			}

			@Override
			public void onUpdateProgress(String... strings) {
			}

			@Override
			public void onFailure() {
				for (String folderPath : folderPaths)
					updateFolderSizeConfig(folderPath, 0);

				removeLoading();
				_resetView();
			}
		});
	}

	/**
	 * Writes the size as text under the folder path key. It inserts when Util.isNull reports the
	 * current value as empty and updates otherwise, so exactly one entry per folder is kept.
	 */
	private void updateFolderSizeConfig(String folderPath, long folderSize) {
		synchronized (MainActivity.pDbLockObj) {
			MainActivity.pDBOpenHelper.open();
			if (Util.isNull(String.valueOf(MainActivity.pDBOpenHelper
					.getConfig(folderPath))))
				MainActivity.pDBOpenHelper.insertConfig(folderPath,
						String.valueOf(folderSize));
			else
				MainActivity.pDBOpenHelper.updateConfig(folderPath,
						String.valueOf(folderSize));
		}
	}

	/**
	 * The stored size is set to 0 before the download starts. The row therefore shows download
	 * again unless onSuccess records the real folder size.
	 */
	private void downloadFiles(final String folderPath, String downloadUrl) {
		updateFolderSizeConfig(folderPath, 0);

		setLoading(mContext.getResources().getString(
                R.string.download_ing_message));
		FileDownloadAsyncTask task = new FileDownloadAsyncTask(mContext);
		task.execute(downloadUrl, folderPath);
		task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
			@Override
			public void onSuccess() {
				updateFolderSizeConfig(folderPath,
						CustomFile.getFolderSize(folderPath));

				removeLoading();
				_resetView();
			}

			@Override
			public void onUpdateProgress(String... progress) {
				// A numeric progress value is shown inside the two message parts, for example 40
				// gives message1 + "40" + message2. Any other text is shown as it is.
				try {
					int value = Integer.parseInt(progress[0]);
					setLoading(getResources().getString(
							R.string.download_ing_message1)
							+ value
							+ getResources().getString(
									R.string.download_ing_message2));
				} catch (NumberFormatException e) {
					setLoading(progress[0]);
				}
			}

			@Override
			public void onFailure() {
				updateFolderSizeConfig(folderPath, 0);

				removeLoading();
				Toast.makeText(
						mContext,
						getResources().getString(
								R.string.network_error_message),
						Toast.LENGTH_LONG).show();

				// Removes what the failed download left behind. It passes 0 so no loading dialog
				// comes back after the one just dismissed, and removeFiles then redraws the form.
				removeFiles(false, 0, folderPath);
			}
		});
	}

	/**
	 * Two stages: the question archive is downloaded into the question folder, then
	 * QuestionAsyncTask imports it. Only when both succeed does the new version become current.
	 * Then both media folders are removed and the scene is reloaded.
	 */
	private void updateQuestionFile() {
		if (Util.isNull(mVersionNew)) return;

		setLoading(mContext.getResources().getString(R.string.splash_message3));
		final String folderPath = FolderPath.QUESTION.getPath(mContext);
		FileDownloadAsyncTask task = new FileDownloadAsyncTask(mContext);
		task.execute(mVersionNew.get("questions_save_path"),
				folderPath);
		task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
			@Override
			public void onSuccess() {
				setLoading(mContext.getResources().getString(
						R.string.splash_message4));

				QuestionAsyncTask task = new QuestionAsyncTask(mContext);
				task.execute(folderPath);
				task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
					@Override
					public void onSuccess() {
						removeLoading();

						mVersionCurrent = mVersionNew;
						mVersionNew = null;

						mVersionCurrentTemp = mVersionCurrent;
						mVersionNewTemp = null;

						synchronized (MainActivity.pDbLockObj) {
							MainActivity.pDBOpenHelper.open();
							// The version is written only when config has no entry yet. An
							// existing "version" entry is left unchanged here.
							if (Util.isNull(String.valueOf(MainActivity.pDBOpenHelper
									.getConfig("version")))) {
								MainActivity.pDBOpenHelper
										.insertConfig("version",
												mVersionCurrent
														.get("version"));
							}
						}

						removeFiles(true, 0, FolderPath.IMAGE.getPath(mContext),
								FolderPath.MOVIE.getPath(mContext));
					}

					@Override
					public void onUpdateProgress(String... progress) {
						try {
							int value = Integer.parseInt(progress[0]);
							// Shows the import progress as a percentage, for example 75 becomes "
							// (75%)" after the message.
							setLoading(getResources().getString(
									R.string.splash_message4)
									+ " (" + value + "%)");
						} catch (NumberFormatException e) {
							setLoading(progress[0]);
						}
					}

					@Override
					public void onFailure() {
						// Import failed: the maps return to their values from before the
						// operation, but the form is not redrawn.
						mVersionCurrent = mVersionCurrentTemp;
						mVersionNew = mVersionNewTemp;

						removeLoading();
						Toast.makeText(
								mContext,
								getResources().getString(
										R.string.init_questions_set_error),
								Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onUpdateProgress(String... progress) {
				try {
					int value = Integer.parseInt(progress[0]);
					setLoading(mContext.getResources().getString(
							R.string.splash_message3)
							+ " (" + value + "%)");
				} catch (NumberFormatException e) {
					setLoading(progress[0]);
				}
			}

			@Override
			public void onFailure() {
				// Download failed: the same restore as above, with a network error toast instead
				// of the import error.
				mVersionCurrent = mVersionCurrentTemp;
				mVersionNew = mVersionNewTemp;

				removeLoading();
				Toast.makeText(
						mContext,
						getResources().getString(
								R.string.network_error_message),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Mirrors updateQuestionFile but uses the previous version's question path. On success the
	 * previous version becomes current, and mVersionPrev and its Temp copy are cleared.
	 */
	private void downgradeQuestionFile() {
		if (Util.isNull(mVersionPrev)) return;

		setLoading(mContext.getResources().getString(R.string.splash_message3));
		final String folderPath = FolderPath.QUESTION.getPath(mContext);
		FileDownloadAsyncTask task = new FileDownloadAsyncTask(mContext);
		task.execute(mVersionPrev.get("questions_save_path"),
				folderPath);
		task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
			@Override
			public void onSuccess() {
				setLoading(mContext.getResources().getString(
						R.string.splash_message4));

				QuestionAsyncTask task = new QuestionAsyncTask(mContext);
				task.execute(folderPath);
				task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
					@Override
					public void onSuccess() {
						removeLoading();

						mVersionCurrent = mVersionPrev;
						mVersionPrev = null;

						mVersionCurrentTemp = mVersionCurrent;
						mVersionPrevTemp = null;

						synchronized (MainActivity.pDbLockObj) {
							MainActivity.pDBOpenHelper.open();
							// As in the update path, the version is inserted only when it is
							// absent.
							if (Util.isNull(String.valueOf(MainActivity.pDBOpenHelper
									.getConfig("version")))) {
								MainActivity.pDBOpenHelper
										.insertConfig("version",
												mVersionCurrent
														.get("version"));
							}
						}

						removeFiles(true, 0, FolderPath.IMAGE.getPath(mContext),
								FolderPath.MOVIE.getPath(mContext));
					}

					@Override
					public void onUpdateProgress(String... progress) {
						try {
							int value = Integer.parseInt(progress[0]);
							setLoading(getResources().getString(
									R.string.splash_message4)
									+ " (" + value + "%)");
						} catch (NumberFormatException e) {
							setLoading(progress[0]);
						}
					}

					@Override
					public void onFailure() {
						// The restore goes to mVersionPrev rather than mVersionNew, because this
						// flow consumed the previous version.
						mVersionCurrent = mVersionCurrentTemp;
						mVersionPrev = mVersionPrevTemp;

						removeLoading();
						Toast.makeText(
								mContext,
								getResources().getString(
										R.string.init_questions_set_error),
								Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onUpdateProgress(String... progress) {
				try {
					int value = Integer.parseInt(progress[0]);
					setLoading(mContext.getResources().getString(
							R.string.splash_message3)
							+ " (" + value + "%)");
				} catch (NumberFormatException e) {
					setLoading(progress[0]);
				}
			}

			@Override
			public void onFailure() {
				// The same restore for a failed download. mVersionNew is left as it is along this
				// path.
				mVersionCurrent = mVersionCurrentTemp;
				mVersionPrev = mVersionPrevTemp;

				removeLoading();
				Toast.makeText(
						mContext,
						getResources().getString(
								R.string.network_error_message),
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Repeated calls only change the message on the one shared dialog. setCancelable(false) keeps
	 * the user from dismissing it while a task runs.
	 */
	private void setLoading(String message) {
		if (pDialog == null) {
			pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(),
					android.R.style.Theme_DeviceDefault_Light));
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setCancelable(false);
		}

		if (!pDialog.isShowing())
			pDialog.show();
		pDialog.setMessage(message);
	}

	/**
	 * Does nothing when no dialog was ever created or when it is already hidden, so it is fine to
	 * call more than once.
	 */
	private void removeLoading() {
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the progress dialog before teardown.
		removeLoading();
		super.onDestroy();
	}

	@Override
	public void onExit() {
		// Closes any open progress dialog before returning to the settings screen.
		removeLoading();

		mApp.settings(100);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Without a language list the position cannot be resolved, so the selection is ignored.
		if (Util.isNull(mLanguages)) return;

		if (!NetworkUtil.isConnected(getContext())) {
			Toast.makeText(mContext,
					getResources().getString(R.string.network_error_message),
					Toast.LENGTH_LONG).show();
			return;
		}

		// The "language_name" entry is used for the display and the comparison. The "language"
		// entry is what start sends with request code 36.
		HashMap<String, String> item = mLanguages.get(position);
		if (!Objects.equals(item.get("language_name"), currentLanuageName)) {
			showAlertDialog(
					item.get("language_name")
							+ mContext
							.getResources()
							.getString(
									R.string.downlaod_file_new_language_concat),
					(dialog, which) -> start(
							36,
							item.get("language"), "0.0.0"));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Only codes 35 and 36 are sent. The Handler's matching case handles the reply and dismisses
	 * the loading dialog this method shows. Any other code shows an error toast and leaves the
	 * scene through back().
	 */
	public void start(int type, String languageName, String version) {
		switch (type) {
			case 35:
			case 36:
				setLoading(mContext.getResources().getString(R.string.loading));
				mWeb.beginDownloadFile(type, languageName, version);
				break;

			default:
				Toast.makeText(
						mContext,
						mContext.getResources()
								.getString(R.string.wrong_error), Toast.LENGTH_LONG)
						.show();
				back();
		}
	}
}
