/*
 * Turns a drag on the left stick into a direction code and moves the static stick head, clamped to
 * radius R around the centre; release recentres it.
 */
package org.lorsabex.gdzw2015;

/**
 * 左半屏的虚拟摇杆。
 */
public class Mokey {
	// 摇杆中心（静止位置）与摇杆头可移动的半径
	static final int CX = 80, CY = 280, R = 36;
	// 中心死区半径
	static final int DEAD = 12;

	// 摇杆头位置
	public static int yuanx1 = CX, yuany1 = CY;

	/**
	 * 摇杆头移向手指（不超出摇杆范围），返回方向：0 中心，1 上，2 下，3 左，4 右，5 左上，6 右上。
	 * 左下、右下算作左、右。
	 */
	public static int MOxyDragged(int pad, int x, int y) {
		int dx = x - CX, dy = y - CY;
		int d = (int) Math.sqrt(dx * dx + dy * dy);
		if (d > R) {
			yuanx1 = CX + dx * R / d;
			yuany1 = CY + dy * R / d;
		} else {
			yuanx1 = x;
			yuany1 = y;
		}
		if (d < DEAD) {
			return 0;
		}
		// 八个 45 度扇区，0 为右，逆时针
		int sector = (int) Math.floor((Math.atan2(-dy, dx) / Math.PI * 4 + 8.5)) % 8;
		switch (sector) {
		case 1: return 6;
		case 2: return 1;
		case 3: return 5;
		case 6: return 2;
		case 0: case 7: return 4;
		default: return 3;
		}
	}

	public static void MOxyReleased() {
		yuanx1 = CX;
		yuany1 = CY;
	}

	/** 按钮的圆形点击判断。 */
	public static boolean mob(int x, int y, int cx, int cy, int r) {
		return (x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r;
	}
}
