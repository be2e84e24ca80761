/*
 * Runs a prize wheel as a full-screen overlay. The constructor stacks a dimming layer, wheel base,
 * spinning wheel, lamp animation, frame, pointer and the go and close buttons, then builds the
 * eight prize images. Pressing go picks a weighted prize slot with getHitNum and turns it into a
 * spin angle with getRotationAngle. startRotation then spins pane_main for five seconds and hands
 * the slot to showGetGift, which credits the reward to Utilities.info and shows a popup. isStart
 * blocks both buttons during a spin, and canClicked holds off dismissing the popup until its light
 * has grown.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 幸运转盘
 */
public class FortunePanel extends Group {
	/**中奖概率*/
	int[] RATE={13,23,36,49,62,67,80,100};
	/**奖品数量*/
	int[] gift_num={50,1,1,100,500,200,1,1};
	int[][] gift_num_position={{310,555},{400,480},{400,400},{310,300},{200,300},{130,400},{130,480},{200,555}};
	ImageFont[] getGiftNum;
	int rate=1;
	/**最大投注倍数*/
	final int max_rate=3;
	final int max=100;
	ImageFont betGoldFont;
	int betGold;//投注金额
	/**
	 * Set in startRotation and cleared only by the spin's end action, so go and close do nothing
	 * mid-spin.
	 */
	boolean isStart=false;//是否开始中
	final int BET_GOLD=50;

