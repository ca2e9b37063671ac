package org.lorsabex.gdzw2015;

/**
 * 动画数据，由 Util.createAnimation / createAnimation1 填充。
 */
public class Animation {
	// 每个切块 5 个值：图片槽、x、y、w、h
	public short[] mod;
	// 每帧每块 4 个值：切块号、翻转、dx、dy
	public short[][] fra;
	// 每帧的攻击框与受击框 {x1, y1, x2, y2}，L 为镜像
	public short[][] aBoxR, aBoxL, cBoxR, cBoxL;
	// 每个动作的页数
	public byte[] nFra;
	// 每个动作：(帧号, 持续时间) 对
	public short[][] act;
}
