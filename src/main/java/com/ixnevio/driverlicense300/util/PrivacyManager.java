/*
 * Asks the user-messaging platform for the current consent state and drives the consent flow from
 * that answer, reporting the outcome to an OnConsentResultListener. The constructor starts the
 * flow: requestConsentInfoUpdate loads a consent form when one is available, and then
 * handleConsentStatus either reports NOT_REQUIRED or OBTAINED, shows the form or a fallback dialog
 * for REQUIRED, or restarts the update for UNKNOWN. Platform errors from the update, the form load
 * or the form display are passed to onConsentError. consentInformation and consentForm are shared
 * state between these callbacks, so handleConsentStatus must only run after an update has assigned
 * consentInformation.
 */
package com.ixnevio.driverlicense300.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class PrivacyManager {
    private final Activity activity;
    /**
     * Reassigned on every requestConsentInfoUpdate call; handleConsentStatus reads whichever
     * instance was assigned last.
     */
    private ConsentInformation consentInformation;
    /**
     * Null until loadConsentForm succeeds; showConsentForm checks it and reloads when it is still
     * null.
     */
    private ConsentForm consentForm;
    private OnConsentResultListener consentResultListener;

    /**
     * Callbacks fire from platform callbacks at the end of a pass; the custom-dialog branch of
     * REQUIRED calls none of them.
     */
    public interface OnConsentResultListener {
        void onConsentObtained();
        void onConsentNotRequired();
        void onConsentError(String error);
    }

    public PrivacyManager(Activity activity, OnConsentResultListener consentResultListener) {
        this.activity = activity;
        this.consentResultListener = consentResultListener;
        // The request starts here, so callbacks can arrive as soon as the platform answers and the
        // listener must be ready before construction.
        requestConsentInfoUpdate();
    }

    public void requestConsentInfoUpdate() {
        // No options are set, so the platform's default request parameters are used.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
            // With a form available it is loaded first, so consentForm is set before
            // handleConsentStatus can reach showConsentForm.
            if (consentInformation.isConsentFormAvailable()) {
                Log.d(getClass().getName(), "Consent info updated 1 .");
                loadConsentForm();
            } else {
                Log.d(getClass().getName(), "Consent info updated 2." );
                handleConsentStatus();
            }
        }, (FormError formError) -> {
            // 오류 처리
            Log.e(getClass().getName(), "Consent info update error: " + formError.getMessage());
            // Errors end the pass; nothing retries automatically.
            if (consentResultListener != null) {
                consentResultListener.onConsentError(formError.getMessage());
            }
        });
    }

    private void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                activity,
                (ConsentForm form) -> {
                    // Stored so a later showConsentForm, including one from a REQUIRED status, can
                    // display it.
                    consentForm = form;
                    Log.d(getClass().getName(), "Consent form loaded.");
                    handleConsentStatus();
                },
                (FormError formError) -> {
                    // 오류 처리
                    Log.e(getClass().getName(), "Consent form load error: " + formError.getMessage());
                    if (consentResultListener != null) {
                        consentResultListener.onConsentError(formError.getMessage());
                    }
                }
        );
    }


    private void handleConsentStatus() {
        switch (consentInformation.getConsentStatus()) {
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                // 동의가 필요하지 않음
                Log.d(getClass().getName(), "Consent not required.");
                if(consentResultListener != null) consentResultListener.onConsentNotRequired();
                break;
            // REQUIRED prefers the platform form and falls back to the custom dialog only when the
            // platform reports no form.
            case ConsentInformation.ConsentStatus.REQUIRED:
                // 동의가 필요함
                Log.d(getClass().getName(), "Consent required.");
                // The UMP form is shown whenever a form exists.
                // Any other REQUIRED case falls back to the custom dialog.
                if (consentInformation.isConsentFormAvailable()) {
                    // 동의 폼 표시 조건
                    // 1. 동의 폼이 사용 가능함
                    // 2. 개인정보 설정 옵션 상태와 무관함
                    showConsentForm();
                } else {
                    // 동의 폼을 표시할 수 없는 경우
                    // 사용자에게 다른 방법으로 개인정보 설정 변경 요청
                    showCustomConsentDialog();
                }
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                // 동의가 이미 획득됨
                Log.d(getClass().getName(), "Consent obtained.");
                if(consentResultListener != null) consentResultListener.onConsentObtained();
                break;
            // UNKNOWN restarts the whole update, so the flow loops through
            // requestConsentInfoUpdate until another status or an error comes back.
            case ConsentInformation.ConsentStatus.UNKNOWN:
            default:
                // 알 수 없는 상태
                Log.d(getClass().getName(), "Unknown consent status.");
                requestConsentInfoUpdate();
                break;
        }
    }

    public void showConsentForm() {
        if (consentForm != null) {
            // On dismissal without error the status is checked again: OBTAINED reaches
            // onConsentObtained, while a status still REQUIRED shows the form once more.
            consentForm.show(
                    activity,
                    (FormError formError) -> {
                        if (formError != null) {
                            // 동의 폼 표시 중 오류 처리
                            Log.e(getClass().getName(), "Consent form show error: " + formError.getMessage());
                            if(consentResultListener != null) consentResultListener.onConsentError(formError.getMessage());
                        } else {
                            // 동의 폼 처리 완료 후 동의 상태 재확인
                            handleConsentStatus();
                        }
                    }
            );
        } else {
            // Reloading leads back through handleConsentStatus once the form arrives, so the
            // display is retried rather than dropped.
            Log.e(getClass().getName(), "Consent form is null.");
            // 동의 폼을 아직 로드하지 못한 경우, 다시 로드 시도
            loadConsentForm();
        }
    }

    /**
     * Not cancelable, so the user must press one of the two buttons; neither button reports to the
     * listener.
     */
    private void showCustomConsentDialog() {
        // 사용자 정의 대화 상자 생성
        new AlertDialog.Builder(activity)
                .setTitle("광고 맞춤 설정 동의")
                .setMessage("광고 추적을 활성화하면, 맞춤형 광고를 통한 이벤트 리워드를 제공할 수 있습니다. 설정에서 권한을 변경하시겠습니까?")
                .setPositiveButton("동의함", (dialog, which) -> {
                    // 설정 화면으로 이동하는 코드
                    Intent intent = new Intent(Settings.ACTION_PRIVACY_SETTINGS);
                    // Opens the privacy settings screen first, then general settings, and finally
                    // shows a toast when neither screen can be started.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent = new Intent(Settings.ACTION_SETTINGS);
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Toast.makeText(activity, "휴대폰 설정 화면을 열 수 없습니다.", Toast.LENGTH_SHORT).show();
                        }

                    }
                    dialog.dismiss();
                })
                .setNegativeButton("동의하지 않음", (dialog, which) -> {
                    // 사용자가 거부 선택 시 수행할 로직
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
}
