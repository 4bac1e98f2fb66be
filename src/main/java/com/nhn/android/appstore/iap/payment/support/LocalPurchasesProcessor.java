/*
 * Tracks each purchase's state in local storage, keyed by payment sequence, with a
 * StoredLocalPurchase JSON text as the value. saveNewPurchase stores a purchase as READY,
 * updateStatus may change its status, and savePurchaseWhenCompleted finally stores it as COMPLETE
 * with its result and signature. All reads and writes go through the shared
 * LocalSharedPreferencesRepository. After each new save, the store is trimmed to
 * MAX_SAVING_STACK_SIZE entries by dropping the smallest keys.
 */
package com.nhn.android.appstore.iap.payment.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * payment sequence 별 구매 상태를 로컬에 저장하고 관리한다. 최대 MAX_SAVING_STACK_SIZE 개까지 보관하며
 * 초과분은 키 순서로 오래된 것부터 삭제한다.
 */
public class LocalPurchasesProcessor {
	private static final String TAG = "NIAP";
	/**
	 * The cap is checked only in saveNewPurchase; updates never add keys, because they return
	 * early for a missing sequence.
	 */
	private static final int MAX_SAVING_STACK_SIZE = 20;
	/**
	 * Every repository call needs this context; it is held for the object's lifetime.
	 */
	private Context context;

	/**
	 * 생성
	 */
	public LocalPurchasesProcessor(Context context) {
		this.context = context;
	}

	/**
	 * 새 payment sequence 를 READY 상태로 저장
	 * 
	 * @param paymentSeq
	 *            payment sequence
	 */
	public void saveNewPurchase(String paymentSeq) {
		Log.d(TAG, "[LocalPurchasesProcessor] save new payment sequence : " + paymentSeq);

		// Null or empty sequences are rejected with only a log line.
		if (TextUtils.isEmpty(paymentSeq)) {
			Log.e(TAG, "[LocalPurchasesProcessor] save new purchase has error occured! empty payment seq : " + paymentSeq);
			return;
		}

		String select = LocalSharedPreferencesRepository.getInstance().select(context, paymentSeq);
		// An existing entry is never overwritten, so a repeated call cannot reset a COMPLETE
		// purchase to READY.
		if (!TextUtils.isEmpty(select)) {
			Log.w(TAG, "[LocalPurchasesProcessor] it has already got payment sequence! sequence : " + paymentSeq);
			return;
		}

		savePurchasedValue(paymentSeq, StoredLocalPurchase.newInstanceWithStatus(PurchaseStatus.READY));
		// Trimming runs after the insert, so the new entry counts toward the cap.
		resizeOredredPurchases();
	}

	public Map<String, String> getAllPurchases() {
		return LocalSharedPreferencesRepository.getInstance().selectAllOrdered(context);
	}

	private void resizeOredredPurchases() {
		// Keys are sorted by String comparison, so removal follows the lexical order of the
		// sequences; for example "100" sorts before "99".
		TreeMap<String, String> allPurchases = LocalSharedPreferencesRepository.getInstance().selectAllOrdered(context);
		Log.d(TAG, "[LocalPurchasesProcessor] current size : " + allPurchases.size());

		if (allPurchases.size() > MAX_SAVING_STACK_SIZE) {
			Log.d(TAG, "[LocalPurchasesProcessor] do resizing!! original size : " + allPurchases.size());
			// Example: 23 stored entries give 23 - 20 = 3 removals, which are the three smallest
			// keys; at 20 or fewer nothing is removed.
			int numberToRemove = allPurchases.size() - MAX_SAVING_STACK_SIZE;
			for (int i = 0; i < numberToRemove; i++) {
				// pollFirstEntry also removes the entry from this local copy, so each pass sees
				// the next smallest key and the logged size ends at the cap.
				Entry<String, String> firstEntry = allPurchases.pollFirstEntry();
				removePurchase(firstEntry.getKey());
			}
			Log.d(TAG, "[LocalPurchasesProcessor] after resized : " + allPurchases.size());
		}
	}

