/*
 * Stand-in for the J2ME Font (javax.microedition.lcdui) over an Android Paint; sizes in pixels of
 * the 480x320 screen.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_SMALL = 8;

	/** What a Graphics draws with until setFont: the medium system font. */
	static final Font DEFAULT = new Font(16);

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;

	private Font(int px) {
		paint.setTextSize(px);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		height = fm.descent - fm.ascent;
	}

	/** The game asks for the plain system face only: small is 14 px, the other sizes 16. */
	public static Font getFont(int face, int style, int size) {
		return new Font(size == SIZE_SMALL ? 14 : 16);
	}

	public int getHeight() {
		return height;
	}

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int charsWidth(char[] ch, int offset, int length) {
		return (int) Math.ceil(paint.measureText(ch, offset, length));
	}
}
