/*
 * Runs HTTP GET and POST requests, each on a new background thread, and reports every outcome to
 * the Handler given at construction. A start method encodes the URL, opens and configures an
 * HttpURLConnection, and hands it to an HttpClientThread. The thread attaches any WebView cookie
 * stored for the host, writes the body, reads the response and posts one Message whose what is the
 * caller's request code. Form data comes from HttpForm, either as its own encoded body or, when
 * images are given, as text parts of a multipart body built here.
 */
package ss.pchj.net;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public class HttpClient {

	private final static int READ_TIMEOUT = 30000;
	private final static int CONNECT_TIMEOUT = 30000;

	private Handler mHandler;

	/**
	 * Holds one prepared connection and its payload; mBundle is both the Message data and the list
	 * of X- headers to copy back.
	 */
	private class HttpClientThread extends Thread {

		HttpURLConnection mConnection;
		int mWhat;
		Bundle mBundle;
		HttpForm mForm;
		List<File> mImages;

		public HttpClientThread(HttpURLConnection conn, int requestWhat) {
			setName("HttpClient Thread");
			mConnection = conn;
			mWhat = requestWhat;
			mBundle = null;
			mForm = null;
			mImages = null;
		}

		HttpClientThread(HttpURLConnection conn, int requestWhat, Bundle results) {
			setName("HttpClient Thread");
			mConnection = conn;
			mWhat = requestWhat;
			mBundle = results;
			mForm = null;
			mImages = null;
		}

		public HttpClientThread(HttpURLConnection conn, int requestWhat, HttpForm form) {
			setName("HttpClient Thread");
			mConnection = conn;
			mWhat = requestWhat;
			mBundle = null;
			mForm = form;
			mImages = null;
		}

		HttpClientThread(HttpURLConnection conn, int requestWhat, Bundle results, HttpForm form) {
			setName("HttpClient Thread");
			mConnection = conn;
			mWhat = requestWhat;
			mBundle = results;
			mForm = form;
			mImages = null;
		}

		HttpClientThread(HttpURLConnection conn, List<File> images, int requestWhat, Bundle results, HttpForm form) {
			setName("HttpClient Thread");
			mConnection = conn;
			mImages = images;
			mWhat = requestWhat;
			mBundle = results;
			mForm = form;
		}

		@Override
		public void run() {

			// On success arg1 holds the HTTP status and obj holds the body bytes; on failure obj
			// holds the caught exception.
			Message m = new Message();
			m.what = mWhat;
			if (mBundle != null) {
				m.setData(mBundle);
			}

			try {

				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				// Cookies are looked up and stored under the host string only, so every path on a
				// host shares them.
				String url = mConnection.getURL().getHost();
				Map<String, List<String>> headers = null;
				String cookie = cookieManager.getCookie(url);
				// Requests with a stored cookie or with images take this path; the images go out as
				// multipart parts with or without a cookie.
				if (cookie != null || mImages != null) {
					if (cookie != null) {
						mConnection.setRequestProperty("Cookie", cookie);
					}
					if (mConnection != null) {
						if (mConnection.getRequestMethod().equals("POST")) {
							if (mImages != null) {
								// A POST with an empty image list and no form sends an empty body;
								// otherwise the multipart body is built even if only one of the
								// two has content.
								if (mForm != null || !mImages.isEmpty()) {
									String boundary = "Boundary-123456";
									mConnection.setRequestProperty("Connection", "Keep-Alive");
									mConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
									DataOutputStream dos = new DataOutputStream(mConnection.getOutputStream());
									for (int i = 0; i < mImages.size(); i++) {
										File img = mImages.get(i);
										String filename = img.getName();
										dos.writeBytes("--" + boundary + "\r\n");
										dos.writeBytes("Content-Disposition: form-data; name=\"file[]\"; filename=\"" + "image" + i + ".jpg" + "\"\r\n");
										dos.writeBytes("Content-Type: " + URLConnection.guessContentTypeFromName(filename) + "\r\n");
										dos.writeBytes("\r\n");
										FileInputStream fis = new FileInputStream(img);
										try {
										int bufferSize = Math.min(fis.available(), 1024);
										byte[] buffers = new byte[bufferSize];
										int length = 0;
										while ((length = fis.read(buffers, 0, bufferSize)) > 0) {
											dos.write(buffers, 0, length);
										}
										} finally {
											fis.close();
										}
										dos.writeBytes("\r\n");
									}
									Charset utf8 = Charset.forName("UTF-8");
									// Form entries follow the images as text parts, each value
									// decoded from UTF-8 by getFormData, so file names and content
									// types recorded in the HttpForm are not sent on this path.
									for (int i = 0; mForm != null && i < mForm.getFiledSize(); i++) {
										dos.writeBytes("--" + boundary + "\r\n");
										dos.write(("Content-Disposition: form-data; name=\"" + mForm.getFieldName(i) + "\"\r\n").getBytes(utf8));
										dos.writeBytes("\r\n");
										dos.write((mForm.getFormData(i) + "\r\n").getBytes(utf8));
									}
									dos.writeBytes("--" + boundary + "--" + "\r\n");
									dos.flush();
									dos.close();
								} else {
									mConnection.setFixedLengthStreamingMode(0);
								}
							} else {
								if (mForm != null) {
									// Without images, the HttpForm encodes its own body and
									// Content-Type, urlencoded or multipart depending on whether
									// binary data was added.
									byte[] postData = mForm.inflatePostData();
									mConnection.setFixedLengthStreamingMode(postData.length);
									mConnection.setRequestProperty("Content-Type", mForm.contentType());
									mConnection.getOutputStream().write(postData);
								} else {
									mConnection.setFixedLengthStreamingMode(0);
								}
							}
						}
						// Reading the header fields sends the request and waits for the response,
						// so the body must already be fully written.
						headers = mConnection.getHeaderFields();
					}
				} else {
					if (mConnection != null) {
						if (mConnection.getRequestMethod().equals("POST")) {
							if (mForm != null) {
								byte[] postData = mForm.inflatePostData();
								mConnection.setFixedLengthStreamingMode(postData.length);
								mConnection.setRequestProperty("Content-Type", mForm.contentType());
								mConnection.getOutputStream().write(postData);
							} else {
								mConnection.setFixedLengthStreamingMode(0);
							}
						}
						headers = mConnection.getHeaderFields();
						if (headers != null) {
							// Response cookies are stored only on the path where a request without
							// images went out without a cookie.
							List<String> set_cookie = headers.get("Set-Cookie");
							if (set_cookie != null && set_cookie.size() > 0) {
								for (String value : set_cookie) {
									// Only the first cookie parsed from each header is kept, as a
									// bare name=value pair; attributes such as path and expiry are
									// dropped before it is stored under the host.
									String setCookie = HttpCookie.parse(value).get(0).getName();
									setCookie += "=";
									setCookie += HttpCookie.parse(value).get(0).getValue();
									cookieManager.setCookie(mConnection.getURL().getHost(), setCookie);
								}
								// flush persists the stored cookies so that later requests on this
								// host pick them up.
								cookieManager.flush();
							}
						}
					}
				}

				if (mConnection != null) {
					// The status is set before getInputStream, which throws IOException for
					// statuses of 400 and above, so the failure message still carries the code in
					// arg1.
					m.arg1 = mConnection.getResponseCode();
					m.obj = readAll(new BufferedInputStream(mConnection.getInputStream()));

					if (mBundle != null) {
						if (headers != null) {
							// Each bundle key starting with X- is overwritten from the response
							// header of the same name, parsed to the type already stored there.
							// For example, a key X-Count holding Integer 0 with the header
							// X-Count: 7 becomes 7. When a header repeats, the last non-null value
							// wins, and a NumberFormatException lands in the RuntimeException
							// handler.
							for (String key : mBundle.keySet()) {
								if (key.startsWith("X-")) {
									List<String> values = headers.get(key);
									if (values != null && values.size() > 0) {
										for (String value : values) {
											if (value == null) {
												continue;
											}
											if (mBundle.get(key) instanceof Integer) {
												mBundle.putInt(key, Integer.parseInt(value));
											} else if (mBundle.get(key) instanceof Boolean) {
												mBundle.putBoolean(key, Boolean.parseBoolean(value));
											} else if (mBundle.get(key) instanceof Float) {
												mBundle.putFloat(key, Float.parseFloat(value));
											} else if (mBundle.get(key) instanceof Double) {
												mBundle.putDouble(key, Double.parseDouble(value));
											} else {
												mBundle.putString(key, value);
											}
										}
									}
								}
							}
							m.setData(mBundle);
						}
					}
					mHandler.sendMessage(m);
				}

			} catch (IOException e) {
				m.obj = e;
				e.printStackTrace();
				mHandler.sendMessage(m);
			} catch (IllegalStateException e) {
				m.obj = e;
				e.printStackTrace();
				mHandler.sendMessage(m);
			} catch (NullPointerException e) {
				m.obj = e;
				e.printStackTrace();
				mHandler.sendMessage(m);
			} catch (RuntimeException e) {
				m.obj = e;
				e.printStackTrace();
				mHandler.sendMessage(m);
			} catch (Exception e) {
				m.obj = e;
				e.printStackTrace();
				if (e.getMessage() != null) {
					if (e.getMessage().contains("webview")) {
						mHandler.sendMessage(m);
					}
				}
			} finally {
				if (mConnection != null) {
					// Runs on every outcome, so each connection serves exactly one request.
					mConnection.disconnect();
				}
			}
		}

		/**
		 * Copies the stream one byte at a time until read returns -1 and returns the collected
		 * bytes; the input stream is not closed here.
		 */
		byte[] readAll(InputStream is) throws IOException {
			ByteArrayOutputStream tmp = new ByteArrayOutputStream();
			OutputStream os = new BufferedOutputStream(tmp);
			int value;
			while ((value = is.read()) != ((byte) -1)) {
				os.write(value);
			}
			os.flush();
			os.close();
			return tmp.toByteArray();
		}

	}

	public HttpClient(Handler h) {
		mHandler = h;
	}

	public Thread startGet(String URL, int requestWhat) {
		return startGet(URL, requestWhat, null);
	}

	public Thread startGet(String URL, int requestWhat, Bundle results) {
		Log.d("HttpClient startGet", URL);
		try {
			// Every character except letters, digits and the listed set is percent-encoded before
			// the URL is parsed.
			URL = Uri.encode(URL, "_-!.~'()*:/,");
			URL org_url = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) org_url.openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoInput(true);

			// The results Bundle is shared with the worker, which fills its X- keys from the
			// response headers and attaches it to the reply.
			HttpClientThread retval = new HttpClientThread(conn, requestWhat, results);
			retval.setPriority(Thread.MAX_PRIORITY);
			retval.start();
			return retval;

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(requestWhat);
			return null;
		}
	}

	public Thread startPost(String URL, HttpForm form, int requestWhat) {
		return startPost(URL, form, requestWhat, null);
	}

	public Thread startPost(String URL, HttpForm form, int requestWhat, Bundle results) {
		Log.d("HttpClient startPost", URL);
		try {
			URL = Uri.encode(URL, "_-!.~'()*:/,");
			URL org_url = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) org_url.openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);

			HttpClientThread retval = new HttpClientThread(conn, requestWhat, results, form);
			retval.setPriority(Thread.MAX_PRIORITY);
			retval.start();
			return retval;

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(requestWhat);
			return null;
		}
	}

	public Thread startPost(String URL, HttpForm form, List<File> images, int requestWhat) {
		return startPost(URL, form, images, requestWhat, null);
	}

	public Thread startPost(String URL, HttpForm form, List<File> images, int requestWhat, Bundle results) {
		Log.d("HttpClient startPost", URL);
		try {
			URL = Uri.encode(URL, "_-!.~'()*:/,");
			URL org_url = new URL(URL);
			HttpURLConnection conn = (HttpURLConnection) org_url.openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);

			// Unlike the other start methods, this thread keeps the default priority; the image
			// list sends the worker down its multipart path.
			HttpClientThread retval = new HttpClientThread(conn, images, requestWhat, results, form);
			retval.start();
			return retval;

		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(requestWhat);
			return null;
		}
	}
}
