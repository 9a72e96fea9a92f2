/*
 * Holds one racer role's static data, read field by field from an XDReader record, together with
 * its four skills and a per-level growth table loaded from a separate data file named by role id.
 * Experience, unlock state and slot selection are not kept here: they are read from and written to
 * RoleData. fresh recomputes the level, the level info and the skill levels from stored
 * experience. addExp changes experience: it persists the gain, calls fresh, and posts a
 * notify_role message when the level rises. The skill query methods scan the enabled skills for
 * one ability.
 */
package com.raldador.tar2.role;

import android.os.Message;

import com.raldador.race.data.UserData;
import com.raldador.tools.Debug;
import com.raldador.tools.NotificationCenter;
import com.raldador.tools.XDReader;

import java.util.Vector;

public class Role 
{
	// 初始获得途径 解锁方式
	public static final int ROLE_FROME_VIP = 0;
	public static final int ROLE_FROME_GIFT = 1;
	public static final int ROLE_FROME_GAME = 2;

	int maxStar;
	private int star;
	public int pay_type;
	public int i_frome_flag;
	int roleId;
	String name;
	String namePic;
	String rolePic;
	String headImg;
	int maxLevel;
	
	/**
	 * The RoleManager entry for the current level, replaced on each fresh. getLevelExp, getNextExp
	 * and needExp read it, so fresh must have run first.
	 */
	private RoleLevel level_info;
	private int role_exp;
	private int level;										// 保存当前等级
	/**
	 * Experience still needed to pass the next growth threshold. It is written only inside
	 * getLevel, and only when the experience falls below a threshold.
	 */
	private int levelup_need_exp;
	
	int role_flag;											//是否是NPC     1-是非npc     0-是npc
	private int unlock_level;								//解锁角色的赛车等级
	String role_intr;										//角色介绍
	public String get_from;									//角色在赛车屋怎么获得
	int role_price;											//角色在赛车屋获得所花费的金币数
	String smallHeadImg;									//角色小头像
	private int car_id;										//角色所对应的赛车
	int first_flag;											//是否是免费角色
	public int first_x;										//主界面是否可点
	String carTeamPic;										//对应的车队图片
	public int main_x;											//主界面   主车位
	public int arena_m_x;										//场景中   主车位    
	public int arena_s_x;										//场景中   副车位   
	public int sec_x;											//主界面   副车位
	public int main_scale_x;							//主界面   主车位     是否反转
	public int sec_scale_x;							//主界面   副车位     是否反转
	public int arena_m_scaleX;							//场景中   主车位     是否反转
	public int arena_s_scaleX;							//场景中   副车位     是否反转
	public int luck_x;
	public int luck_y;
	public int select_x;									//选人界面显示
	public int select_scale_x;						//选人界面显示            是否反转
	public String first_img;								//第一个界面的角色立绘
	public String first_name;							//名字
	public int beyond_x;
	public int beyond_y;
	public int upgrade_x;
    public Vector<RoleGrowUp> role_growup = new Vector<RoleGrowUp>();
	
	/**
	 * Holds the four skills read by the constructor, in record order.
	 */
	Vector<RoleSkill> skills = new Vector<RoleSkill>(4);
	
	/**
	 * The last skill whose isProduce is true, or null when none is.
	 */
	RoleSkill produce_skill = null;
	
	public static int get_system_time(){
		// One value shared by all roles, read through RoleData.loadInt with a default of 0.
		return RoleData.instance().loadInt("system_time", 0);
	}
	
	private void init(){
		fresh();
	}
	
	public int get_search_time(){
		// The key is per role, for example search_time_3 for role 3.
		return RoleData.instance().loadInt("search_time_"+roleId, 0);
	}
	
	public void save_search_time(int time){
		RoleData.instance().set("search_time_"+roleId, time);
	}
	
	public static void save_system_time(int time){
		RoleData.instance().set( "system_time" , time);
	}
	
