/*
 * Launches image pickers or the camera, then puts the chosen pictures into a row of ImageView
 * slots. For each slot the image is decoded at reduced size, shown, and saved as a JPEG under
 * path/myImage. realPaths[slot][0] is set to the saved file, or to the source path when saving
 * fails. Slots are 1-based in setImageFromFile, loadUriIntoView and startCamera, and 0-based in
 * saveImagesToViews. startGalleryPicker and startCamera launch from appContext, which only
 * startPopupPicker sets, so a startPopupPicker call must come first.
 */
package com.talvovo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.talvovo.activities.SelectPicPopupWindowActivity;
import com.talvovo.localphotodemo.SelectPhotoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PhotoHelper {
	/**
	 * Set only by startPopupPicker, and cast to Activity whenever a picker or the camera is
	 * launched.
	 */
	private static Context appContext;

	/**
	 * Decodes the camera output that startCamera writes to path/talvovo/image.jpg, shows a scaled
	 * copy in slot num and saves it under path/myImage. num is 1-based. The method returns the
	 * saved file.
	 */
	public static String setImageFromFile(int num, ImageView[] imageViews,
			String path, String[][] realPaths) {
		ImageView image = imageViews[num - 1];
		Bitmap bitmap = null;
		bitmap = BitmapFactory.decodeFile(path + "/talvovo/image.jpg");
		LogUtils.log("!!!!!!!!!!bitmap为空？？？？", (bitmap == null) + "");
		Bitmap newBitmap = ImageUtil.scaleBitmap(bitmap);
		LogUtils.log("newBitmap为空？？？？", (newBitmap == null) + "");
		// The source bitmap is only needed for scaling. Recycling frees its pixels, so it must not
		// be used after this line. Scaling may return the same bitmap, which is then kept.
		if (newBitmap != bitmap) {
			bitmap.recycle();
		}
		image.setImageBitmap(newBitmap);
		// The name is a timestamp plus the slot, ending _2 for slot 2; hh is the 12-hour field, so
		// two captures to one slot within the same second share a name.
		String filename = (String) android.text.format.DateFormat.format(
				"yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + "_" + num;
		File file = new File(path + "/myImage/");
		if (!file.exists()) {
			file.mkdirs();
		}
		// At first the entry holds only the directory that saveJpeg writes into; the file name and
		// .JPEG are appended afterwards.
		realPaths[num - 1][0] = path + "/myImage";
		ImageUtil.saveJpeg(newBitmap, realPaths[num - 1][0], filename);
		realPaths[num - 1][0] += "/" + filename + ".JPEG";
		LogUtils.log("realPaths[num-1][0]", realPaths[num - 1][0]);
		File file2 = new File(path + "/image.jpg");
		return realPaths[num - 1][0];
	}

	public static String loadUriIntoView(Uri uri, int num,
			ImageView[] imageViews, Context cont, String path, String[][] realPaths) {
		// A null uri leaves the view and realPaths untouched and returns whatever the entry
		// already held.
		if (uri != null) {

			ImageView image = imageViews[num - 1];

			realPaths[num - 1][0] = getRealPathFromUri(uri, cont);

			Bitmap newBitmap = ImageUtil.compressBitmap(ImageUtil
					.loadScaledBitmap(realPaths[num - 1][0])); // 压缩处理

			// 将bitmap保存到本地的myImage文件夹下,并更新realPaths数组
			String filename = (String) android.text.format.DateFormat.format(
					"yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
			File file = new File(path + "/myImage/");
			file.mkdirs(); // 如果myImage文件夹不存在，就创建

			// The entry first holds the source path used for loading, then is replaced by the
			// saved copy's path, or set back to the source path if the copy cannot be written.
			realPaths[num - 1][0] = path + "/myImage/" + filename + ".JPEG";

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(realPaths[num - 1][0]);
				// Quality is 80. Only a FileNotFoundException from opening the stream restores the
				// source path, and the finally block flushes and closes the stream either way.
				newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				realPaths[num - 1][0] = getRealPathFromUri(uri, cont);
			} finally {
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			image.setImageBitmap(newBitmap);

		}
		return realPaths[num - 1][0];
	}

	public static String getRealPathFromUri(Uri contentUri, Context cont) {
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			// managedQuery needs cont to be an Activity; it asks for the MediaStore DATA column,
			// the file path behind the content uri.
			Cursor cursor = ((Activity) cont).managedQuery(contentUri, proj,
					null, null, null);

			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();

			return cursor.getString(column_index);
		} catch (Exception e) {
			// Any failure, including a wrong context type, a null cursor or an empty result, falls
			// back to the uri's own path component.
			return contentUri.getPath();
		}
	}

	public static void startGalleryPicker() {
		// The picker's result comes back to appContext's onActivityResult with request code 199.
		Intent intent = new Intent(appContext, SelectPhotoActivity.class);
		intent.putExtra("PICOFPOCTURE", "4");
		((Activity) appContext).startActivityForResult(intent, 199);

	}

	public static void startPopupPicker(Context cont) {
		// Stores cont for later launches by startGalleryPicker and startCamera; this picker's
		// result comes back with request code 197.
		appContext = cont;
		Intent intent = new Intent(appContext, SelectPicPopupWindowActivity.class);
		((Activity) appContext).startActivityForResult(intent, 197);
	}

	/**
	 * num 1 to 4 maps to request codes 100, 102, 103 and 104. Any other value starts nothing. The
	 * camera writes to path/talvovo/image.jpg, which setImageFromFile reads.
	 */
	public static void startCamera(String path, int num, Context cont) {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		LogUtils.log("临时path", path);
		// The directory must exist before the camera app writes image.jpg into it. The launch
		// below uses appContext, not cont.
		File dir = new File(path + "/talvovo");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(path + "/talvovo", "image.jpg")));
		intent.putExtra("android.intent.extra.videoQuality", 1);
		if (num == 1) {
			((Activity) appContext).startActivityForResult(intent, 100);
		} else if (num == 2) {
			((Activity) appContext).startActivityForResult(intent, 102);
		} else if (num == 3) {
			((Activity) appContext).startActivityForResult(intent, 103);
		} else if (num == 4) {
			((Activity) appContext).startActivityForResult(intent, 104);
		}
	}

	public static String[][] saveImagesToViews(ArrayList<CharSequence> phoneList,
			ImageView[] imageViews, String[][] realPaths, String path) {
		// Entry i of phoneList fills slot i, so imageViews and realPaths need at least
		// phoneList.size() entries; an empty list returns realPaths unchanged.
		for (int i = 0; i < phoneList.size(); i++) {
			LogUtils.log("phoneList.size()!!", phoneList.size() + "");

			realPaths[i][0] = (String) phoneList.get(i);

			Bitmap newBitmap = ImageUtil.compressBitmap(ImageUtil
					.loadScaledBitmap(realPaths[i][0])); // 压缩处理

			// 将bitmap保存到本地的myImage文件夹下,并更新realPaths数组
			String filename = (String) android.text.format.DateFormat.format(
					"yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + "_" + (i + 1);
			File file = new File(path + "/myImage/");
			file.mkdirs(); // 如果myImage文件夹不存在，就创建

			realPaths[i][0] = path + "/myImage/" + filename + ".JPEG";

			FileOutputStream fos = null;
			try {
				LogUtils.log("realPaths[i][0]", realPaths[i][0]);
				fos = new FileOutputStream(realPaths[i][0]);
				newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				realPaths[i][0] = (String) phoneList.get(i);
			} finally {
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			imageViews[i].setImageBitmap(newBitmap);
		}

		// Returns the same array it was given, filled in place.
		return realPaths;

	}
}
