/*
 * Builds the scrollable level map: a tall group of stacked 800-pixel background tiles with one
 * torch per level, its number, star ratings for reached levels and a bubble over the current
 * level. Torch spots come from MAP_POS, which has 17 spots per tile in three layouts that the
 * tiles cycle through. When show_level is true the newest level starts unlit: the bubble slides
 * from the previous torch to the new one, and that torch plays a jelly animation and switches to
 * its lit image. Input on mMapScreen is re-enabled once the bubble's move finishes, and currentY
 * records the current torch's distance from the top of the map.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class RouteLine extends Group {
	/**
	 * Levels per background tile: level i sits on tile i / 17 at slot i % 17.
	 */
	final int countPerMap = 17;
	/**
	 * MAP_POS[layout][slot] = {x, y} inside one tile; layout 0 is used only by tile 0, and later
	 * tiles alternate layouts 2 and 1, the same index as the Assets.map image chosen for that
	 * tile.
	 */
	int[][][] MAP_POS = new int[][][] {
			{ { 68, 130 }, { 156, 85 }, { 266, 86 }, { 338, 155 },
					{ 401, 265 }, { 330, 300 }, { 253, 302 }, { 171, 343 },
					{ 256, 368 }, { 340, 415 }, { 260, 480 }, { 166, 492 },
					{ 37, 555 }, { 122, 590 }, { 68, 654 }, { 205, 700 },
					{ 332, 710 } },
			{ { 364, 107 }, { 254, 73 }, { 136, 85 }, { 80, 145 },
					{ 180, 184 }, { 297, 155 }, { 394, 257 }, { 259, 300 },
					{ 163, 337 }, { 254, 370 }, { 332, 400 }, { 270, 473 },
					{ 170, 485 }, { 50, 546 }, { 53, 614 }, { 202, 690 },
					{ 336, 707 } },
			{ { 284, 22 }, { 235, 90 }, { 119, 125 }, { 123, 187 },
					{ 211, 210 }, { 326, 273 }, { 216, 310 }, { 40, 363 },
					{ 115, 400 }, { 206, 410 }, { 273, 507 }, { 345, 585 },
					{ 285, 643 }, { 172, 617 }, { 100, 680 }, { 204, 705 },
					{ 311, 730 } } };
	float currentY;// 当前关卡火炬到地图顶部的距离。
	MapScreen mMapScreen;
	Image target_huoju;
	int[] last_position = new int[2];
	/**
	 * Centre x and bottom y of the torch of the newly reached level; filled only when show_level
	 * is true, and read by the bubble's slide.
	 */
	int[] target_position = new int[2];

	/**
	 * 
	 * @param show_level
	 *            是否显示新获得关卡
	 */
	public RouteLine(MapScreen mapScreen, boolean show_level) {
		mMapScreen = mapScreen;
		// 100 levels over 17 per tile gives 5.88, rounded up to 6 tiles, so the group is 4800
		// pixels tall.
		int mapcount = MathUtils.ceil(100 / (float) countPerMap);
		setSize(480, mapcount * 800);
		// 用背景图填充地图
		int i = 0;
		// Tile 0 uses map[0], odd tiles map[2] and even tiles from 2 on map[1], matching the
		// layout picked by pos0 below.
		for (i = 0; i < mapcount; i++) {
			Image map;
			if (i == 0) {
				map = new Image(Assets.map[0]);
			} else if (i % 2 == 0) {
				map = new Image(Assets.map[1]);
			} else {
				map = new Image(Assets.map[2]);
			}
			map.setPosition(0, i * 800);
			addActor(map);
		}
		// 添加火炬。
		int current_level = Utilities.info.x_active_count;
		// With show_level the newest level is first drawn as unreached, so that the animations
		// below can reveal it.
		if (show_level) {
			current_level--;
		}
		// Levels are built from 99 down to 0 so that torch current_level + 1 is visited, and
		// target_position filled, before the bubble at current_level reads it.
		for (i = 99; i >= 0; i--) {
			Image huoju;
			// Example: i = 20 gives tile 1, layout 1 % 2 + 1 = 2, slot 3 and offset 800, so the
			// torch goes to MAP_POS[2][3] = (123, 187 + 800).
			int pos0 = i / countPerMap == 0 ? 0 : i / countPerMap % 2 + 1;
			int pos1 = i % countPerMap;
			int offset = i / countPerMap * 800;
			if (i <= current_level) {
				huoju = new Image(Assets.map_point[1]);
				huoju.setPosition(MAP_POS[pos0][pos1][0], MAP_POS[pos0][pos1][1]
						+ offset);
				addActor(huoju);
				// 创建星星
				int starNum = Utilities.info.getStarsInLevel(i);
				// Three stars per reached level: the first starNum are earned images. The origin
				// is centred so the outer two tilt by ±15 degrees in place, and the middle one
				// sits 6 pixels lower, giving x offsets of -4, 14 and 32 from the torch.
				for (int k = 0; k < 3; k++) {
					Image star;
					if (k < starNum) {
						star = new Image(Assets.level_star[0]);
					} else {
						star = new Image(Assets.level_star[1]);
					}
					Utilities.setCenterOrigin(star);
					float deltay = 0;
					switch (k) {
					case 1:
						deltay -= 6;
						break;
					case 0:
						star.setRotation(-15);
						break;
					case 2:
						star.setRotation(15);
						break;

					}
					star.setPosition(huoju.getX() - 4 + k * 18,
							huoju.getY() + deltay);
					addActor(star);
				}
				// add listener
				huoju.addListener(new MyClickListener(mapScreen, i));
				// add pop_window
				if (i == current_level) {
					BubbleGroup pop_window = new BubbleGroup(Assets.map_pop,
							true);
					// Centres the bubble over the torch, 2 pixels left, with its bottom 30 pixels
					// above the torch's bottom.
					pop_window.setPosition(
							huoju.getX() + huoju.getWidth() / 2 - pop_window.getWidth()
									/ 2-2, huoju.getY() + 30);
					addActor(pop_window);
					if (show_level) {
						// Slides the bubble to the same spot over the new torch in 1 second, waits
						// 0.3 seconds, then runs a one-shot action that re-enables input and
						// returns true so it finishes at once.
						pop_window.addAction(Actions.sequence(
								Actions.moveTo(target_position[0] - pop_window.getWidth()/2-2,target_position[1] + 30, 1,
										Interpolation.sine), Actions.delay(0.3f),
								new Action() {

									@Override
									public boolean act(float delta) {
										mMapScreen.setInputEnable(true);
										return true;
									}
								}));
					}
					// The bubble ends up over the new level when show_level is true, so a tap on
					// it must refer to i + 1.
					final int currentLevel;
					if (show_level) {
						currentLevel = i + 1;
					} else {
						currentLevel = i;
					}
					pop_window
							.addListener(new MyClickListener(mapScreen, currentLevel));
					// Example: a torch at y = 987 in the 4800-pixel map gives currentY = 3813.
					currentY = mapcount * 800 - huoju.getY();
				}
			} else {
				huoju = new Image(Assets.map_point[0]);
				huoju.setPosition(MAP_POS[pos0][pos1][0], MAP_POS[pos0][pos1][1]
						+ offset);
				addActor(huoju);
				if (i == current_level + 1 && show_level) {			

					// jelly
					target_position[0] = (int) (huoju.getX() + huoju.getWidth()
							/ 2);
					target_position[1] = (int) (huoju.getY());
					target_huoju = huoju;
					// A bottom-centre origin makes the jelly squash and stretch grow from the
					// torch's base.
					target_huoju.setOrigin(target_huoju.getWidth() / 2, 0);
					// add listener
					target_huoju.addListener(new MyClickListener(mapScreen, i));
					// Waits 1 second, the length of the bubble's slide, then runs the 0.35-second
					// jelly and swaps in the lit torch image.
					target_huoju.addAction(Actions.sequence(Actions.delay(1,
							Utilities.getJellyAction()), new Action() {
						@Override
						public boolean act(float delta) {
							target_huoju
									.setDrawable(new TextureRegionDrawable(
											Assets.map_point[1]));
							return true;
						}
					}));
				}
			}
			// Every level gets a 1-based number label; disabling touch lets taps on the label fall
			// through to the torch below it.
			ImageFont levelLabel = new ImageFont(Assets.levelNumHash, 0.8f);
			levelLabel.setText(String.valueOf(i + 1));
			levelLabel.setPosition(
					huoju.getX() - 3 + (huoju.getWidth() - levelLabel.getWidth())
							/ 2, huoju.getY() + 15);
			levelLabel.setTouchable(Touchable.disabled);
			addActor(levelLabel);
		}

	}

	/**
	 * Click handler attached to torches and the bubble, each built with the level it belongs to.
	 */
	class MyClickListener extends ClickListener {
		MapScreen mMapScreen;
		int mCurrentLevel;

		public MyClickListener(MapScreen mapScreen, int level) {
			mMapScreen = mapScreen;
			mCurrentLevel = level;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			Utilities.playSound(Assets.sound_click);
		}
	}
}
