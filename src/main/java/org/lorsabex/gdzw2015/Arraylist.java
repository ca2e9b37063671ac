/*
 * A Vector read back by index as text, an int or a flag; indexes past the end read as empty.
 */
package org.lorsabex.gdzw2015;

import java.util.Vector;

/**
 * 脚本引擎与精灵表使用的列表。
 */
public class Arraylist extends Vector {
	public Arraylist() {
	}

	public Arraylist(int initialCapacity) {
		super(initialCapacity);
	}

	/** 缺少的项为常量 ""（Util 用 != "" 比较）。 */
	public String toString(int i) {
		if (i >= size() || "".equals(elementAt(i))) {
			return "";
		}
		return elementAt(i).toString();
	}

	public int toInt(int i) {
		return Util.MyUtil.string2int(toString(i).trim());
	}

	public boolean toBoolean(int i) {
		String s = toString(i).trim();
		// True only for "true", in any case, or exactly "1".
		return s.equalsIgnoreCase("true") || s.equals("1");
	}
}
