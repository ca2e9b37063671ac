/*
 * Loads a UTF-8 properties resource of channel settings and answers each setting for one model by
 * looking up the key model.name. A failed load is printed and leaves the table empty, so later
 * lookups return null. The static helpers read a whole text resource and hand line breaking to
 * Util.
 */
package org.lorsabex.gdzw2015;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.microedition.lcdui.Font;

/**
 * 渠道配置：从资源文件 dir 中读取机型 model 的各项（键为 "机型.项"）。
 */
public class FromQY {
	private Properties config = new Properties();
	private String model;

	public FromQY(String dir, String model) {
		this.model = model;
		try {
			InputStream in = FromQY.class.getResourceAsStream(dir);
			// Reading through a UTF-8 reader keeps non-ASCII values intact; a missing resource
			// makes the reader constructor throw, which lands in the catch.
			config.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keys carry the model given to the constructor: model "n73" and key "about" read "n73.about";
	 * an absent key gives null.
	 */
	private String get(String key) {
		return config.getProperty(model + "." + key);
	}

	/**
	 * No default: an absent key fails on trim with a NullPointerException, a non-numeric value
	 * with NumberFormatException.
	 */
	private int getInt(String key) {
		return Integer.parseInt(get(key).trim());
	}

	/**
	 * Exact, case-sensitive match, so an absent key or "TRUE" gives false.
	 */
	private boolean getBoolean(String key) {
		return "true".equals(get(key));
	}

	public String getAboutString() {
		return get("about");
	}

	public String getContentString() {
		return get("content");
	}

	public String getPortString() {
		return get("port");
	}

	public boolean getIsTryPlay() {
		return getBoolean("tryPlay");
	}

	public boolean getIsLink2Wap() {
		return getBoolean("link2Wap");
	}

	public boolean getIsBBX() {
		return getBoolean("bbx");
	}

	public boolean getIsForceSend() {
		return getBoolean("forceSend");
	}

	public int getLogoNum() {
		return getInt("logoNum");
	}

	public String getUrlString() {
		return get("url");
	}

	public String getExitString() {
		return get("exit");
	}

	public int getChannelID() {
		return getInt("channelID");
	}

	public int getPerPrice() {
		return getInt("perPrice");
	}

	public int getTotalPrice() {
		return getInt("totalPrice");
	}

	/**
	 * Numbered keys: i = 2 reads model.add2, and getSendString(2) reads model.send2.
	 */
	public String getAddString(int i) {
		return get("add" + i);
	}

	public String getSendString(int i) {
		return get("send" + i);
	}

	/** 资源文本文件的全部内容（UTF-8），没有该文件时为 null。 */
	public static String read(String fileName) {
		try {
			InputStream in = FromQY.class.getResourceAsStream("/" + fileName);
			StringBuffer sb = new StringBuffer();
			InputStreamReader r = new InputStreamReader(in, "UTF-8");
			char[] buf = new char[256];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = r.read(buf)) > 0;) {
				sb.append(buf, 0, n);
			}
			r.close();
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** 渠道替换的短信内容与端口号；本渠道不替换，为 null。 */
	public static String[] read() {
		return null;
	}

	public static String[] parseTxt(String text, int maxWidth, Font font, char sep) {
		return Util.parseTxt(text, maxWidth, font, sep);
	}
}
