/*
 * A singleton that persists role progress in the SharedPreferences file role_save.dat, keyed by
 * strings built from role, skill or card ids. Two masking schemes are used: the Org methods XOR
 * values with saveKey only, while set(String, int/long), loadInt and loadLong also XOR with
 * randomKey, chosen once per process. init must run before any load or set, since pref and editor
 * start null. The set methods only stage changes in the editor; save commits them.
 */
package com.raldador.tar2.role;

import android.app.Activity;
import android.content.SharedPreferences;

import com.raldador.race.service.Utils;

public class RoleData {
	
	public int xunbao_state = 0;

	private static final String save_name = "role_save.dat";
	private static final int saveKey = 0x13578912;// the key
	/**
	 * role_unlock_flag and select_role are held in memory XORed with randomKey; getInt removes it.
	 */
	private static int randomKey = Utils.randomInRange(1, 0x7fffffff);
	private static RoleData instance = null;
	private SharedPreferences.Editor editor = null;
	private SharedPreferences pref = null;
	private int role_unlock_flag = 0;

	private int[] select_role = {-1, -1}; // 主，副

	private RoleData() {

	}
	public static RoleData instance() {
		if (instance == null) {
			instance = new RoleData();
		}
		return instance;
	}

	public void init(Activity a) { // 初始化
		pref = a.getApplicationContext().getSharedPreferences(save_name,
				a.MODE_PRIVATE);
		editor = pref.edit();
		load();
	}

	private synchronized void load() {
		role_unlock_flag = loadInt("role_unlock", 0);
		for(int i=0;i<select_role.length;i++)
		{
			select_role[i] = loadInt("role_select_"+i, -1);
		}
	}

	public float loadFloat(String a, float i) {
		return pref.getFloat(a, i);
	}

	public int loadInt(String a, int i) {
		// Stored ints carry saveKey. This strips saveKey and adds randomKey, giving the in-memory
		// masked form. The default is pre-masked with saveKey, so a missing key yields i ^
		// randomKey.
		return pref.getInt(a, i ^ saveKey) ^ saveKey ^ randomKey;
	}

	public long loadOrgLong(String a, int i) {
		return pref.getLong(a, saveKey ^ i) ^ (long) saveKey;
	}
	
	
	public long loadLong(String a, long i) {
		return pref.getLong(a, i ^ saveKey) ^ saveKey ^ randomKey;
	}

	public int loadOrgInt(String a, int i) {
		return pref.getInt(a, i ^ saveKey) ^ saveKey;
	}

	public boolean loadBool(String a, boolean i) {
		return pref.getBoolean(a, i);
	}

	public String loadString(String a, String i) {
		return pref.getString(a, i);
	}

	public void save() {
		editor.commit();
	}

	public void set(String a, boolean i) {
		editor.putBoolean(a, i);
	}

	public void set(String a, String i) {
		editor.putString(a, i);
	}

	public void set(String a, float i) {
		editor.putFloat(a, i);
	}

	public void set(String a, int i) {
		// Expects an in-memory value already XORed with randomKey. The two randomKey XORs cancel,
		// so only saveKey is written and the stored form does not depend on the process: a masked
		// flag f ^ randomKey is written as f ^ saveKey.
		editor.putInt(a, i ^ saveKey ^ randomKey);
	}

	public void setOrgInt(String a, int i) {
		editor.putInt(a, i ^ saveKey);
	}

	public void setOrgLong(String a, long i) {
		editor.putLong(a, i ^ saveKey);
	}
	
	
	public void set(String a, long i) {
		editor.putLong(a, i ^ saveKey ^ randomKey);
	}
	
	
	public int getInt(int i) {
		return i ^ randomKey;
	}
	
	public long getLong(long l){
		return l ^ randomKey;
	}
	
	public int getRoleExp(int role_id)
	{
		return loadOrgInt("role_exp_" + role_id, 0);
	}

	public void addRoleExp(int role_id, int add) {
		if (add > 0) {
			// Non-positive amounts are ignored; otherwise the stored value is read, increased and
			// committed at once.
			setOrgInt("role_exp_" + role_id, getRoleExp(role_id) + add);
			save();
		}
	}
	
    public void setRoleItemLv(int roleid,int level)
    {
    	setOrgInt("role_itemlv_" + roleid, level);
		save();
    }
    
    public int getRoleItemLv(int roleid)
    {
    	return loadOrgInt("role_itemlv_" + roleid, 0);
    }
    
    public long getSkillTime(int l_roleid,int l_skillid)
    {
    	return loadOrgLong("role_" + l_roleid + "_skill_"+l_skillid+"_time",0);
    }
    
    public void setSkillTime(int l_roleid,int l_skillid)
    {
    	setOrgLong("role_" + l_roleid + "_skill_"+l_skillid+"_time",System.currentTimeMillis());
    	save();
    }
    public int getXunbaoState(int l_roleid)
    {
    	return loadOrgInt("role_" + l_roleid + "_xunbaostate_",0);
    }
    public void setXunbaoState(int l_roleid,int l_state)
    {
    	setOrgInt("role_" + l_roleid + "_xunbaostate_",l_state);
    	save();
    }
	
	public int getCardNum(int cardid)
	{
		return loadOrgInt("role_CardNum_" + cardid, 0);
	}

	public void addCardNum(int card_id, int cardnum) {
		setCardNum(card_id,getCardNum(card_id) + cardnum);
	}
	
	public void setCardNum(int role_id,int cardnum)
	{
		setOrgInt("role_CardNum_" + role_id, cardnum);
		save();
	}

	protected boolean isRoleUnlock(int role_id) {
		// Each role id is one bit of the unmasked flag; id 3 tests the bit worth 8.
		return (getInt(role_unlock_flag) & (1 << role_id)) > 0;
	}

	protected boolean unlockRole(int role_id) {
		// Ids above 30 are refused, which keeps 1 << role_id positive so the > 0 test in
		// isRoleUnlock works. Roles that are already unlocked also return false.
		if (role_id < 0 || role_id > 30 || isRoleUnlock(role_id)) {
			return false;
		}
		// The new bit is set on the unmasked flag, then the result is re-masked with randomKey
		// before it is passed to set.
		role_unlock_flag = (getInt(role_unlock_flag) | (1 << role_id)) ^ randomKey;
		set("role_unlock", role_unlock_flag);
		save();
		return true;
	}

	public void selectRole(int roleId, int type)
	{
		// type 0 is the main slot and 1 the second slot; any other value is ignored.
		if(type<0 || type>=select_role.length)
		{
			return;
		}
		select_role[type] = roleId ^ randomKey;
		set("role_select_"+type, select_role[type]);
		save();
	}
	
	protected int[] getSelectRoleID(){
		// Returns unmasked ids, where -1 means no role was saved for that slot.
		return new int[]{getInt(select_role[0]),getInt(select_role[1])};
	}
}