	public Role(XDReader r)
	{
		roleId = r.readInt();
		name = r.readString();
		namePic = r.readString();
		rolePic = r.readString();
		// The record value is decremented by one, so maxLevel is the highest zero-based level
		// index: a stored 10 gives levels 0 to 9.
		maxLevel = r.readInt()-1;
		
		// 读取4个技能
		for(int i=0;i<4;i++)
		{
			int skillId = r.readInt();
			// Each skill is bound to this role before it is stored. A skill reporting isProduce
			// becomes produce_skill, and a later one replaces an earlier one.
			RoleSkill ns = RoleManager.instance().getSkill(skillId);
			ns.initWithRole(this);
			skills.add(ns);
			if(ns.isProduce())
			{
				produce_skill = ns;
			}
		}
		
		// The remaining reads follow the record's field order; reordering any of them would shift
		// every later value.
		role_flag = r.readInt();
		headImg = r.readString();
		role_intr = r.readString();
		role_price = r.readInt();
		smallHeadImg = r.readString();
		first_flag = r.readInt();
		carTeamPic = r.readString();
		main_x = r.readInt();
		sec_x  = r.readInt();
		main_scale_x  = r.readInt();
		sec_scale_x  = r.readInt();
		select_x = r.readInt();
		select_scale_x = r.readInt();
		first_img = r.readString();
		this.first_name = r.readString();
		this.beyond_x = r.readInt();
		this.beyond_y = r.readInt();
		this.luck_x = r.readInt();
		this.luck_y = r.readInt();
		get_from = r.readString();
		this.first_x = r.readInt();
		this.arena_m_x = r.readInt();
		this.arena_s_x = r.readInt();
		this.arena_m_scaleX = r.readInt();
		this.arena_s_scaleX = r.readInt();
		this.car_id = r.readInt();
		this.upgrade_x = r.readInt();
		this.i_frome_flag = r.readInt();
		this.unlock_level = r.readInt();
		this.pay_type = r.readInt();
        
		// The file name puts the role id after a literal 0, so role 3 reads
		// data/role_growup_03_data.xd. If create returns null, the table stays empty.
		XDReader ur = XDReader.create("data/role_growup_0"+roleId+"_data.xd");
		if(ur != null){
			int count = ur.getRecordCount();
			for(int i=0;i<count;i++){
				RoleGrowUp ruu = new RoleGrowUp(ur);
				role_growup.add(ruu);
			}
		}
		
		// Must run after the growth table is loaded, because fresh derives the level from
		// role_growup.
		init();
	}

	// 保存角色经验值
	public synchronized int addExp(int add)
	{
		// Locked roles, and roles already at maxLevel, gain nothing and return 0.
		if (!isUnlocked()) {
			return 0;
		}
		if(level>=maxLevel)
		{
			return 0;
		}
		
		// A local copy of the level before the gain, kept so the levels gained can be counted
		// after fresh.
		int level = this.level;
		
		RoleData.instance().addRoleExp(roleId, add);
		
		fresh();
		
		int lv_up = this.level - level;

		if(lv_up>0)
		{
			// The message carries what 2, arg1 = levels gained, arg2 = role id and obj = this
			// role.
			NotificationCenter.sharedNotificationCenter()
				.post("notify_role",Message.obtain(null,2,lv_up,roleId, this));
		}
		
		if(this.level!=level)
		{
		}

		// Returns the levels gained: 1 when the experience moves the role from level 2 to 3.
		return this.level - level;
	}
	
	public synchronized void fresh()
	{
		// Reads experience from RoleData, maps it to a level through the growth table, and pushes
		// that level to every skill so the skill values match it.
		role_exp = RoleData.instance().getRoleExp(roleId);
		level = getLevel(role_exp);
		level_info = RoleManager.instance().getRoleLevel(level);
		for(RoleSkill s:skills)
		{
			s.applyLevel(level);
		}
	}
	
	public int getExp()
	{
		return role_exp;
	}

	public boolean isUnlocked() {
		return RoleData.instance().isRoleUnlock(roleId);
	}

	public boolean unlock() {
		boolean ret = RoleData.instance().unlockRole(roleId);
		if (ret) {
			// Counts a successful unlock in achievement statistic 2, then clears specific UserData
			// button values to -1. Role 1 does this only when car 3 is unlocked, roles 2 and 4
			// only once both are unlocked, and role 5 without a further check.
			UserData.instance().addAchiStatistics(2, 1);
			
			if(roleId==1&&UserData.instance().isCarUnlocked(3)){
				if(UserData.instance().getButtonRenChe()!=-1){
					UserData.instance().setButtonRenChe(-1);
				}
			}else if(roleId==2||roleId==4){
				if(RoleManager.instance().getRole(2).isUnlocked()&&RoleManager.instance().getRole(4).isUnlocked()){
					if(UserData.instance().getButtonAoYun()!=-1){
						UserData.instance().setButtonAoYun(-1);
					}
				}
			}else if(roleId==5){
				if(UserData.instance().getButtonNvShen()!=-1){
					UserData.instance().setButtonNvShen(-1);
				}
			}
		}

		return ret;
	}
	
