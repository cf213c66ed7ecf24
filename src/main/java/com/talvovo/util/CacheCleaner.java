/*
 * Measures, formats and deletes app storage. getDirectorySize walks a tree adding up file lengths,
 * formatSize turns the byte count into a two-decimal unit string, and getFormattedSize chains the
 * two. Every clear method ends in deleteRecursive, which removes its target depth-first, including
 * the target directory itself. clearAll runs them over cache, external cache, databases,
 * shared_prefs and files, then over any extra paths.
 */
package com.talvovo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {

	

	/**
	 * 递归求取目录大小
	 */
	public static long getDirectorySize(File file) {
		long size = 0;
		try {
			// listFiles returns null for a plain file or an unreadable directory; the resulting
			// NullPointerException is caught, so that subtree counts as 0 bytes.
			File flist[] = file.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getDirectorySize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 转换文件大小
	 */
	public static String formatSize(double fileSize) {
		float KB = 1024f;
		float MB = 1024 * KB;
		float GB = 1024 * MB;
		float TB = 1024 * GB;

		String fileSizeString = "";

		// A unit applies while the size is below 1024 of it, e.g. 1536 bytes is 1.5 KB, rounded
		// half-up to "1.50KB"; below 1024 the raw double is printed, as in "500.0Byte".
		if (fileSize / KB < 1) {
			fileSizeString = fileSize + "Byte";
		} else if (fileSize / MB < 1) {
			BigDecimal bigDecimal = new BigDecimal(Double.toString(fileSize/KB));
			fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		} else if (fileSize / GB < 1) {
			BigDecimal bigDecimal = new BigDecimal(
					Double.toString(fileSize / MB));
			fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		} else if (fileSize / TB < 1) {
			BigDecimal bigDecimal = new BigDecimal(
					Double.toString(fileSize / GB));
			fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		} else {
			BigDecimal bigDecimal = new BigDecimal(fileSize / TB);
			fileSizeString = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "TB";
		}
		return fileSizeString;
	}
	
	/**
	 * 删除缓存目录下所有内容
	 */
	public static void clearCacheDir(Context context) {
		File file = context.getCacheDir();
		deleteRecursive(file);
	}

	/**
	 * 清除缓存、外部缓存、databases、shared_prefs和files，再删除给出的路径
	 */
	public static void clearAll(Context context, String... filePaths) {

		clearCacheDir(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearSharedPrefs(context);
		clearFiles(context);
		
		// A null or empty varargs array skips this step.
		if (filePaths != null && filePaths.length > 0) {
			for (String filePath : filePaths) {
				deletePath(filePath);
			}
		}
	}
	
	/**
	 * 删除给出的目录
	 */
	public static void deletePath(String path) {
		deleteRecursive(new File(path));

	}
	
	/**
	 * 获取目录大小并格式化
	 */
	public static String getFormattedSize(File file){
		return CacheCleaner.formatSize(CacheCleaner.getDirectorySize(file));
	}

	// 清空/data/data/PACKAGE_NAME/databases
	public static void clearDatabases(Context context) {
		File file= new File("/data/data/"+context.getPackageName()+"/databases");
		deleteRecursive(file);
	}

	// 清空/data/data/PACKAGE_NAME/shared_prefs
	public static void clearSharedPrefs(Context context) {// shared_prefs
		File file = new File("/data/data/"+context.getPackageName()+"/shared_prefs");
		deleteRecursive(file);
	}


	/**
	 * 递归删除
	 */
	private static boolean deleteRecursive(File file) {
		// Children go before their parent because File.delete fails on a non-empty directory; the
		// first failed child ends the walk with false and leaves its remaining siblings.
		if (file != null && file.isDirectory()) {
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursive(new File(file, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// A null file, which getExternalCacheDir can return, gives false and deletes nothing.
		return file != null && file.delete();
	}

	// 清除/data/data/com.talvovo.app_talvovo/files下的文件
	public static void clearFiles(Context context) {
		File file = context.getFilesDir();
		deleteRecursive(file);
	}

	// 清除外部cache下的内容
	public static void clearExternalCache(Context context) {
		// The external cache is only touched while shared storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = context.getExternalCacheDir();
			deleteRecursive(file);
		}
	}

}
