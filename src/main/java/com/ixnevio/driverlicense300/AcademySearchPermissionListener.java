/*
 * Receives the result of a runtime permission request through the TedPermission listener interface
 * and logs it, with the denied list or a placeholder when that list is null; granted or denied, it
 * then opens the owner's academy search menu.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.util.ExLog;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

class AcademySearchPermissionListener implements PermissionListener {
    final MainApp owner;

    AcademySearchPermissionListener(MainApp owner) { this.owner = owner; }

    @Override
    public void onPermissionGranted() {
        ExLog.i("Permission Granted");
        owner._showAcademySearchMenu(null);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        ExLog.i("Permission Denied\n" + ((deniedPermissions == null) ? "데이터 없음" : deniedPermissions.toString()));
        owner._showAcademySearchMenu(null);
    }
}
