package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;

public class Util extends Canvas implements Runnable {

	public static int map_tileW = 16;
	public static int map_tileH = 16;

	
	public Arraylist spriteS;
	public Sprite player;
	
	public static byte ENEMYID;
	public static byte PLAYERID;
	public String PLAYERNAME;
	public String ENEMYNAME;

	
	private int sprListID = 0; //精灵表序号
	public int currentSprListID = 0;//当前精灵表序号
	public int load_toState; 
	public static String[] roleNames = new String[]{
	    "null",
	    "kyo",
	    "terry",
	    "athean",
	    "kim",
	    "leona",
	    "ryo",
	    "iori",
	    "gis",
	};
	
	public int scene_personTot;
	public int scene_personNums;
	protected static byte isCheater;
	
	public int map_phyTileW;
	public int map_phyTileH;
	/**
	 * @param cellX 设置的x是第几块格子
	 */
	public Arraylist sprite_add(
			final int id,
			int cellX, 
			int cellY,
			int dir,
			int lv,
			String onlyName ) 
	{
		Sprite spt = new Sprite();
		int[] lightResList = new int[]{17,18};
		int[] caertResList = new int[]{54,55};
		// Person sprites load these resources first, because the light and slash setup below reads
		// their animations.
		if(isPerson(id))
		{
			res_load(lightResList);
			res_load(caertResList);
		}
		spt.id = (byte)id;
		// Levels below 1 are raised to 1.
		spt.lv = lv<1?1:lv;
		switch (id) 
		{
		case 0://player
			spt.name = "玩家";
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.sp=1;
			spt.att = 0 ;
			spt.def = 0 ;  
			
			spt.skillList=new int[]{11,15,16,30,18,19,20,14,12};
			if(isCheater())
			{
				spt.skillHurt=new int[]{1010,1010,2010,2000,2400,2400,2400,2400,2400};		
			}
			else
			{
				spt.skillHurt=new int[]{60,60,100,100,200,150,400,400,200};
			}
			if(PLAYERNAME.compareTo("kyo")==0)
			{
				spt.w = 32;
				spt.h = 64;
				spt.resList = new int[]{64,65,52,66};
				PLAYERID=1;				
			}
			else if(PLAYERNAME.compareTo("terry")==0)
			{
				spt.w = 32;
				spt.h = 64;
				spt.resList = new int[]{50,51,52,53};
				PLAYERID=2;				
			}
			else if(PLAYERNAME.compareTo("athean")==0)
			{
				spt.w = 32;
				spt.h = 64;
				spt.resList = new int[]{70,71,52,72};
				PLAYERID=3;
				int[] taggerResList = new int[]{109,125};
				res_load(taggerResList);
				spt.initagger(taggerResList, sprite_getAnimation(taggerResList));
			}
			else if(PLAYERNAME.compareTo("kim")==0)
			{
				spt.w = 52;
				spt.h = 64;
				spt.resList = new int[]{67,68,52,69};
				PLAYERID=4;				
			}
			else if(PLAYERNAME.compareTo("leona")==0)
			{
				spt.w = 38;
				spt.h = 70;
				spt.resList = new int[]{73,74,52,75};
				PLAYERID=5;				
			}
			else if(PLAYERNAME.compareTo("ryo")==0)
			{
				spt.w = 40;
				spt.h = 72;
				spt.resList = new int[]{60,61,52,62};
				PLAYERID=6;				
			}
			else if(PLAYERNAME.compareTo("iori")==0)
			{
				spt.w = 56;
				spt.h = 74;
				spt.resList = new int[]{57,58,52,59};
				PLAYERID=7;				
			}
			else if(PLAYERNAME.compareTo("gis")==0)
			{
				spt.w = 60;
				spt.h = 70;
				spt.resList = new int[]{76,77,52,78};
				PLAYERID=8;				
			}
			// PLAYERID must be set by the name checks above before this line. If PLAYERNAME
			// matches none of them, the previous PLAYERID stays in use.
			spt.forLightId=PLAYERID;
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.iniBigSlash(caertResList, sprite_getAnimation(caertResList));
			// The name is built from roleNames, so PLAYERID must stay within 1 to 8 to match that
			// table.
			resNames[4]="u_s_"+roleNames[PLAYERID]+".png";
			break;

		case 1://kyo 
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{64,65,52,66};
			// If both fighters have the same name, only the first resource is swapped so the two
			// look different.
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)//同名对战时换用另一套资源
			{
				spt.resList[0] = 82;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 32;
			spt.h = 64;
			spt.forLightId=(byte)id;
			break;

		case 2://terry
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{50,51,52,53};  
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 56;
			}
			spt.w = 32;
			spt.h = 64;
			spt.forLightId=(byte)id;
			break;

		case 3://athean
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{70,71,52,72};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 84;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 32;
			spt.h = 64;
			int[] taggerResList = new int[]{109,125};
			res_load(taggerResList);
			spt.initagger(taggerResList, sprite_getAnimation(taggerResList));
			spt.forLightId=(byte)id;
			break;

		case 4://kim
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{67,68,52,69};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 83;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 52;
			spt.h = 64;
			spt.forLightId=(byte)id;
			break;

		case 5://leona
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{73,74,52,75};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 85;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 38;
			spt.h = 70;
			spt.forLightId=(byte)id;
			break;

		case 6://ryo
			spt.w = 40;
			spt.h = 72;
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.forLightId=(byte)id;
			spt.resList = new int[]{60,61,52,62};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 81;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			break;

		case 7://iori
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{57,58,52,59};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 80;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 56;
			spt.h = 74;
			spt.forLightId=(byte)id;
			break;

		case 8://gis
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{76,77,52,78};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 86;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 60;
			spt.h = 70;
			spt.forLightId=(byte)id;
			break;

		case 9:
			spt.resList = new int[]{89,90};
			spt.isHide=true;
			spt.layer = 99;
			break;
		case 10:
			spt.resList = new int[]{91,92};
			spt.isHide=true;
			spt.layer = 99;
			break;
		case 11:
			spt.resList = new int[]{88,102};
			break;
		case 12:
			spt.resList = new int[]{29,30};	
			break;
		case 14:
			spt.resList = new int[]{27,24};
			
			break;
		case 15:
			spt.resList = new int[]{21,25};
			
			break;
		case 16:
			spt.resList = new int[]{79,16};
		
			break;
		case  17:
			spt.resList = new int[]{122,104};
		
			break;
		case  18:
			spt.resList = new int[]{37,38};
		
			break;
		case  19:
			spt.resList = new int[]{40,39};
			
			break;
		case  20:
			spt.resList = new int[]{126,127,41};	
			
			break;
		case 21:
			break;

		default://normal 
			spt.w = map_tileW;
			spt.h = map_tileH;
			break;
		}

