/*
 * Checks whether a package is installed, and downloads the update. The server first gives the
 * package's path and size. A background thread then copies the file into the cache and posts its
 * progress to the dialog on the main thread. The dialog's cancelled flag, read on that thread,
 * stops the copy; the partial file is then deleted and no toast shows.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.v.zy.mobile.AppContext;
import com.v.zy.mobile.dialog.VZyUpdateDialog;
import com.v.zy.mobile.listener.RequestCallback;
import com.v.zy.mobile.listener.ShareListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.vwork.comm.request.VReqResultContext;
import org.vwork.mobile.ui.AVActivity;

/** Looks up other apps on the device; downloads the app's update. */
public class AppDownLoadUtil {

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, so
			// reaching the next line means it is.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Downloads the server's package of the version into the app's cache, its progress on a VZyUpdateDialog (whose
	 * cancel stops it; the activity, a ShareListener, hears the cancel). Tells where the package is when it is done.
	 */
	public static void downloadUpdate(final AVActivity activity, String versionName) {
		// The activity must implement ShareListener, or this cast throws ClassCastException.
		final VZyUpdateDialog dialog = new VZyUpdateDialog((ShareListener) activity, false);
		activity.openDialog(dialog);
		AppContext.getApiClient().getUpdatePackage("h", versionName, new RequestCallback(activity) {
			@Override
			protected void taskSucceed(VReqResultContext resultContext) {
				// Arg 0 is the package's path on the image host, and arg 1 is the total that
				// setProgress's byte counts run up to. The local name is the part after the last
				// slash: "a/b.apk" gives "b.apk".
				String path = (String) resultContext.getArg(0);
				dialog.setTotalSize(((Number) resultContext.getArg(1)).intValue());
				download(activity, dialog, AppContext.imageHost + "/" + path,
						new File(activity.getCacheDir(), path.substring(path.lastIndexOf('/') + 1)));
			}

			@Override
			protected void taskFailed(int errorCode, String errorMsg, VReqResultContext resultContext) {
				dialog.dismissDialog();
				super.taskFailed(errorCode, errorMsg, resultContext);
			}
		});
	}

	private static void download(final AVActivity activity, final VZyUpdateDialog dialog, final String url,
			final File file) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				String result;
				try {
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[1024];
						int loaded = 0;
						// Ends at end of stream, where read returns -1, or as soon as the dialog
						// is cancelled.
						for (int n; !dialog.cancelled && (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
							// A final copy of the running total, because the posted Runnable runs
							// later and needs a value that will not change.
							final int now = loaded += n;
							main.post(new Runnable() {
								@Override
								public void run() {
									dialog.setProgress(now);
								}
							});
						}
					} finally {
						in.close();
						out.close();
					}
					// A cancelled download gives no message, so only the dialog closes.
					result = dialog.cancelled ? null : "新版本已下载：" + file.getPath();
				} catch (IOException e) {
					result = "下载失败，请稍后再试";
				}
				if (dialog.cancelled) {
					file.delete();
				}
				final String message = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						// Dismissed on the main thread in every case: done, failed or cancelled.
						dialog.dismissDialog();
						if (message != null) {
							activity.showToast(message);
						}
					}
				});
			}
		}.start();
	}
}
