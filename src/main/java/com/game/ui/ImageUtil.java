/*
 * Static Bitmap helpers for scaling, cropping and overlaying images, drawing digit strips and tile
 * grids, and loading images from assets. imgMatix takes a target size in pixels, while
 * imgMatixBili and imgMatixScale take scale factors. Most helpers return null or do nothing for a
 * null bitmap. imgMatixScale, drawPartBitmap and splitNum require a non-null bitmap.
 */
package com.game.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
	/**
	 * Converts the target size into scale factors; for example, a 200x100 bitmap with x 100 and y
	 * 50 gives 0.5 by 0.5. Passing true enables filtering when the bitmap is resampled.
	 */
	public static Bitmap imgMatix(Bitmap bitmap, float x, float y) {
		if (bitmap == null) {
			System.out.println("该图片不存在");
			return null;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		float scaleWidth = x / wid;
		float scaleHeight = y / hei;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
		return resizeBmp;
	}

	/**
	 * x and y are factors, not pixels: 2 doubles that axis and 0.5 halves it.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float x, float y) {
		if (bitmap == null) {
			System.out.println("该图片不存在");
			return null;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(x, y);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
		return resizeBmp;
	}
	
	/**
	 * Uses the same factor on both axes, so the aspect ratio is kept.
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float x) {
		if (bitmap == null) {
			System.out.println("该图片不存在");
			return null;
		}
		int wid = bitmap.getWidth();
		int hei = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(x, x);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, wid, hei, matrix,
				true);
		return resizeBmp;
	}

	public static Bitmap imgMatixScale(Bitmap bm, float sx, float sy) {
		int wid = bm.getWidth();
		int hei = bm.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		Bitmap resizeBmp = Bitmap.createBitmap(bm, 0, 0, wid, hei, matrix,
				true);
		return resizeBmp;
	}

	/**
	 * The output is src's size. watermark is drawn over src from the top-left, and any part beyond
	 * src's bounds is cut off. Only src is checked for null.
	 */
	public static Bitmap createBitmap(Bitmap src, Bitmap watermark) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		// create the new blank bitmap
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
		Canvas cv = new Canvas(newb);
		// draw src into
		cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
		// draw watermark into
		cv.drawBitmap(watermark, 0, 0, null);// 在 0，0坐标开始画入水印

		cv.save();// 保存
		cv.restore();
		return newb;
	}
	
	/**
	 * Returns the width by hight region of src starting at x, y. Android's createBitmap throws if
	 * that region falls outside src.
	 */
	public static Bitmap createBitmap(Bitmap src, int x, int y, int width, int hight){
		if(src != null){
			return Bitmap.createBitmap(src, x, y, width, hight);
		}else{
			return null;
		}
	}

	public static Bitmap drawPartBitmap(Bitmap bitmap, int x, int y, int w, int h) {
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}

	/*按num的每一位数字从bmp中截取对应的数字图并依次画上去*/
	public static void splitNum(Bitmap bmp,int num,int x,int y,Canvas canvas){
		// bmp is a strip of ten equal cells holding 0 to 9 from left to right. For example, num 42
		// with a 300-pixel-wide bmp draws cell 4 (starting at 120, 30 wide) at x and cell 2 at x +
		// 30. A minus sign matches no cell, so it draws nothing but still moves the following
		// digits one cell to the right.
		String text=String.valueOf(num);
		Bitmap splitbitmap;
		for (int i = 0; i < text.length(); i++) {
			String labelnum=text.substring(i,i+1);
			for (int j = 0; j < 10; j++) {
				if(labelnum.equals(String.valueOf(j))){
					splitbitmap=Bitmap.createBitmap(bmp, bmp.getWidth()*j/10, 0, bmp.getWidth()/10, bmp.getHeight());
					canvas.drawBitmap(splitbitmap, splitbitmap.getWidth()*i+x, y, new Paint());
				}
			}
		}
	}
	
	/**
	 * 绘制数字
	 * 
	 * @param bmp
	 * @param number
	 * @param canvas
	 * @param x
	 * @param y
	 */
	public static void drawNumber(Bitmap bmp, int number, Canvas canvas,
			float x, float y,Position position) {
		if (bmp == null) {
			System.out.println("该图片不存在");
			return;
		}
		// Digits are drawn from the last one leftward, starting at x; e.g. 305 puts 5 at x, 0 at x
		// - w and 3 at x - 2w, where w is a tenth of bmp's width. number must be 0 or more, since
		// a negative leading digit gives createBitmap a negative offset. With CENTER the number's
		// len digits are shifted right by len*w/2 - w, which centres them on x.
		int i = 0, b, bmpw;
		int len = String.valueOf(number).length();
		int bmph;
		bmpw = bmp.getWidth() / 10;
		bmph = bmp.getHeight();
		Paint paint = new Paint();
		// The loop draws every digit except the leading one, which the code after it draws.
		// Single-digit numbers skip the loop entirely.
		while (number / 10 >= 1) {
			b = number % 10;// 个位数
			if (position == Position.CENTER) {
				canvas.drawBitmap(
						Bitmap.createBitmap(bmp, b * bmpw, 0, bmpw, bmph), x-i*bmpw+bmpw*len/2f-bmpw, y, paint);
			} else {
				canvas.drawBitmap(
						Bitmap.createBitmap(bmp, b * bmpw, 0, bmpw, bmph), x-i*bmpw, y, paint);
			}
			number /= 10;// 去掉个位数之后的数字
			i++;
		}
		if (position == Position.CENTER) {
			canvas.drawBitmap(
					Bitmap.createBitmap(bmp, number * bmpw, 0, bmpw, bmph), x-i*bmpw+bmpw*len/2f-bmpw, y, paint);
		} else {
			canvas.drawBitmap(
					Bitmap.createBitmap(bmp, number * bmpw, 0, bmpw, bmph), x-i*bmpw, y, paint);
		}
	}

	/**
	 * bmp is cut into a grid of 9 columns by 6 rows. Each tile is placed up and to the left of x,
	 * y by its column and row, so the grid comes out mirrored on both axes. Tile (0,0) lands at x,
	 * y, and tile (8,5) at x - 8w, y - 5h. piece does not affect the result.
	 */
	public static void drawBitPiece(Bitmap bmp, int piece, Canvas canvas,
			float x, float y) {
		if (bmp == null) {
			System.out.println("该图片不存在");
			return;
		}
		int bmpw;
		int bmph;
		bmpw = bmp.getWidth() / 9;
		bmph = bmp.getHeight() / 6;
		Paint paint = new Paint();
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 9; j++) {
				canvas.drawBitmap(
						Bitmap.createBitmap(bmp, j * bmpw, i * bmph, bmpw, bmph),
						x - j * bmpw, y - i * bmph, paint);
			}
		}
	}

	/**
	 * 绘制图形
	 * 
	 * @param mBitmap
	 * @param x
	 * @param y
	 * @param canvas
	 * @param alphPaint
	 */
	public static void DrawBitmap(Bitmap mBitmap, float x, float y,
			Canvas canvas, Paint alphPaint) {

		if (null != mBitmap) {
			canvas.drawBitmap(mBitmap, x, y, alphPaint);
		}
	}

	/**
	 * 返回图片的宽度
	 * 
	 * @param mBitmap
	 * @return
	 */
	public static int getBitmapWidth(Bitmap mBitmap) {

		// A null bitmap counts as width 0. getBitmapHight below does the same for height.
		int mBitmapWidth = 0;

		if (null != mBitmap) {
			mBitmapWidth = mBitmap.getWidth();
		}

		return mBitmapWidth;
	}

	/**
	 * 返回图片的高度
	 * 
	 * @param mBitmap
	 * @return
	 */
	public static int getBitmapHight(Bitmap mBitmap) {

		int mBitmapHight = 0;

		if (null != mBitmap) {
			mBitmapHight = mBitmap.getHeight();
		}

		return mBitmapHight;

	}

	/**
	 * 释放图片的内存
	 * 
	 * @param m_bitmap
	 */
	public static void OnReleaseImage(Bitmap m_bitmap) {
		if (m_bitmap != null) {
			// recycle frees the pixel memory, so the bitmap must not be drawn or read afterwards.
			m_bitmap.recycle();
		}

	}

	/**
	 * Returns null if the asset cannot be opened, after printing the stack trace, or if
	 * BitmapFactory cannot decode its bytes.
	 */
	public static Bitmap getImageFromAssetsFile(Context context,
			String fileName) {

		Bitmap image = null;

		AssetManager am = context.getResources().getAssets();

		try {

			InputStream is = am.open(fileName);

			image = BitmapFactory.decodeStream(is);
			
			is.close();

		} catch (IOException e) {

			e.printStackTrace();

		}

		return image;
	}
}
