/*
 * Receives the camera permission result from the TedPermission library. A grant opens the camera
 * through the main listener.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.util.ExLog;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

/**
 * 카메라 권한 요청 결과 처리
 * 테드 권한 라이브러리 사용
 */
class CameraPermissionListener implements PermissionListener {
    private final MainActivity.MainListener mainListener;

    CameraPermissionListener(MainActivity.MainListener mainListener) {
        this.mainListener = mainListener;
    }

    @Override
    public void onPermissionGranted() {
        ExLog.i("Permission Granted");
        mainListener.openCamera();
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // A denial only logs the denied permission names, so the camera stays closed.
        ExLog.i("Permission Denied\n" + deniedPermissions.toString());
    }
}
