package org.lorsabex.gdzw2015;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Util extends Canvas implements Runnable {
  public static int gameState;

  public static int script_point;

  public static int scriptState;
  Arraylist curScriptExecState;
  private static Hashtable allCommand = new Hashtable();
  private static Arraylist curCommand = new Arraylist();

  private static long[] e = {Util._one, 45605201L, 123967790L, 336979391L, 916004956L};

  public boolean disablePlayerKey;
  public boolean disableKey;
  public byte[] shotCutKey;
  public static int BuyAnger = 0;

  public static byte[] s_ModePersonArr = new byte[7];
  public byte storyPersonPointer;

  public static String[] roleNames = {
	      "null",
	      "kyo",
	      "terry",
	      "athean",
	      "kim",
	      "leona",
	      "ryo",
	      "iori",
	      "gis"};

  public void changeName(String _playerName, String _enameName) {
    PLAYERNAME = _playerName;
    ENEMYNAME = _enameName;
    ENEMYID = getNameIndex(ENEMYNAME);
    // The enemy index is also stored as the script variable "enemyID" so scripts can test it.
    setVariable("enemyID", String.valueOf(ENEMYID));
  }

  /**
   * Returns the slot that holds key b, or -1; the byte index limits the table to 127 slots.
   */
  public byte matchID(byte b) {
    for (byte i = 0; i < shotCutKey.length; i++) {
      if (shotCutKey[i] == b) return i;
    }
    return -1;
  }

  public void setDefaultKey() {
    // Needs shotCutKey to have at least 4 slots.
    shotCutKey[0] = 0;
    shotCutKey[1] = 7;
    shotCutKey[2] = 8;
    shotCutKey[3] = 9;
  }

  public void releaseSkill(Sprite spt, byte _type) {
    switch (_type) {
      case 0:
      // Anger mode needs angerTime at or below 0; a star is spent first, and a bought charge only
      // when no star is left.
      if (spt.angerTime <= 0 && spt.star > 0) {
        spt.angerTime = 128;
        spt.star--;
        ai_changeState(spt, (short) 9);
        shake_start(1, 1, true);
        player_transparent = true;
      } else if (spt.angerTime <= 0 && BuyAnger > 0) {
        spt.angerTime = 128;
        // With is_YJLQ set, bought charges are used without being consumed.
        if (!is_YJLQ) {
          BuyAnger--;
        }
        ai_changeState(spt, (short) 9);
        shake_start(1, 1, true);
        player_transparent = true;
        // The shop count is saved only when a bought charge was used.
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;

      case 1:
      if (spt.star > 0)
      {
        spt.star--;
        ai_changeState(spt, (short) 513);
        sprite_setStartBigSlash(spt, 0);
        // Types 1 to 3 set playerKeyBig[type - 1] and switch to states 513, 516 and 520 in turn.
        playerKeyBig[0] = true;
      } else if (BuyAnger > 0) {
        if (!is_YJLQ) {
          BuyAnger--;
        }
        ai_changeState(spt, (short) 513);
        sprite_setStartBigSlash(spt, 0);
        playerKeyBig[0] = true;
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;
      case 2:
      if (spt.star > 0) {
        spt.star--;
        playerKeyBig[1] = true;
        ai_changeState(spt, (short) 516);
        sprite_setStartBigSlash(spt, 0);
      } else if (BuyAnger > 0) {
        if (!is_YJLQ) {
          BuyAnger--;
        }

        playerKeyBig[1] = true;
        ai_changeState(spt, (short) 516);
        sprite_setStartBigSlash(spt, 0);
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;
      case 3:
      if (spt.star > 0) {
        spt.star--;
        playerKeyBig[2] = true;
        ai_changeState(spt, (short) 520);
        sprite_setStartBigSlash(spt, 0);
      } else if (BuyAnger > 0) {
        if (!is_YJLQ) {
          BuyAnger--;
        }
        playerKeyBig[2] = true;
        ai_changeState(spt, (short) 520);
        sprite_setStartBigSlash(spt, 0);
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;

      default:
      break;
    }
  }

  public static short byteToShort(byte b, byte b1) {
    // Masking with 0xff stops sign extension: 0x12, 0x34 gives 0x1234, and 0xFF, 0xFF gives -1 as
    // a short.
    short H = (short) ((b & 0xff) << 8);
    short L = (short) (b1 & 0xff);
    short H2 = (short) (H | L);
    return H2;
  }

  public void script_setStateToWait() {
    script_setState(3);
  }

  /**
   * Only state 4 (wait) is recorded. Each wait pushes one marker, and the script resumes only when
   * script_chackSwitchToWait finds no entries left.
   */
  public void script_setState(int aNewState) {
    if (aNewState == 4) {
      curScriptExecState.addElement(new Integer(aNewState));
    }
    scriptState = aNewState;
  }

  public void script_chackSwitchToWait() {
    // Walks backwards so removals do not shift indices still to be visited.
    for (int i = curScriptExecState.size() - 1; i >= 0; --i) {
      if (((Integer) curScriptExecState.elementAt(i)).intValue() == 4)
        curScriptExecState.removeElementAt(i);
    }
    if (curScriptExecState.isEmpty()) scriptState = 3;
  }

  public void sct_release() {
    scriptState = 5;
    curCommand.removeAllElements();
    allCommand.clear();
    script_point = 0;
  }

  public String script_loadCommand(String FileName) {
    scriptState = 5;
    curCommand.removeAllElements();
    allCommand.clear();
    System.gc();
    script_point = 0;
    StringBuffer sb = readScript(FileName);
    String s = sb.toString();
    System.out.println("s ====" + s);
    String callTit = null;
    String callTitFirst = null;
    int vNowScriptCount = 0;
    int count = 0;
    int i;
    int begin = 0, end;
    final char newlineFlag = '\n';
    String line;
    Arraylist al = new Arraylist();

    // Each [title] starts a section; every following non-empty line is one command
    // whose first character encodes the command id.
    for (i = 0; i < s.length(); i++) {

      if (s.charAt(i) == ']') {
        end = i + 1;
        line = s.substring(begin, end).trim();

        callTit = new String(line);
        begin = i + 1;

        // Jumps to the newline that ends the title line; the text between ']' and that newline is
        // then treated as a command line and dropped if it trims to empty.
        i = s.indexOf(newlineFlag, i);
      }

      if (s.charAt(i) == newlineFlag) {
        end = i;
        line = s.substring(begin, end).trim();
        line = new String(line);
        begin = i;
        String s2;

        if (line.trim().length() > 0) {
          // The rest of the line is split on ',' and the id is inserted at index 0, so "5hp,3"
          // becomes id "5" followed by the parameters from "hp,3".
          Arraylist parS = scp_getPar(line.substring(1), ",");
          // The command id is one character minus '0', so ids from 10 up are written as the
          // characters after '9', e.g. ':' gives 58 - 48 = 10 and 'E' gives 69 - 48 = 21;
          // runCommand compares these as strings.
          s2 = String.valueOf(line.charAt(0) - (int) '0');
          parS.insertElementAt(new StringBuilder(s2).toString(), 0);
          al.addElement(parS);
          vNowScriptCount++;
        }
      }

      // A section is flushed when a '[' opens the next one or the last character is reached. Its
      // commands were already added at their newlines, so only lines ended by '\n' become
      // commands, and the map key is the bracketed title, e.g. "[start]".
      if ((s.charAt(i) == '[') && (i > 0) || (i == s.length() - 1)) {
        // The first title is returned without its brackets; script_call and
        // script_getCommandOnHash add them back.
        if (callTitFirst == null) callTitFirst = callTit.substring(1, callTit.length() - 1);
        // al is reused for every section, so the map receives al.clone() and al is emptied only
        // after that.
        allCommand.put(callTit, al.clone());
        al.removeAllElements();
        count++;
        vNowScriptCount = 0;
      }
    }

    return callTitFirst;
  }

  public void script_call(String tit) {
    try {
      Arraylist v;
      v = script_getCommandOnHash(tit);

      if (v != null) {
        // Only a positive point is reset; -1 coming from command 3 must survive for runScript's
        // increment.
        if (script_point > 0) script_point = 0;
        curCommand.removeAllElements();
        // With the wait list emptied, script_chackSwitchToWait always puts the script back into
        // run state 3.
        curScriptExecState.removeAllElements();
        curCommand = (Arraylist) v.clone();
        script_chackSwitchToWait();
        println("call[" + tit + "]");
      }

    } catch (Exception e) {
      println("errCall");
      curCommand.removeAllElements();
      script_point = 0;
    }
  }

  public Arraylist script_getCommandOnHash(String tit) {
    Arraylist arraylist = null;
    try {
      arraylist = (Arraylist) allCommand.get("[" + tit + "]");
    } catch (Exception e) {
      Error(e, "");
    }
    return arraylist;
  }

  public void script_updatVar() {
    changeVariable("px", player.x);
    changeVariable("pz", player.z);
  }

  /** Runs the next command of the current script while the script is in the run state. */
  public final void runScript() {

    // Scripts are paused entirely while gotoSMS is set, and a command runs only in state 3.
    if (!MeteoroidActivity.instance.gotoSMS) {
      if (scriptState == 3) {
        if (script_point < curCommand.size()) {
          runCommand((Arraylist) curCommand.elementAt(script_point));
          script_point++;
        } else {
          scriptState = 5;
          if (!curCommand.isEmpty()) curCommand.removeAllElements();
        }
      }
    }
  }

  /** Executes one parsed script command; element 0 holds the command id. */
  public final void runCommand(Arraylist al)
  {
    String s, s1, spriteName, actId;
    Sprite spt;
    int statesId, ActionId;
    String command_name;
    command_name = al.toString(0);
    if (command_name.equals("0")) {
      script_call_load(al.toString(1), al.toBoolean(2), al.toBoolean(3));
    } else if (command_name.equals("2")) {
      gameState = 3;
      isLoading = false;

    } else if (command_name.equals("3")) {
      // Set to -1 because script_call keeps a negative point and runScript increments after this
      // command returns, so the called section starts at index 0.
      script_point = -1;
      script_call(al.toString(1));

    } else if (command_name.equals("4")) {
      addVariable(al.toString(1), al.toString(2));
    } else if (command_name.equals("5")) {
      s = al.toString(1);
      s1 = al.toString(2);
      setVariable(s, s1);
    } else if (command_name.equals("6")) {
      s = al.toString(1);
      delVariable(s);
    } else if (command_name.equals("7")) {
      operationStatement(al.toString(1));
    } else if (command_name.equals("8")) {
      s = al.toString(1);
      s1 = al.toString(2);
      if (ifStatement(s, s1)) {
      }

    } else if (command_name.equals("10")) {
      s = al.toString(1);
      gotoFlag(s);
    } else if (command_name.equals("11")) {
      scriptState = 5;
      // Moves the point past the end so the list is cleared the next time runScript sees state 3.
      script_point = curCommand.size();
    } else if (command_name.equals("12")) {
      s = al.toString(1);
      whilePorcess(s);
    } else if (command_name.equals("14")) {
      script_setState(4);
      sleepTime = al.toInt(1);
      sleepStart = true;
    } else if (command_name.equals("15")) {
      addTrigger(al.toString(1), al.toString(2), al.toString(3));
    } else if (command_name.equals("16")) {
      s = al.toString(1);
      int j = al.toInt(2);
      delTrigger(s, j);
    } else if (command_name.equals("17")) {
      s = al.toString(1);
      s1 = al.toString(2);
      loadScreen(s, s1);
    } else if (command_name.equals("21")) {
      sprite_add(al.toInt(1), al.toInt(2), al.toInt(3),
                 script_spriteGetDir(al.toString(4)), al.toInt(5),
                 al.toString(6));
    } else if (command_name.equals("22")) {
      spriteName = al.toString(1);
      int j = sprite_getIndex(spriteName);
      sprite_del(j);
    } else if (command_name.equals("25")) {
      spriteName = al.toString(1);
      int tj = sprite_getIndex(spriteName);
      sprite_setPos(tj, al.toInt(2), al.toInt(3));
    } else if (command_name.equals("26")) {
      sprite_getOnIndex(sprite_getIndex(al.toString(1)))
        .setDir(script_spriteGetDir(al.toString(2)));
    } else if (command_name.equals("27")) {
      script_sprite_set(sprite_getIndex(al.toString(1)), al.toString(2),
                        al.toString(3), al.toString(4), al.toString(5));

    } else if (command_name.equals("28")) {
      print("disable ai ----- ");
      sprite_DisableAi(sprite_getIndex(al.toString(1)));
    } else if (command_name.equals("29")) {
      sprite_EnableAi(sprite_getIndex(al.toString(1)));
    } else if (command_name.equals("30")) {
      sprite_setVisible(al.toString(1), al.toBoolean(2));

    } else if (command_name.equals("31")) {
      sprite_setBoxVisible(al.toInt(1), al.toBoolean(2));
    } else if (command_name.equals("32")) {
      spt = sprite_getOnIndex(sprite_getIndex(al.toString(1)));
      statesId = al.toInt(2);
      ai_changeState(spt, (short) statesId);
      actId = al.toString(3);
      if (actId != "") {
        ActionId = string2int(actId);
        sprite_setAction(spt, ActionId, spt.getDir(), true);
      }
    } else if (command_name.equals("35")) {
      map_scriptFocusing = true;
      script_setState(4);
      int tx = al.toInt(1);
      int ty = al.toInt(2);
      int speed1 = al.toInt(3);
      int speed2 = al.toInt(4);
      map_setFocus(tx, ty, speed1, speed2, al.toBoolean(5));
    } else if (command_name.equals("36")) {
      map_scriptFocusing = true;
      script_setState(4);
      map_setFocusSprite(sprite_getIndex(al.toString(1)), al.toBoolean(2));
    } else if (command_name.equals("37")) {
      msg_set(al.toString(1), al.toInt(2));

    } else if (command_name.equals("38")) {
      print("start say");
      script_setState(4);
      dialog_set(al.toString(1), al.toString(2));

    } else if (command_name.equals("39")) {
      script_setState(4);
      pull_start(al.toInt(1));

    } else if (command_name.equals("40")) {
      script_setState(4);
      pull_start(al.toInt(1));

    } else if (command_name.equals("43")) {
      disablePlayerKey = !(al.toBoolean(1));
    } else if (command_name.equals("44")) {
      String resName = al.toString(1);
      res_load(resName);
    } else if (command_name.equals("46")) {
      String resName1 = al.toString(1);
      res_release(resName1);
    } else if (command_name.equals("47")) {
      scene_set(al.toInt(1), al.toInt(2), al.toInt(3));
    } else if (command_name.equals("48")) {
      int sysId = al.toInt(1);
      String b = al.toString(2);
      // State 20 keeps the second parameter as the next script name and blocks the script; other
      // states read the same parameter as a boolean when it is present.
      if (sysId == 20) {
        nextScriptName = b;
        setGameState(sysId);
        script_setState(4);
      } else {
        if (b != "") {
          setGameState(sysId, al.toBoolean(2));
        } else {
          setGameState(sysId);
        }
      }
    } else if (command_name.equals("49")) {
      sprite_deadAllEnem();
    } else if (command_name.equals("50")) {
      threadSlow(al.toInt(1) == 1);
    } else if (command_name.equals("51")) {
      spriteName = al.toString(1);
      spt = sprite_getOnIndex(sprite_getIndex(spriteName));
      spt.hp = spt.maxHp;
    } else if (command_name.equals("52")) {
      initRound();
    } else if (command_name.equals("53")) {
      disableKey = al.toBoolean(1);
    } else if (command_name.equals("54")) {
      playerWin = getVariableValue("k");
      enemyWin = getVariableValue("i");
      isPerfect = false;
      // A round counts as perfect when either the player or its nexus ends at full hp.
      if (player.hp == player.maxHp || player.nexus.hp == player.nexus.maxHp)
        isPerfect = true;
      disableKey = true;
      sprite_DisableAi(-2);
      print("-eeee-----------sprite_EnableAi");
    } else if (command_name.equals("55")) {
      String jplayer = al.toString(1);
      String jenemy = al.toString(2);
      changeName(jplayer, jenemy);
    } else if (command_name.equals("56")) {
      openRole(al.toInt(1));

    } else if (command_name.equals("57")) {
      storyAdd();
    }

  }

  /** Repeats the commands after the current one while the loop condition holds. */
  public void whilePorcess(String express) {

    boolean isBreakState = ifProcess(express);
    if (isBreakState) {
      int point = -1;
      String vName = null, vName_r = null;
      int r_value = 0;
      int op;
      for (int i = 0; i < 6; i++) {
        // The split uses the first character of "=!<>[]" that occurs, in that order, not the
        // leftmost operator; "a<=5" splits at '=' and gives "a<" as the name.
        op = express.indexOf("=!<>[]".charAt(i));
        if (op == -1) continue;
        vName = express.substring(0, op);
        vName_r = express.substring(op + 1, express.length());

        if (isHaveVariable(vName_r) != -1) {
          r_value = getVariableValue(vName_r);
        } else {
          r_value = string2int(vName_r);
        }
        break;
      }

      point = script_point + 1;
      Arraylist command;
      int id;
      // Whatever the operator, the body repeats while the left variable is below the right value,
      // which is another variable or an integer literal.
      while (getVariableValue(vName) < r_value) {

        command = (Arraylist) curCommand.elementAt(point);
        id = command.toInt(0);
        runCommand(command);

        // Command id 13 sends point back to script_point, the index of this while command.
        if (id == 13) {
          point = script_point;
        } else {
          point++;
        }
      }
      // point - 1 because runScript increments after this command, so execution resumes at point.
      script_point = point - 1;
    }
  }

  boolean[] playerKeyBig;
  byte tryType;

  public void openRole(int _type) {
    switch (_type) {
      case -1:
      // -1 sets tryType to 1 instead of unlocking a role; every case, even an unknown one, is
      // saved.
      tryType = 1;
      break;
      case 2:
      isAthean = true;
      break;
      case 3:
      isKim = true;
      break;
      case 4:
      isLeona = true;
      break;
      case 5:
      isRyo = true;
      break;
      case 6:
      isIori = true;
      break;
      case 7:
      isGis = true;
      break;
      default:
      break;
    }
    DataSave();
  }

  public void storyAdd() {
    // Steps through s_ModePersonArr from index 1 to 6. Past 6 the story ends, and a role is
    // unlocked when getOpenWho returns one.
    storyPersonPointer++;
    if (storyPersonPointer > 6) {
      if (getOpenWho() == -1) {
		setGameState(2, false);
	} else {
        openRole(getOpenWho());
        setGameState(2, false);
        storyPersonPointer = 0;
      }
    } else {
      // The entry in s_ModePersonArr must be a valid index into roleNames, 0 to 8.
      changeName(PLAYERNAME, roleNames[s_ModePersonArr[storyPersonPointer]]);
      initRound();
    }
  }

  public byte getOpenWho() {
    byte _temp = -1;
    // PLAYERIDs 1 and 2 both unlock role 2; any other id gives -1 and nothing is unlocked.
    switch (PLAYERID) {
      case 1:
      _temp = 2;
      break;
      case 2:
      _temp = 2;
      break;
      case 3:
      _temp = 3;
      break;
      case 4:
      _temp = 4;
      break;
      case 5:
      _temp = 5;
      break;
      case 6:
      _temp = 6;
      break;
      case 7:
      _temp = 7;
      break;
    }
    return _temp;
  }

  public void initRound() {
      player.hp = player.maxHp;
      player.nexus.hp = player.nexus.maxHp;
      player.combomNum = player.nexus.combomNum = 0;
      player.sp = player.nexus.sp = 0;
      player.star = player.nexus.star = 0;
      player.angerTime = 0;
      // AI level 0 or endless anger starts the round with 3 stars and sp 127.
      if (AILEVEL == 0 || isEndlessAnger || buyEndLessAnger) {
        player.star = 3;
        player.sp = 127;
      }
      sprite_setPos(player, 0, 18);
      sprite_setPos(player.nexus, 15, 18);
      player.setDir(2);
      player.nexus.setDir(1);
      mapX = 80;
      ai_changeState(player, (short) 0);
      ai_changeState(player.nexus, (short) 0);
      isPerfect = false;
      isRoundOver = false;
      startCount = false;
      gamePlayTime = 0;
      if (!isDeadMode) {
        // Normal rounds last 99 units of game time, and dead mode rounds last 200.
        gameTime = 99;
      } else {
        gameTime = 200;
      }
      ROUND++;
  }

  public byte MAPID;

  public int enemyWin;
  public int playerWin;
  public boolean isPerfect;
  public boolean isRoundOver;
  public boolean isLoading;
  public int gamePlayTime;
  public int gameTime;
  public int sleepTime;
  public boolean sleepStart;

  public Sprite player;
  public void mapAddFP_draw(Graphics g)
  {
    if (gameState == 3) {
    switch (MAPID) {
    default:
    break;
    }
    }
  }

  public void mapAdd_draw(Graphics g) {
    g.drawImage(mapAdd[0], 0, 0, 0);
  }

  public Image[] mapAdd;

  public void map_draw(Graphics g) {
    if (gameState == 3 || gameState == 10)
    {
      mapAdd_draw(g);
    } else if (gameState == 29) {
      mapAdd_draw(g);
    } else if (gameState == 27 || gameState == 31) {
      g.drawImage(mapAdd[0], 0, 0, 0);
    } else if (gameState == 35 || gameState == 38 || gameState == 39) {
      mapAdd_draw(g);
    }
  }

  public boolean map_scriptFocusing;
  public boolean startCount;
  static boolean isRyo;
  boolean isAthean;
  public static int mapX;

  public static byte PLAYERID;
  public static byte ENEMYID;
  public byte ROUND;
  public byte AILEVEL;
  boolean isKim;
  static boolean isLeona;
  static boolean isIori;
  static boolean isGis;
  public boolean player_transparent;
  public boolean isDeadMode;
  boolean buyEndLessAnger;
  boolean isEndlessAnger;
  public boolean is_YJLQ;

  public void DataSave() {
    String rmsName = "streetFighter";
    try {
      // The store is dropped first so a fresh one gets a single new record. If none exists yet,
      // the RecordStoreException is caught and saving goes on.
      RecordStore.deleteRecordStore(rmsName);
    } catch (RecordStoreException e) {
      System.out.println("delete RMS rms1 failure");
    }
    try {
      ByteArrayOutputStream datastream = new ByteArrayOutputStream();
      DataOutputStream dataoutputstream = new DataOutputStream(datastream);

      // Record layout: tryType byte, seven booleans in this order, then one byte per shortcut key;
      // DataLoad reads the same order, so both must change together.
      dataoutputstream.writeByte(tryType);
      dataoutputstream.writeBoolean(buyEndLessAnger);
      dataoutputstream.writeBoolean(isAthean);
      dataoutputstream.writeBoolean(isKim);
      dataoutputstream.writeBoolean(isLeona);
      dataoutputstream.writeBoolean(isRyo);
      dataoutputstream.writeBoolean(isIori);
      dataoutputstream.writeBoolean(isGis);
      for (byte i = 0; i < shotCutKey.length; i++) {
        dataoutputstream.writeByte(shotCutKey[i]);
      }

      rs = RecordStore.openRecordStore(rmsName, true);
      byte data[] = datastream.toByteArray();
      // Only reached with records when the delete failed; then rsId from DataLoad addresses the
      // existing record.
      if (rs.getNumRecords() == 0) {
        rsId = rs.addRecord(data, 0, data.length);
      } else {
        rs.setRecord(rsId, data, 0, data.length);
      }
      rs.closeRecordStore();
      dataoutputstream.close();
      datastream.close();

    } catch (Exception e) {
      try {
        rs.closeRecordStore();
      } catch (Exception ex) {
      }
      System.out.println("DataSave() exception");
    }
  }

  RecordStore rs;
  int rsId;

  public void DataLoad() {
    String rmsName = "streetFighter";
    byte i = 0;
    byte data[] = new byte[4];
    for (i = 0; i < 4; i++) {
      data[i] = 0;
    }
    try {

      rs = RecordStore.openRecordStore(rmsName, true);
      // The last added record id is next id - 1.
      rsId = rs.getNextRecordID();
      if (rsId > 0) {
        rsId--;
      }
      if (rs.getNumRecords() != 0) {
        byte[] record = rs.getRecord(rsId);
        ByteArrayInputStream mbis = new ByteArrayInputStream(record);

        DataInputStream dis = new DataInputStream(mbis);

        tryType = dis.readByte();
        buyEndLessAnger = dis.readBoolean();
        isAthean = dis.readBoolean();
        isKim = dis.readBoolean();
        isLeona = dis.readBoolean();
        isRyo = dis.readBoolean();
        isIori = dis.readBoolean();
        isGis = dis.readBoolean();
        for (i = 0; i < shotCutKey.length; i++) {
          shotCutKey[i] = dis.readByte();
        }
        dis.close();
        mbis.close();
      } else {
        rsId = rs.addRecord(data, 0, data.length);
      }
      rs.closeRecordStore();
    } catch (Exception e) {
      try {
        rs.closeRecordStore();
      } catch (Exception ex) {
      }
      System.out.println("DataLoad() exception");
    }
  }

  public String PLAYERNAME;
  public String ENEMYNAME;
  public String nextScriptName;
  String toString;
}
