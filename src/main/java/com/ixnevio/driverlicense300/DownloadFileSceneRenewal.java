/*
 * Shows a download settings screen listing the chosen language, any newer or older question-set
 * version, and rows to download or delete image and movie folders, all drawn by one RecyclerView
 * whose row kinds come from the integer list mViewList. onResume reads the stored language and
 * version from the config database and calls start, which shows a spinner and asks WebManager for
 * version data. The main-thread handler stores the returned current, new and previous version maps
 * and the language list, and updateView rebuilds mViewList from them. Row taps confirm through a
 * dialog, then run download, removal or question-set tasks whose callbacks update folder-size
 * config keys, promote or restore version maps, and call updateView again. Config reads and writes
 * happen inside blocks synchronized on MainActivity.pDbLockObj, after the helper is opened.
 */
package com.ixnevio.driverlicense300;

import static com.ixnevio.driverlicense300.MainActivity.pDbLockObj;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask.FolderPath;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.QuestionAsyncTask;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.CustomFile;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.NetworkUtil;
import com.ixnevio.driverlicense300.util.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The VIEW_TYPE constants are the values stored in mViewList; onBindViewHolder branches on them,
 * so a new row kind needs both a constant and a branch there. All types share one item layout.
 */
public class DownloadFileSceneRenewal extends CommonTitledView {
    /** 아이템 타입 [언어 변경] 타이틀 */
    private static final int VIEW_TYPE_TITLE_LANGUAGE = 0;
    /** 아이템 타입 [언어 변경] */
    private static final int VIEW_TYPE_LANGUAGE_ITEM = 1;
    /** 아이템 타입 [새로운 버전] 타이틀 */
    private static final int VIEW_TYPE_TITLE_NEW_VERSION = 2;
    /** 아이템 타입 [새로운 버전] 설명 */
    private static final int VIEW_TYPE_NEW_VERSION_DESCRIPTION = 3;
    /** 아이템 타입 [현재 버전] 타이틀 */
    private static final int VIEW_TYPE_TITLE_CUR_VERSION = 4;
    /** 아이템 타입 [현재 버전] 설명 */
    private static final int VIEW_TYPE_CUR_VER_DESCRIPTION = 5;
    /** 아이템 타입 [현재 버전] 이미지 다운로드 */
    private static final int VIEW_TYPE_CUR_VER_IMAGE_DOWNLOAD = 6;
    /** 아이템 타입 [현재 버전] 동영상 다운로드 */
    private static final int VIEW_TYPE_CUR_VER_MOVIE_DOWNLOAD = 7;
    /** 아이템 타입 [이전 버전] 타이틀 */
    private static final int VIEW_TYPE_TITLE_PREV_VERSION = 8;
    /** 아이템 타입 [이전 버전] 설명 */
    private static final int VIEW_TYPE_PREV_VER_DESCRIPTION = 9;

    /**
     * Kept for resource lookups and for building dialogs and tasks outside the adapter.
     */
    private final Context mContext;

    /** 뷰 타입이 저장될 리스트 */
    private final ArrayList<Integer> mViewList = new ArrayList<>();

    /**
     * Inflated with attachToRoot false and then added by hand, so onMeasure and onLayout can size
     * it to the area below the title bar.
     */
    private final ConstraintLayout mContainer;
    // 아이템 리스트
    private final RecyclerView mRvMenuList;
    // 아이템 어댑터
    private final DownloadMenuAdapter mDownloadMenuAdapter;

    /**
     * Snapshot of mVersionPrev that the failure callbacks of updateQuestionFile and
     * downgradeQuestionFile copy back into mVersionPrev.
     */
    private HashMap<String, String> mVersionPrevTemp = null;
    /** 이전버전 */
    private HashMap<String, String> mVersionPrev = null;
    /**
     * Snapshot of mVersionCurrent restored when a question-set download or load fails; after a
     * successful update or downgrade it is set to the newly promoted current map.
     */
    private HashMap<String, String> mVersionCurrentTemp = null;
    /**
     * Snapshot of mVersionNew restored by updateQuestionFile's failure callbacks; cleared when an
     * update succeeds.
     */
    private HashMap<String, String> mVersionNewTemp = null;
    /**
     * Server map for the installed version; the adapter reads its "comment", "images_save_path"
     * and "movies_save_path" keys.
     */
    private HashMap<String, String> mVersionCurrent = null;
    /**
     * Server map for a newer version; updateView adds the new-version rows only when it exists and
     * has a "version" value, and updateQuestionFile downloads from its "questions_save_path".
     */
    private HashMap<String, String> mVersionNew = null;
    /**
     * Each entry supplies "language_name" for display and "language" for the request. The handler
     * clears and refills this same list instead of replacing it, and bottom-sheet positions index
     * straight into it.
     */
    private ArrayList<HashMap<String, String>> mLanguages = new ArrayList<>();
    /**
     * Read from config by updateView; the adapter shows it as the language row text, and the
     * bottom sheet compares against it to mark the selection and skip a same-language choice.
     */
    private String mCurrentLanguageName = null;
    /**
     * Version text shown on the current-version title row; refreshed from config by updateView and
     * after a successful update or downgrade.
     */
    private String mCurrentFileVersion = null;
    /**
     * Fallback description for the current-version row when mVersionCurrent has no comment.
     */
    private String mCurrentFileVersionComment = null;

