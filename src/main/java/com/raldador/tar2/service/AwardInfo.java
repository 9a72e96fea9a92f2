/*
 * Describes one or more rewards and grants them to the player's saved data. Each reward is an Info
 * entry whose item_type range picks its kind: 0–99 items, 100–199 roles, 200–299 cars, 300–399
 * cards, and -1, -2 and -3 for the addGold, addDiam and addPowerForce currencies. When built from
 * a type and count or added later, a role or car the player already owns is turned into a currency
 * payout. saveAward then applies every entry through UserData, RoleManager or RoleData.
 * initImgPath picks two image paths from the top-level item_type field.
 */
package com.raldador.tar2.service;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

public class AwardInfo
{
	
	/**
	 * Entries in insertion order; the constructors add one, addAwardInfo appends more, and
	 * saveAward and getAwardList read them all.
	 */
	private ArrayList<Info> info_list = null;
	
	/**
	 * Mirror the first entry's type and count, after any conversion in the int constructor;
	 * initImgPath reads item_type.
	 */
	public int item_type;
	public int count;
	
	/**
	 * Set true only by the int constructor, and only when an owned role or an owned car with index
	 * 1–4 was turned into currency.
	 */
	public boolean showZheSuan = false;

	public class Info
	{
		public  int item_type;
		public  int count;
		public String name;
	}
	
	public String img_path;
	public String img_path2;
	
	public AwardInfo(){
		info_list = new ArrayList<Info>();
	}
	
	/**
	 * Applies the same owned-role and owned-car conversion as the int constructor, but leaves
	 * showZheSuan and the top-level item_type and count unchanged. Type 0–99, 300–399 and negative
	 * types are stored as given.
	 */
	public void addAwardInfo(int item_type, int count, String name){
		Info info = new Info();
		info.item_type = item_type;
		info.count = count;
		if(info.item_type>=100&&info.item_type<=199){
			Role role = RoleManager.instance().getRole(info.item_type-100);
			
			if(role.isUnlocked()){
				if(role.pay_type==0){
					info.item_type = -1;
				}else if(role.pay_type==1||role.pay_type==2){
					info.item_type = -2;
				}
			}
			
			// The count is replaced for every role type, owned or not: a role priced 1000 gives
			// (int)(700.0f) = 700, and pay_type 2 always gives 200.
			info.count = (int)(role.getRolePrice()*0.7f);
			if(role.pay_type==2){
				info.count = 200;
			}
		}else if(info.item_type>=200&&info.item_type<=299){
			// For types 200–299 the remainder equals item_type - 200, so 203 gives car index 3.
			int index = item_type%200;
			
			boolean unlocked = UserData.instance().isCarUnlocked(index);
			
			if(unlocked){
				if(index==4){
					info.item_type = -2;
					info.count = 700;
				}else if(index==3){
					info.item_type = -2;
					info.count = 600;
				}else if(index==2){
					info.item_type = -2;
					info.count = 300;
				}else if(index==1){
					info.item_type = -1;
					info.count = 120000;
				}

			}
		}
		info.name = name;
		if(info_list!=null){
			info_list.add(info);
		}
		
		initImgPath();
	}
	
	/**
	 * Types outside the listed ranges fall through every branch and grant nothing. Repeated calls
	 * grant the whole list again.
	 */
	public void saveAward(){
		
		if(info_list.size()<0){
			return;
		}
		
		for(int i=0; i<info_list.size(); i++){
			Info info = (Info)info_list.get(i);
			
			if(info.item_type>=0&&info.item_type<=99){
				UserData.instance().addItem(info.item_type, info.count);
			}else if(info.item_type>=100&&info.item_type<=199){
				int index = info.item_type-100;
				RoleManager.instance().getRole(index).unlock();
			}else if(info.item_type>=200&&info.item_type<=299){
				int index = info.item_type-200;
				UserData.instance().unlockCar(index);
			}else if(info.item_type>=300&&info.item_type<=399){
				int card_index = info.item_type-300;
				RoleData.instance().addCardNum(card_index, info.count);
			}else if(info.item_type==-1){
				UserData.instance().addGold(info.count);
			}else if(info.item_type==-2){
				UserData.instance().addDiam(info.count);
			}else if(info.item_type==-3){
				UserData.instance().addPowerForce(info.count);
			}
			
		}
	}
	
