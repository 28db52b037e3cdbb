package com.Ralrenor.GirlFullScreenCallerID;

import android.graphics.Bitmap;

/**
 * One theme tile: its thumbnail and caption.
 */
public class Item {
	Bitmap image;
	String title;

	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
