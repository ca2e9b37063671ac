package org.lorsabex.gdzw2015;

import android.os.Message;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util extends Canvas implements Runnable {

    public static Util MyUtil;
    
    public int loading_count;
    public int load_toState;
    public int tempY;
    public boolean isLoading;
    public boolean load_isHide;

    public static int gameState;
    public static int scriptState;
    static boolean isRyo;
    static boolean isGis;
    static boolean isLeona;
    static boolean isIori;
    public static int BuyAnger;
    public int k;
    public int pressedPoiX;
    public int pressedPoiY;
    public int polvaue;
    public int OldShop;
    public int time;
    public boolean skillHurtUp;
    public boolean Openskills;
    public boolean isPressed;
    public boolean is_YJLQ;
    public boolean isDialog;
    public boolean attackHurtUp;
    public int l;
    public Sprite player;
    public Image ShopChoice;
    public Image GameShop;
    public String[] ShopText;
    public String currentScriptName;
    public static Font font = Font.getFont(0, 0, 8);
    public static final int FONT_H = font.getHeight();

    private static long[] e = {Util._one, 45605201L, 123967790L, 336979391L, 916004956L};

    public void DrawGameShop(Graphics g) {
        try {
            if (GameShop == null) {
                GameShop = Image.createImage("/GameShop.png");
            }
            if (ShopChoice == null) {
                ShopChoice = Image.createImage("/shopChoice.png");
            }
            int[] ChoiceX = new int[]{46, 126, 207, 287, 369};
            int[] ChoiceY = new int[]{80, 80, 80, 80, 80};
            g.setFont(font);
            g.drawImage(GameShop, 0, 0, 0);
            for (int i = 0; i < ChoiceX.length; i++) {
                // This runs once per slot inside the loop, so time can rise by up to five per
                // frame. A pending press expires once time reaches 50 without a matching hit on
                // the selected slot.
                if (this.isPressed) {
                    if (this.time < 50) {
                        this.time += 1;
                        if (PressedPoi(ChoiceX[this.polvaue], ChoiceY[this.polvaue], this.ShopChoice.getWidth(), this.ShopChoice.getHeight())) {
                            switch (this.polvaue) { // 此处进行商店物品的购买实例化
                                case (0):
                                    if (!this.Openskills) {                                       
                                        MeteoroidActivity.instance.checkFeeC();
                                    }
                                    break;
                                case (1):
                                    if ((!this.is_YJLQ) && OldShop != 2) {
                                        // Rejects the purchase when it would pass 99. For example,
                                        // star 60 plus BuyAnger 10 plus 30 gives 100, so message 0
                                        // goes to the handler instead of checkFeeD.
                                        int angermax = MyUtil.player.star + MyUtil.BuyAnger;
                                        if (angermax + 30 > 99) { //怒气已满
                                            Message message = Message.obtain(
                                                    MeteoroidActivity.instance.MyHandler, 0);
                                            message.sendToTarget();
                                        } else {
                                            MeteoroidActivity.instance.checkFeeD();
                                        }
                                    }
                                    System.out.println("player.star = " + this.player.star);
                                    break;
                                case (2):
                                    if (!this.skillHurtUp) {
                                        MeteoroidActivity.instance.checkFeeE();
                                    }
                                    break;
                                case (3):
                                    if (!isLeona && !isRyo && !isIori && !isGis) {
                                        MeteoroidActivity.instance.checkFeeB();
                                    }
                                    break;
                                case (4):
                                    if (!this.attackHurtUp) {
                                        MeteoroidActivity.instance.checkFeeI();
                                    }
                                    break;
                            }
                            this.time = 0;
                            this.isPressed = false;
                            this.pressedPoiX = -1;
                            this.pressedPoiY = -1;
                        }
                    } else {
                        this.time = 0;
                        this.isPressed = false;
                    }
                }
                // A hit on any slot both selects it and arms the pending press. polvaue must stay
                // within 0..4 because it indexes ChoiceX, ChoiceY and ShopText.
                if (PressedPoi(ChoiceX[i], ChoiceY[i], this.ShopChoice.getWidth(), this.ShopChoice.getHeight())) {
                    this.polvaue = i;
                    this.time = 0;
                    this.isPressed = true;
                }
            }
            
            // Unlike the slot path above, this button ignores is_YJLQ for item 1.
            if (pressedPoi(179, 176, 132, 33)) {
            	 switch (this.polvaue) { // 此处进行商店物品的购买实例化
                case (0):
                    if (!this.Openskills) {
                        MeteoroidActivity.instance.checkFeeC();
                    }
                    break;
                case (1):
                    if (OldShop != 2) {
                        int angermax = MyUtil.player.star + MyUtil.BuyAnger;
                        if (angermax + 30 > 99) { // 怒气已满
                            Message message = Message.obtain(MeteoroidActivity.instance.MyHandler,
                                    0);
                            message.sendToTarget();
                        } else {
                            MeteoroidActivity.instance.checkFeeD();
                        }
                    }
                    System.out.println("player.star = " + this.player.star);
                    break;
                case (2):
                    if (!this.skillHurtUp) {
                        MeteoroidActivity.instance.checkFeeE();
                    }
                    break;
                case (3):
                    if (!isLeona && !isRyo && !isIori && !isGis) {
                        MeteoroidActivity.instance.checkFeeB();
                    }
                    break;
                case (4):
                    if (!this.attackHurtUp) {
                        MeteoroidActivity.instance.checkFeeI();
                    }
                    break;
            }
            }

            g.drawImage(this.ShopChoice, ChoiceX[this.polvaue], ChoiceY[this.polvaue], 0);
            // Later overrides win. For item 1, the OldShop == 2 text replaces the is_YJLQ text.
            // ShopText needs at least 11 entries because indices up to 10 are read.
            String[] ShowShopText = parseTxt(this.ShopText[this.polvaue], 240, font, '\n');
            if (this.Openskills && this.polvaue == 0) {
                ShowShopText = parseTxt(this.ShopText[4], 240, font, '\n');
            }
            if (this.is_YJLQ && this.polvaue == 1) {
                ShowShopText = parseTxt("\u5df2\u83b7\u5f97\u65e0\u7ebf\u6012\u6c14", 240, font, '\n');
            }
            if (this.skillHurtUp && this.polvaue == 2) {
                ShowShopText = parseTxt(this.ShopText[5], 240, font, '\n');
            }
            if (isLeona && isRyo && isIori && isGis && this.polvaue == 3) {
                ShowShopText = parseTxt(this.ShopText[6], 240, font, '\n');
            }
            if (OldShop == 2 && this.polvaue == 1) {
                ShowShopText = parseTxt(this.ShopText[7], 240, font, '\n');
            }
            if (this.attackHurtUp && this.polvaue == 4) {
                ShowShopText = parseTxt(this.ShopText[10], 240, font, '\n');
            }
            System.out.println("attackHurtUp:" + this.attackHurtUp);
            // Together with the check above, item 4 always shows either entry 9 or entry 10, never
            // its own base text.
            if (!this.attackHurtUp && this.polvaue == 4) {
                ShowShopText = parseTxt(this.ShopText[9], 240, font, '\n');
            }
            for (int i = 0; i < ShowShopText.length; i++) {
                g.setColor(-1);
                // fontSide sets its own colours, so the colour set just above does not reach the
                // drawn text.
                fontSide(ShowShopText[i], 240, 250 + FONT_H * i, 17, g);
            }
            // Leaves the shop by restoring the state saved in OldShop.
            if (pressedPoi(413, 266, 80, 80)) {
                this.gameState = this.OldShop;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the gift icon is drawn even when the shop drawing throws.
        // It relies on initLB having loaded its images.
        drawGiftPackage(g, 0);
    }

    /**
     * Draws s four times in white, each offset by one pixel, then once in black at the centre.
     * This gives a white outline.
     */
    private static void fontSide(String s, int x, int y, int a, Graphics g) {
        g.setColor(0x00FFFFFF);
        g.drawString(s, x - 1, y, a);
        g.drawString(s, x + 1, y, a);
        g.drawString(s, x, y - 1, a);
        g.drawString(s, x, y + 1, a);
        g.setColor(0, 0, 0);
        g.drawString(s, x, y, a);
    }

    /**
     * Splits text at each cc and also wraps when the next character would push the line past
     * maxWidth. Each line takes at least one character, so the loop always advances. "ab\n\ncd"
     * gives ["ab", "", "cd"]. A trailing separator adds no empty line, and an empty string gives
     * an empty array.
     */
    public static String[] parseTxt(String itemText0, int maxWidth, Font FONT, char cc) {
        Vector vector = new Vector();
        int startIndex = 0;
        int lastIndex = itemText0.length();
        while (startIndex < lastIndex) {
            if (itemText0.charAt(startIndex) == cc) {
                vector.addElement("");
                startIndex++;
            } else {
                boolean isLocate = false;
                for (int j = 1; startIndex + j < lastIndex; j++) {
                    if (itemText0.charAt(startIndex + j) == cc) {
                        vector.addElement(itemText0.substring(startIndex, startIndex + j));
                        startIndex += j + 1;
                        isLocate = true;
                        break;
                    }
                    // Measures j+1 characters but emits only j, so the character that overflows
                    // starts the next line. A lone character wider than maxWidth still gets a line
                    // of its own.
                    if (FONT.charsWidth(itemText0.toCharArray(), startIndex, j + 1)
                            > maxWidth) {
                        vector.addElement(itemText0.substring(startIndex, startIndex + j));
                        startIndex += j;
                        isLocate = true;
                        break;
                    }
                }
                if (!isLocate) {
                    vector.addElement(itemText0.substring(startIndex));
                    break;
                }
            }
        }
        int vectorSize = vector.size();
        String[] arr = new String[vectorSize];
        for (int i = 0; i < vectorSize; i++) {
            arr[i] = (String) vector.elementAt(i);
        }
        return arr;
    }

    public Image img_lq;
    public Image img_lq2;
    public Image img_jx;
    public Image img_splash1;
    public Image img_splash2;
    /**
     * Only missing images are loaded, so calling this every frame from drawSplash decodes each
     * file once. initLB, by contrast, reloads all its images on every call.
     */
    public void initSplash() {
        try {
            if (img_splash1 == null)
                img_splash1 = Image.createImage("/splash1.png");
            if (img_splash2 == null)
                img_splash2 = Image.createImage("/splash2.png");
            if (img_jx == null)
                img_jx = Image.createImage("/jx.png");
            if (img_lq == null)
                img_lq = Image.createImage("/lq.png");
            if (img_lq2 == null)
                img_lq2 = Image.createImage("/lq2.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public int splashState;
    public int t1;
    public void drawSplash(Graphics g) {
        initSplash();
        switch (this.splashState) {
            case 0:
                g.drawImage(img_splash1, 0, 0, 0);
                g.drawImage(img_jx, 330, 272, 0);
                break;
            case 1:
                this.t1++;
                // img_lq is always drawn first. img_lq2 covers it for t1 values 4..7, and on the
                // frame t1 reaches 8 it is reset with only img_lq shown.
                g.drawImage(img_splash2, 0, 0, 0);
                g.drawImage(img_lq, 330, 272, 0);
                if (t1<4) {
                    g.drawImage(img_lq, 330, 272, 0);
                }else if (t1<8) {
                    g.drawImage(img_lq2, 330, 272, 0);
                }else if (t1>=8) {
                    t1=0;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Both edges are inclusive, so a box of width w accepts w + 1 pixel columns.
     */
    public boolean getPointer(int x, int y, int ox, int oy, int w, int h) {
        return x >= ox && x <= ox + w && y >= oy && y <= oy + h;
    }

    public Image img_lb1;
    public Image img_lb2;
    public Image img_lb3;
    public Image img_x;
    public Image img_tc;
    //领取按钮
    public Image img_lingqu;

    public void initLB() {
        try {
            img_lb1 = Image.createImage("/lb1.png");
            img_lb2 = Image.createImage("/lb2.png");
            img_lb3 = Image.createImage("/lb3.png");
            img_tc = Image.createImage("/tc.png");
            img_lingqu = Image.createImage("/lingqu.png");
            img_x = Image.createImage("/exit.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawGiftPackage(Graphics g, int lb_y) {
        tempY = lb_y;
        g.drawImage(img_lb3, 480 - img_lb3.getWidth(), lb_y, 0);
        // l wraps at 18 and k advances on every sixth frame. k values 1 and 3 overlay lb2, 2
        // overlays lb1, and 0 or 4 leave only lb3, with 4 then reset to 0.
        l++;
        if (l % 6 == 0) {
            k++;
        }
        if (l >= 18) {
            l = 0;
        }
        switch (k) {
            case 1:
                g.drawImage(img_lb2, 480 - img_lb2.getWidth(), lb_y, 0);
                break;
            case 2:
                g.drawImage(img_lb1, 480 - img_lb1.getWidth(), lb_y, 0);
                break;
            case 3:
                g.drawImage(img_lb2, 480 - img_lb2.getWidth(), lb_y, 0);
                break;
        }
        if (k > 3) {
            k = 0;
        }
        
        //领取弹框
        if (isDialog) {
            // The dialog is centred on a 480x320 area. The button and the close icon are placed at
            // fixed offsets from the dialog's top-left corner.
            g.drawImage(img_tc, (480 - img_tc.getWidth()) / 2, (320 - img_tc.getHeight()) / 2, 0);
            g.drawImage(img_lingqu, (480 - img_tc.getWidth()) / 2+ 110, (320 - img_tc.getHeight()) / 2 + 185, 0);
            g.drawImage(img_x, (480 - img_tc.getWidth()) / 2 + 305, (320 - img_tc.getHeight()) / 2 -10, 0);
        }
    }

    class Loading implements Runnable {

        public Thread thrd;
        int iniState;

        public void start() {
            thrd = new Thread(this);
            thrd.start();
        }

        /**
         * Sets the loading state before storing the target state, so the loading screen paints
         * while load_toState still holds its previous value.
         */
        public Loading(int iniState, int toState, boolean isHideUi) {
        	Util.this.setGameState(21); //加载                      
            serviceRepaints();  //先绘制LoadingScreen
            this.iniState = iniState;
            isLoading = true;
            load_toState = toState;
            load_isHide = isHideUi;
            loading_count = 0;
        }

        public Loading(String fileName, int toState, boolean isHideUi) {
        	Util.this.setGameState(21); //加载                      
            serviceRepaints();  //先绘制LoadingScreen
            currentScriptName = fileName;
            // -1 marks script loading, so ini is never called with -1.
            iniState = -1;
            isLoading = true;
            load_toState = toState;
            load_isHide = isHideUi;
            loading_count = 0;
        }

        public void run() {
            try {
                Thread.sleep(20);
            } catch (Exception e) {
            }
            if (iniState != -1) {
                ini(iniState);
            } else {
                // The loop below exits only when scriptState returns to 5. If the running script
                // never sets it back, this thread keeps running and isLoading stays true.
                scriptState = 5;
                String ini = script_loadCommand(currentScriptName);
                script_call(ini);

                script_setState(3); // 开始指令
                while (scriptState != 5) {
                    runScript();
                    serviceRepaints();
                }
            }
            // isLoading is cleared before loading_count reaches 100. Code polling both can briefly
            // see loading finished while the count is still below 100.
            isLoading = false;
            loading_count = 100; //刷新完毕
        }
    }

}