	public void updateStatus(String paymentSeq, PurchaseStatus purchaseStatus) {
		Log.d(TAG, "[LocalPurchasesProcessor] update status for payment sequence : " + paymentSeq + ", status : " + purchaseStatus.name());

		// getPurchase returns null for a missing or empty entry, so updates never create new
		// records.
		StoredLocalPurchase purchase = getPurchase(paymentSeq);
		if (purchase == null) {
			Log.w(TAG, "[LocalPurchasesProcessor] payment sequence is not exists, updating status is failed : " + paymentSeq);
			return;
		}

		purchase.setStatus(purchaseStatus);
		savePurchasedValue(paymentSeq, purchase);
	}

	public void savePurchaseWhenCompleted(String paymentSeq, String purchaseResult, String signature) {
		Log.d(TAG, "[LocalPurchasesProcessor] mark completed : " + paymentSeq + ", purchaseResult : " + purchaseResult);

		StoredLocalPurchase purchase = getPurchase(paymentSeq);
		if (purchase == null) {
			Log.w(TAG, "[LocalPurchasesProcessor] payment sequence is not exists, updating purchase result is failed : " + paymentSeq);
			return;
		}

		// All three fields are changed, and then the whole record is serialized again and
		// overwrites the stored value.
		purchase.setStatus(PurchaseStatus.COMPLETE);
		purchase.setPurchaseResult(purchaseResult);
		purchase.setSignature(signature);
		savePurchasedValue(paymentSeq, purchase);
	}

	private void savePurchasedValue(String paymentSeq, StoredLocalPurchase purchase) {
		final String purchaseJsonText = purchase.toJsonText();
		Log.d(TAG, "[LocalPurchasesProcessor] saving data : " + purchaseJsonText);
		// insert replaces any existing value for the key; a failed commit is only logged.
		final boolean savingResult = LocalSharedPreferencesRepository.getInstance().insert(context, paymentSeq, purchaseJsonText);
		Log.d(TAG, "[LocalPurchasesProcessor] saving result : " + savingResult);
	}

	public void removePurchase(String paymentSeq) {
		Log.d(TAG, "[LocalPurchasesProcessor] remove purchase : " + paymentSeq);

		final boolean deleteResults = LocalSharedPreferencesRepository.getInstance().delete(context, paymentSeq);
		Log.d(TAG, "[LocalPurchasesProcessor] removePurchase result : " + deleteResults);
	}

	/**
	 * 가장 최근 구매가 완료 상태가 아니면 로컬 저장소에서 삭제
	 */
	public void cancelLatestPurchase() {
		// A sorted copy is read so the largest key can be taken as the latest purchase.
		final TreeMap<String, String> allOrderedPurchases = LocalSharedPreferencesRepository.getInstance()
				.selectAllOrdered(context);
		final Entry<String, String> lastEntry = allOrderedPurchases.pollLastEntry();

		String paymentSequenceKey = lastEntry.getKey();
		String value = lastEntry.getValue();
		
		Log.d(TAG, "[LocalPurchasesProcessor] latest payment sequence : " + paymentSequenceKey);

		final StoredLocalPurchase storedLocalPurchase = StoredLocalPurchase.newInstanceFromJson(value);
		// A completed purchase is kept; any other status is deleted.
		if (storedLocalPurchase.getStatus() == PurchaseStatus.COMPLETE) {
			Log.w(TAG, "[LocalPurchasesProcessor] status was already completed. skip cancel process..");
			return;
		}
		
		final boolean deleteResults = LocalSharedPreferencesRepository.getInstance().delete(context, paymentSequenceKey);
		Log.d(TAG, "[LocalPurchasesProcessor] cancelLatestPurchase result : " + deleteResults);
	}

	public StoredLocalPurchase getPurchase(String paymentSeq) {
		// A missing key yields empty text, which is reported as null.
		String select = LocalSharedPreferencesRepository.getInstance().select(context, paymentSeq);
		if (TextUtils.isEmpty(select)) {
			Log.w(TAG, "[LocalPurchasesProcessor] payment sequence is not exists : " + paymentSeq);
			return null;
		}

		return StoredLocalPurchase.newInstanceFromJson(select);
	}

}