		// Non-player persons have their skill tables replaced here. ENEMYID ends up holding the id
		// of the last person added.
		if(id != 0 ) 
		{
			if(isPerson(spt.id))
			{
				spt.skillList=new int[]{11,15,16,30,18,19,20,14,12};
				spt.skillHurt=new int[]{60,60,60,60,200,150,400,400,200};
				if(id==8)//GIS
				{
					spt.skillHurt=new int[]{100,100,150,150,250,200,600,400,400};
				}
				ENEMYID =(byte)id;
				spt.setNexus(player);
				spt.iniLight(lightResList, sprite_getAnimation(lightResList));
				spt.iniBigSlash(caertResList, sprite_getAnimation(caertResList));
				// When load_toState is 29, the new person starts with star 3 and sp 127.
				if(load_toState==29)
				{
					spt.star=3;
					spt.sp=127;
				}
				
			}

		}

		res_load(spt.resList);
		spt.ani = sprite_getAnimation(spt.resList);

		// Ids 9 and 10 always go to column 15, whatever cellX was passed.
		switch (id) {
		case 10:
		case 9:
			cellX = 15;
			break;
		}
		// The listID is taken before the counter is incremented. A sprite's listID stays fixed,
		// while its list index shifts when earlier sprites are deleted.
		spt.listID = sprListID;
		sprite_setPos(spt, cellX, cellY);
		print("cellx + " +cellX);
		spt.setDir(dir);
		sprite_setName(spt, onlyName); 
		// The player is not counted in scene_personNums.
		if(isPerson(spt.id) && spt.id!=0) 
		{
			scene_personNums++;
		}
		spriteS.addElement(spt);
		println("add " + id + " listID= " + spt.listID);
		println("name = " + onlyName);

