package com.allebex.dongman.util;

import android.widget.ImageView;

import com.d.a.b.f.a_2;
import com.d.a.b.f.c;
import com.d.a.b.g_2;

public class ImageDisplay {
	public static void displayImage(String url, ImageView imageView) {
		g_2.a().a(url, imageView);
	}
	public static void displayImageWithOptions(String url, ImageView imageView, a_2 options) {
		g_2.a().a(url, imageView, options);
	}
	public static void loadImage(String url, c listener) {
		g_2.a().a(url, listener);
	}
}
