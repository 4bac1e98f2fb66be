/*
 * Holds one purchase record, made of a status, a purchase result and a signature. It converts the
 * record to and from a flat JSON object with the keys "status", "purchaseResult" and "signature".
 * toJsonText writes empty text for null or empty fields, and newInstanceFromJson turns the status
 * text back into a PurchaseStatus through valueOf. Setters change the record only in memory;
 * callers must serialize and store it again for a change to persist.
 */
package com.nhn.android.appstore.iap.payment.support;

import android.text.TextUtils;

import com.nhn.android.appstore.iap.util.SimpleJsonParser;

import org.json.JSONObject;

/**
 * 구매 데이터를 나타내는 일종의 VO 객체
 */
public class StoredLocalPurchase {

	private static final String STATUS_KEY = "status";
	private static final String PURCHASE_RESULT_KEY = "purchaseResult";
	private static final String SIGNATURE_KEY = "signature";

	private PurchaseStatus status;
	private String purchaseResult;
	private String signature;

	/**
	 * Private, so instances come only from the two static factories.
	 */
	private StoredLocalPurchase(PurchaseStatus status, String purchaseResult, String signature) {
		this.status = status;
		this.purchaseResult = purchaseResult;
		this.signature = signature;
	}

	public static StoredLocalPurchase newInstanceFromJson(String jsonText) {
		JSONObject innerJson = SimpleJsonParser.readFromText(jsonText);

		String status = SimpleJsonParser.getStringValue(innerJson, STATUS_KEY);
		String puchaseResult = SimpleJsonParser.getStringValue(innerJson, PURCHASE_RESULT_KEY);
		String signature = SimpleJsonParser.getStringValue(innerJson, SIGNATURE_KEY);

		// valueOf needs the exact enum name written by toJsonText; for example "COMPLETE" becomes
		// PurchaseStatus.COMPLETE.
		return new StoredLocalPurchase(PurchaseStatus.valueOf(status), puchaseResult, signature);
	}

	public String toJsonText() {
		JSONObject object = new JSONObject();
		PurchaseStatus localStatus = status;
		// A null status is stored as empty text rather than as a JSON null.
		SimpleJsonParser.putStringValue(object, STATUS_KEY, localStatus == null ? "" : localStatus.name());
		SimpleJsonParser.putStringValue(object, PURCHASE_RESULT_KEY,
				TextUtils.isEmpty(purchaseResult) ? "" : purchaseResult);
		SimpleJsonParser.putStringValue(object, SIGNATURE_KEY, TextUtils.isEmpty(signature) ? "" : signature);

		return object.toString();
	}

	public static StoredLocalPurchase newInstanceWithStatus(PurchaseStatus status) {
		// New records carry an empty result and signature until savePurchaseWhenCompleted fills
		// them.
		return new StoredLocalPurchase(status, "", "");
	}

	public PurchaseStatus getStatus() {
		return status;
	}

	public void setStatus(PurchaseStatus status) {
		this.status = status;
	}

	public void setPurchaseResult(String purchaseResult) {
		this.purchaseResult = purchaseResult;
	}
	
	public String getPurchaseResult() {
		return purchaseResult;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
	
}
