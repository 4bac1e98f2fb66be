/*
 * Handles the two buttons of an ImageMovieUpdatePopup. Both mark the file-download popup as shown
 * in UserInfo and remove the popup; submit also opens the download-file scene before the removal.
 */
package com.ixnevio.driverlicense300;

class ImageMovieUpdatePopupListener implements ImageMovieUpdatePopup.OnClickListener {

    final MainApp this$1;

    ImageMovieUpdatePopupListener(MainApp this$1, ImageMovieUpdatePopup popup) {
        this.this$1 = this$1;
        this.popup = popup;
    }

    final ImageMovieUpdatePopup popup;

    @Override
    public void onClose() {
        UserInfo.instance().setIsFileDownloadPopupOpen();
        this.this$1.mainActivity.mApp.removePopup(this.popup);
    }

    @Override
    public void onSubmit() {
        UserInfo.instance().setIsFileDownloadPopupOpen();
        this.this$1.mainActivity.mApp.showDownloadFileScene();
        this.this$1.mainActivity.mApp.removePopup(this.popup);
    }
}
