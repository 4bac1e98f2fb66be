/*
 * Wraps an inflated search-bar layout, holding one text field and one search button, in a custom
 * ViewGroup and exposes the two widgets through fixed integer ids. The constructor inflates the
 * layout, renumbers the widgets to ID_SEARCH_EDIT and ID_SEARCH_BTN, and hooks focus handling;
 * getEditText, getButton and hideKeyBoard all rely on those renumbered ids. Measuring sizes the
 * layout to the full spec the parent offers, while layout pins it to the display width and the
 * search_bar_height dimension. Gaining focus selects all text, and losing focus or detaching from
 * the window hides the soft keyboard.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixnevio.driverlicense300.util.Util;

public class CategorySearchBar extends ViewGroup implements View.OnFocusChangeListener{
    /**
     * Captured once in the constructor; onLayout uses it as the container's width instead of the
     * bounds it receives.
     */
    private final int mDisplayWidth;

    private final LinearLayoutCompat mContainer;
    private final AppCompatEditText mSearchEdit;
    private final AppCompatButton mSearchBtn;

    public static final int ID_SEARCH_EDIT = 0;
    public static final int ID_SEARCH_BTN = 1;
    public static final int ID_HASHTAG_BTN = 2;

        private final Context mContext;
    /**
     * Looked up by hideKeyBoard on its first call and reused on later calls.
     */
    private InputMethodManager mInputMethodManager = null;

    public CategorySearchBar(Context context) {
        super(context);
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        final Activity activity = (Activity)context;
        mDisplayWidth = Util.getDisplayWidth(activity);
        mContext = context;

        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added by hand, so the container is this view's
        // only child.
        mContainer = (LinearLayoutCompat)layoutInflater.inflate(R.layout.category_search_bar_layout, this, false);
        addView(mContainer);

        mSearchEdit = mContainer.findViewById(R.id.et_search);
        // The layout ids are replaced by 0 and 1 so that getEditText, getButton and hideKeyBoard
        // can find the widgets by these constants.
        mSearchEdit.setId(ID_SEARCH_EDIT);
        mSearchBtn = mContainer.findViewById(R.id.btn_search);
        mSearchBtn.setId(ID_SEARCH_BTN);

        mSearchEdit.setOnFocusChangeListener(this);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The right padding reserves room for two buttons, each two thirds of the bar height with
        // integer division; a 48 px bar gives 32 px per button and 64 px of padding.
        int hashTagButtonWidth = getResources().getDimensionPixelSize(R.dimen.search_bar_height) * 2 / 3;
        mSearchEdit.setPadding(getResources().getDimensionPixelSize(R.dimen.search_edit_left_padding),
                mSearchEdit.getPaddingTop(), hashTagButtonWidth * 2, mSearchEdit.getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // The container is forced to exactly the size the parent offered.
        mContainer.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int containerHeight = getResources().getDimensionPixelSize(R.dimen.search_bar_height);

        // The given bounds are ignored: the container spans the display width from the left edge
        // and the fixed bar height from the top.
        mContainer.layout(0, 0, mDisplayWidth, containerHeight);
    }

    /**
     * Returns null for any id other than ID_SEARCH_EDIT; getButton does the same for
     * ID_SEARCH_BTN.
     */
    public EditText getEditText(int id) {
        if (id == ID_SEARCH_EDIT) return mSearchEdit;
        return null;
    }

    public Button getButton(int id) {
        if (id == ID_SEARCH_BTN) return mSearchBtn;
        return null;
    }

    public void hideKeyBoard() {
        if(mInputMethodManager == null)
            mInputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Skipped if the system service is unavailable; the window token comes from the text
        // field, found by its renumbered id.
        if(mInputMethodManager != null)
            mInputMethodManager.hideSoftInputFromWindow(findViewById(ID_SEARCH_EDIT).getWindowToken(), 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The keyboard is hidden before the superclass detach runs, so it does not stay open once
        // the bar leaves the window.
        hideKeyBoard();
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus selects the whole query so typing replaces it; losing focus hides the
        // keyboard, turns select-all off and puts the cursor at the start. The casts assume the
        // listener is registered only on an EditText, as the constructor does.
        if(hasFocus) {
            EditText editText = (EditText)v;
            editText.setSelectAllOnFocus(true);
            editText.selectAll();
        }
        else {
            hideKeyBoard();
            EditText editText = (EditText)v;
            editText.setSelectAllOnFocus(false);
            editText.setSelection(0);
        }
    }
}
