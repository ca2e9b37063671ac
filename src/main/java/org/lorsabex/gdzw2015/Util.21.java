package org.lorsabex.gdzw2015;
import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util extends Canvas implements Runnable {

    public static int gameState;
    public static int scriptState;
    private static long[] e = {Util._one, 45605201L, 123967790L, 336979391L, 916004956L};
    static Random random = new Random(System.currentTimeMillis());

    public int OldShop;

    public int gamePlayTime;
    public boolean isMainFei;
    public boolean Openskills;

    public int scene_personTot;
    public int scene_lockX;
    public int scene_lockW;
    public boolean map_isLock;
    public boolean dialog_isShow;
    public String PlayerWho;
    public String EnemyWho;
    public int teachStep;
    public int IsInTeach;

    public boolean hitBingo;
    public boolean isRoundOver;
    public Sprite player;


    /**
     * 按朝向发送按键，总是返回true
     */
    public boolean aiC7(Sprite s_m, Sprite s_p) {
        getXInstance(s_m, s_p);
        int dir = s_m.getDir();
        int key = 0;
        if (dir == 1)
            key = 1;
        enemy_key(s_m, key);
        return true;
    }

    //ai
    public void ai_eTerry(Sprite s) {
        // Returns before any AI work for gameState 35 and above, which includes 46, the state
        // TouchMap sets when the shop opens.
        if (s.isDisableAi || gameState >= 35)
            return;
        Sprite p = s.nexus;
        // 27 is the state in which TouchMap shows the cutscene close button, and no AI decisions
        // are made in it.
        if (!isRoundOver && s.hp > 0 && gameState != 27) {
            if (!aiB1(s, p))
                aiB2(s, p);
            aiB3(s, p);
            aiB5(s, p);
            aiB6(s, p);
            aiB7(s, p);
            // aiB1 runs again after the other checks, and its result here is not used.
            aiB1(s, p);

            s.aiTickCount++;
            // gotoX doubles as the step timer. It rises once per call and changeAi clears it, so
            // the ">20" and ">30" checks below fall back to step 4 after that many calls in one
            // step.
            s.gotoX++;

            // change ai use：敌人血量落后玩家10点以上时使用aiType 1，否则使用aiType 0
            if (Math.abs(s.hp - p.hp) >= 10 && s.hp <= p.hp) {
                if (s.hp < p.hp) {
                    if (s.aiType != 1) {
                        s.aiStep = 0;
                    }
                    s.aiType = 1;
                }
            } else {
                // Type-0 steps run from 5 to 11, so aiStep 0 means none is chosen yet. The start
                // step 9, 6 or 7 is then picked from gamePlayTime mod 3, and also on entry from
                // type 1.
                if (s.aiType != 0 || s.aiStep == 0) {
                    if (gamePlayTime % 3 == 0)
                        changeAi(s, 9);
                    else if (gamePlayTime % 3 == 1)
                        changeAi(s, 6);
                    else if (gamePlayTime % 3 == 2)
                        changeAi(s, 7);
                }
                s.aiType = 0;
            }
        }
        int state;
        if (s.hp > 0 && gameState != 27) {
            state = s.state;
            if (state == 1 || state == 2) {
                if (s.vx == 0) {
                    sprite_setAction(s, 2, s.getDir(), false);
                    ai_playerState(s, s.nexus, (short) 1);
                }
            } else if (state == 0) {
                if (!isRoundOver) {
                    if (is20()) {
                        if (is20()) {
                            enemy_key(s, 4);
                        }
                    }
                    if (s.aiType == 1) {
                        switch (s.aiStep) {
                            case 0:
                                // aiC7 always returns true, so lv reaches 2 on the second call and
                                // the step moves to 1.
                                if (aiC7(s, p)) {
                                    s.lv++;
                                }
                                if (s.lv > 1)
                                    changeAi(s, 1);
                                if (s.gotoX > 20) {
                                    changeAi(s, 4);
                                    s.gotoX = 0;
                                }
                                break;
                            case 1:
                                if (aiC2(s, p))
                                    s.lv++;
                                if (s.lv > 1 || aiB8(s, p))
                                    changeAi(s, 3);
                                if (s.gotoX > 20) {
                                    changeAi(s, 4);
                                    s.gotoX = 0;
                                }
                                break;
                            case 2:
                                if (aiC4(s, p))
                                    s.lv++;
                                if (s.lv > 1 || aiB8(s, p))
                                    changeAi(s, 0);
                                if (s.gotoX > 30) {
                                    changeAi(s, 4);
                                    s.gotoX = 0;
                                }
                                break;
                            case 3:
                                if (aiC1(s, p))
                                    s.lv++;
                                if (s.lv > 1)
                                    changeAi(s, 2);
                                break;
                            case 4:
                                if (aiC4(s, p))
                                    changeAi(s, 2);
                                break;
                        }
                    } else if (s.aiType == 0) {
                        switch (s.aiStep) {
                            case 5:
                                if (aiC5(s, p)) {
                                    hitBingo = false;
                                    s.lv++;
                                }
                                if (s.lv > random(0, 0, 1))
                                    changeAi(s, 10);
                                break;
                            case 6:
                                if (aiC2(s, p))
                                    s.lv++;
                                // aiB8 在这里总会被调用
                                boolean b8 = aiB8(s, p);
                                if (s.lv > 0 || !b8)
                                    changeAi(s, 8);
                                break;
                            case 7:
                                if (aiC4(s, p))
                                    s.lv++;
                                if (s.lv > 1 || !aiB8(s, p))
                                    changeAi(s, 5);
                                break;
                            case 8:
                                if (aiC1(s, p))
                                    s.lv++;
                                if (s.lv > random(0, 8, 30) || !aiB8(s, p))
                                    changeAi(s, 7);
                                break;
                            case 9:
                                if (!aiC5(s, p))
                                    s.lv++;
                                if (s.lv > 1)
                                    changeAi(s, 6);
                                break;
                            case 10:
                                if (!aiC6(s, p))
                                    s.lv++;
                                if (s.lv > 1 || !aiB8(s, p))
                                    changeAi(s, 9);
                                break;
                            case 11:
                                if (aiC5(s, p))
                                    changeAi(s, 9);
                                break;
                        }
                    }
                }
            }
        }
        // Runs on every call that passes the first check, also when hp is 0, the round is over or
        // gameState is 27.
        ai_player(s);
    }

    /**
     * Every step change clears lv, the per-step success count, and gotoX, the per-step timer, so
     * each step counts from zero.
     */
    public void changeAi(Sprite s, int step) {
        s.lv = 0;
        s.aiStep = step;
        s.gotoX = 0;
    }

    /**
     * 判断随机后的命中
     */
    public boolean isRandomRight(byte ailevel) {
        boolean airight = false;//命中
        if (ailevel == 0) {
            airight = is20();
        } else if (ailevel == 1) {
            airight = is40();
        } else if (ailevel == 2) {
            airight = is80();
        }
        return airight;
    }

    /**
     * 强制攻击
     *
     * @param type 0	按技能序号出招	   1		停下并放技能
     */
    public void forceAtt(Sprite thisspt, int type) {
        switch (type) {
            case 0:
                // Does nothing while the main state is 2.
                if (sprite_getMainState(thisspt.state) != 2) {
                    if (thisspt.skillIndex < 3) {
                        ai_changeState(thisspt, (short) 512);
                    } else {
                        ai_changeState(thisspt, (short) 517);
                        sprite_setAction(thisspt, 16, thisspt.getDir(), true);
                    }
                }
                break;
            case 1:
                if (sprite_getMainState(thisspt.state) != 2) {
                    // Type 1 stops horizontal motion before the skill starts, while type 0 keeps
                    // it.
                    if (thisspt.vx != 0)
                        thisspt.vx = 0;
                    ai_changeState(thisspt, (short) 517);
                    sprite_setAction(thisspt, 16, thisspt.getDir(), true);
                }
                break;
        }
    }

    /**
     * Direction codes are bit sums: 1 left, 2 right, 4 up, 8 down, so 9 is left-down and 6
     * right-up. The vertical axis is s1.z.
     */
    public int getFollowSpriteDir(Sprite s1, int x2, int y2) {
        int dx = x2 - s1.x;//x方向距离
        int dy = y2 - s1.z;//y方向距离
        int dir = s1.getDir();//方向
        // When dx is 0 but dy is not, the current facing is returned unchanged.
        if (dy > 0) {
            if (dx > 0)//右下
            {
                dir = 10;
            } else if (dx < 0)//左下
            {
                dir = 9;
            }
        } else if (dy < 0) {
            if (dx > 0)//右上
            {
                dir = 6;
            } else if (dx < 0)//左上
            {
                dir = 5;
            }
        } else {
            // On equal depth a dx of 0 gives 1, left.
            if (dx > 0)//右
            {
                dir = 2;
            } else {
                dir = 1;
            }
        }
        return dir;
    }

    /**
     * s1向目标位置移动
     *
     * @param gotoX    目标x
     * @param gotoY    目标y
     * @param xspeed_m x速度增量
     * @param yspeed_m y速度增量
     * @param lockX    锁定value x方向停止
     * @param lockY    锁定value y方向停止
     * @return 方向
     */
    public int sprite_gotoPos(Sprite s1, int gotoX, int gotoY, int xspeed_m, int yspeed_m, int lockX, int lockY) {
        int dx = gotoX - s1.x;//x方向距离
        int dy = gotoY - s1.z;//y方向距离
        int S_Dir = getFollowSpriteDir(s1, gotoX, gotoY);//方向
        // Single-axis cases leave the other velocity as it was. Only the lock checks below zero
        // it.
        switch (S_Dir) {
            case 2://右
                s1.vx = xspeed_m;
                break;
            case 1://左
                s1.vx = -xspeed_m;
                break;
            case 6://右上
                s1.vx = xspeed_m;
                s1.vz = -yspeed_m;
                break;
            case 4://上
                s1.vz = -yspeed_m;
                break;
            case 5://左上
                s1.vx = -xspeed_m;
                s1.vz = -yspeed_m;
                break;
            case 10://右下
                s1.vx = xspeed_m;
                s1.vz = yspeed_m;
                break;
            case 8:
                s1.vz = yspeed_m;
                break;
            case 9://左下
                s1.vx = -xspeed_m;
                s1.vz = yspeed_m;
                break;
        }
        // Within lockX of the target the x motion stops, e.g. dx 3 with lockX 5 sets vx to 0.
        if (Math.abs(dx) <= lockX) {
            s1.vx = 0;
        }
        if (Math.abs(dy) <= lockY) {
            s1.vz = 0;
        }
        return S_Dir;
    }

    /**
     * spt跟随移动sprite
     *
     * @return 方向
     */
    public int followSprite(Sprite spt, Sprite sprite) {
        // A sprite following itself keeps its velocity and returns its facing.
        if (spt == sprite) {
            return spt.getDir();
        }
        // Moves at speed 2 per axis and stops each axis once within the target's w or hZ.
        int dir = sprite_gotoPos(
                spt, sprite.x, sprite.z, 2, 2, sprite.w, sprite.hZ);
        return dir;
    }

    /**
     * 场景剧情控制
     *
     * @param personTot 玩家和敌人数量	-1时为4
     * @param lockX     锁定场景x
     * @param w         锁定场景宽度	-1		不修改
     */
    public void scene_set(int personTot, int lockX, int w) {
        // Calls alternate. One locks the scene, and the next unlocks it and ignores all arguments.
        if (!map_isLock) {
            // A w of -1 leaves both scene_lockX and scene_lockW as they were.
            if (w != -1) {
                scene_lockW = w;	                //2. 锁定场景
                scene_lockX = lockX;
            }
            map_isLock = true;
            scene_personTot = personTot;
            if (personTot == -1)
                scene_personTot = 4;

        } else {
            map_isLock = false;
        }
    }

    public String[] readTxtUin(String filename, int start) {
        char chr;
        String[] s;
        StringBuffer buf = new StringBuffer();
        Arraylist v = new Arraylist();
        DataInputStream is = openStream(filename);

        try {
            // readChar takes two bytes per character, big-endian, so start is a byte count and
            // must be even to stay aligned.
            is.skip(start);
            // 读到文件末尾时由异常结束循环
            while ((chr = is.readChar()) != -1) {
                if (chr == '\n') {
                    // Drops the character just before each newline, so "ab\r\n" gives "ab".
                    buf.deleteCharAt(buf.length() - 1);
                    v.addElement(buf.toString());
                    buf.delete(0, buf.length());
                } else {
                    buf.append(chr);
                }
            }
        } catch (Exception e) {
        } finally {
            closeStream(is);
        }

        // Text after the last newline becomes a final entry.
        if (buf.length() > 0) {
            v.addElement(buf.toString());
        }

        s = new String[v.size()];
        v.copyInto(s);
        System.out.println("s=" + s);
        return s;
    }


    /**
     * Needs at least one element. With exactly one, the loop is skipped and xx[0] is returned. The
     * result is always one of the values in xx, not an index.
     */
    public int getInProbability(int[] xx) {
        bubbleSort(xx);
        int mm = arrayOperation(xx, '+');
        int nn = random(0, 0, mm);
        int qq = 0;
        int ww = 0;
        ww = xx[0];
        for (int i = 0; i < xx.length - 1; i++) {
            qq += xx[i];
            if (nn >= 0 && nn < xx[0]) {
                ww = qq;
                break;
            } else if (nn >= qq && nn < qq + xx[i + 1]) {
                ww = xx[i + 1];
                break;
            } else if (nn < qq + xx[i + 1]) {
                ww = xx[i + 1];
                break;
            }
        }
        return ww;
    }

    /**
     * Only '+' is handled. Any other sign, or an empty array, yields 0. The sum wraps on int
     * overflow.
     */
    public int arrayOperation(int[] data, char sign) {
        int result = 0;//用来存储数组的操作结果，最后返回
        if (sign == '+') {
            for (int i = 0; i < data.length; i++) {
                result += data[i];
            }
        }
        return result;
    }

    /**
     * 镜像绘制
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void drawMirrorImage(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 2 is Sprite.TRANS_MIRROR in MIDP.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, anchor);
    }

    /**
     * 180翻转绘制
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void draw180Image(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 3 is Sprite.TRANS_ROT180.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 3, x, y, anchor);
    }

    /**
     * 90翻转绘制，逆时针
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void draw90Image(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 6 is Sprite.TRANS_ROT270. MIDP rotates clockwise, so this is a quarter turn
        // counter-clockwise.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 6, x, y, anchor);
    }

    /**
     * 270翻转绘制
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void draw270Image(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 5 is Sprite.TRANS_ROT90, a quarter turn clockwise.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 5, x, y, anchor);
    }

    //摇杆和按键
    Image[] Touch;
    Image[] N_Touch;

    Image MapExit;
    private String msg_infos;


    /**
     * 触屏地图
     */
    public void TouchMap(Graphics g, int frame) {
        // Images are created on first use and kept in Touch, N_Touch and MapExit. A failed load
        // leaves the slot null, so it is tried again on the next call.
        g.setClip(0, 0, 480, 398);

        if (!dialog_isShow) {
            //摇杆
            if (Touch[0] == null) {
                try {
                    Touch[0] = Image.createImage("/0_238.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[0], 0, 238, 0);
            } else {
                g.drawImage(Touch[0], 0, 238, 0);
            }
            //摇杆小白球
            if (Touch[1] == null) {
                try {
                    Touch[1] = Image.createImage("/22_225.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[1], 22, 235, 0);
            } else {
                g.drawImage(Touch[1], 22, 235, 0);
            }
            //自动打怪
            if (Touch[2] == null) {
                try {
                    Touch[2] = Image.createImage("/348_258_BC.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[2], 268, 247, 0);
            } else {
                g.drawImage(Touch[2], 268, 247, 0);
            }
            //使用技能
            if (Openskills && gameState == 3 || gameState == 27) {
                if (Touch[3] == null) {
                    try {
                        Touch[3] = Image.createImage("/196_244_BS1.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[3], 362, 237, 0);
                } else {
                    g.drawImage(Touch[3], 362, 237, 0);
                }

                //使用绝招
                if (Touch[4] == null) {
                    try {
                        Touch[4] = Image.createImage("/258_244_BS2.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[4], 439, 237, 0);
                } else {
                    g.drawImage(Touch[4], 439, 237, 0);
                }
            } else {
                if (N_Touch[0] == null) {
                    try {
                        N_Touch[0] = Image.createImage("/n_196_244_BS1.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(N_Touch[0], 362, 237, 0);
                } else {
                    g.drawImage(N_Touch[0], 362, 237, 0);
                }
                if (N_Touch[1] == null) {
                    try {
                        N_Touch[1] = Image.createImage("/n_258_244_BS2.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(N_Touch[1], 439, 237, 0);
                } else {
                    g.drawImage(N_Touch[1], 439, 237, 0);
                }
            }
            //加血
            if (Touch[5] == null) {
                try {
                    Touch[5] = Image.createImage("/134_244_BS3.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[5], 345, 277, 0);
            } else {
                g.drawImage(Touch[5], 345, 277, 0);
            }
            if (Touch[6] == null) {
                try {
                    Touch[6] = Image.createImage("/415_236_GJ.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[6], 393, 262, 0);
            } else {
                g.drawImage(Touch[6], 393, 262, 0);
            }
            if (Touch[7] == null) {
                try {
                    Touch[7] = Image.createImage("/58_262.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The joystick knob is drawn centred on Mokey.yuanx1 and yuany1.
                g.drawImage(Touch[7], Mokey.yuanx1 - Touch[7].getWidth() / 2, Mokey.yuany1 - Touch[7].getHeight() / 2, 0);
            } else {
                g.drawImage(Touch[7], Mokey.yuanx1 - Touch[7].getWidth() / 2, Mokey.yuany1 - Touch[7].getHeight() / 2, 0);
            }
            if (gameState != 27) {
                //菜单
                if (Touch[8] == null) {
                    try {
                        Touch[8] = Image.createImage("/427_103_menu.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[8], 5, 5, 0);
                } else {
                    g.drawImage(Touch[8], 5, 5, 0);
                }
                if (pressedPoi(5, 5, Touch[8].getWidth(), Touch[8].getHeight()) ) {
                    // In scriptState 3 a menu press returns at once, which also skips the close
                    // and shop buttons for this frame.
                    if (scriptState == 3) {
                        return;
                    }
                    Mokey.MOxyReleased();
                    keyPressed(-7);
                }
            }
            //过场动画关闭按钮
            if (gameState == 27) {
                if (MapExit == null) {
                    try {
                        MapExit = Image.createImage("/X.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    g.drawImage(MapExit, 480 - MapExit.getWidth(), 0, 0);
                }
                if (pressedPoi(480 - MapExit.getWidth(), 0, MapExit.getWidth(), MapExit.getHeight())) {
                    // Names are swapped back only when both were set.
                    if (PlayerWho != null && EnemyWho != null) {
                        changeName(PlayerWho, EnemyWho);
                    }
                    msg_infos = null;
                    teachStep = 0;
                    // Closing during the tutorial (IsInTeach 1) clears it and goes to state 2.
                    // Otherwise the game goes to state 3.
                    if (IsInTeach == 1) {
                        IsInTeach = 0;
                        setGameState(2, false);
                    } else {
                        setGameState(3, false);
                    }
                }
            }
            //商店
            if (!isMainFei && gameState == 3 || gameState == 35) {
                if (Touch[9] == null) {
                    try {
                        Touch[9] = Image.createImage("/427_4_shop.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[9], 427, 4, 0);
                } else {
                    g.drawImage(Touch[9], 427, 4, 0);
                }
                if (pressedPoi(427, 4, Touch[9].getWidth(), Touch[9].getHeight())) {
                    // The state at the moment of opening is kept in OldShop before switching to
                    // 46.
                    OldShop = gameState;
                    MeteoroidActivity.instance.isLoadJH();
                    gameState = 46;
                }
            }

        }
    }

}
