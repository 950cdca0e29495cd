/*
 * Stream and string helpers. readStream reads a whole stream as text in the platform default
 * charset, one line at a time, and closes the stream through closeQuietly even when reading
 * throws. isBlank treats null and whitespace-only text as empty.
 */
package com.vm.android.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtils {
	private static final String TAG = IoUtils.class.getSimpleName();
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	public static String readStream(InputStream inputStream) throws IOException {
		if (inputStream == null) {
			// A null stream gives null rather than an empty string.
			return null;
		}
		
		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream), 8192);
		StringBuilder builder = new StringBuilder();
		
		try {
			String line;
			while ((line = in.readLine()) != null) {
				// Every line, including the last, gets the system line separator. Endings such as
				// \r\n are therefore normalized, and a missing final newline is added.
				builder.append(line).append(LINE_SEPARATOR);
				
			}
			
			return builder.toString();
		} finally {
			// Closes the original stream rather than the reader. A close failure is logged, not
			// thrown, so it cannot replace a read exception.
			closeQuietly(inputStream);
		}
	}
	
	private static boolean closeQuietly(Closeable closeable) {
		boolean closed = false;
		if (closeable != null) {
			try {
				closeable.close();
				closed = true;
			} catch (IOException e) {
				Log.w(TAG, "Failed to close " + java.io.Closeable.class.getName(), e);
				// It already failed to close at this point, there isn't
				// anything else we can do, other than log the error
			}
		}
		
		return closed;
	}
	
	public static boolean isBlank(Object obj) {
		// Uses toString(), so any object whose text trims to empty counts as blank.
		return obj == null || obj.toString().trim().length() == 0;
	}
}
