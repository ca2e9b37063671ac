/*
 * Holds one sprite's position, motion, fight stats, AI state and animation cursor, plus the
 * Animation it plays. Hit boxes come from that Animation's tables for the frame in actFrame, or
 * for the cursor's current frame when actFrame is -1, taking the mirrored table when dir is odd.
 * Light, big slash and tagger are child sprites created hidden, each with its own resource list
 * and animation.
 */
package org.lorsabex.gdzw2015;

/**
 * 精灵：人物、特效、字体与菜单动画。只由 Util.sprite_add 创建，字段由 Util 读写。
 */
public class Sprite {
	public byte id;
	public String name;
	public int lv;
	public int listID;

	// 位置：x 为中心，y 为竖直位置，z 为地面线
	public int x, y, z;
	public int w, h;
	// Z 方向厚度：影子高 7 像素，以 z 为中心
	public int hZ = 7;
	public int vx, vy, vz, ay;

	public int hp, maxHp;
	// 怒气，满 128 变为一颗星
	public int sp, maxSp = 128;
	public int star;
	public int angerTime;
	public int att, def;
	public int[] skillList;
	public int[] skillHurt;
	public int skillIndex;
	public int combomNum, cWaitTime, fightDelayTime;

	public short state, statePrev;
	public int aiStep, aiTickCount, aiType;
	public int jumpState;
	public int gotoX;
	public int layer, preLayer;
	public byte forLightId;
	public int bigSlashCount;

	public boolean isActionOver;
	public boolean isHide, isHideBox, isHideShadow, isDisableAi, isOnObjTop, isSlowDown;
	public boolean isSlow;

	// 资源号，最后一项为动画
	public int[] resList;
	public Animation ani;
	// [0] 当前帧 [1] 当前动作 [2] 动作内页 [3] 页内计时
	public int[] sprites = new int[4];
	public int actFrame = -1;
	public int restoreActionID = -1;
	public String scriptTit;

	// 对手
	public Sprite nexus;
	public Sprite light, bigSlash, tagger;

	private int dir;

	public int getDir() {
		return dir;
	}

	public void setDir(int dir) {
		this.dir = dir;
	}

	public int getActionID() {
		return sprites[1];
	}

	/** 当前帧的攻击框，0..3 为左、上、右、下，相对 (x, y)。 */
	public int getAttBox(int i) {
		// Odd dir picks the mirrored table, so dir 1 and dir 2 face opposite ways.
		return box((dir & 1) != 0 ? ani.aBoxL : ani.aBoxR, i);
	}

	/** 当前帧的受击框。 */
	public int getColBox(int i) {
		return box((dir & 1) != 0 ? ani.cBoxL : ani.cBoxR, i);
	}

	private int box(short[][] boxes, int i) {
		// An animation without box tables gives 0 for every edge.
		if (boxes == null) {
			return 0;
		}
		// actFrame, when not -1, overrides the cursor, so a frame can be held while the cursor
		// moves on.
		return boxes[actFrame != -1 ? actFrame : sprites[0]][i];
	}

	public int getInScreenX(int mapX) {
		// Subtracts the static map scroll Util.mapX; setToMapX and setToMapY add the scroll back.
		return mapX - Util.mapX;
	}

	public void setToMapX(int screenX) {
		x = screenX + Util.mapX;
	}

	public void setToMapY(int screenY) {
		y = screenY + Util.mapY;
	}

	/** 双方互为对手。 */
	public void setNexus(Sprite s) {
		// Links both ways, so either fighter reaches the other through nexus.
		nexus = s;
		if (s != null) {
			s.nexus = this;
		}
	}

	public boolean isPosInRange(Sprite other, int rangeX, int rangeZ) {
		// Both bounds are inclusive, and y is not compared, so a sprite in the air still counts as
		// in range.
		return Math.abs(other.x - x) <= rangeX && Math.abs(other.z - z) <= rangeZ;
	}

	public void iniLight(int[] resList, Animation a) {
		light = sub(resList, a);
	}

	public void iniBigSlash(int[] resList, Animation a) {
		bigSlash = sub(resList, a);
	}

	public void initagger(int[] resList, Animation a) {
		tagger = sub(resList, a);
	}

	// 隐藏的附属精灵，由 sprite_setStart* 显示
	private static Sprite sub(int[] resList, Animation a) {
		Sprite s = new Sprite();
		s.resList = resList;
		s.ani = a;
		s.isHide = true;
		return s;
	}
}
