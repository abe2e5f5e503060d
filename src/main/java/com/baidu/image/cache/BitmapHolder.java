/*
 * Holds four class-wide bitmaps and returns each through one of four overridden accessors, each of
 * which passes its bitmap with an empty string to the two-argument a.
 */
package com.baidu.image.cache;

import android.graphics.Bitmap;

import com.baidu.mobads.m.p;

/**
 * 广告图片缓存类，主要用于存放通用图片
 */
public class BitmapHolder extends p implements com.baidu.mobads.j.p {
	/**
	 * Static, so every instance shares these four bitmaps.
	 */
	static Bitmap iconBitmap = null;
	static Bitmap bannerBitmap = null;
	static Bitmap logoBitmap = null;
	static Bitmap coverBitmap = null;
	
	final String title;
	final String subtitle;
	final String label;
	final String caption;
	
	/**
	 * All four text fields are fixed to empty strings here.
	 */
	public BitmapHolder(){
		title = "";
		subtitle = "";
		label = "";
		caption = "";
	}

	@Override
	public Bitmap a() {
		return a(iconBitmap,"");
	}

	@Override
	public Bitmap b() {
		return a(bannerBitmap,"");
	}

	@Override
	public Bitmap c() {
		return a(logoBitmap,"");
	}
	
	@Override
	public Bitmap d(){
		return a(coverBitmap, "");
	}
}
