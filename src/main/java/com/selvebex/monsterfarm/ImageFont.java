/*
 * Draws a string as a row of images. Each character is looked up as a one-character key in the
 * given map, and each glyph is an Image taken from a pool. Every setText returns the previous
 * glyphs to the pool, then lays out the new ones left to right.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;

import java.util.HashMap;

public class ImageFont extends Group {
	private HashMap<String, TextureRegionDrawable> mCharacterHashMap;
	/**
	 * Each glyph's width is multiplied by this to find where the next glyph starts; 1 places them
	 * edge to edge.
	 */
	private float HorizontalSpace = 1;
	private ImagePool imagePool;

	public ImageFont(HashMap<String, TextureRegionDrawable> characterHashMap,float value){
		this.mCharacterHashMap=characterHashMap;
		imagePool = new ImagePool();
		setHorizontalSpace(value);
	}
	public ImageFont(HashMap<String, TextureRegionDrawable> characterHashMap,
			int initialCapacity, int max) {
		this.mCharacterHashMap = characterHashMap;
		// Spacing stays at its default of 1 here.
		imagePool = new ImagePool(initialCapacity, max);
	}
	public ImageFont(HashMap<String, TextureRegionDrawable> characterHashMap,int initialCapacity, int max, float value){
		this(characterHashMap,initialCapacity,max);
		setHorizontalSpace(value);
	}
	/**
	 * 字间距
	 * @param value 缩放倍数
	 */
	public void setHorizontalSpace(float value){
		HorizontalSpace=value;
	}
	public void setText(String str) {
		this.clearChildrenDeeply();

		int width = 0;
		UnitImage image;
		
		for (int i = 0; i < str.length(); i++) {
				image = imagePool.obtain();
				image.setDrawable(mCharacterHashMap.get(str.charAt(i)+""));
				image.setPosition(width, 0);
				// Example: 20 px glyphs with spacing 1.2 start every 24 px, so "123" is 72 px
				// wide, including the gap after the last glyph.
				width+=image.getWidth()*HorizontalSpace;
				addActor(image);
		}
		setWidth(width);
	}

	public void clearChildrenDeeply() {
		// Every child is cast to UnitImage, so adding any other actor to this group breaks
		// clearChildrenDeeply.
		Actor[] actors = getChildren().begin();
		UnitImage actor;
		for (int i = 0, n = getChildren().size; i < n; i++) {
			actor = (UnitImage) actors[i];
			imagePool.free(actor);
		}
		getChildren().end();
		clearChildren();
	}

	@Override
	public boolean remove() {
		// Discards the pool's idle images when the font leaves the stage.
		imagePool.clear();
		return super.remove();
	}
	public class ImagePool extends Pool<UnitImage> {
		public ImagePool() {
			super();
		}

		public ImagePool(int initialCapacity, int max) {
			super(initialCapacity, max);
		}

		@Override
		protected UnitImage newObject() {
			return new UnitImage();
		}

	}

	public static class UnitImage extends Image implements Pool.Poolable {
		/**
		 * Resizes to the drawable's size so setText reads the glyph's real width.
		 */
		public void setDrawable(Drawable drawable) {
			super.setDrawable(drawable);
			if (drawable != null) {
				setWidth(drawable.getMinWidth());
				setHeight(drawable.getMinHeight());
			}
		}
		/**
		 * Called by the pool on free; clear drops any actions and listeners left on the image.
		 */
		public void reset() {
			this.clear();
		}
	}
	public static int getAsc(String st){
		  // Returns the first byte in the platform's default charset, so a multi-byte character
		  // gives only its first byte. An empty string throws.
		  byte[] gc = st.getBytes();
		  return gc[0];
		 }
	  public static char backchar(int backnum){
		  // Casts to char, which keeps only the low 16 bits.
		  return (char)backnum;
		 }
}
