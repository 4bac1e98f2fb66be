package com.nhn.android.appstore.iap.payment.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * payment sequence 를 키로 구매 상태를 SharedPreferences 에 저장/조회
 */
public class LocalSharedPreferencesRepository {

	private static final String PREF_META_INFO = "NIAPPref.payment";
	private static final String TAG = "NIAP";
	private static LocalSharedPreferencesRepository instance = null;


	/**
	 * 인스턴스 생성
	 */
	public static LocalSharedPreferencesRepository getInstance() {
		// Created lazily under the class lock, so concurrent callers share one instance.
		synchronized (LocalSharedPreferencesRepository.class) {
			if (instance == null) {
				instance = new LocalSharedPreferencesRepository();
			}
			return instance;
		}
	}

	/**
	 * 키 값으로 데이터를 조회 후 Json 문자열 타입으로 반환
	 * 
	 * @param context
	 *            SP 사용을 위해서는 context 객체가 필수
	 * @param key
	 *            데이터를 조회하기 위한 키 값
	 * @return 검색된 Json 형태의 문자열, 없으면 빈 문자열
	 */
	public String select(Context context, String key) {
		// A missing key yields "", which is why callers test with isEmpty rather than null.
		return context.getSharedPreferences(PREF_META_INFO, Activity.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * 키(주문번호) 순으로 정렬된 entry 들을 반환
	 * 
	 * @return Entries of map
	 */
	public TreeMap<String, String> selectAllOrdered(Context context) {
		// Returns a new map, so polling or changing it leaves storage untouched. Keys sort as
		// strings, not numbers.
		Map<String, ?> allContent =
				context.getSharedPreferences(PREF_META_INFO, Activity.MODE_PRIVATE).getAll();

		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		for (Entry<String, ?> entry : allContent.entrySet()) {
			// Every value is written by insert as a String, so toString keeps it unchanged.
			treeMap.put(entry.getKey(), entry.getValue().toString());
		}

		Log.d(TAG, "[NIAP_LOCAL_REPOSITORY] retrived all datas : " + treeMap);
		return treeMap;
	}

	/**
	 * 키 값으로 데이터를 삭제
	 * 
	 * @param context
	 *            SP 사용을 위해서는 context 객체가 필수
	 * @param key
	 *            데이터를 삭제하기 위한 키 값
	 * @return 성공시 true, 실패시 false
	 */
	public boolean delete(Context context, String key) {
		// commit writes synchronously and returns false when the write fails.
		Log.d(TAG, "[NIAP_LOCAL_REPOSITORY] delete key : " + key);

		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_META_INFO, Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.remove(key);
		return editor.commit();
	}

	/**
	 * 키값을 이용한 데이터 삽입
	 * 
	 * @param context
	 *            SP 사용을 위해서는 context 객체가 필수
	 * @param key
	 *            데이터를 저장하기 위한 키 값
	 * @param value
	 *            키 값에 해당하는 데이터 값
	 * @return 성공시 true, 실패시 false
	 */
	public boolean insert(Context context, String key, String value) {
		Log.d(TAG, "[NIAP_LOCAL_REPOSITORY] insert key : " + key + ", value : " + value);
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_META_INFO, Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		return editor.commit();
	}
}
