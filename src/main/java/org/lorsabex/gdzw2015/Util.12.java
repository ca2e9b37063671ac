package org.lorsabex.gdzw2015;

import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util extends Canvas implements Runnable {
    // Form
    public static int gameState;
    public static byte gameMode;
    public boolean isThreadSlow;

    // Script
    public static int script_point;
    // 脚本指令
    private static Arraylist curCommand = new Arraylist();
    // 脚本变量
    public static Arraylist scriptVar = new Arraylist();
    // 脚本状态
    public static int scriptState;
    // 是否可以沉睡
    public boolean sleepStart;
    // 沉睡时间
    public int sleepTime;

    int c_stage;
    public int gameTime;
    public boolean isRoundOver;
    public Loading loading;
    public Sprite player;
    public boolean startCount;
    public int triggerListID;
    public String currentScriptName;
    public Arraylist vTrigger;

    /**
     * Numbers here are fixed point with 24 fraction bits: _one is 1 << 24 = 16777216 and _fmask
     * keeps the low 24 bits.
     */
    public static int _fbits = 24; // fractional bits
    private static int _digits = 8;
    private static long _one = 16777216L;
    public static long _fmask = 16777215L;
    public static int MATH_mul = 100000;
    /**
     * Zero, so the shifts applied to the sine coefficients change nothing.
     */
    private static long _flt = 0L;
    // e^0 to e^4
    private static long[] e = new long[] { _one, 45605201L, 123967790L,
            336979391L, 916004956L };
    /**
     * PI scaled by 2^24 (52707178 / 16777216 ≈ 3.1416).
     */
    public static long PI = 52707178L;
    static Random random = new Random(System.currentTimeMillis());

    public StringBuffer readScript(String binFileName) {
        StringBuffer bufferS = new StringBuffer();
        try {
            DataInputStream dis = openStream(binFileName);
            println(binFileName);
            // The script is a signed 16-bit length followed by that many 16-bit chars; any failure
            // returns null.
            short len = dis.readShort();
            for (int i = 0; i < len; i++) {
                int ch = dis.readShort();
                bufferS.append((char) ch);
            }
            dis.close();
            println("*********************");
            println("" + bufferS);
            println("*********************\n");
            
        } catch (Exception e) {
            Error(e, "");
            bufferS = null;
        }
        return bufferS;
    }

    public boolean runTrigger() {
        boolean runing = false;
        // Triggers are only checked in script state 5.
        if (scriptState == 5) {
            String[] triggerInfos;
            int type;
            Arraylist parList;
            String name;
            for (int i = 0; i < vTrigger.size(); i++) {
                // While startCount is set, the scan stops as long as both sides are alive and more
                // than one tick of gameTime remains.
                if (startCount){
                	if (player.hp > 0 && player.nexus.hp > 0 && gameTime > 1)
                	    break;
                }
                // Trigger records are {name, type, parameter count, parameter string, list id}.
                triggerInfos = (String[]) vTrigger.elementAt(i);
                name = triggerInfos[0];
                type = Integer.parseInt(triggerInfos[1]);
                parList = scp_getPar(triggerInfos[3], "|");
                switch (type) {
                case 0:
                    currentScriptName = name;
                    script_point = 0;
                    script_setState(4);
                    script_call(currentScriptName);
                    script_chackSwitchToWait();
                    runing = true;
                    break;
                case 3:
                    // When time runs out with both sprites in main state 0, the side with less hp
                    // is put into state 0x0f << 8 = 3840; if the nexus has less, the trigger's own
                    // script runs, otherwise the script named by its parameter string.
                    if (gameTime <= 0
                            && sprite_getMainState(player.state) == 0
                            && sprite_getMainState(player.nexus.state) == 0
                            && currentScriptName != name) {
                        if (player.hp > player.nexus.hp) {
                            currentScriptName = name;
                            ai_changeState(player.nexus, null, (short) (0x0f << 8));
                        } else {
                            currentScriptName = triggerInfos[3];
                            ai_changeState(player, null, (short) (0x0f << 8));
                        }
                        script_point = 0;
                        script_call(currentScriptName);
                        runing = true;
                        key_clear();
                        return runing;
                    }
                    if (gameMode == 2
                            && (c_stage == 1 && gameTime <= 19
                                    || c_stage == 2
                                    && player.hp < player.maxHp / 2
                                    || c_stage == 3 && gameTime <= 39 || c_stage == 4 && player.hp < player.maxHp)
                            && sprite_getMainState(player.state) == 0
                            && sprite_getMainState(player.nexus.state) == 0
                            && currentScriptName != name) {
                        currentScriptName = triggerInfos[3];
                        ai_changeState(player, null, (short) (0x0f << 8));
                        script_point = 0;
                        script_call(currentScriptName);
                        runing = true;
                        key_clear();
                        return runing;
                    }
                    break;
                case 4:
                    boolean pass = false;
                    Sprite spt = sprite_getOnIndex(sprite_getIndex(parList
                            .toString(0)));
                    if (spt != null) {
                        short state = (short) parList.toInt(1);

                        if (state == spt.state) {
                            if (!isRoundOver) {
                                if (pass == true)
                                    pass = false;
                                else
                                    pass = true;
                            }
                        }
                    }
                    if (pass && currentScriptName != name) {
                        currentScriptName = name;
                        script_point = 0;
                        script_call(currentScriptName);
                        runing = true;
                        key_clear();
                        return runing;
                    }
                    break;
                }
            }
        }
        return runing;
    }

    public void threadSlow(boolean b) {
        isThreadSlow = b;
    }

    public void script_sleep() {
        // Sleep
        if (sleepStart) {
            // Post-decrement: a sleepTime of 3 ends the sleep on the fourth call.
            if (sleepTime-- < 1) {
                script_chackSwitchToWait();
                sleepStart = false;
            }
        }
    }

    public int currentSprListID;

    // Commands
    public boolean addVariable(String vName, String value) {
        boolean z = true;
        if (isHaveVariable(vName) == -1) {
            String[] v = { vName, String.valueOf(value) };
            println(vName + " = " + value);
            scriptVar.addElement(v);
        } else
            z = false;
        return z;
    }

    public void setVariable(String vName, String value) {
        // A new variable first stores the raw text; a value naming another variable copies that
        // value, otherwise it is parsed, and non-numbers become 0.
        addVariable(vName, value);
        if (isHaveVariable(value) >= 0)
            changeVariable(vName, getVariableValue(value));
        else
            changeVariable(vName, string2int(value));
    }

    public void delVariable(String vName) {
        int index = isHaveVariable(vName);
        if (index >= 0)
            scriptVar.removeElementAt(index);
    }

    public void changeVariable(String vName, String vValue) {
        // The variable must already exist; values are always stored as strings.
        Object[] v = (Object[]) scriptVar.elementAt(isHaveVariable(vName));
        v[1] = String.valueOf(vValue);
    }

    public void changeVariable(String vName, int vValue) {
        Object[] v = (Object[]) scriptVar.elementAt(isHaveVariable(vName));
        v[1] = String.valueOf(vValue);
    }

    public int script_spriteGetDir(String sDir) {
        int sptDir = 2;
        // Only "l", in any case, gives 1; anything else gives 2.
        if (sDir.toLowerCase().compareTo("l") == 0) {
            sptDir = 1;
        }
        return sptDir;
    }

    public void script_call_load(String sf, boolean runFirst, boolean hideLoadUi) {
        // Clears the current sprite list and script before a new Loading starts.
        currentSprListID = -1;
        currentScriptName = null;
        loading = new Loading(sf, 3, hideLoadUi);
    }

    /* if */
    public boolean ifStatement(String express, String gotoFlag) {
        boolean z = true;
        int i1 = express.indexOf("&&");
        int j1 = express.indexOf("||");
        String s2 = "";
        String s3 = "";
        boolean ifsta = false;
        // Only the first "&&" or "||" splits the expression, and "&&" is chosen when both appear;
        // each side must be a single comparison.
        if (i1 > 0 || j1 > 0) {
            int split = i1 > 0 ? i1 : j1;
            s2 = express.substring(0, split).trim();
            s3 = express.substring(split + 2, express.length()).trim();
        }
        if (i1 > 0) {
            if (ifProcess(s2) && ifProcess(s3))
                ifsta = true;
        } else {
            if (j1 > 0) {
                if (ifProcess(s2) || ifProcess(s3))
                    ifsta = true;
            } else
                ifsta = ifProcess(express);
        }
        if (!ifsta) {
            // Without a label, a false condition moves script_point to the next type-9 command and
            // returns true; if none is found it returns false.
            if (gotoFlag.length() <= 0) {
                for (int i = script_point; i < curCommand.size(); i++) {
                    Arraylist command = (Arraylist) curCommand.elementAt(i);
                    if (command.toInt(0) == 9)
                        return z;
                    script_point++;
                }
            } else
                return z;
            return false;
        }
        // A true condition jumps to the label.
        gotoFlag(gotoFlag);
        return false;
    }

    /* single comparison: == != < > <= >= */
    public final boolean ifProcess(String express) {
        boolean z = true;
        int i = 0;
        // Operator characters are tried in this order and the first one present decides; "[" and
        // "]" stand for <= and >=, the left side is a variable name and the right a literal.
        for (; i < 6; i++) {
            int opPos = express.indexOf("=!<>[]".charAt(i));
            if (opPos != -1) {
                String vName = express.substring(0, opPos);
                int l_value = getVariableValue(vName);
                int r_value = string2int(express.substring(opPos + 1, express
                        .length()));
                switch (i) {
                case 0: // ==
                    if (l_value != r_value)
                        z = false;
                    break;
                case 1: // !=
                    if (l_value == r_value)
                        z = false;
                    break;
                case 2: // <
                    if (l_value >= r_value)
                        z = false;
                    break;
                case 3: // >
                    if (l_value <= r_value)
                        z = false;
                    break;
                case 4: // <=
                    if (l_value > r_value)
                        z = false;
                    break;
                case 5: // >=
                    if (l_value < r_value)
                        z = false;
                    break;
                default:
                    z = false;
                    break;
                }
                return z;
            }
        }
        // No operator character gives false.
        return false;
    }

    /* goto */
    public final void gotoFlag(String flag) {
        for (int i = 0; i < curCommand.size(); i++) {
            String s = ((Arraylist) curCommand.elementAt(i)).toString(0);
            s = s.toLowerCase();
            flag = flag.toLowerCase();
            // Labels are commands whose first token is the name plus ":", matched without case; an
            // unknown label leaves script_point as it is.
            if (s.equals(flag + ":")) {
                println("falg=" + flag + ":" + i);
                script_point = i;
                break;
            }
        }
    }

    /* + - * / % */
    public void operationStatement(String CommandString) {
        // The target left of "=" must already exist.
        String s = scp_getPar(CommandString, "=").toString(0).trim();
        String[] v = (String[]) scriptVar.elementAt(isHaveVariable(s));
        for (int i = 0; i < 5; i++) {
            int opPos = CommandString.indexOf("+-*/%".charAt(i));
            if (opPos >= 0) {
                String p1 = CommandString.substring(CommandString
                        .indexOf('=') + 1, opPos).trim();
                String p2 = CommandString.substring(opPos + 1, CommandString
                        .length()).trim();
                int l_value = getVariableValue(p1);
                // An operand whose variable value is 0 is parsed as a literal; an unknown name
                // also reads as 0.
                if (l_value == 0)
                    l_value = string2int(p1);
                int r_value = getVariableValue(p2);
                if (r_value == 0)
                    r_value = string2int(p2);
                int result = 0;
                switch (i) {
                case 0:
                    result = l_value + r_value;
                    break;
                case 1:
                    result = l_value - r_value;
                    break;
                case 2:
                    result = l_value * r_value;
                    break;
                case 3:
                    // Division by zero divides by 1.
                    if (r_value == 0)
                        r_value = 1;
                    result = l_value / r_value;
                    break;
                case 4:
                    result = l_value % r_value;
                    break;
                }
                println(v[0] + "=" + result);
                changeVariable(v[0], result);
                return;
            }
        }
    }

    public Arraylist scp_getPar(String str, String flag) {
        // The trailing separator closes the last field.
        str += flag;
        Arraylist al = new Arraylist();
        int begin = 0;
        int index = 0;
        String forceSplitFlag = "\"";
        if (str.length() >= 2) {
            for (int j = 0; j < str.length(); j++) {
                int end = str.indexOf(flag, begin);
                if (end < 0)
                    break;
                String subString = str.substring(begin, end);
                // A field opening with a double quote runs to the next quote, so it may contain
                // the separator.
                if (subString.charAt(0) == forceSplitFlag.charAt(0)) {
                    end = str.indexOf(forceSplitFlag, begin + 1);
                    subString = str.substring(begin + 1, end);
                    end++;
                }
                // "$name" is replaced by that variable's value.
                if (subString.charAt(0) == '$')
                    subString = String.valueOf(getVariableValue(subString
                            .substring(1)));
                al.addElement(subString);
                index++;
                begin = end + 1;
            }
        } else
            al.addElement("");
        return al;
    }

    public int getParameterSize(String str, String sep) {
        String s2 = str;
        // The search starts at i + 1, so a separator at index 0 is not counted: "a|b" becomes
        // "a|b|" and gives 2.
        if (!str.substring(str.length() - 1).equals(sep))
            s2 += sep;
        int i = 0;
        int size = 0;
        do {
            if (i == -1)
                break;
            i = s2.indexOf(sep, i + 1);
            if (i != -1)
                size++;
        } while (true);
        return size;
    }

    public final int isHaveVariable(String vName) {
        // Lookup ignores case and gives the index or -1.
        vName = vName.toLowerCase();
        for (int i = 0; i < scriptVar.size(); i++) {
            String sv = ((String[]) scriptVar.elementAt(i))[0].toLowerCase();
            if (sv.equals(vName))
                return i;
        }
        return -1;
    }

    public void addTrigger(String triggerTit, String type,
            String triggerParameter) {
        // The list id comes from triggerListID, which only a full clear resets.
        String[] trigger = { triggerTit, type,
                String.valueOf(getParameterSize(triggerParameter, "|")),
                triggerParameter, String.valueOf(triggerListID) };
        triggerListID++;
        println("add Trigger="+trigger[0]);
        vTrigger.addElement(trigger);
    }

    /**
     * 添加触发器
     * 
     * @param triggerTit
     *            触发器名称
     * @param type
     *            类型
     * @param par
     *            参数
     */
    public void addTrigger2(String triggerTit, String type, String par) {
        String[] trigger = { triggerTit, type,
                String.valueOf(getParameterSize(par, "|")), par,
                String.valueOf(triggerListID) };
        triggerListID++;
        print("add Trigger2="+trigger[0]);
        vTrigger.addElement(trigger);
    }

    public void delTrigger(int listID) {
        // -1 and -2 both clear every trigger and restart ids at 0; any other id removes the newest
        // trigger holding it.
        if (listID == -1) {
            listID = -2;
        }
        if (listID == -2) {
            vTrigger.removeAllElements();
            triggerListID = 0;
        } else {
            int i = vTrigger.size() - 1;
            for (; i >= 0; i--) {
                String[] trigger = (String[]) vTrigger.elementAt(i);
                if (string2int(trigger[4]) == listID) {
                    vTrigger.removeElementAt(i);
                    println("delTrig=" + i);
                    break;
                }
            }
        }
    }

    public void delTrigger(String tit, int listID) {
        if (tit != null && tit != "") {
            // Only the newest trigger with this title is removed.
            for (int i = vTrigger.size() - 1; i >= 0; i--) {
                String[] trigger = (String[]) vTrigger.elementAt(i);
                if (trigger[0].equals(tit)) {
                    vTrigger.removeElementAt(i);
                    println("delTrig=" + tit);
                    break;
                }
            }
        } else {
            delTrigger(listID);
        }
    }

    public final int isHaveTrigger(String triggerName) {
        triggerName = triggerName.toLowerCase();
        for (int i = 0; i < vTrigger.size(); i++) {
            String sv = ((String[]) vTrigger.elementAt(i))[2].toLowerCase();
            if (sv.equals(triggerName))
                return i;
        }
        return -1;
    }

    public final int getVariableValue(String vName) {
        int i = 0;
        vName = vName.toLowerCase();
        // A leading "$" is dropped; unknown names give 0.
        if (vName.charAt(0) == '$')
            vName = vName.substring(1);
        for (int i1 = 0; i1 < scriptVar.size(); i1++) {
            String[] sv = (String[]) scriptVar.elementAt(i1);
            String s1 = sv[0].toLowerCase();
            if (s1.compareTo(vName) == 0) {
                i = string2int(sv[1]);
                break;
            }
        }
        return i;
    }

    /**
     * Any text that is not an integer gives 0.
     */
    public int string2int(String Value) {
        int i = 0;
        try {
            i = Integer.parseInt(Value);
        } catch (Exception e) {
        }
        return i;
    }

    public void drawNumber(Graphics g, String num, Image img, int x, int y) {
        int h = img.getHeight();
        // The image is a strip of ten equal digit glyphs.
        int w = img.getWidth() / 10;
        for (int i = 0; i < num.length(); i++) {
            int n = num.charAt(i) - '0';
            g.setClip(i * w + x, y, w, h);
            // Clip to the i-th cell and shift the strip left by n cells so glyph n fills it: with
            // w = 8, i = 2, n = 3 the strip starts at x - 8 and glyph 3 at x + 16.
            g.drawImage(img, (i - n) * w + x, y, 0);
        }
        // The clip goes back to the full 480 x 320 area.
        g.setClip(0, 0, 480, 320);
    }

    public static long Math_toFP(long l) {
        return (l << _fbits);
    }

    public static long Math_max(long l, long l1) {
        return l >= l1 ? l : l1;
    }

    public static long Math_min(long l, long l1) {
        return l1 >= l ? l : l1;
    }

    public static long Math_sin(long FPradian) {
        // radians to degrees, folded into [-90, 90]
        long l1 = Math_mul(FPradian, Math_div(Math_toFP(180), PI));
        // Reduce to [0, 360) degrees, then fold so that sin(l2) equals sin(l1) with l2 in [-90,
        // 90]: 120 becomes 60, 300 becomes -60.
        l1 %= Math_toFP(360);
        if (l1 < 0)
            l1 += Math_toFP(360);
        long l2 = l1;
        if (l1 >= Math_toFP(90) && l1 < Math_toFP(270))
            l2 = Math_toFP(180) - l1;
        else if (l1 >= Math_toFP(270) && l1 < Math_toFP(360))
            l2 = -(Math_toFP(360) - l1);
        // Dividing by the plain integer 90 gives a fixed-point fraction in [-1, 1] for the odd
        // polynomial below.
        long l3 = l2 / 90;
        long l4 = Math_mul(l3, l3);
        long l5 = Math_mul(
                Math_mul(
                        Math_mul(
                                Math_mul(-73190L >> (int) _flt,
                                        l4)
                                        + (1333581L >> (int) _flt), l4)
                                - (10836755L >> (int) _flt), l4)
                        + (26353564L >> (int) _flt), l3);
        return l5;
    }

    public static long Math_getFPRadian(long FPangle) {
        // FPangle * PI / 180
        return Math_div(Math_mul(FPangle, PI), Math_toFP(180));
    }

    public static long Math_cos(long FPradian) {
        return Math_sin(PI / 2 - FPradian);
    }

    public static long Math_tan(long l) {
        // A cosine of zero makes Math_div throw ArithmeticException.
        return Math_div(Math_sin(l), Math_cos(l));
    }

    public static long Math_round(long l, int i) {
        long l1 = 10;
        for (int j = 0; j < i; j++)
            l1 *= 10;
        // Adds 5 / 10^(i+1) away from zero: i = 0 adds 0.5.
        l1 = Math_div(Math_toFP(5), Math_toFP(l1));
        if (l < 0)
            l1 = -l1;
        return l + l1;
    }

    public static long Math_div(long x, long y) {
        boolean flag = false;
        int i = _fbits;
        // Dividing by exactly 1.0 returns x unchanged.
        if (y != _one) {
            if ((_fmask & y) != 0) {
                if (x < 0 && y > 0 || x > 0 && y < 0)
                    flag = true;
                x = x < 0 ? -x : x;
                y = y < 0 ? -y : y;
                while (Math_max(x, y) >= (1L << 63 - i)) {
                    x >>= 1;
                    y >>= 1;
                    i--;
                }
                // Work on magnitudes with the sign kept apart, shifting both operands right until
                // x << i cannot overflow a long, then shift the quotient back up by the bits given
                // away.
                long l2 = ((x << i) / y) << (_fbits - i);
                if (flag)
                    l2 = -l2;
                x = l2;
            } else {
                // A divisor with no fraction bits is a whole number, so dividing by its integer
                // part is exact; a zero divisor lands here and throws ArithmeticException.
                x /= (y >> i);
            }
        }
        return x;
    }

    public static int Math_toLong(long x) {
        // Rounds half away from zero before dropping the fraction: 2.5 gives 3 and -2.5 gives -3.
        return (x < 0) ? -((int) ((Math_round(-x, 0) >> _fbits))) : (int) ((Math_round(
                x, 0) >> _fbits));
    }

    public static long Math_add(final long x, final long y) {
        return x + y;
    }

    public static long Math_sub(final long x, final long y) {
        return x - y;
    }

    public static long Math_abs(long x) {
        if (x < 0)
            return -x;
        return x;
    }

    public static long Math_mul(long x, long y) {
        boolean flag = false;
        int i = _fbits;
        long l2 = _fmask;
        long l3;
        // When one operand is a whole number, multiplying its integer part by the other needs no
        // rescaling.
        if ((x & l2) == 0)
            l3 = (x >> i) * y;
        else if ((y & l2) != 0) {
            if (x < 0 && y > 0 || x > 0 && y < 0)
                flag = true;
            x = x < 0 ? -x : x;
            y = y < 0 ? -y : y;
            while (Math_max(x, y) >= (1L << 63 - i)) {
                x >>= 1;
                y >>= 1;
                l2 >>= 1;
                i--;
            }
            // The product is built from integer and fraction parts of each operand; the shift
            // below applies to the whole sum, since << binds looser than +.
            long l31 = ((x >> i) * (y >> i)) << i;
            long l4 = ((x & l2) * (y & l2)) >> i;
            l4 += (((~l2) & x) * (y & l2)) >> i;
            l3 = l31 + l4 + (((x & l2) * ((~l2) & y)) >> i) << (_fbits - i);
            // A negative product of two magnitudes means the long overflowed.
            if (l3 < 0)
                throw new ArithmeticException("Overflow");
            if (flag)
                l3 = -l3;
        } else
            l3 = x * (y >> i);
        return l3;
    }

    public static long Math_toFP(String s) {
        int i = 0;
        if (s.charAt(0) == '-')
            i = 1;
        // With no decimal point "-1" plus one below leaves a zero fraction, so "3" becomes 3 <<
        // 24.
        String s1 = "-1";
        int j = s.indexOf('.');
        if (j >= 0) {
            // The fraction digits are padded with zeros or cut to _digits characters.
            for (s1 = s.substring(j + 1, s.length()); s1.length() < _digits; s1 += "0") {
            }
            if (s1.length() > _digits)
                s1 = s1.substring(0, _digits);
        } else {
            j = s.length();
        }
        long l = 0L;
        // A leading "-" with nothing before the point, as in "-.5", keeps the integer part zero.
        if (i != j)
            l = Long.parseLong(s.substring(i, j));
        long l1 = Long.parseLong(s1) + 1L;
        long l2 = (l << _fbits) + (l1 << _fbits) / MATH_mul;
        if (i == 1)
            l2 = -l2;
        return l2;
    }

    public static String Math_toString(long x) {
        boolean flag = false;
        if (x < 0) {
            flag = true;
            x = -x;
        }
        long l1 = x >> _fbits;
        long l2 = (x & _fmask) * (long) MATH_mul >> _fbits;
        String s = Long.toString(l2);
        // The fraction is left-padded with zeros to _digits characters.
        for (; s.length() < _digits; s = "0" + s) {
        }
        return (flag ? "-" : "") + Long.toString(l1) + "." + s;
    }

    public static int Math_toIntMul(long x) {
        long r = Math_mul(x, MATH_mul);
        return (int) r;
    }

    public static int random(int type, int m, int n) {
        int i = 0, toN = n;
        // This reduces to n <= 0, which always yields 0.
        if ((((n > 0) ? 0 : 1) & ((n <= 0) ? 1 : 0)) != 0) {
            return 0;
        }
        // The unsigned shift makes i1 non-negative; every type divides by n - m, so n == m throws
        // ArithmeticException.
        int i1 = random.nextInt() >>> 1;
        switch (type) {
        case 0:
            // For 0 <= m < n this lies in [m, n - 1].
            i = (i1 % (toN - m) + m);
            break;
        case 3:
            // Java % keeps the dividend's sign, so each branch gives either [m, n - 1] or [-(n -
            // 1), -m]; here the sign comes from a separate draw.
            i = random.nextInt() < 0 ? (random.nextInt() % (toN - m) - m)
                    : (random.nextInt() % (toN - m) + m);
            break;
        case 2:
            int j = random.nextInt();
            i = j < 0 ? (j % (toN - m) - m) : (j % (toN - m) + m);
            break;
        case 1:
            // Lies in [-(n - 1), -m].
            i = (-i1 % (toN - m) - m);
            break;
        }
        return i;
    }

}