	public String getCarTeamPic()
	{
		return carTeamPic;
	}
	
	// getter & setter ========================
	public synchronized String getName()
	{
		return name;
	}
	
	public synchronized void setName(String s)
	{
		name = s;
	}
	
	public synchronized String getNamePic()
	{
		return namePic;
	}
	
	public synchronized void setNamePic(String s)
	{
		namePic = s;
	}

	public synchronized String getRolePic() {
		return rolePic;
	}
	
	public synchronized void setRolePic(String s) {
		rolePic = s;
	}
	
	public synchronized String getHeadImg() {
		return headImg;
	}
	
	public synchronized void setHeadImg(String s) {
		headImg = s;
	}

	public synchronized int getMaxLevel() {
		return maxLevel;
	}
	
	public synchronized void setMaxLevel(int l) {
		maxLevel = l;
	}
	
	public synchronized int getRoleId() {
		return roleId;
	}
	
	public synchronized void setRoleId(int l) {
		roleId = l;
	}
	
	public int getStar() {
		return level;
	}
	
	public synchronized int getMaxStar() {
		return maxStar;
	}

	public synchronized int getRolePrice() 
	{
		return role_price;
	}

	public synchronized void setRolePrice(int role_price) 
	{
		this.role_price = role_price;
	}
	
	public boolean isNPC()
	{
		if(role_flag==0)
		{
			return true;
		}
		return false;
	}
	
	public int getUnlockLevel()
	{
		return unlock_level;
	}
	
	public String getRoleIntr()
	{
		return role_intr;
	}

	public boolean isFirstRole()
	{
		if(first_flag==1)
		{
			return true;
		}
		return false;
	}
	
	public boolean isMainDriver()
	{
		// Compares against the id RoleManager currently holds for the main slot.
		int id = RoleManager.instance().getMainDriver();
		return roleId == id;
	}
	
	public boolean isSecondDriver()
	{
		int id = RoleManager.instance().getSecondDriver();
		return roleId == id;
	}
	
	public String getSmallHead()
	{
		return smallHeadImg;
	}
	
	public final Vector<RoleSkill> getSkills()
	{
		return skills;
	}
	