    /**
     * Created lazily by setLoading and reused for every loading message.
     */
    private ProgressDialog pDialog;
    // 스피너
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Built once together with mBottomSheetDialog.
     */
    private RecyclerView mRvBottomSheetList;
    /**
     * Holds mSpinnerList by reference, so refilling that list before notifyDataSetChanged updates
     * the sheet without rebuilding the adapter.
     */
    private SpinnerRenewalAdapter mSpinnerAdapter;
    /**
     * Language names in the same order as mLanguages, so a row position picks the matching map.
     */
    private ArrayList<String> mSpinnerList = new ArrayList<>();

    /**
     * 생성자
     * @param context
     */
    public DownloadFileSceneRenewal(Context context) {
        // The parent constructor is expected to create mTitleBar, which is used right after.
        super(context);
        mContext = context;
        // The title bar is a sibling of mContainer; onLayout starts the container below the
        // title_bar_height dimension.
        mTitleBar.setText(mContext.getResources().getString(R.string.more_download_content1));

        mContainer = (ConstraintLayout)LayoutInflater.from(context).inflate(R.layout.fragment_menu_list, this, false);
        this.addView(mContainer);

        mRvMenuList = (RecyclerView)mContainer.findViewById(R.id.rv_menu_list);
        mDownloadMenuAdapter = new DownloadMenuAdapter(context, mViewList);
        mRvMenuList.setLayoutManager(new LinearLayoutManager(context));
        mRvMenuList.setAdapter(mDownloadMenuAdapter);
        // Before any server data arrives, only the language block and current-version block show;
        // the download rows appear once updateView runs.
        mViewList.clear();
        mViewList.add(VIEW_TYPE_TITLE_LANGUAGE);
        mViewList.add(VIEW_TYPE_LANGUAGE_ITEM);
        mViewList.add(VIEW_TYPE_TITLE_CUR_VERSION);
        mViewList.add(VIEW_TYPE_CUR_VER_DESCRIPTION);
        mDownloadMenuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String language, version;
        // Both keys are read under the shared DB lock with the helper opened first, the same
        // pattern every config access here follows.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
            version = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
        }
        // Each resume requests version data with type 35 for the stored language and version; the
        // handler's 35 branch stores the result and rebuilds the rows.
        start(35, language, version);
    }

    /**
     * 아이템 업데이트 및 새버전 체크
     */
    private void updateView() {
        // Cached values are refreshed first so the rows bound after notifyDataSetChanged show the
        // latest language name and version.
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            mCurrentLanguageName = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language_name"));
            mCurrentFileVersion = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
            mCurrentFileVersionComment = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version_comment"));
        }
        // The list is rebuilt in a fixed order: language title and item, optional new-version
        // title and description, current-version title and description, image row, movie row, then
        // optional previous-version title and description.
        mViewList.clear();
        mViewList.add(VIEW_TYPE_TITLE_LANGUAGE);
        mViewList.add(VIEW_TYPE_LANGUAGE_ITEM);
        // Example: mVersionNew with version "2.1.0" and no comment adds only the new-version title
        // row, while a null mVersionNew adds neither row.
        if(!Util.isNull(mVersionNew) && !Util.isNull(mVersionNew.get("version"))) {
            mViewList.add(VIEW_TYPE_TITLE_NEW_VERSION);
            if(!Util.isNull(mVersionNew.get("comment"))) {
                mViewList.add(VIEW_TYPE_NEW_VERSION_DESCRIPTION);
            }
        }
        mViewList.add(VIEW_TYPE_TITLE_CUR_VERSION);
        // The description row is added only when the server map has a comment; when it is missing,
        // no description row is added here even if the stored comment exists.
        if(!Util.isNull(mVersionCurrent) && !Util.isNull(mVersionCurrent.get("comment"))) {
            mViewList.add(VIEW_TYPE_CUR_VER_DESCRIPTION);
        } else if(Util.isNull(mCurrentFileVersionComment)) {

        }
        // Image and movie rows are added on every rebuild; their download or trash icon is chosen
        // at bind time from the stored folder size.
        mViewList.add(VIEW_TYPE_CUR_VER_IMAGE_DOWNLOAD);
        mViewList.add(VIEW_TYPE_CUR_VER_MOVIE_DOWNLOAD);

        // The previous-version rows need a map with a "version" value, which the adapter binds
        // without further null checks.
        if(!Util.isNull(mVersionPrev) && !Util.isNull(mVersionPrev.get("version"))) {
            mViewList.add(VIEW_TYPE_TITLE_PREV_VERSION);
            if(!Util.isNull(mVersionPrev.get("comment"))) {
                mViewList.add(VIEW_TYPE_PREV_VER_DESCRIPTION);
            }
        }
        // The adapter holds mViewList itself, so a full data-set notification is enough to rebind
        // every row.
        mDownloadMenuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onBack() {
        // Leaving the screen asks the app object to remove this view from its popup stack.
        mApp.removePopup(DownloadFileSceneRenewal.this);
    }

    /**
     * Every row is the same item layout holding a title block and a description block; binding
     * hides both and then shows and fills one of them according to the row's type in itemTypes.
     */
    private class DownloadMenuAdapter extends RecyclerView.Adapter<DownloadMenuAdapter.ViewHolder> {
        private Context context;
        private List<Integer> itemTypes; // 아이템 리스트

        public DownloadMenuAdapter(Context context, List<Integer> itemMenuTypes) {
            this.context = context;
            this.itemTypes = itemMenuTypes;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_download_all_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DownloadMenuAdapter.ViewHolder holder, int position) {
            // itemTypes is the outer mViewList, so updateView's changes reach the adapter
            // directly.
            int itemType = itemTypes.get(position);
            // 타이틀, 설명 전부 숨기기
            holder.viewTitle.setVisibility(View.GONE);
            holder.viewDescription.setVisibility(View.GONE);
            // Recycled holders would otherwise keep the title tap handler set for a language row.
            holder.viewTitle.setOnClickListener(null);
            if(itemType == VIEW_TYPE_TITLE_LANGUAGE) {
                // 아이템 타이틀
                holder.viewTitle.setVisibility(View.VISIBLE); // 타이틀 보이기

                // 아이템 타이틀 스타일
                holder.viewTitle.setBackgroundColor(Color.WHITE);
                holder.tvItemTitle.setText(getResources().getString(R.string.more_download_list_language));
                holder.tvItemTitle.setTextColor(Color.parseColor("#222222"));
                holder.tvItemVersion.setText("");
                holder.ibItemIcon.setImageDrawable(null);
                holder.ibItemIcon.setVisibility(View.GONE); // 아이콘 숨기기

            } else if(itemType == VIEW_TYPE_LANGUAGE_ITEM) {
                // 아이템 타이틀
                holder.viewTitle.setVisibility(View.VISIBLE); // 타이틀 보이기

                // 아이템 타이틀 스타일
                holder.viewTitle.setBackgroundColor(Color.parseColor("#EFEEF7"));
                holder.tvItemTitle.setText(mCurrentLanguageName);
                holder.tvItemTitle.setTextColor(Color.parseColor("#222222"));
                holder.tvItemVersion.setText("");
                holder.ibItemIcon.setVisibility(View.VISIBLE); // 아이콘 보이기
                holder.ibItemIcon.setImageResource(R.drawable.more_arrow);
                // The right padding stays 0, so the arrow sits flush with the row's right edge
                // while the top, bottom and left get the blank_space_14 size.
                int iconPadding = getResources().getDimensionPixelSize(R.dimen.blank_space_14);
                holder.ibItemIcon.setPadding(iconPadding, iconPadding, 0, iconPadding);
                // 아이콘 클릭
                holder.ibItemIcon.setOnClickListener(view -> {
                    showLanguageBottomSheet();
                });
                // 타이틀 클릭
                holder.viewTitle.setOnClickListener(view -> {
                    showLanguageBottomSheet();
                });
            } else if(itemType == VIEW_TYPE_TITLE_NEW_VERSION) {
                // 아이템 타이틀
                holder.viewTitle.setVisibility(View.VISIBLE); // 타이틀 보이기

                // 아이템 타이틀 스타일
                holder.viewTitle.setBackgroundColor(Color.WHITE);
                holder.tvItemTitle.setText(getResources().getString(R.string.more_download_list_new_version));
                holder.tvItemTitle.setTextColor(Color.parseColor("#FF0000"));
                // updateView adds this row only when mVersionNew has a version, so the map is read
                // without a null check here.
                holder.tvItemVersion.setText(mVersionNew.get("version"));
                holder.ibItemIcon.setVisibility(View.VISIBLE); // 아이콘 보이기
                holder.ibItemIcon.setImageResource(R.drawable.more_list_download);
                holder.ibItemIcon.setPadding(0,0,0,0);
                // 아이콘 클릭
                holder.ibItemIcon.setOnClickListener(view -> {
                    // 네트워크 체크
                    if(!NetworkUtil.isConnected(getContext())) {
                        Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // 기존 파일 정보 없는 경우
                    if(Util.isNull(mVersionNew)) {
                        Toast.makeText(mContext, getResources().getString(R.string.retry_error), Toast.LENGTH_LONG).show();
                        back();
                        return;
                    }
                    // Confirming starts the two-stage question-set update; cancelling only closes
                    // the dialog.
                    showAlertDialog(mContext.getResources().getString(R.string.download_file_new_version_message), (dialog, which) -> {
                        updateQuestionFile();
                    });
                });
            } else if(itemType == VIEW_TYPE_NEW_VERSION_DESCRIPTION) {
                // 아이템 설명
                holder.viewDescription.setVisibility(View.VISIBLE);

                // 아이템 설명 스타일
                holder.tvItemDescription.setText(mVersionNew.get("comment").replaceAll(" ", "\u00A0"));

            } else if(itemType == VIEW_TYPE_TITLE_CUR_VERSION) {
                // 아이템 타이틀
                holder.viewTitle.setVisibility(View.VISIBLE); // 타이틀 보이기

                // 아이템 타이틀 스타일
                holder.viewTitle.setBackgroundColor(Color.WHITE);
                holder.tvItemTitle.setText(getResources().getString(R.string.more_download_list_cur_version));
                holder.tvItemTitle.setTextColor(Color.parseColor("#222222"));
                holder.tvItemVersion.setText(mCurrentFileVersion);
                holder.ibItemIcon.setVisibility(View.GONE); // 아이콘 숨기기
            } else if(itemType == VIEW_TYPE_CUR_VER_DESCRIPTION) {
                // 아이템 설명
                holder.viewDescription.setVisibility(View.VISIBLE);

                // 아이템 설명 스타일
                String comment = null;
                boolean isAble = false;
                if(!Util.isNull(mVersionCurrent) && !Util.isNull(mVersionCurrent.get("comment"))) {
                    comment = mVersionCurrent.get("comment");
                    isAble = true;
                }
                if(!isAble && !Util.isNull(mCurrentFileVersionComment)) {
                    comment = mCurrentFileVersionComment;
                }
                // Example: mVersionCurrent null and a stored comment "basic set" shows "basic
                // set"; both empty hides the description block entirely.
                if(Util.isNull(comment))
                    holder.viewDescription.setVisibility(View.GONE);
                else
                    holder.tvItemDescription.setText(comment);
            } else if(itemType == VIEW_TYPE_CUR_VER_IMAGE_DOWNLOAD) {
                // 아이템 타이틀
                holder.viewTitle.setVisibility(View.VISIBLE); // 타이틀 보이기

                // 아이템 타이틀 스타일
                holder.viewTitle.setBackgroundColor(Color.parseColor("#EFEEF7"));
                holder.tvItemTitle.setText(getResources().getString(R.string.more_download_list_image_download));
                holder.tvItemTitle.setTextColor(Color.parseColor("#222222"));
                holder.tvItemVersion.setText("");

                // The config key for a folder's stored size is the folder path itself, written by
                // updateFolderSizeConfig.
                String folderPath = "";
                int folderSize = 0;
                holder.ibItemIcon.setVisibility(View.VISIBLE); // 아이콘 보이기
                try {
                    folderPath = FolderPath.IMAGE.getPath(mContext);
                    synchronized (pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        // A missing or non-numeric value throws NumberFormatException, leaving
                        // folderSize at 0, so that row offers a download.
                        folderSize = Integer.parseInt(String.valueOf(MainActivity.pDBOpenHelper.getConfig(folderPath)));
                    }
                } catch (NumberFormatException e) { e.printStackTrace(); }

                // Example: a stored "52428800" shows the trash icon and offers deletion, while "0"
                // or an unparsable value shows the download icon.
                if(folderSize > 0) {
                    holder.ibItemIcon.setImageResource(R.drawable.more_list_trash);
                    holder.ibItemIcon.setOnClickListener(view -> {
                        showAlertDialog(mContext.getResources().getString(R.string.download_file_image) + mContext.getResources().getString(R.string.download_file_remove_concat), (dialog, which) -> {
                            // isAllReload false refreshes only this screen after deletion; the
                            // folder's size key is set to 0 on both success and failure.
                            removeFiles(false, R.string.download_file_removing_message, FolderPath.IMAGE.getPath(mContext));
                        });
                    });
                } else {
                    holder.ibItemIcon.setImageResource(R.drawable.more_list_download);
                    holder.ibItemIcon.setOnClickListener(view -> {
                        // 네트워크 체크
                        if(!NetworkUtil.isConnected(getContext())) {
                            Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // 기존 파일 정보 없는 경우
                        if(Util.isNull(mVersionCurrent)) {
                            Toast.makeText(mContext, getResources().getString(R.string.retry_error), Toast.LENGTH_LONG).show();
                            back();
                            return;
                        }
                        showAlertDialog(mContext.getResources().getString(R.string.download_file_image) + mContext.getResources().getString(R.string.download_file_concat), (dialog, which) -> {
                            // The image folder path is both the download target and the
                            // size-config key, and the URL is the current version's
                            // images_save_path.
                            downloadFiles(FolderPath.IMAGE.getPath(mContext), mVersionCurrent.get("images_save_path"));
                        });
                    });
                }
            } else if(itemType == VIEW_TYPE_CUR_VER_MOVIE_DOWNLOAD) {
                // 아이템 타이틀
                holder.viewTitle.setVisibility(View.VISIBLE); // 타이틀 보이기

                // 아이템 타이틀 스타일
                holder.viewTitle.setBackgroundColor(Color.parseColor("#EFEEF7"));
                holder.tvItemTitle.setText(getResources().getString(R.string.more_download_list_movie_download));
                holder.tvItemTitle.setTextColor(Color.parseColor("#222222"));
                holder.tvItemVersion.setText("");
                String folderPath = "";
                int folderSize = 0;
                holder.ibItemIcon.setVisibility(View.VISIBLE); // 아이콘 보이기
                // Same size lookup as the image row, keyed by the movie folder path.
                try {
                    folderPath = FolderPath.MOVIE.getPath(mContext);
                    synchronized (pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        folderSize = Integer.parseInt(String.valueOf(MainActivity.pDBOpenHelper.getConfig(folderPath)));
                    }
                } catch (NumberFormatException e) { e.printStackTrace(); }
                // A positive stored size means movies are on disk, so the icon switches to
                // deletion.
                if(folderSize > 0) {
                    holder.ibItemIcon.setImageResource(R.drawable.more_list_trash);
                    holder.ibItemIcon.setOnClickListener(view -> {
                        showAlertDialog(mContext.getResources().getString(R.string.download_file_movie) + mContext.getResources().getString(R.string.download_file_remove_concat), (dialog, which) -> {
                            removeFiles(false, R.string.download_file_removing_message, FolderPath.MOVIE.getPath(mContext));
                        });
                    });
                } else {
                    holder.ibItemIcon.setImageResource(R.drawable.more_list_download);
                    holder.ibItemIcon.setOnClickListener(view -> {
                        // 네트워크 체크
                        if(!NetworkUtil.isConnected(getContext())) {
                            Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // 기존 파일 정보 없는 경우
                        if(Util.isNull(mVersionCurrent)) {
                            Toast.makeText(mContext, getResources().getString(R.string.retry_error), Toast.LENGTH_LONG).show();
                            back();
                            return;
                        }
                        showAlertDialog(mContext.getResources().getString(R.string.download_file_movie) + mContext.getResources().getString(R.string.download_file_concat), (dialog, which) -> {
                            // Movies come from the current version's movies_save_path into the
                            // movie folder, tracked under that folder's size key.
                            downloadFiles(FolderPath.MOVIE.getPath(mContext), mVersionCurrent.get("movies_save_path"));
                        });
                    });
                }
            } else if(itemType == VIEW_TYPE_TITLE_PREV_VERSION) {
                // 아이템 타이틀
                holder.viewTitle.setVisibility(View.VISIBLE); // 타이틀 보이기

                // 아이템 타이틀 스타일
                holder.viewTitle.setBackgroundColor(Color.WHITE);
                holder.tvItemTitle.setText(getResources().getString(R.string.more_download_list_prev_version));
                holder.tvItemTitle.setTextColor(Color.parseColor("#FF0000"));
                // The row exists only when updateView saw a "version" value in mVersionPrev.
                holder.tvItemVersion.setText(mVersionPrev.get("version"));
                holder.ibItemIcon.setVisibility(View.VISIBLE); // 아이콘 보이기
                holder.ibItemIcon.setImageResource(R.drawable.more_list_download);
                // 아이콘 클릭
                holder.ibItemIcon.setOnClickListener(view -> {
                    // 네트워크 체크
                    if(!NetworkUtil.isConnected(getContext())) {
                        Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // 이전 버전 파일 정보 없는 경우
                    if(Util.isNull(mVersionPrev)) {
                        Toast.makeText(mContext, getResources().getString(R.string.retry_error), Toast.LENGTH_LONG).show();
                        back();
                        return;
                    }
                    showAlertDialog(mContext.getResources().getString(R.string.download_file_prev_version_message), (dialog, which) -> {
                        // Confirming runs the downgrade, which downloads and loads the previous
                        // question set.
                        downgradeQuestionFile();
                    });
                });
            } else if(itemType == VIEW_TYPE_PREV_VER_DESCRIPTION) {
                // 아이템 설명
                holder.viewDescription.setVisibility(View.VISIBLE);

                // 아이템 설명 스타일
                holder.tvItemDescription.setText(mVersionPrev.get("comment"));
            }
        }

        @Override
        public int getItemCount() {
            // One row per entry in mViewList.
            return itemTypes.size();
        }

        /**
         * Child views are looked up once per holder, through the two included layouts, and reused
         * on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            // 각 아이템 타입별 xml 인스턴스
            public ConstraintLayout viewTitle;
            public ConstraintLayout viewDescription;

            // 타이틀 레이아웃 안의 뷰들
            public AppCompatTextView tvItemTitle;
            public AppCompatTextView tvItemVersion;
            public AppCompatImageButton ibItemIcon;
            // 설명 레이아웃 안의 뷰들
            public AppCompatTextView tvItemDescription;

            public ViewHolder(View itemView) {
                super(itemView);
                // include 레이아웃 인스턴스화
                viewTitle = itemView.findViewById(R.id.include_more_download_title);
                viewDescription = itemView.findViewById(R.id.include_more_download_item_description);

                // 타이틀 레이아웃 안의 뷰들 인스턴스화
                tvItemTitle = viewTitle.findViewById(R.id.tv_item_title);
                tvItemVersion = viewTitle.findViewById(R.id.tv_item_version);
                ibItemIcon = viewTitle.findViewById(R.id.ib_item_icon);

                // 설명 레이아웃 안의 뷰들 인스턴스화
                tvItemDescription = viewDescription.findViewById(R.id.tv_item_description);

                // Both blocks start hidden; onBindViewHolder shows the one the row type needs.
                viewTitle.setVisibility(View.GONE);
                viewDescription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The name list is refilled on every call, while the dialog, its RecyclerView and the adapter
     * are built only on the first call and reused afterwards.
     */
    private void showLanguageBottomSheet() {
        ExLog.i("언어 변경 팝업");
        mSpinnerList.clear();
        // With no language data a toast is shown, but execution continues, so the sheet still
        // opens with an empty list.
        if(mLanguages == null || mLanguages.isEmpty()) {
            Toast.makeText(mContext, "데이터 호출에 실패하였습니다. 이전페이지로 이동 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
        } else {
            for(int i = 0; i<mLanguages.size(); i++) {
                String languageName = mLanguages.get(i).get("language_name");
                mSpinnerList.add(languageName);
                if(mCurrentLanguageName.equals(languageName)) { // 현재 언어인 경우
                }
            }
        }

        // First-time setup: the sheet uses the custom theme, hides the title and divider views,
        // and forces the wrapper height to language_bottomsheet_height.
        if(mBottomSheetDialog == null) {
            mBottomSheetDialog = new BottomSheetDialog(getContext(), R.style.CustomBottomSheetDialogTheme);
            View bottomSheetView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_spinner, null);

            ConstraintLayout constraintLayout = bottomSheetView.findViewById(R.id.cl_layout_wrap);
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            if(layoutParams != null) {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.language_bottomsheet_height);
                constraintLayout.setLayoutParams(layoutParams);
            }

            AppCompatTextView tvTitle = bottomSheetView.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.GONE);

            View view = bottomSheetView.findViewById(R.id.view_blank_line);
            view.setVisibility(View.GONE);

            mBottomSheetDialog.setContentView(bottomSheetView);
            Window sheetWindow = mBottomSheetDialog.getWindow();
            // The window background is made transparent so the layout's own background shapes the
            // sheet, and the area behind is dimmed to 0.85.
            sheetWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sheetWindow.setDimAmount(0.85f);
            mRvBottomSheetList  = bottomSheetView.findViewById(R.id.rv_list);
            mRvBottomSheetList.setLayoutManager(new LinearLayoutManager(getContext()));

            // Define click listener for RecyclerView items
            mSpinnerAdapter = new SpinnerRenewalAdapter(mSpinnerList, view1 -> {
                // The clicked view's tag is read as the row position, which indexes mLanguages
                // because mSpinnerList was filled in the same order.
                int position = (int)view1.getTag();
                mBottomSheetDialog.dismiss();
                // The sheet closes before these checks, so an empty list or missing network just
                // dismisses it.
                if(mLanguages == null || mLanguages.isEmpty()) {
                    return;
                }
                if(!NetworkUtil.isConnected(getContext())) {
                    Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                    return;
                }
                HashMap<String, String> hashMap = mLanguages.get(position);
                // Choosing the language already in use does nothing; any other choice asks for
                // confirmation first.
                if(!Objects.equals(hashMap.get("language_name"), mCurrentLanguageName)) {
                    showAlertDialog(hashMap.get("language_name") + mContext.getResources().getString(R.string.downlaod_file_new_language_concat), (dialogInterface, i) -> {
                        // A type 36 request is made for the chosen language code with version
                        // "0.0.0"; the handler's 36 branch then either refreshes the rows or
                        // installs the returned new version.
                        start(36, hashMap.get("language"), "0.0.0");
                    });
                }
            });
            mRvBottomSheetList.setAdapter(mSpinnerAdapter);
        }

        // The selected name is reapplied on every opening, because the current language can change
        // between openings.
        mSpinnerAdapter.setSelectedItem(mCurrentLanguageName);
        mSpinnerAdapter.notifyDataSetChanged();
        mBottomSheetDialog.show();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The container starts at the title bar's height and extends to the display's full width
        // and height.
        int y = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // 아이템 레이아웃
        mContainer.layout(0, y, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 1920 px height spec with a 144 px title bar measures the container exactly
        // 1776 px tall and as wide as the spec.
        int y = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // 아이템 레이아웃
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize - y, MeasureSpec.EXACTLY)
        );
    }

    /**
     * 컨펌 다이얼로그
     * @param message
     * @param listener
     */
    private void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        // A light device-default theme wraps the context; the positive button runs the given
        // listener and the negative button just cancels.
        new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light))
                .setTitle(getResources().getString(R.string.guide))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.submit), listener)
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel())
                .show();
    }

    /**
     * folderPaths are deleted by FileRemoveAsyncTask; a messageRes of 0 skips setLoading, for
     * callers whose task has already finished with the dialog.
     */
    private void removeFiles(Boolean isAllReload, int messageRes, String... folderPaths) {
        if(messageRes != 0)
            setLoading(mContext.getResources().getString(messageRes));
        FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mContext);
        fileRemoveAsyncTask.execute(folderPaths);
        // The listener is attached after execute; both the success and failure callbacks below end
        // with removeLoading and updateView.
        fileRemoveAsyncTask.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
            @Override
            public void onSuccess() {
                // Each deleted folder's size key is reset to 0, so its row shows the download icon
                // again.
                for(String folderPath: folderPaths) {
                    updateFolderSizeConfig(folderPath, 0);
                }

                removeLoading();
                // isAllReload true, used after a question set is replaced, also asks the app to
                // reload everything before the rows are rebuilt.
                if(isAllReload) { // 전체 다시 로딩
                    mApp.allReloadFormDownloadFile();
                    updateView();
                } else {
                    updateView();
                }
            }

            @Override
            public void onFailure() {
                // Failure resets the same size keys as success, so the rows still return to the
                // download state.
                for(String folderPath: folderPaths) {
                    updateFolderSizeConfig(folderPath, 0);
                }
                removeLoading();
                updateView();
            }

            @Override
            public void onUpdateProgress(String... values) {

            }
        });
    }

    /**
     * Writes a folder's size under its path key, inserting when the stored value is empty and
     * updating otherwise.
     */
    private void updateFolderSizeConfig(String folderPath, long size) {
        synchronized (pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            if(Util.isNull(String.valueOf(MainActivity.pDBOpenHelper.getConfig(folderPath))))
                MainActivity.pDBOpenHelper.insertConfig(folderPath, String.valueOf(size) );
            else
                MainActivity.pDBOpenHelper.updateConfig(folderPath, String.valueOf(size));
        }
    }
    /**
     * Downloads url into folderPath while showing progress in the loading dialog, then records the
     * folder size so the row switches to its trash icon.
     */
    private void downloadFiles(String folderPath, String url) {
        // The size key is zeroed before the task starts, so the row reads as not downloaded until
        // onSuccess stores the measured size.
        updateFolderSizeConfig(folderPath, 0);
        setLoading(mContext.getResources().getString(R.string.download_ing_message));
        FileDownloadAsyncTask fileDownloadAsyncTask = new FileDownloadAsyncTask(mContext);
        fileDownloadAsyncTask.execute(url,folderPath);
        fileDownloadAsyncTask.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
            @Override
            public void onSuccess() {
                // The folder size measured on disk after the download becomes the stored value
                // that the adapter compares with 0.
                updateFolderSizeConfig(folderPath, CustomFile.getFolderSize(folderPath));

                removeLoading();
                updateView();
            }

            @Override
            public void onFailure() {
                // On failure the size is zeroed, a network error toast is shown, and removeFiles
                // with message 0 deletes whatever reached the folder without showing a new
                // spinner.
                updateFolderSizeConfig(folderPath, 0);

                removeLoading();
                Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                removeFiles(false, 0,folderPath);
            }

            @Override
            public void onUpdateProgress(String... values) {
                try {
                    // Example: a progress value "42" shows download_ing_message1 + "42" +
                    // download_ing_message2; a non-numeric value is shown as the message text
                    // itself.
                    int progress = Integer.parseInt(values[0]);
                    setLoading(getResources().getString(R.string.download_ing_message1) + progress + getResources().getString(R.string.download_ing_message2));
                } catch (NumberFormatException e) { setLoading(values[0]); }
            }
        });
    }

    /**
     * Installs mVersionNew's question set in two chained stages: FileDownloadAsyncTask fetches it
     * into the question folder, and only on success QuestionAsyncTask loads that folder.
     */
    private void updateQuestionFile() {
        // Returns without showing a spinner when there is no new version.
        if(Util.isNull(mVersionNew)) return;
        setLoading(mContext.getResources().getString(R.string.splash_message3));
        String folderPath = FolderPath.QUESTION.getPath(mContext);
        FileDownloadAsyncTask fileDownloadAsyncTask = new FileDownloadAsyncTask(mContext);
        // The URL comes from the new version's questions_save_path and the target is the question
        // folder, which the second stage reads back.
        fileDownloadAsyncTask.execute(mVersionNew.get("questions_save_path"),folderPath);
        fileDownloadAsyncTask.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
            @Override
            public void onSuccess() {
                // The same loading dialog is reused with a new message while the second stage
                // runs.
                setLoading(mContext.getResources().getString(R.string.splash_message4));
                QuestionAsyncTask questionAsyncTask = new QuestionAsyncTask(mContext);
                questionAsyncTask.execute(folderPath);
                questionAsyncTask.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
                    @Override
                    public void onSuccess() {
                        removeLoading();

                        // Only after the set is loaded does the new map become current; clearing
                        // mVersionNew removes the new-version rows on the next updateView.
                        mVersionCurrent = mVersionNew;
                        mVersionNew = null;

                        // The snapshots are updated too, so a later failure restores this new
                        // state instead of the old one.
                        mVersionCurrentTemp = mVersionCurrent;
                        mVersionNewTemp = null;


                        synchronized (pDbLockObj) {
                            MainActivity.pDBOpenHelper.open();
                            // The stored version is read back and written only when the key is
                            // empty; an existing value is left as it is.
                            mCurrentFileVersion = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
                            if(Util.isNull(mCurrentFileVersion)) { // 설정값이 없는 경우 새로생성
                                MainActivity.pDBOpenHelper.insertConfig("version", mVersionCurrent.get("version"));
                            }
                        }

                        // Image and movie folders are deleted with isAllReload true, which zeroes
                        // their size keys, triggers the full app reload and calls updateView.
                        removeFiles(true, 0, FolderPath.IMAGE.getPath(mContext),FolderPath.MOVIE.getPath(mContext));
                        // The app's ad download runs with the user's last known location passed as
                        // both arguments.
                        MainActivity.pApp.startAdDownloadFromLocation(UserInfo.instance().getLastLocation(), UserInfo.instance().getLastLocation());
                    }

                    @Override
                    public void onFailure() {
                        // A load failure puts all three maps back from their snapshots; after a
                        // type 36 language change these hold the maps from before the change.
                        mVersionCurrent = mVersionCurrentTemp;
                        mVersionNew = mVersionNewTemp;
                        mVersionPrev = mVersionPrevTemp;


                        removeLoading();
                        Toast.makeText(mContext, getResources().getString(R.string.init_questions_set_error), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUpdateProgress(String... values) {
                        try {
                            int progress = Integer.parseInt(values[0]);
                            // The loading percentage is shown in parentheses after the stage
                            // message, e.g. "(75%)"; non-numeric values are shown as they arrive.
                            setLoading( getResources().getString(R.string.splash_message4) + " (" + progress + "%)");
                        } catch (NumberFormatException e) { setLoading(values[0]); }
                    }
                });
            }

            @Override
            public void onFailure() {
                // A download failure rolls back the same way as a load failure but shows the
                // network error message.
                mVersionCurrent = mVersionCurrentTemp;
                mVersionNew = mVersionNewTemp;
                mVersionPrev = mVersionPrevTemp;

                removeLoading();
                Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUpdateProgress(String... values) {
                try {
                    int progress = Integer.parseInt(values[0]);
                    setLoading( mContext.getResources().getString(R.string.splash_message3) + " (" + progress + "%)");
                } catch (NumberFormatException e) { setLoading(values[0]); }
            }
        });

    }

    /**
     * Mirrors updateQuestionFile for mVersionPrev: downloads its question set, loads it, and on
     * success makes it the current version.
     */
    private void downgradeQuestionFile() {
        if(Util.isNull(mVersionPrev)) return;
        setLoading(mContext.getResources().getString(R.string.splash_message3));
        String folderPath = FolderPath.QUESTION.getPath(mContext);
        FileDownloadAsyncTask fileDownloadAsyncTask = new FileDownloadAsyncTask(mContext);
        // The previous version's questions_save_path is the source; the question folder is the
        // same target the update uses.
        fileDownloadAsyncTask.execute(mVersionPrev.get("questions_save_path"),folderPath);
        fileDownloadAsyncTask.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
            @Override
            public void onSuccess() {
                setLoading(mContext.getResources().getString(R.string.splash_message4));
                QuestionAsyncTask questionAsyncTask = new QuestionAsyncTask(mContext);
                questionAsyncTask.execute(folderPath);
                questionAsyncTask.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
                    @Override
                    public void onSuccess() {
                        removeLoading();

                        // The previous map becomes current and mVersionPrev is cleared, so the
                        // previous-version rows disappear on the next rebuild.
                        mVersionCurrent = mVersionPrev;
                        mVersionPrev = null;

                        mVersionCurrentTemp = mVersionCurrent;
                        mVersionPrevTemp = null;


                        synchronized (pDbLockObj) {
                            MainActivity.pDBOpenHelper.open();
                            // As in the update path, the version key is inserted only when no
                            // stored value exists.
                            mCurrentFileVersion = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
                            if(Util.isNull(mCurrentFileVersion)) { // 설정값이 없는 경우 새로생성
                                MainActivity.pDBOpenHelper.insertConfig("version", mVersionCurrent.get("version"));
                            }
                        }

                        // The media folders are cleared and the app fully reloaded; unlike the
                        // update path, no ad download is started here.
                        removeFiles(true, 0, FolderPath.IMAGE.getPath(mContext),FolderPath.MOVIE.getPath(mContext));
                    }

                    @Override
                    public void onFailure() {
                        // Only the current and previous maps are restored; mVersionNew is not
                        // touched on this path.
                        mVersionCurrent = mVersionCurrentTemp;
                        mVersionPrev = mVersionPrevTemp;


                        removeLoading();
                        Toast.makeText(mContext, getResources().getString(R.string.init_questions_set_error), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onUpdateProgress(String... values) {
                        try {
                            int progress = Integer.parseInt(values[0]);
                            setLoading( getResources().getString(R.string.splash_message4) + " (" + progress + "%)");
                        } catch (NumberFormatException e) { setLoading(values[0]); }
                    }
                });
            }

            @Override
            public void onFailure() {
                // Network failure of the downgrade download restores the same two maps and shows
                // the network error.
                mVersionCurrent = mVersionCurrentTemp;
                mVersionPrev = mVersionPrevTemp;

                removeLoading();
                Toast.makeText(mContext, getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUpdateProgress(String... values) {
                try {
                    int progress = Integer.parseInt(values[0]);
                    // Download progress shows the first-stage message with the percentage in
                    // parentheses.
                    setLoading( mContext.getResources().getString(R.string.splash_message3) + " (" + progress + "%)");
                } catch (NumberFormatException e) { setLoading(values[0]); }
            }
        });

    }

    // 파일 다운로드 웹 매니저
    private final WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
        // The handler runs on the main looper, so the field updates and view refreshes below
        // happen on the UI thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The branches match the two request types start accepts; other message codes are
            // ignored.
            switch (msg.what) {
                case 35 : {
                    // The spinner opened by start is closed whether or not a result came back.
                    removeLoading();
                    // A null item leaves all maps unchanged, but updateView still runs and
                    // refreshes the rows from config.
                    WebManager.DownloadFileItem item = mWeb.endDownloadFileItem(msg);
                    if(item != null) {
                        if(mLanguages != null) {
                            mLanguages.clear();
                            mLanguages.addAll(item.mLanguages);
                        }
                        // For type 35 the live maps and their snapshots are set to the same server
                        // result, making it the baseline that failures restore.
                        mVersionCurrent = item.mVersionCurrent;
                        mVersionNew = item.mVersionNew;

                        mVersionCurrentTemp = mVersionCurrent;
                        mVersionNewTemp = mVersionNew;

                        mVersionPrev = item.mVersionPrev;
                        mVersionPrevTemp = mVersionPrev;
                    }
                    updateView();
                    break;
                }
                case 36 : {
                    removeLoading();
                    WebManager.DownloadFileItem item = mWeb.endDownloadFileItem(msg);
                    if(item != null) {
                        if(mLanguages != null) {
                            mLanguages.clear();
                            mLanguages.addAll(item.mLanguages);
                        }
                        // For type 36 the old maps are saved into the snapshots before the server
                        // result replaces them, so a failed install of the new language returns to
                        // the previous language's maps.
                        mVersionCurrentTemp = mVersionCurrent;
                        mVersionNewTemp = mVersionNew;

                        mVersionCurrent = item.mVersionCurrent;
                        mVersionNew = item.mVersionNew;

                        mVersionPrevTemp = mVersionPrev;
                        mVersionPrev = item.mVersionPrev;
                    }

                    // With no new version the rows are just rebuilt; otherwise the returned set is
                    // installed at once through updateQuestionFile, without the confirm dialog.
                    if(Util.isNull(mVersionNew)) {
                        updateView();
                    } else {
                        updateQuestionFile();
                    }
                    break;
                }
            }
        }
    }, ServerInfo.instance());

    /**
     * Shows the shared non-cancelable spinner dialog, creating it on first use, and replaces its
     * message on each call, so chained tasks can update the text without reopening it.
     */
    private void setLoading(String message) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
        }
        // Calling show only when hidden lets progress callbacks call this repeatedly without
        // stacking dialogs.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setMessage(message);
    }

    private void removeLoading() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the parent teardown so it does not outlive this view.
        removeLoading();
        super.onDestroy();
    }

    public void onExit() {
        // Closes any open loading dialog when the screen is exited.
        removeLoading();
    }

    public void start(int type, String language, String version) {
        // Only 35 and 36 start a request; any other type shows an error toast and closes the
        // screen.
        if( type == 35 || type == 36 ) {
            setLoading(mContext.getResources().getString(R.string.loading));
            // The spinner is shown before the request, and the handler's matching branch removes
            // it.
            mWeb.beginDownloadFile(type, language, version);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
            back();
        }
    }
}