		sprListID++;
		return null;
	}

	public void sprite_setLv(int sptIndex, int newLv) {
		Sprite spt = sprite_getOnIndex(sptIndex);
		
		spt.lv = newLv;
		// The bonus is added to the existing values, so each call stacks. At level 3, a hurt of 60
		// becomes 90, and a second call makes it 120. skillHurt must already be set.
		for(int i=0; i<spt.skillHurt.length; i++) {
			spt.skillHurt[i] += spt.lv*10;
		}
		
	}

	public void sprite_setLife(int sptIndex, int life){
		sprite_getOnIndex(sptIndex);
		
	}
	public void sprite_setName(Sprite spt, String onlyName) {
		spt.name = onlyName;
	}
	//按格子坐标设置精灵像素位置
	public void sprite_setPos(Sprite spt, int phyX, int phyY) {
		// The value 999 means "leave this axis unchanged". z is then copied from y either way, so
		// z always ends up equal to the sprite's current y.
		if(phyX!=999){
			spt.x = grid2XY(phyX, phyY)[0] ;
		}
		if(phyY!=999){
			spt.y = grid2XY(phyX, phyY)[1];	
		}
		spt.z = spt.y;
		
	}
	//按格子坐标设置精灵像素位置
	public void sprite_setPos(int index, int phyX, int phyY) {
		Sprite spt = sprite_getOnIndex(index);
		sprite_setPos(spt, phyX, phyY);
	}

	
	public void sprite_setStartLight(Sprite spt, boolean isUp, int actID) {
		spt.light.isHide = false;
		if (isUp) {
			// The light is placed at the top of the sprite when isUp is true, and at half height
			// otherwise. y is the sprite's base.
			spt.light.y = spt.y - spt.h;
		} else {
			spt.light.y = spt.y - (spt.h >> 1);
		}
		sprite_setAction(spt.light, actID, spt.getDir(), true);
	}

	public void sprite_setStartBigSlash(Sprite spt,int actID) {
		spt.bigSlash.isHide = false;
		// The current layer is saved in preLayer before it is set to 0 for the slash.
		spt.preLayer = spt.layer;
		spt.layer = 0;
		spt.bigSlash.y = 0;	
		spt.bigSlash.x = 0;
		sprite_setAction(spt.bigSlash, actID, spt.getDir(), true);
	}

	public void sprite_setStartTagger(Sprite spt,int actID) {
		spt.tagger.isHide = false;
		if(isRightId(spt,1))// kyo
		{
				spt.tagger.y = spt.y -spt.h/2;
		}
		else if(isRightId(spt,4))// kim
		{
			spt.tagger.y = spt.y -40;
		}
		else if(isRightId(spt,3))// athean
		{
			spt.tagger.y = spt.y -40;
		}
		else if(isRightId(spt,5))//leona
		{
			spt.tagger.y = spt.y -40;
		}
		else if(isRightId(spt,8))//gis
		{
			spt.tagger.y = spt.y -50;
		}
		else if(isRightId(spt,2)) // terry
		{
			spt.tagger.y = spt.y -spt.h/2;
		}
		else
		{
			spt.tagger.y = spt.y -spt.h/2 -20;
		}
		spt.tagger.z = spt.z;
		// The tagger starts one sprite width ahead of the sprite: to the right when dir is 2 and
		// to the left otherwise. Its speed is -15 when dir is 1 and 15 otherwise.
		spt.tagger.x = spt.x + ( (spt.getDir() == 2) ? spt.w : -spt.w );
		spt.tagger.vx = spt.getDir() == 1 ? -15 : 15;
		sprite_setAction(spt.tagger, actID, spt.getDir(), true);
	}
	public void sprite_setScript(Sprite spt, String tit) {
		spt.scriptTit = tit;
		println("AddScript=" +  spt.scriptTit);
	}
	
	public void sprite_deadAllEnem() {
		int r = 0;
		// The loop starts at 1 so index 0 is skipped. At most scene_personTot persons are given hp
		// -1 and passed to ai_decHp.
		for (int i = 1; i < sprite_getSize(); i++)
		{
			
			Sprite spt = sprite_getOnIndex(i);
			if( isPerson(spt.id) && r<scene_personTot )
			{
				spt.hp = -1;
				ai_decHp(spt,null);
				r++;
			}
		}
	}
	
	
	/**
	 * "cur" 保留当前值, "max" 取最大值
	 */
	public void script_sprite_set(int index, String lv, String hp, String sp, String scrptTit) {
		String cur = "cur";
		String max = "max";
		

		Sprite spt = sprite_getOnIndex(index);
		// "cur" keeps the current value, ignoring case. Anything else is parsed with string2int.
		// Level has no "max" option.
		spt.lv = (lv.toLowerCase().compareTo(cur) == 0) ? 
				spt.lv : string2int(lv);
		if(hp.toLowerCase().compareTo(max) == 0)
		{
			spt.hp = spt.maxHp;
		}else{
			spt.hp = (hp.toLowerCase().compareTo(cur) == 0) ? 
					spt.hp : string2int(hp);
		}
		println("spt.hp "+spt.hp);
		
		if(sp.toLowerCase().compareTo(max) == 0)
		{
			spt.sp = spt.maxSp;
		}else{
			spt.sp = (sp.toLowerCase().compareTo(cur) == 0) ? 
					spt.sp : string2int(sp);
		}
		
		
		// The script title is replaced unless the text is "cur".
		spt.scriptTit = (scrptTit.toLowerCase().compareTo(cur) == 0) ? 
				spt.scriptTit : scrptTit;
	}


	public int sprite_getSize() {
		return spriteS.size();
	}

	public boolean sprite_isHave(String sprName) {
		for (int i = 0; i < spriteS.size(); i++) {
			Sprite spt = sprite_getOnIndex(i);
			if (spt.name.equals(sprName)) {
				return true;
			}
		}
		return false;
	}

	public Sprite sprite_getOnIndex(int index) {
		return (Sprite) (spriteS.elementAt(index));
	}

	public Sprite sprite_get(int sprListID) {
		Sprite spr = null;
		// Any failure during the lookup, such as an unknown id giving index -1, ends with null
		// being returned.
		try {
			int index = sprite_getIndex(sprListID);
			spr = sprite_getOnIndex(index);
		} catch (Exception e) {

		}

		return spr;

	}

	public Sprite sprite_get(String sprName) {
		Sprite spr = null;
		try 
		{

			// The name "玩家" always resolves to index 0 without searching.
			if(sprName.equals("玩家"))
			{
				spr = sprite_getOnIndex(0);
			}
			else
			{
				int index = sprite_getIndex(sprName);
				spr = sprite_getOnIndex(index);
			}

		} catch (Exception e) {

		}

		return spr;

	}

	/**
	 * "-1" and "-2" pass through as the group codes used by the delete, AI and visibility calls.
	 * An unknown name also returns -1, so it acts like "-1".
	 */
	public int sprite_getIndex(String sprName) {
		if(sprName.equals("-1"))
		{
			return -1;
		}
		else if(sprName.equals("-2"))
		{
			return -2;
		}
		else if(sprName.equals("玩家"))
		{
			return 0;
		}else
		{
			for (int i = 0; i < sprite_getSize(); i++)
			{
				if (sprName.equals(sprite_getOnIndex(i).name)) 
				{
					return i;
				}
			}
		}
		return -1;
	}

	 
	public int sprite_getIndex(int sprListID) {
		for (int i = 0; i < sprite_getSize(); i++) {
			Sprite spt = (Sprite) spriteS.elementAt(i);
			if (spt.listID == sprListID) {
				return i;
			}
		}
		return -1;
	}
	public void sprite_del(int index){
		println("del="+index);
		// Every delete, of any kind, resets currentSprListID to -1.
		currentSprListID = -1;
		if(index ==-1)//-1表示删除除了玩家以外的所有
		{
			// Elements are removed from the end so the remaining indices stay valid. Index 0 is
			// kept.
			for(int i = spriteS.size() - 1;i>=1;i--)
			{
				spriteS.removeElementAt(i);
			}
			// Only index 0 is left, so numbering restarts at 1.
			sprListID = 1;
		}
		else if(index ==-2) //-2 表示删除所有精灵
		{
			spriteS.removeAllElements();
			sprListID = 0;
		}
		else
		{
			// A single delete lowers scene_personNums when the sprite is a person.
			if (isPerson(sprite_getOnIndex(index).id))
			{
				scene_personNums--;
				
			}
			println("delindex="+index+" max="+spriteS.size()+" cur"+sprListID);
			spriteS.removeElementAt(index);
			
		}
	}
	public void sprite_DisableAi(int  sprIndex){
		
		print("----exe1--");
		
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isDisableAi = true;
			}
		}
		else if(sprIndex ==-2) //-2 表示所有人物精灵
		{	
			for(int i = 0;i <spriteS.size();i++)
			{
				Sprite spt = sprite_getOnIndex(i);
				if(isPerson(spt.id))
				{
					spt.isDisableAi = true;
					print("-------isDisableAi--------="+spt.id);
					print("---name----isDisableAi--------="+spt.name);
				}
			}
		}
		else
		{
			// A single disable also clears aiTickCount and changes the AI state, which the group
			// forms do not do.
			Sprite spt = sprite_getOnIndex(sprIndex);
			spt.isDisableAi = true;
			spt.aiTickCount=0;
			ai_changeState(spt, (short) 32512);
			print("Disable  ai ");
		}
		print("----exe2--");

	}
	
	public void sprite_EnableAi(int  sprIndex){
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isDisableAi = false;
			}
		}
		else if(sprIndex ==-2) //-2 表示所有精灵
		{	
			for(int i = 0;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isDisableAi = false;
			}
		}
		else
		{
			sprite_getOnIndex(sprIndex).isDisableAi = false;
		}
		

	}

	public void sprite_setVisible(int sprIndex, boolean isHide) {
		println("setSprVisible index = " + sprIndex+(isHide?"true":"false"));
		
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isHide = isHide;
			}
		}
		else
		{
			sprite_getOnIndex(sprIndex).isHide = isHide;
		}

	}

	public void sprite_setVisible(String sprName, boolean isHide) {
		int index = sprite_getIndex(sprName);	//得到精灵序号
		if(index ==-1)//找不到时作用于除玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isHide = isHide;
			}
			return;
		}
		
		println("setSprVisible name = " + sprName+" = "+(isHide?"true":"false"));
		println("index = " + index);
		sprite_getOnIndex(index).isHide = isHide;
		println("sprite_getOnIndex(2).isHide = " + sprite_getOnIndex(2).isHide);
	}
	public void sprite_setVisible(Sprite spt,boolean isHide) {
		spt.isHide = isHide;
		
	}
	public void sprite_setBoxVisible(int sprIndex, boolean isHide) {
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isHideBox = isHide;
			}
		}
		else
		{
			sprite_getOnIndex(sprIndex).isHideBox = isHide;
		}

	}


	public Sprite sprite_find(int phyX, int phyZ) {
		Sprite spr = null;
		for (int i = 0; i < sprite_getSize(); i++) {
			spr = sprite_getOnIndex(i);
			// Integer division gives the tile. For example, with map_phyTileW 16, an x of 40 is
			// column 2. A sprite matches on row phyZ or on the row below it.
			if (((spr.x / map_phyTileW == phyX) && (spr.z / map_phyTileH == phyZ))
					|| ((spr.x / map_phyTileW == phyX) && (spr.z / map_phyTileH == phyZ + 1))) {
				break;
			}
		}
		return spr;
	}

	/**
	 * The sprite is moved by (vx, vz) only for the test and is moved back on both return paths, so
	 * its position is unchanged afterwards. The first other sprite within half of that sprite's w
	 * and hZ is returned.
	 */
	public Sprite sprite_collide(Sprite spt, int vx, int vz) {
		spt.x += vx;
		spt.z += vz;
		for (int i = 0; i < sprite_getSize(); i++) {
			Sprite s = sprite_getOnIndex(i);
			// 碰撞到Z坐标在半个hZ内的目标时
			if ( s != spt && s.isPosInRange(spt, s.w>>1, s.hZ>>1) ) {
				spt.x -= vx;
				spt.z -= vz;
				return s; // 返回被碰撞精灵
			}
		}
		spt.x -= vx;
		spt.z -= vz;
		return null;
	}
	
	/**
	 * Only the X gap is tested, against half the moving sprite's width. The trial move is undone
	 * before returning.
	 */
	public Sprite sprite_collide(Sprite spt, int vx) {
		spt.x += vx;
		for (int i = 0; i < sprite_getSize(); i++) {
			Sprite s = sprite_getOnIndex(i);
			// 只比较X方向距离
			if ( s != spt &&
					abs( spt.x,s.x)<=   (spt.w/2)
				 ) {
				spt.x -= vx;
				return s; // 返回被碰撞精灵
			}
		}
		spt.x -= vx;
		return null;
	}

	/**
	 * The att and col boxes are offsets from each sprite's x and y. A hit also needs the z
	 * distance to be within col.hZ.
	 */
	public boolean sprite_impactBox(Sprite att, Sprite col) {
		return (Math.abs(att.z - col.z) <= col.hZ) && 
		impact(att.getAttBox(0) + att.x, att.getAttBox(1) + att.y,
				att.getAttBox(2) + att.x, att.getAttBox(3) + att.y,
				col.getColBox(0) + col.x, col.getColBox(1) + col.y,
				col.getColBox(2) + col.x, col.getColBox(3) + col.y);
	}

	// 判断两矩形是否相交
	public static boolean collide(
			int ax, int ay, int aw, int ah,
			int bx, int by, int bw, int bh ) {
		// Edges that only touch count as a hit because the tests are strict. For example, a at x 0
		// with width 10 and b at x 10 collide. The non-short-circuit | evaluates all four terms,
		// which is harmless here.
		return
		!((bx > ax + aw) | (by + bh < ay) | (by > ay + ah) | (bx + bw < ax));
	}
	/*
	 * 两个精灵碰撞
	 */
	public static boolean sprite_impact(int aX, int aY, int aW, int aH,
			int bX, int bY, int bW, int bH) {
		// Each box is anchored at its bottom centre. For w 32 and h 64 at (100, 200), the box runs
		// from x 84 to 116 and from y 136 to 200.
		int al = -(aW >> 1);
		int at = -(aH);
		int ar = -al;
		int ab = 0;
		int bl = -(bW >> 1);
		int bt = -(bH);
		int br = -bl;
		int bb = 0;

		return impact(al + aX, at + aY, ar + aX, ab + aY, bl + bX, bt + bY,
				br + bX, bb + bY);
	}

}
