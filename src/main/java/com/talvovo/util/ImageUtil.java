/*
 * Prepares photos. loadScaledBitmap decodes a file with subsampling and then scales it so its
 * longer side is 720 pixels, and scaleBitmap applies the same scaling to a bitmap already in
 * memory. compressBitmap lowers JPEG quality step by step toward 100 KB, and saveJpeg writes a
 * bitmap as a quality-80 JPEG. The static bitmap, bm and decodeOptions fields are reassigned by
 * every call.
 */
package com.talvovo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

	private static Bitmap bitmap;
	private static BitmapFactory.Options decodeOptions;
	private static Bitmap bm;

	/**
	 * 加载图片并按比例缩小到最长边不超过720
	 */
	public static Bitmap loadScaledBitmap(String path) {

		decodeOptions = new BitmapFactory.Options();

		// 只解码尺寸
		decodeOptions.inJustDecodeBounds = true;

		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
		// loaded.
		bitmap = BitmapFactory.decodeFile(path, decodeOptions);

		// 设置加载缩放参数
		decodeOptions.inJustDecodeBounds = false;

		// 按照原图宽高比例进行缩小

		int left;

		// inSampleSize is the longer side divided by 720 and truncated, e.g. 2000x1000 gives 2.
		// Square images, and those whose longer side is at most 720, keep 1.
		if ((decodeOptions.outWidth > decodeOptions.outHeight && decodeOptions.outWidth > 10f * 72f)) {
			left = (int) (decodeOptions.outWidth / (10f * 72f));
		}else if (decodeOptions.outWidth < decodeOptions.outHeight && decodeOptions.outHeight > 10f * 72f) {
			left = (int) (decodeOptions.outHeight / (10f * 72f));
		} else {
			left = 1;
		}

		if (left <= 0) {
			left = 1;
		}
		decodeOptions.inSampleSize = left;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;

		bitmap = BitmapFactory.decodeFile(path, decodeOptions);

		// From here h holds the width and w the height of the decoded bitmap.
		int h = bitmap.getWidth();// 获取原图的宽

		int w = bitmap.getHeight();// 获取原图的高

		Matrix matrix = new Matrix();// 定义一个矩阵对象

		// Both axes are scaled by 720 over the longer side, e.g. a 1000x500 decode becomes
		// 720x360; a square or already small bitmap is returned as decoded.
		if (h > w && h > 720) {

			float ratio = 720f / h;
			matrix.postScale(ratio, ratio);
			bm = Bitmap.createBitmap(bitmap, 0, 0, h, w, matrix, true);


		} else if (w > h && w > 720) {

			float ratio = 720f / w;

			matrix.postScale(ratio, ratio);

			bm = Bitmap.createBitmap(bitmap, 0, 0, h, w, matrix, true);
		} else
			return bitmap;

		return bm;
	}

	/**
	 * 保存压缩后的bitmap
	 */
	public static void saveJpeg(Bitmap bitmap, String pathName, String fileName) {

		File photoFile = new File(pathName, fileName + ".JPEG");

		LogUtils.log("photoFile", photoFile.toString());
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(photoFile);

			if (bitmap != null) {
				// The stream is only flushed when compress succeeds, and a null bitmap leaves the
				// newly created file empty.
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
					LogUtils.log("相机压缩成功", "!!!!!!!!!!!!!!");
					fos.flush();
				}
			}
		} catch (FileNotFoundException e) {
			// A failed open or write removes the partial file.
			photoFile.delete();
			e.printStackTrace();
		} catch (IOException e) {
			photoFile.delete();
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static Bitmap scaleBitmap(Bitmap bitmap) {
		int h = bitmap.getWidth();// 获取原图的宽
		int w = bitmap.getHeight();// 获取原图的高
		Matrix matrix = new Matrix();// 定义一个矩阵对象
		// When neither branch applies, createBitmap gets an identity matrix and keeps the original
		// size.
		if (h > w && h > 720) {// 宽超过720并且比高大
			float ratio = 720f / (float) h;
		
			matrix.postScale(ratio, ratio);
		} else if (h<w && w > 720) {// 高超过720并且比宽大
			float ratio = 720f / (float) w;
			matrix.postScale(ratio, ratio);
		}
		bm = Bitmap.createBitmap(bitmap, 0, 0, h, w, matrix, true);
		return bm;
	}

	public static Bitmap compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// This quality-100 encoding is replaced in the first pass, which resets the stream and
		// encodes at 80.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int i = 0;
		int quality = 80;

		// Each pass re-encodes, and lowers quality by 10 while the output is over 100 KB, e.g. 80,
		// then 70, then 60. Once under 100 KB, the quality stays the same for the remaining
		// passes. At quality 10 the passes stop encoding, and the last output stays.
		while (i < 8) {
			if (quality > 10) {
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				if (baos.toByteArray().length > 100 * 1024)
					quality -= 10;
			}
			i++;
		}
		LogUtils.log("最终压缩后的大小", baos.toByteArray().length + "");
		// The final JPEG bytes are decoded again, so the returned bitmap has the input's
		// dimensions but carries the compression loss.
		Bitmap resultBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
		return resultBitmap;
	}
}
