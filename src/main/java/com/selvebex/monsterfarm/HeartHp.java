/*
 * Shows hit points as a row of heart images, turning hearts to the empty picture from the right as
 * health drops and refilling them from the left.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public class HeartHp extends Group{
	ArrayList<Image> hearts;
	final int space=5;
	int total_hp;
	int current_hp;
	public HeartHp(int num) {
		hearts=new ArrayList<Image>();
		current_hp=num;
		total_hp=num;
		for(int i=0;i<num;i++){
			Image heart=new Image(Assets.redheart[0]);
			heart.setX((heart.getWidth()+space)*i);
			this.addActor(heart);
			hearts.add(heart);
		}
		// hearts.get(0) needs num of at least 1.
		this.setSize(num*(hearts.get(0).getWidth()+space), hearts.get(0).getHeight());
	}
	public void lostHp(){
		// After the decrement, current_hp indexes the heart to empty. With 3 hearts, the first
		// loss empties index 2.
		if(current_hp>=1){
			current_hp-=1;
			hearts.get(current_hp).setDrawable(new TextureRegionDrawable(Assets.redheart[1]));
		}
	}
	public void addHp(){
		if(current_hp<total_hp){
			// Refills the leftmost empty heart, at index current_hp, before counting it back in.
			hearts.get(current_hp).setDrawable(new TextureRegionDrawable(Assets.redheart[0]));
			current_hp++;
		}
	}
	public void refill(){
		current_hp=total_hp;
		for(int i=0;i<total_hp;i++){
			hearts.get(i).setDrawable(new TextureRegionDrawable(Assets.redheart[0]));
		}
	}

}
