/*
 * Shows a modal panel for buying one of four consumable items in a quantity from 1 to 99. The
 * constructor lays out the panel and wires its buttons: minus and plus change current_count and
 * current_gold, and act() copies them into the labels every frame. Buying takes gold from the
 * shared Utilities.info and adds the count to the matching inventory field, then closes the panel
 * and clears the pause flag when a game state was given.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BuypropDialog extends Group{
	public static final int PROP_REVIVE=0;
	public static final int PROP_MELON=1;
	public static final int PROP_PUMPKIN=2;
	public static final int PROP_POTATO=3;
	/**
	 * Indexed by the PROP_* constants, so the constructor's type must be 0 to 3 or it throws;
	 * PROPS follows the same order and is read from Assets when the class first loads.
	 */
	final static int[] PROP_PRICE={200,120,150,180};
	final static TextureAtlas.AtlasRegion[] PROPS={Assets.prop_revive,Assets.prop_melon,Assets.prop_pumpkin,Assets.prop_potato};
	GameScreen.GameState mGameState=null;
	int prop_type=-1;
	int current_count;
	int current_gold;
	Group parent_group;
	ImageFont totalGold;
	ImageFont currentGoldLabel;
	ImageFont currentCountLabel;
	
	Image bg_buyprop;
	
	public BuypropDialog (int type,Group parent_group) {
		this(null,type,parent_group);
	}
	/**
	 * The state may be null, as with the two-argument constructor; then closing or buying has no
	 * pause flag to clear.
	 */
	public BuypropDialog (GameScreen.GameState state,int type,Group parent_group) {

		super();
		setName("buyprop_dialog");
		mGameState=state;
		prop_type=type;
		this.parent_group=parent_group;
		
		addActor(Utilities.getZhezhao());
		bg_buyprop=new Image(Assets.bg_buyprop);
		Utilities.setScreenCenter(bg_buyprop);
		// Centered first, then the vertical position is overridden, so only the horizontal
		// centering remains.
		bg_buyprop.setY(300);
		addActor(bg_buyprop);
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setPosition(bg_buyprop.getRight()-btn_close.getWidth(), bg_buyprop.getTop()-btn_close.getHeight()-30);
		btn_close.setAction(new MyAction() {
			
			@Override
			public void doSomething() {
				if(mGameState!=null)mGameState.isPause=false;
				remove();
			}
		});
		current_count=1;
		current_gold=PROP_PRICE[prop_type];
		MyImageButton prop_minus=new MyImageButton(Assets.prop_minus);
		prop_minus.setPosition(bg_buyprop.getX()+90, bg_buyprop.getY()+190);
		prop_minus.setAction(new MyAction() {
			
			@Override
			public void doSomething() {
				if(current_count>1){
					current_count--;
					// The total is recomputed from the unit price rather than subtracted, e.g. a
					// melon at count 3 costs 120*3=360.
					current_gold=PROP_PRICE[prop_type]*current_count;
				}
				
			}
		});
		MyImageButton prop_plus=new MyImageButton(Assets.prop_plus);
		prop_plus.setPosition(bg_buyprop.getX()+250, prop_minus.getY());
		prop_plus.setAction(new MyAction() {
			
			@Override
			public void doSomething() {
				// Caps the quantity at 99, so the largest total is 99*200=19800 gold for revives.
				if(current_count<99){
					current_count++;
					current_gold=PROP_PRICE[prop_type]*current_count;
				}
				
			}
		});
		
		Image prop=new Image(PROPS[type]);
		prop.setPosition(bg_buyprop.getX()+192-prop.getWidth()/2, bg_buyprop.getY()+210-prop.getHeight()/2);
		
		totalGold=new ImageFont(Assets.leftcoinHash,0.8f);
		currentGoldLabel=new ImageFont(Assets.costcoinHash,0.8f);
		currentCountLabel=new ImageFont(Assets.propnumHash,0.8f);
		updateLabel();
		
		MyImageButton btn_buy=new MyImageButton(Assets.btn_buy);
		
		btn_buy.setAction(new MyAction() {
			
			@Override
			public void doSomething() {
				// With too little gold the dialog stays open and a warning is shown on the parent
				// group instead.
				if(Utilities.info.x_gold>=current_gold){
					Utilities.info.x_gold-=current_gold;
					switch (prop_type) {
					case PROP_REVIVE:
						Utilities.info.x_revive+=current_count;
						break;
					case PROP_MELON:
						Utilities.info.x_melon_num+=current_count;
						break;
					case PROP_PUMPKIN:
						Utilities.info.x_pumkin_num+=current_count;
						break;
					case PROP_POTATO:
						Utilities.info.x_potato_num+=current_count;
						break;

					default:
						break;
					}
					if(mGameState!=null)mGameState.isPause=false;
					remove();
				}else{
					PopWindow.showNoGoldDialog(BuypropDialog.this.parent_group);
				}
				
			}
		});
		btn_buy.setPosition(bg_buyprop.getX()+(bg_buyprop.getWidth()-btn_buy.getWidth())/2, bg_buyprop.getY()+32);
		addActor(prop_minus);
		addActor(prop_plus);
		addActor(btn_close);
		addActor(totalGold);
		addActor(prop);
		addActor(currentGoldLabel);
		addActor(currentCountLabel);
		addActor(btn_buy);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Runs every frame so the labels follow the counters and any change to the player's gold.
		updateLabel();
	}
	
	public void updateLabel(){
		currentCountLabel.setText(current_count+"");
		// Each label is repositioned after setText because its width changes with the digit count,
		// keeping it centered on a fixed x offset.
		currentCountLabel.setPosition(bg_buyprop.getX()+118-currentCountLabel.getWidth()/2, bg_buyprop.getY()+115);
		currentGoldLabel.setText(current_gold+"");
		currentGoldLabel.setPosition(bg_buyprop.getX()+230-currentGoldLabel.getWidth()/2, bg_buyprop.getY()+115);
		totalGold.setText(Utilities.info.x_gold+"");
		totalGold.setPosition(bg_buyprop.getX()+210-totalGold.getWidth()/2, bg_buyprop.getY()+294);
		
	}
	
}
