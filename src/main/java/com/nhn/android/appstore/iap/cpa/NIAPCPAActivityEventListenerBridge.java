package com.nhn.android.appstore.iap.cpa;

import android.os.Parcel;
import android.os.Parcelable;

import com.nhn.mgc.cpa.CPACommonEventListener;

/**
 * SDK 호출자가 전달하는 CPA 최종 결과 수신 리스너를 Activity 로 전달합니다. CPA 권유가 성공/실패/취소 되었을 경우 결과를 수신 받습니다.
 */
public class NIAPCPAActivityEventListenerBridge implements Parcelable {

	public static final String EVENT_LISTENER_BRIDGE_KEY = "EVENT_LISTENER_BRIDGE";

	 @Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written; the listener is reached through the static reference instead.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Creator<NIAPCPAActivityEventListenerBridge> CREATOR = new Creator<NIAPCPAActivityEventListenerBridge>() {

		// 리스너는 parcel 로 옮길 수 없으므로 마지막으로 생성된 인스턴스를 돌려준다
		@Override
		public NIAPCPAActivityEventListenerBridge createFromParcel(Parcel source) {
			return object;
		}

		@Override
		public NIAPCPAActivityEventListenerBridge[] newArray(int size) {
			return new NIAPCPAActivityEventListenerBridge[size];
		}

	};

	/**
	 * Holds the most recently constructed bridge, which createFromParcel returns. It only resolves
	 * in the process that built it, and a newer bridge replaces the listener an earlier intent
	 * carried.
	 */
	private static NIAPCPAActivityEventListenerBridge object;

	private CPACommonEventListener eventListener;

	public NIAPCPAActivityEventListenerBridge(CPACommonEventListener listener) {
		object = this;
		this.eventListener = listener;
	}

	public CPACommonEventListener getEventListener() {
		return eventListener;
	}
	
	
}
