/*
 * Shows a paged list of notices under a title bar, fetching pages from the server and appending
 * them as the user scrolls to the end. The constructor requests page 1 at once, and later pages
 * are requested from the scroll listener. Replies come back on the main thread to a handler that
 * appends items, updates the empty message and dismisses the loading dialog. The scroll listener
 * and the handler share isScrollLock and mPaging, which allow only one scroll-triggered request to
 * wait for a reply at a time. Tapping a row opens a detail scene for that notice.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;

import java.util.ArrayList;
import java.util.List;

public class NoticeScene extends CommonTitledView {
    private final ProgressDialog pDialog;
    private final AppCompatTextView mTvSorryText;

    // 공지사항 리스트
    private final ArrayList<WebManager.BoardList.BoardItem> mBoards = new ArrayList<>();

    // 공지사항 레이아웃
    private final ConstraintLayout mContainer;

    // 공지사항 리스트:레이아웃
    private final LinearLayoutCompat mLlListEmpty;

    // 공지사항 리스트
    private final RecyclerView mRvMenuList;

    // 공지사항 리스트:어댑터
    private final NoticeAdapter mNoticeAdapter;

    // 웹매니저
    private final WebManager mWeb;

    // 스크롤 이벤트를 막는 변수 (특정 위치 스크롤 및 중복 호출 방지용)
    private boolean isScrollLock = false;

    // 페이징 넘버
    private int mPaging = 1;

    public NoticeScene(Context context) {
        super(context);

        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_menu_list, this, false);

        addView(mContainer);
        mTitleBar.setText(context.getResources().getString(R.string.setting_notice));

        mLlListEmpty = mContainer.findViewById(R.id.ll_list_empty);
        mTvSorryText = mContainer.findViewById(R.id.tv_sorry_text);

        //Recycler
        mRvMenuList = mContainer.findViewById(R.id.rv_menu_list);
        mNoticeAdapter = new NoticeAdapter(context, mBoards);
        mRvMenuList.setLayoutManager(new LinearLayoutManager(context));
        mRvMenuList.setAdapter(mNoticeAdapter);

        // Loads the next page only when scrolling stops with the last item visible and no request
        // pending. With 10 items, a lastPosition of 9 meets 9 >= 9 and triggers a load, while 8
        // does not.
        mRvMenuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (layoutManager != null) {
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (!isScrollLock && newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition >= (itemCount - 1)) {
                        pDialog.show();
                        isScrollLock = true;
                        // The page is raised before the request when items are already loaded. It
                        // starts at 1, so the first scroll-triggered request asks for page 2, or
                        // page 1 again while the list is still empty.
                        if (itemCount > 0) mPaging++;

                        mWeb.beginBoardList(mPaging);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));
        // The handler is bound to the main looper, so handleMessage runs on the UI thread, where
        // it touches views and the shared list.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == WebManager.MSGID_BOARD_LIST) {
                    // A null result is treated here as a failed request.
                    WebManager.BoardList result = mWeb.endBoardList(msg);
                    if (result != null) {
                        //받아온 공지사항이 있으면 다음 페이지 호출 허용
                        if(result.mBoards.size() > 0) {
                            mBoards.addAll(result.mBoards);
                            isScrollLock = false;
                        }else{
                            // An empty page is taken as the end of the list, so the lock stays on
                            // and scrolling requests no further pages.
                            isScrollLock = true;
                        }
                    } else {
                        // On failure the lock is released so a later scroll retries. The page
                        // number is stepped back only when items exist, which undoes the increment
                        // made before the request: page 2 becomes 3, the request fails, the value
                        // returns to 2, and the next scroll asks for 3 again.
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        isScrollLock = false;
                        if (mBoards.size() > 0) mPaging--;
                    }

                    //리스트가 없을때 안내문구 출력
                    if(mBoards.size() == 0) {
                        mLlListEmpty.setVisibility(VISIBLE);
                        mTvSorryText.setText(getResources().getString(R.string.more_notice_empty_msg));
                    } else {
                        mLlListEmpty.setVisibility(GONE);
                    }
                    // Refreshes the whole list after every board reply, failures included.
                    mNoticeAdapter.notifyDataSetChanged();
                }

                // Dismisses the loading dialog for any message, not only board list replies.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, ServerInfo.instance());

        // The first page is requested here with mPaging at 1, and the dialog shown next covers the
        // wait.
        mWeb.beginBoardList(mPaging);
        pDialog.show();
    }


    @Override
    protected void onBack() {
        // Back asks mApp to remove this scene as a popup.
        mApp.removePopup(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measurement specifications.
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Title bar.

        mTitleBar.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));


        // The container gets the height left under the title bar. With a 1920 px height and a 168
        // px title bar, it is measured at 1752 px.
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height - titleHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // The title bar takes the top band, and the container fills the rest down to the display
        // height, matching the sizes from onMeasure.
        mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);
        mContainer.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    public void onExit() {
        // Dismisses any loading dialog still showing before calling mApp.settings.
        removeLoading();
        mApp.settings(100);
    }

    private void removeLoading() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }



    private class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

        private Context context;
        private List<WebManager.BoardList.BoardItem> items;
        public NoticeAdapter(Context context, List<WebManager.BoardList.BoardItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_list_title, parent, false);
            ViewHolder vh = new ViewHolder(v);

            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binds the title and date from the notice at this position and sets a click handler
            // that captures that item.
            WebManager.BoardList.BoardItem item = items.get(position);
            ExLog.d("position : " + position + " / " + item.mTitle);
            // 공지사항 타이틀
            holder.tvNoticeTitle.setText(item.mTitle);
            // 공지사항 날짜
            holder.tvNoticeDate.setText(item.mDate);

            // 클릭 시 이동
            holder.clNoticeListWrapper.setOnClickListener(view -> {
                ExLog.d("click : " + item.mId + " / " + item.mTitle);
                // The detail scene is shown before start receives the item, so its content is
                // filled after it has been added.
                NoticeDetailScene mNoticeDetailScene = new NoticeDetailScene(getContext());
                mApp.showPopup(mNoticeDetailScene);
                mNoticeDetailScene.start(item);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            // 클릭 시 이동 래퍼
            public ConstraintLayout clNoticeListWrapper;
            //공지글 새글 아이콘
            public AppCompatImageView ivNoticeTitleIcon;
            //공지글 제목
            public AppCompatTextView tvNoticeTitle;
            //공지글 날짜
            public AppCompatTextView tvNoticeDate;
            //공지글 내용
            public AppCompatTextView tvNoticeContext;



            public ViewHolder(View v) {
                super(v);
                // 클릭 시 이동 래퍼
                clNoticeListWrapper = v.findViewById(R.id.cl_notice_list_wrapper);

                ivNoticeTitleIcon = v.findViewById(R.id.iv_notice_title_icon);

                tvNoticeTitle = v.findViewById(R.id.tv_notice_title);

                tvNoticeDate = v.findViewById(R.id.tv_notice_date);

                tvNoticeContext = v.findViewById(R.id.tv_notice_context);

                // The content text view is hidden in every row, so rows show only the title and
                // the date.
                tvNoticeContext.setVisibility(GONE);
            }
        }
    }
}
