/*
 * Collects form fields and binary parts and encodes them as one request body. Four parallel lists
 * hold, at each index, the field name, the optional file name, the raw bytes and the content type.
 * Adding any binary part switches contentType and writePostData from urlencoded to multipart,
 * using a random 40-character boundary made in the constructor. HttpClient reads the body through
 * inflatePostData and contentType, or reads the entries one by one by index.
 */
package ss.pchj.net;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HttpForm {

	private boolean containsFiles;

	private List<String> fieldNames;
	private List<String> fileNames;
	private List<byte[]> formData;
	private List<String> types;
	private byte[] boundary;

	public HttpForm() {
		boundary = new byte[40];
		containsFiles = false;
		fieldNames = new ArrayList<String>();
		fileNames = new ArrayList<String>();
		formData = new ArrayList<byte[]>();
		types = new ArrayList<String>();
		Random r = new Random(System.currentTimeMillis());
		// boundary characters are drawn from [0-9A-Za-z]
		for (int i = 0; i < boundary.length; i++) {
			int v = r.nextInt(62);
			int v2 = (v + '0');
			if (v2 > '9') {
				v2 = (v + 'A' - 10);
			}
			if (v2 > 'Z') {
				v2 = (v + 'a' - 36);
			}
			boundary[i] = (byte) v2;
		}
	}

	String contentType() {
		if (!containsFiles) {
			return "application/x-www-form-urlencoded";
		} else {
			return "multipart/form-data; " + "boundary=\"" + new String(boundary, Charset.forName("UTF-8")) + "\"";
		}
	}

	/**
	 * Clears every entry but keeps the boundary, so a form can be refilled and reused.
	 */
	public void initArguments() {
		containsFiles = false;
		fieldNames.clear();
		fileNames.clear();
		formData.clear();
		types.clear();
	}

	/**
	 * Once any binary part is added, the whole form is sent as multipart, text fields included,
	 * until initArguments is called.
	 */
	private void addBinaryData(String name, byte[] data, String filename, String contentType) {
		containsFiles = true;
		fieldNames.add(name);
		fileNames.add(filename);
		formData.add(data);
		if (contentType == null) {
			contentType = "application/octet-stream";
		}
		types.add(contentType);
	}

	public void addBinaryData(String name, byte[] data, String filename) {
		addBinaryData(name, data, filename, URLConnection.guessContentTypeFromName(filename));
	}

	public void addBinaryData(String name, byte[] data) {
		addBinaryData(name, data, null, null);
	}

	/**
	 * A null value is stored as an empty byte array, so it is sent as an empty value.
	 */
	private void addField(String name, String value, Charset charset) {
		fieldNames.add(name);
		fileNames.add(null);
		if (value != null) {
			formData.add(value.getBytes(charset));
		} else {
			formData.add(new byte[0]);
		}
		types.add("text/plain; charset=" + "\"" + charset.name() + "\"");
	}

	public void addField(String name, String value) {
		addField(name, value, Charset.forName("UTF-8"));
	}

	public void addField(String name, int value) {
		addField(name, Integer.toString(value), Charset.forName("UTF-8"));
	}

	private void writePostData(OutputStream out) throws IOException {
		Charset charset = Charset.forName("UTF-8");
		if (!containsFiles) {
			byte[] amp = "&".getBytes(charset);
			byte[] equ = "=".getBytes(charset);
			// Names and values are joined as stored, with no percent-encoding; for example, fields
			// a="1" and b=2 give a=1&b=2.
			for (int i = 0; i < formData.size(); i++) {
				if (i > 0) {
					out.write(amp);
				}
				out.write(fieldNames.get(i).getBytes(charset));
				out.write(equ);
				out.write(formData.get(i));
			}
		} else {
			byte[] ln = "\r\n".getBytes(charset);
			byte[] dd = "--".getBytes(charset);
			byte[] ctc = "Content-Type: ".getBytes(charset);
			byte[] cdp = "Content-disposition: form-data; name=\"".getBytes(charset);
			byte[] quote = "\"".getBytes(charset);
			byte[] filenamep = "; filename=\"".getBytes(charset);
			// Each part is preceded by a CRLF and the dash-prefixed boundary, so the body begins
			// with a blank line and each part's data ends just before the next delimiter's CRLF.
			for (int i = 0; i < formData.size(); i++) {
				out.write(ln);
				out.write(dd);
				out.write(boundary);
				out.write(ln);
				out.write(ctc);
				out.write(types.get(i).getBytes(charset));
				out.write(ln);
				out.write(cdp);
				out.write(fieldNames.get(i).getBytes(charset));
				out.write(quote);
				if (fileNames.get(i) != null) {
					byte[] filename = fileNames.get(i).getBytes(charset);
					out.write(filenamep);
					out.write(filename);
					out.write(quote);
				}
				out.write(ln);
				out.write(ln);
				out.write(formData.get(i));
			}
			out.write(ln);
			out.write(dd);
			out.write(boundary);
			out.write(dd);
			out.write(ln);
		}
	}

	/**
	 * Write errors are only printed, so the caller gets a possibly partial or empty array instead
	 * of an exception.
	 */
	byte[] inflatePostData() {
		ByteArrayOutputStream tmp = new ByteArrayOutputStream();
		BufferedOutputStream out = new BufferedOutputStream(tmp);
		try {
			writePostData(out);
			out.flush();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return tmp.toByteArray();
	}

	public int getFiledSize() {
		return fieldNames.size();
	}

	/**
	 * An index at or past the size returns an empty string; a negative index is passed to the list
	 * unchecked.
	 */
	public String getFieldName(int index) {
		if (index < fieldNames.size()) {
			return fieldNames.get(index);
		}
		return "";
	}

	public String getFormData(int index) {
		if (index < formData.size()) {
			try {
				return new String(formData.get(index), Charset.forName("UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