	Image[] gift=new Image[8];
	Image pane_main;
	MyAnimation deng;
	/**
	 * Becomes true once the popup light finishes growing; until then taps on the popup are
	 * ignored.
	 */
	boolean canClicked=false;
	CubeLevelScreen mLevelScreen;
	public FortunePanel(){
		Image panel_di=new Image(Assets.panel[0]);
		this.setSize(Settings.WIDTH, Settings.HEIGHT);
		panel_di.setPosition((this.getWidth()-panel_di.getWidth())/2, 230);		
		pane_main=new Image(Assets.panel[1]);
		pane_main.setPosition(panel_di.getX(), panel_di.getY());
		// Pivot for the wheel, measured from the wheel image's lower-left corner; rotateBy spins
		// around it.
		pane_main.setOrigin(236, 236);
		deng=new MyAnimation(0.1f,Assets.deng);
		deng.setPosition(panel_di.getX(), panel_di.getY());
		deng.setStop(true);
		// Actors draw in the order added, so the dimming layer sits underneath and the frame and
		// pointer added after the wheel stay on top of it.
		this.addActor(Utilities.getZhezhao());
		this.addActor(panel_di);
		this.addActor(pane_main);
		this.addActor(deng);
		Image panel_kuang=new Image(Assets.panel[2]);
		panel_kuang.setPosition(panel_di.getX()+18, panel_di.getY()-14);
		this.addActor(panel_kuang);
		Image panel_tou =new Image(Assets.panel[3]);
		panel_tou.setPosition(panel_di.getX()+180, panel_di.getY()+180);
		this.addActor(panel_tou);
		
		MyImageButton btn_go=new MyImageButton(Assets.btn_go);
		this.addActor(btn_go);
		Utilities.setParentCenterX(btn_go, 120);
		btn_go.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(!isStart){
					// getRotationAngle gives an angle measured from zero, so the wheel must start
					// at zero for the spin to land on the chosen slot.
					pane_main.setRotation(0);
					startRotation();
				}
			}
		});
				
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setPosition(390, 650);
		btn_close.setAction(new MyAction(){
			@Override
			public void doSomething() {	
				if(!isStart){
					Utilities.stopSound(Assets.sound_wheel);
					FortunePanel.this.remove();
					FortunePanel.this.clear();					
				}
			}						
		});
		this.addActor(btn_close);
		initPresent();
	}
	public FortunePanel(CubeLevelScreen screen) {
		this();
		mLevelScreen=screen;
	}
	/**
	 * 初始化奖品
	 */
	public void initPresent(){		
		// showGetGift picks these by slot index, so Assets.gift needs at least eight entries.
		for(int i=0;i<gift.length;i++){			
			gift[i]=new Image(Assets.gift[i]);		
		}
	}
	public void startRotation(){
		Utilities.playSound(Assets.sound_wheel);
		// The outcome is decided before any animation; the spin only shows it.
		final int hitorder=getHitNum();
		int rotation=getRotationAngle(hitorder);
		isStart=true;
		deng.setStop(false);
		// The custom Action's act returns true on its first call, so it runs once, after the
		// five-second eased spin ends.
		pane_main.addAction(Actions.sequence(Actions.rotateBy(rotation,5,Interpolation.sine),new Action(){
			@Override
			public boolean act(float delta) {
				Utilities.stopSound(Assets.sound_wheel);
				isStart=false;
				deng.setStop(true);
				showGetGift(hitorder);
				return true;
			}			
		}));
	}
	public int getRotationAngle(int order){
		// Slots are 45 degrees apart, and the random 10 to 35 offset lands inside a slot. Example:
		// order 2 and offset 20 gives -20+90+50=120, and subtracting 3600 adds ten full turns in
		// the negative direction, giving -3480.
		int offset=-MathUtils.random(10,35)+45*order+50;
		return offset-3600;
	}
	/**中奖号码*/
	public int getHitNum(){
		// MathUtils.random(0,100) includes both ends, so there are 101 values. The first RATE
		// bound at or above num wins: num 40 gives slot 3 (bound 49), slot 0 covers 0..13 and slot
		// 5 covers 63..67. The last bound is 100, so the loop always finds a slot.
		int num=MathUtils.random(0,100);	
		int hitOrder=0;		
		for(int i=0;i<RATE.length;i++){			
			if(num<=RATE[i]){
				hitOrder=i;
				break;
			}
		}
		return hitOrder;
	}
	public void showGetGift(int gift_order){
		Utilities.playSound(Assets.sound_reward);
		final Group group=new Group();
		// A second dimming layer goes over the wheel so the popup stands out.
		this.addActor(Utilities.getZhezhao());
		Image gift_light=new Image(Assets.receive_light);
		group.setSize(gift_light.getWidth(), gift_light.getHeight());
		group.setOrigin(183,166);
		gift_light.setOrigin(153,161);
		// The light starts invisible, and scaleBy(3,3) takes it from 0 to 3.
		gift_light.setScale(0);
		Utilities.setScreenCenter(group);
		group.addActor(gift_light);
		Image get_gift=gift[gift_order];
		// Centres the prize on the group's origin, shifted 20 px left.
		get_gift.setPosition(183-get_gift.getWidth()/2-20, 166-get_gift.getHeight()/2);
		group.addActor(get_gift);
		Utilities.setCenterOrigin(gift_light);
		// Grows the light for 0.5 s, allows taps, turns it once over 4 s, then closes the panel on
		// its own if no one has tapped.
		gift_light.addAction(Actions.sequence(Actions.scaleBy(3,3,0.5f),new Action(){
			@Override
			public boolean act(float delta) {
				canClicked=true;
				return true;
			}	
		},Actions.rotateBy(-360,4),Actions.run(new Runnable(){
			@Override
			public void run() {
				FortunePanel.this.remove();
				FortunePanel.this.clear();
			}			
		})));
		// A tap after canClicked shrinks the group to nothing over 0.5 s, then removes the panel.
		group.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(canClicked){
					group.clearActions();
					group.addAction(Actions.sequence(Actions.scaleTo(0,0,0.5f,Interpolation.sine),Actions.run(new Runnable(){
						@Override
						public void run() {
							FortunePanel.this.remove();
							FortunePanel.this.clear();
						}						
					})));
				}
			}			
		});
		// The reward is credited as soon as the popup appears, before it is dismissed.
		switch(gift_order){
		case 0:
			Utilities.info.x_melon_num++;
			break;
		case 1:
			Utilities.info.x_gold+=300;
			break;
		case 2:
			Utilities.info.x_pumkin_num++;
			break;
		case 3:
			Utilities.info.x_gold+=100;
			break;
		case 4:
			Utilities.info.x_potato_num++;
			break;
		case 5:
			Utilities.info.x_gold+=500;
			break;
		case 6:
			Utilities.info.x_revive++;
			break;
		case 7:
			Utilities.info.x_gold+=50;
			break;
		}
		this.addActor(group);
	}
}