	public ArrayList<Info> getAwardList(){
		return info_list;
	}
	
	/**
	 * The reads must stay in this order: one int that is discarded, then type, count and name. No
	 * owned-item conversion is applied on this path.
	 */
	public AwardInfo(XDReader reader){
		info_list = new ArrayList<Info>();
		Info info = new Info();
		reader.readInt();
		info.item_type = reader.readInt();
		this.item_type = info.item_type;
		info.count = reader.readInt();
		this.count = info.count;
		info.name = reader.readString();
		
		info_list.add(info);
		
		initImgPath();
	}
	
	public AwardInfo(int item_type, int count){
		info_list = new ArrayList<Info>();
		Info info = new Info();
		info.item_type = item_type;
		this.item_type = item_type;
		info.count = count;
		this.count = info.count;
		showZheSuan = false;
		if(info.item_type>=100&&info.item_type<=199){
			Role role = RoleManager.instance().getRole(info.item_type-100);
			
			if(role.isUnlocked()){
				showZheSuan = true;
				if(role.pay_type==0){
					info.item_type = -1;
					
					this.item_type = -1;
				}else if(role.pay_type==1||role.pay_type==2){
					info.item_type = -2;
					this.item_type = -2;
				}
			}
			
			info.count = (int)(role.getRolePrice()*0.7f);
			if(role.pay_type==2){
				info.count = 200;
			}
		}else if(info.item_type>=200&&info.item_type<=299){
			int index = item_type%200;
			
			boolean unlocked = UserData.instance().isCarUnlocked(index);
			
			if(unlocked){
				// Owned cars with index 0 or above 4 keep their car type and count, so the flag
				// stays false for them.
				showZheSuan = index>=1&&index<=4;
				if(index==4){
					info.item_type = -2;
					info.count = 700;
				}else if(index==3){
					info.item_type = -2;
					info.count = 600;
				}else if(index==2){
					info.item_type = -2;
					info.count = 300;
				}else if(index==1){
					info.item_type = -1;
					info.count = 120000;
				}

				this.item_type = info.item_type;
			}
		}
		info.name = "";
		
		info_list.add(info);
		
		initImgPath();
	}
	
	/**
	 * Each branch sets both paths, and types outside every range leave both paths as they were.
	 */
	public void initImgPath(){
		
		if(this.item_type >= 0 && this.item_type <= 99)
		{
			img_path = "img/select/comm_daoju"+item_type+".png";
			img_path2 = "img/select/comm_daoju"+item_type+".png";
		}
		else if(this.item_type >= 100 && this.item_type <= 199)
		{
			int role_id = this.item_type-100;
			img_path = "img/first_driver/seleect_ren"+role_id+".png";
			img_path2 = "img/new_teach/ren_mini"+role_id+".png";
		}
		else if(this.item_type >= 200 && this.item_type <= 299)
		{
			int car_id = this.item_type-200;
			img_path = GameConfig.instance().getCarInfo(car_id).getCarImgPic();
			img_path2 = GameConfig.instance().getCarInfo(car_id).getCarImgPic();
		}
		else if(this.item_type >= 300 && this.item_type <= 399)
		{
			int role_id = this.item_type-300;
			img_path = "img/new_teach/ren_kapai"+role_id+".png";
			img_path2 = "img/new_teach/ren_kapai"+role_id+".png";
		}
		else if(this.item_type == -1)
		{
			img_path = ResDefine.HOMEVIEW.JIDI_GOLD;
			img_path2 = ResDefine.MoneyBuyView.JINBI_4;
		}
		else if(this.item_type == -3)
		{
			img_path = ResDefine.HOMEVIEW.JIDI_POWER;
			img_path2 = ResDefine.MoneyBuyView.TILI_1;
		}
		else if(this.item_type == -2)
		{
			img_path = ResDefine.HOMEVIEW.JIDI_DIAMOND;
			img_path2 = ResDefine.MoneyBuyView.ZUANSHI_3;
		}
	}
}
