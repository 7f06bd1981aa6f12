/*
 * Fetches a URL into a local file over HTTP in two passes and reports each stage to an optional
 * DownloadListener. The first request reads the content length, passes it to the listener and
 * sizes the file to it. The second request asks for a byte range taken from the listener's
 * getRange and writes the body starting at that offset. The listener holds all progress state:
 * getRange must return the completed and total byte counts that onStart and onProgress keep up to
 * date. Failures are reported as onComplete(false).
 */
package com.cydero.m95xiu.live.gift.config;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

	private DownloadListener listener = null;
	
	public interface DownloadListener {
		
		public void onPrepare();

		public void onStart(boolean supportRange, long total_size);

		public long[] getRange();

		public void onProgress(long progress);

		public void onComplete(boolean success);
	}
	
	public Downloader(DownloadListener aListener) {
		this.listener = aListener;
	}

	/**
	 * Sends a plain GET only to learn the body size, returning false on a non-200 status or any
	 * exception. The file is resized only when a listener is set.
	 */
	private boolean preallocateFile(File file, String downUrl) {

		if (listener != null) {
			listener.onPrepare();
		}
		
		HttpURLConnection urlc = null;
		try {
			urlc = (HttpURLConnection) new URL(downUrl)
					.openConnection();
			// setFollowRedirects is static, so it applies to every HttpURLConnection created
			// afterwards, not just this one.
			HttpURLConnection.setFollowRedirects(true);
			// Both timeouts are in milliseconds, so 200000 is 200 seconds.
			urlc.setConnectTimeout(200000);
			urlc.setReadTimeout(200000);
			urlc.setRequestMethod("GET");			
			if (urlc.getResponseCode() == 200) {
				if (listener != null) {
					// An unknown length comes back as -1; setLength then throws, and the method
					// returns false after onStart has already seen -1.
					long total_size = urlc
							.getContentLength();
                    LogUtil.i("xxxx", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.manager_gift_httpfiledownload_01)  + total_size
							+ "]");
					listener.onStart(true, total_size);
					RandomAccessFile raf = new RandomAccessFile(file, "rwd");
					raf.setLength(total_size);
					raf.close();
				}
			} else {
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (urlc != null) {
				urlc.disconnect();
			}
		}
		return true;
	}

	/**
	 * Resumes from the listener's completed count after preallocation. Example: with 0 of 5000
	 * bytes done, the request carries Range bytes=0-5000 and writing starts at offset 0.
	 */
	public void download(File file, String downUrl) {

		if (preallocateFile(file, downUrl) == false) {
			if (listener != null) {
				listener.onComplete(false);
			}
			return;
		}
		HttpURLConnection urlc = null;
		InputStream bis = null;
		RandomAccessFile out = null;
		try {
			urlc = (HttpURLConnection) new URL(downUrl)
					.openConnection();
			HttpURLConnection.setFollowRedirects(true);
			urlc.setConnectTimeout(200000);
			urlc.setReadTimeout(200000);
			urlc.setRequestMethod("GET");
			
			// Without a listener the range stays 0-0, so the loop stops after the first buffer
			// because any len is at least 0.
			long[] range = new long[] { 0L, 0L };
			if (listener != null) {
				range = listener.getRange();
			}
			String rangeProperty = "bytes=" + range[0] + "-" + range[1];
			urlc.setRequestProperty("Range", rangeProperty);
			
			out = new RandomAccessFile(file, "rwd");
			// Seeking to the completed count makes resumed bytes land right after the ones already
			// written.
			out.seek(range[0]);
			bis = urlc.getInputStream();
			byte[] buffer = new byte[1024 * 4];
			int len = 0;
			// Success is only reported once the expected size is reached
			while ((len = bis.read(buffer)) != -1) {

				out.write(buffer, 0, len);
				range[0] += len;

				if (listener != null) {
					// onProgress receives the size of this chunk, not the running total.
					listener.onProgress(len);
				}
				LogUtil.d("xxxx", "[compeleteSize: " + range[0]
						+ "   TotalSize:" + range[1] + "]");
				// Example: total 5000 with 4096-byte reads gives 4096, which continues, then 904
				// more reaching 5000, which reports success and stops reading.
				if (range[0] >= range[1]) {
					if (listener != null) {
						listener.onComplete(true);
					}
					break;
				}
			}
			// The stream ended before the total was reached; after a break this test is false, so
			// success is not followed by a failure here.
			if (range[0] < range[1] && listener != null) {
				listener.onComplete(false);
			}

		} catch (Exception e) {
			if (listener != null) {
				listener.onComplete(false);
			}
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onComplete(false);
					}
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onComplete(false);
					}
				}
			}
			if (urlc != null) {
				urlc.disconnect();
			}
		}
	}
}
