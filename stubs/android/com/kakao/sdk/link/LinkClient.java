// Stand-in for the Kakao SDK link client (KakaoTalk share), which is not served here.
// Sharing is not rebuilt: every share answers as on a phone where KakaoTalk can't take it (callback with an error).
package com.kakao.sdk.link;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.sdk.link.model.LinkResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LinkClient {
    private static final LinkClient instance = new LinkClient();

    public static LinkClient getInstance() {
        return instance;
    }

    public void customTemplate(Context context, long templateId, final Function2<? super LinkResult, ? super Throwable, Unit> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.invoke(null, new IllegalStateException("KakaoTalk not installed: template " + templateId + " can't be shared")));
    }
}
