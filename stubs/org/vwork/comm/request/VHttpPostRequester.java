// Replaces the maker's request framework (org.vwork, served by no registry): HTTP POST of one call.
package org.vwork.comm.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts the form fields method and args (and files as multipart parts) on a background thread and hands the reply
 * to the listener on the main thread.
 */
public class VHttpPostRequester {

	/** Receives the reply of one request, on the main thread. */
	public interface VReqListener {
		void onReqResult(VReqResultContext context);
	}

	private static final AtomicInteger running = new AtomicInteger();
	private static final String BOUNDARY = "----VHttpPostRequesterBoundary";

	private final String url;

	public VHttpPostRequester(String url) {
		this.url = url;
	}

	/** The number of requests sent whose reply has not yet been handed to its listener. */
	public static int getRunningCount() {
		return running.get();
	}

	/** Sends one call; files (local paths, null entries skipped) go as parts "file0", "file1", ...; listener may be null. */
	public void post(final String method, final String args, final String[] files, final VReqListener listener) {
		running.incrementAndGet();
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = null;
				String failure = null;
				try {
					reply = send(method, args, files);
				} catch (IOException e) {
					failure = "网络连接失败";
				}
				final VReqResultContext context = new VReqResultContext(reply, failure == null ? "服务器返回出错" : failure);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (listener != null) {
								listener.onReqResult(context);
							}
						} finally {
							running.decrementAndGet();
						}
					}
				});
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private String send(String method, String args, String[] files) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		OutputStream out;
		if (files == null) {
			byte[] body = ("method=" + URLEncoder.encode(method, "UTF-8") + "&args=" + URLEncoder.encode(args, "UTF-8"))
					.getBytes("UTF-8");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			out = connection.getOutputStream();
			out.write(body);
		} else {
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			connection.setChunkedStreamingMode(8192);
			out = connection.getOutputStream();
			writeField(out, "method", method);
			writeField(out, "args", args);
			int count = 0;
			for (String file : files) {
				if (file != null) {
					count++;
				}
			}
			onUploadStart(count);
			int index = 0;
			for (int i = 0; i < files.length; i++) {
				if (files[i] != null) {
					writeFile(out, "file" + i, new File(files[i]));
					onFileUploaded(index++);
				}
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		}
		out.close();
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; in != null && (n = in.read(buffer)) > 0;) {
			reply.write(buffer, 0, n);
		}
		connection.disconnect();
		return reply.toString("UTF-8");
	}

	private void writeField(OutputStream out, String name, String value) throws IOException {
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name
				+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n").getBytes("UTF-8"));
	}

	private void writeFile(OutputStream out, String name, File file) throws IOException {
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName()
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		long length = file.length();
		long sent = 0;
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				sent += n;
				onProgress((int) (sent * 100 / length), length);
			}
		} finally {
			in.close();
		}
		out.write("\r\n".getBytes("UTF-8"));
	}

	/** Called on the sending thread before the files of a multipart request: the number of files. */
	protected void onUploadStart(int fileCount) {
	}

	/** Called on the sending thread while a file is sent: the percent of it sent and its size in bytes. */
	protected void onProgress(int percent, long size) {
	}

	/** Called on the sending thread when file number index (0-based, among the files sent) has been written. */
	protected void onFileUploaded(int index) {
	}
}
