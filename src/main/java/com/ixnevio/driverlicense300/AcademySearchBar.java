/*
 * Builds a search bar in code: a single-line search field with two image buttons on one row, sized
 * from the display width and a bar-height dimension. onMeasure sizes only the text field, and
 * onLayout places all three children at fixed offsets from the display's right edge. Callers get
 * the children through the public ID constants with getEditText and getButton and attach their own
 * listeners. Focus changes select or clear the field's text, and losing focus or detaching from
 * the window hides the soft keyboard.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ixnevio.driverlicense300.util.Util;

@SuppressLint("NewApi")
class AcademySearchBar extends ViewGroup implements View.OnFocusChangeListener {
   /**
    * These ids are set on the children with setId, so getEditText, getButton and the findViewById
    * call in hideKeyBoard can look the children up.
    */
   public static final int ID_SEARCH_EDIT = 0;
   public static final int ID_SEARCH_BTN = 1;
   public static final int ID_CURRENT_LOCATION = 2;
   private final Context mContext;
   private final EditText mSearchEdit;
   private final Button mSearchBtn;
   private final Button mCurrentPosition;
   /**
    * The display width is read once at construction and used for layout instead of the bounds
    * passed to onLayout, so the bar assumes it spans the full display width.
    */
   private final int mDisplayWidth;
   private InputMethodManager mInputMethodManager = null;

   public AcademySearchBar(Context context) {
      super(context);
      mContext = context;
      // The cast requires the context to be an Activity; any other context throws
      // ClassCastException here.
      mDisplayWidth = Util.getDisplayWidth((Activity) mContext);
      
      setClickable(true);
      setFocusable(true);
      setFocusableInTouchMode(true);

      getRootView().setBackground(ViewUtils.getDrawable(context, R.drawable.academy_search_basic_bg));
      
      mSearchEdit = new EditText(getContext());
      mSearchEdit.setId(ID_SEARCH_EDIT);
      mSearchEdit.setTextColor(Color.BLACK);
      mSearchEdit.setBackgroundResource(R.drawable.search_btn_bg);
      mSearchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.search_bar_text_size));
      mSearchEdit.setGravity(Gravity.CENTER_VERTICAL);
      mSearchEdit.setSingleLine();
      mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
      mSearchEdit.setCursorVisible(true);
      mSearchEdit.setOnFocusChangeListener(this);

      mSearchEdit.setHint(getContext().getResources().getString(R.string.no_search_zipcode));
      addView(mSearchEdit);
      
      // The right padding equals the icon size (a 48px bar gives 32px), because onLayout places
      // the search button over the right end of the field and the text must stay clear of it.
      int searchEditPadding = getResources().getDimensionPixelSize(R.dimen.search_bar_height) * 2/3;
      mSearchEdit.setPadding(getResources().getDimensionPixelSize(R.dimen.search_edit_left_padding), 
            mSearchEdit.getPaddingTop(), searchEditPadding, mSearchEdit.getPaddingBottom());

      mSearchBtn = new Button(context);
      mSearchBtn.setBackgroundResource(R.drawable.icon_search_btn);
      mSearchBtn.setId(ID_SEARCH_BTN);
      mSearchBtn.setStateListAnimator(null);
      addView(mSearchBtn);

      mCurrentPosition = new Button(context);
      mCurrentPosition.setBackgroundResource(R.drawable.btn_gps);
      mCurrentPosition.setId(ID_CURRENT_LOCATION);
      mCurrentPosition.setStateListAnimator(null);
      addView(mCurrentPosition);
   }
   
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      final int iconHeightPx = getResources().getDimensionPixelSize(R.dimen.search_bar_height) * 2/3;
      final int iconMarginPx = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
      // With display width 1080, margin 16 and bar height 48 (icon 32), the field is measured at
      // 1080 - 48 - 32 = 1000 by 32, which matches the span onLayout gives it.
      mSearchEdit.measure(MeasureSpec.makeMeasureSpec(mDisplayWidth - iconMarginPx * 3 - iconHeightPx, MeasureSpec.EXACTLY), 
            MeasureSpec.makeMeasureSpec(iconHeightPx, MeasureSpec.EXACTLY));
   }
   
   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      
      final int heightPx = getResources().getDimensionPixelSize(R.dimen.search_bar_height);
      final int iconHeightPx = heightPx * 2 / 3;
      // Centers the 2/3-height row vertically; a 48px bar gives a top of 8, so the children occupy
      // 8 to 40.
      final int searchEditTop = (heightPx - iconHeightPx) / 2;
      final int searchEditMarginPx = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
      mSearchEdit.layout(searchEditMarginPx, searchEditTop, 
            mDisplayWidth - searchEditMarginPx * 2 - iconHeightPx, searchEditTop + iconHeightPx);
      // The search button takes the last icon-width slot inside the field's own span (984 to 1016
      // in the example), so it overlaps the field.
      mSearchBtn.layout(mDisplayWidth - searchEditMarginPx * 2 - iconHeightPx * 2, searchEditTop, 
            mDisplayWidth - searchEditMarginPx * 2 - iconHeightPx, searchEditTop + iconHeightPx);
      // The location button sits one margin further right (1032 to 1064), leaving one margin
      // before the display edge.
      mCurrentPosition.layout(mDisplayWidth - searchEditMarginPx - iconHeightPx, searchEditTop, 
            mDisplayWidth - searchEditMarginPx, searchEditTop + iconHeightPx);
   }

   /**
    * Returns null for any id other than ID_SEARCH_EDIT.
    */
   public EditText getEditText(int id) {
      switch(id) {
      case ID_SEARCH_EDIT:
         return mSearchEdit;
      }
      return null;
   }

   /**
    * Returns null for any id other than the two button ids.
    */
   public Button getButton(int id) {
      switch (id) {
      case ID_SEARCH_BTN:
         return mSearchBtn;
      case ID_CURRENT_LOCATION:
         return mCurrentPosition;
      }
      return null;
   }
   
   public void hideKeyBoard(){
      // The InputMethodManager is fetched on first use and cached for later calls.
      if(mInputMethodManager == null){
         mInputMethodManager = (InputMethodManager) mContext.getSystemService(
               Context.INPUT_METHOD_SERVICE);
      }
      mInputMethodManager.hideSoftInputFromWindow(findViewById(ID_SEARCH_EDIT).getWindowToken(),0);
   }

   @Override
   protected void onDetachedFromWindow() {
      // Runs before the superclass detach handling, so the keyboard is dismissed while the field
      // still belongs to its window.
      hideKeyBoard();
      super.onDetachedFromWindow();
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      // Selecting everything on focus lets new typing replace the last query. The casts assume the
      // listener is only set on an EditText, which holds for the field registered in the
      // constructor.
      if (hasFocus) {
         ((EditText)v).setSelectAllOnFocus(true);
         ((EditText)v).selectAll();
      } else {
         // On losing focus, the keyboard is hidden and the cursor returns to the start of the
         // text.
         hideKeyBoard();
         ((EditText)v).setSelectAllOnFocus(false);
         ((EditText)v).setSelection(0);
      }
   }
}