	public boolean isMissileToLightning()
	{
		// Returns true if any enabled skill grants this ability; disabled skills are skipped. The
		// four methods below follow the same pattern.
		for(RoleSkill s : skills)
		{
			if(s.isEnable() && s.isMissleTolightingKill() )
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isAutoUseMissileKill()
	{
		for(RoleSkill s : skills)
		{
			if(s.isEnable() && s.isAutoUseMissileKill() )
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isStarUseItemGas()
	{
		for(RoleSkill s : skills)
		{
			if(s.isEnable() && s.isStartUseGasKill() )
			{
				return true;
			}
		}
		return false;
	}

	public boolean isDestroyCarKill(){
		
		for(RoleSkill s : skills){
			if(s.isEnable() && s.isDestroyCarKill()){
				return true;
			}
		}
		return false;
	}
	
	public boolean isForeverItemShield(){
		
		for(RoleSkill s : skills){
			
			if(s.isEnable() && s.isForeverItemShield()){
				return true;
			}
		}
		return false;
	}
	
	public SkillProduce getProduce()
	{
		// Requires produce_skill to be set, meaning one of the four skills reported isProduce.
		return (SkillProduce) produce_skill.exec;
	}
	
	public RoleSkill getProduceSkill()
	{
		return produce_skill;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public int getLevelExp()
	{
		return this.level_info.getLevelExp();
	}
	
	public int getNextExp()
	{
		return this.level_info.getExpToNext();
	}
	
	public final int getMaxExp()
	{
		// The experience at which the top level starts, taken from the RoleManager level table.
		return RoleManager.instance().getRoleLevel(getMaxLevel()).getLevelExp();
	}
	
	public int needExp()
	{
		// Remaining experience equals expToNext minus the progress into the current level. With
		// levelExp 300, expToNext 200 and 350 experience, it returns 150.
		return level_info.getExpToNext() - (role_exp - level_info.getLevelExp());
	}
	
	protected int getLevel(int EXP)
	{
		// Walks the growth table, adding each step's lvup_exp to a running threshold, and raises
		// the level by one for each threshold reached. With steps 100, 200, 300 and EXP 250: 250 ≥
		// 100 gives level 1, then 250 < 300 stops with levelup_need_exp 50. The result is capped
		// at maxLevel.
		int level = 0;
		int curExpMax = 0;
		for(int i=0;i<role_growup.size();i++)
		{
			RoleGrowUp rg = role_growup.get(i);
			curExpMax = curExpMax + rg.lvup_exp;
			if(EXP<curExpMax){
				levelup_need_exp = curExpMax - EXP;
				break;
			}
			level ++;
		}
		if(level > maxLevel){
			level = maxLevel;
		}
		return level;
	}
	
    public int get_difficulty(int level){
    	// These accessors index role_growup directly by level, so level must be below its size.
    	return role_growup.elementAt(level).difficulty;
    }
    
    public int get_acc_speed(int level){
    	return role_growup.elementAt(level).acc_speed;
    }
    
    public int get_lvup_exp(int level){
    	return role_growup.elementAt(level).lvup_exp;
    }
    
    public int get_max_speed(int level){
    	return role_growup.elementAt(level).max_speed;
    }
    
    public int get_lvup_money_kind(int level){
    	return role_growup.elementAt(level).lvup_money_kind;
    }
    
    public int get_lvup_money_num(int level){
    	return role_growup.elementAt(level).lvup_money_num;
    }
    
    public int get_search_speed(int level){
    	return role_growup.elementAt(level).search_speed;
    }
    
    public String get_search_describe(int level){
    	return role_growup.elementAt(level).search_describe;
    }
    
    public int get_pass_gold(int level){
    	return role_growup.elementAt(level).pass_gold;
    }
    
    public int get_levelup_need_exp(){
    	return levelup_need_exp;
    }
    
    public float[] getSummaryAdditionValue() {
		// Sums each summary skill's values, scaled by 100, into two slots and logs the second
		// total.
		float ret[] = new float[] { 0, 0 };
		for (RoleSkill s : skills) {
			if (s.isSummary()) {
				SkillSummary summary = (SkillSummary) s.exec;
				float[] r = summary.getValue();
				for (int i = 0; i < r.length; i++) {
					ret[i] += r[i]*100;
				}
			}
		}
		Debug.logd("tar2_summ_add", "add[1]:"+ret[1]);
		return ret;
	}
    
	public int[] getSummaryAddition(int cur, int next) {
		// Adds the per-index additions that each enabled summary skill returns for cur and next
		// into a two-slot result.
		int ret[] = new int[] { 0, 0 };
		for (RoleSkill s : skills) {
			if (s.isEnable() && s.isSummary()) {
				SkillSummary summary = (SkillSummary) s.exec;
				int[] r = summary.getAddition(cur, next);
				for (int i = 0; i < r.length; i++) {
					ret[i] += r[i];
				}
			}
		}
		return ret;
	}
	
	public float[] getAttrAddition()
	{
		// Accumulates the additions of enabled addition skills into four slots.
		float[] ret = new float[] { 0, 0, 0, 0 };
		for(RoleSkill s : skills)
		{
			if(s.isEnable() && s.isAddition())
			{
				SkillAddition summary = (SkillAddition) s.exec;
				float[] r = summary.getAddition();
				for(int i=0;i<r.length;i++)
				{
					ret[i] += r[i];
				}
			}
		}
		return ret;
	}
	
	public synchronized boolean isMaxLevel()
	{
		return level>=maxLevel;
	}
	
	public void selectAsMain()
	{
		// Slot 0 is the main driver and selectAsSecond uses slot 1; both persist immediately
		// through RoleData.
		RoleData.instance().selectRole(roleId, 0);
	}
	
	public void selectAsSecond()
	{
		RoleData.instance().selectRole(roleId, 1);
	}
}
