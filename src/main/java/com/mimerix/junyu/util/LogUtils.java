/*
 * Logs through Android Log under one shared tag. D, I, W, E and A all depend on the APP_DBG flag.
 * F always logs, and it also appends a timestamped line to a file for the current hour under
 * LOG_FILE_PATH.
 */
package com.mimerix.junyu.util;

import android.content.Context;
import android.util.Log;

import com.mimerix.junyu.common.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {

	/**
	 * Turning this off silences D, I, W, E and A, but not F.
	 */
	public static boolean APP_DBG = true;

	private static String TAG = "Earbus_";

	public static final String LOG_FILE_PATH = Constants.APP_ALL_PATH + Constants.CHARACTER_DIVIDER + "Log/";

	public static void init(Context context)
	{
	}
	
	public static void D(String msg) {
		if (!APP_DBG) {
			return;
		}
		Log.d(TAG, msg);
	}

	public static void I(String msg) {
		if (!APP_DBG) {
			return;
		}
		Log.i(TAG, msg);
	}

	public static void W(String msg) {
		if (!APP_DBG) {
			return;
		}
		Log.w(TAG, msg);
	}

	public static void E(String msg) {
		if (!APP_DBG) {
			return;
		}
		Log.e(TAG, msg);
	}
	
	public static void A(String msg) {
		if (!APP_DBG) {
			return;
		}
		Log.e(TAG, msg);
	}

	/**
	 * F and makeDIRAndCreateFile both lock on the class, so concurrent callers append whole lines.
	 * A failure is reported through E, which only logs while APP_DBG is on.
	 */
	public static synchronized void F(String tag, String msg) {
		Log.i(tag, msg);

		String filePath = null;
		String logStr = null;
		FileOutputStream fout = null;

		try {
			
				// Writes to one file per hour, named from TAG and the yyyy-MM-dd-HH time; the
				// steps below append to it.
				filePath = LOG_FILE_PATH + "/" + TAG + new SimpleDateFormat("yyyy-MM-dd-HH").format(new Date())+ ".log";
			// 创建目录和日志文件
			LogUtils.makeDIRAndCreateFile(filePath);
			logStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " /" + tag + " -->" + msg + "\r\n";

			fout = new FileOutputStream(filePath, true);
			fout.write(logStr.getBytes());
		} catch (Exception e) {
			LogUtils.E(e.toString());
		} finally {
			try {
				fout.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Creates any missing parent directories and then the file, throwing IOException if the
	 * directories cannot be made. It returns the File whether or not the file already existed.
	 */
	public synchronized static File makeDIRAndCreateFile(String path) throws Exception {
		File file = new File(path);
		File fileDir = new File(file.getParent());
		if (!fileDir.exists()) {
			if (fileDir.mkdirs()) {
				file.createNewFile();
			} else {
				throw new IOException("创建目录失败！");
			}
		} else {
			if (!file.exists()) {
				file.createNewFile();
			}
		}
		return file;
	}
}
