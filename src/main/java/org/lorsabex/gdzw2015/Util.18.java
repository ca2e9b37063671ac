package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;

public class Util extends Canvas implements Runnable {
	public static byte ENEMYID ;
	public static byte gameMode ;

	public static int mapX;
	public static int mapW;

	public int pressedKeyCode;

	// game-related
	public static int gameState;
	public int player_transparentCount;	
	public Sprite player;

	public boolean attackHurtUp;

	boolean isEndlessAnger;
	public boolean isDeadMode;

	public boolean isRoundOver;
	public boolean disableKey;

	boolean isHaveRecord;
	boolean isDelete;

	public int poiValue;
	public int aiLevelPoi;
	
	public static String[] roleNames = { "null", "kyo", "terry", "athean", "kim", "leona", "ryo" , "iori" , "gis" };

	public boolean startCount;
	boolean isTry;
	boolean isFreeGame;

	byte tryType;
	public byte AILEVEL ;
	SMS sms_storymode;

	public boolean ai_decHp(Sprite tragetSpt, Sprite fromSpt) {
		int dceHp = 0;
		if (tragetSpt.hp > 0) {
			int index = 0;
	        int actid = fromSpt.getActionID();
			for (int i = 0; i < fromSpt.skillList.length; i++)
			{
				if ( actid == fromSpt.skillList[i])
				{
					index = i;
					break;
				}
				
			}
			// If the current action is not in skillList, index stays 0 and the first skill's
			// damage is used.
			dceHp = fromSpt.skillHurt[index];
			if (attackHurtUp) {
				dceHp *= 2;
			}

			boolean isAtting = false;
			// A big attack on a guarding target (state 3584) deals only a twentieth, and this
			// happens before the anger bonus. So 30 becomes 1, and 1 + (1 >> 1) is still 1.
			if (tragetSpt.state == 3584) {
				if (isBigAttack(fromSpt)) {
					dceHp /= 20;
					isAtting = true;
				}
			}

			if (fromSpt.angerTime > 0) {
				// Anger adds half again. For example, 40 becomes 60.
				dceHp = (dceHp + (dceHp >> 1));
			}

			int id = tragetSpt.id;
			tragetSpt.hp -= dceHp;

			if (isDeadMode) {
				tragetSpt.nexus.hp += dceHp;
			}

			// Anger gain comes from the final damage: a tenth after a guarded hit, otherwise a
			// quarter. The target gets half of the attacker's share. For example, 60 damage gives
			// the attacker 15 and the target 7.
			if (isAtting) {
				dceHp /= 10;
			} else {
				dceHp = (dceHp >> 2);
			}
			addAnger(fromSpt, dceHp);
			addAnger(tragetSpt, dceHp / 2);
		}
		// In game state 27 the target is pinned at 1 hp and can never die, even if this call dealt
		// no damage.
		if (gameState == 27) {
			tragetSpt.hp = 1;
		} else if (tragetSpt.hp <= 0) {
			isRoundOver = true;
			disableKey = true;
			// Only the first lethal hit switches to state 770 and returns true. Later calls find
			// state 770 already set and return false.
			if (tragetSpt.state != 770) {
				ai_changeState(tragetSpt, fromSpt, (short) 770);
				tragetSpt.hp = 0;
				return true;
			}
		}
		return false;
	}

	public void sprite_attPosOffset(Sprite sptFrom, Sprite spt) {
		if (sptFrom.getDir() == 2) {
			if (sptFrom.getActionID() == 15
					|| sptFrom.getActionID() == 16
					|| sptFrom.getActionID() == 30) {
				if ((sprite_getMainState(spt.state) == 3 || spt.state == 3584)) {
					// A target pinned at the right edge cannot be pushed further, so the attacker
					// is pushed back instead.
					if (spt.x >= mapW - (spt.w >> 1)) {
						sptFrom.vx = -1;
					} else {
						spt.vx = 1;
					}
				}
			}
		} else if (sptFrom.getDir() == 1) {
			if (sptFrom.getActionID() == 15
					|| sptFrom.getActionID() == 16
					|| sptFrom.getActionID() == 30) {
				if ((sprite_getMainState(spt.state) == 3 || spt.state == 3584)) {
					if (spt.x <= spt.w >> 1) {
						sptFrom.vx = 1;
					} else {
						spt.vx = -1;
					}
				}
			}
		}
		int phyInfo = getPhy(spt);

		// The upper 16 bits of getPhy hold edge flags. A negative value means there is no edge
		// contact.
		short phy = (short) (phyInfo >> 16);

		if (phy > -1) {
			switch (phy) {
			case 1:
				spt.x = spt.w >> 1;
				spt.vx = 0;
				break;
			case 65:
				spt.x = spt.w >> 1;
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 2:
				spt.x = mapW - (spt.w >> 1);
				spt.vx = 0;
				break;
			case 4:
				spt.setToMapX(0 + (spt.w >> 1));
				spt.vx = 0;
				break;
			case 0x81:
				spt.x = spt.w >> 1;
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 8:
				spt.vx = 0;
				// 480 is the same screen width that ai uses for its on-screen check.
				spt.setToMapX(480 - (spt.w >> 1));
			}
		}
		// Both sprites are repositioned because either vx may have been changed above.
		sprite_changePosition(spt);
		sprite_changePosition(sptFrom);

	}

	public boolean attSprite(Sprite fromSpt, Sprite tragetSpt) {
		boolean hit = false;

		if (fromSpt == tragetSpt) {
			return false;
		}

		int theId = tragetSpt.id;
		// A direct hit needs overlapping boxes, a target not in main state 3, an attacker with no
		// fightDelayTime left, and a target with hp remaining.
		if (sprite_impactBox(fromSpt, tragetSpt)
				&& sprite_getMainState(tragetSpt.state) != 3
				&& fromSpt.fightDelayTime == 0 && tragetSpt.hp > 0) {
			switch (theId) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				// An airborne target is always knocked into state 770, whatever action hit it.
				boolean onSky = tragetSpt.vy != 0;
				if (onSky) {
					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				}

				// A guarding target only loses hp to big attacks, but every hit still flashes it
				// and pushes it.
				if ((tragetSpt.state == 3584)) {
					sprite_setStartLight(tragetSpt, true, 2);

					if (Math.abs(fromSpt.vx) > 0) {
						fromSpt.vx = fromSpt.vx > 0 ? 2 : -2;
					}
					if (isBigAttack(fromSpt)) {
						ai_decHp(tragetSpt, fromSpt);
					}
					sprite_attPosOffset(fromSpt, tragetSpt);
					break;
				}
				// Enemies react to hits only from sprite id 0. Enemy-on-enemy overlaps still count
				// as a hit but change nothing.
				if (fromSpt.id == 0) {
					switch (fromSpt.getActionID()) {
					case 11:
						fromSpt.fightDelayTime = 3;
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					case 12:
					case 14:
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					case 15:
						fromSpt.fightDelayTime = 3;
						ai_changeState(tragetSpt, fromSpt,
								(short) 769);
						break;
					case 16:
						fromSpt.fightDelayTime = 3;
						ai_changeState(tragetSpt, fromSpt,
								(short) 768);
						break;
					case 18:
						ai_changeState(tragetSpt, fromSpt,
								(short) 771);
						break;
					case 19:
						ai_changeState(tragetSpt, fromSpt,
								(short) 771);
						break;
					case 20:
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					case 30:
						fromSpt.fightDelayTime = 4;
						print("XXXXX  player_COMBOMATTLAST");
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					}
				}
				break;
			case 0:

				// the player cannot be hit while transparent
				if (player_transparentCount != 0) {
					return false;
				}

				// The player's combo input is cleared whenever a hit lands.
				tragetSpt.skillIndex = 0;

				onSky = tragetSpt.vy != 0;
				if (onSky) {
					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				}

				if ((tragetSpt.state == 3584)) {
					if (isBigAttack(fromSpt)) {
						ai_decHp(tragetSpt, fromSpt);
					}
					sprite_setStartLight(tragetSpt, true, 2);

					sprite_attPosOffset(fromSpt, tragetSpt);
					break;
				}

				switch (fromSpt.getActionID()) {
				case 11:

					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				case 12:
				case 14:
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				case 15:

					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 769);
					break;

				case 16:

					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 768);
					break;
				case 18:
					ai_changeState(tragetSpt, fromSpt,
							(short) 771);
					break;
				case 19:
					ai_changeState(tragetSpt, fromSpt,
							(short) 771);
					break;
				case 20:
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				case 30:

					fromSpt.fightDelayTime = 4;

					print("XXXXX  player_COMBOMATTLAST");
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;

				}
				break;
			}
			hit = true;

		} else {

			// The tagger is tested only when the direct hit fails. It ignores fightDelayTime and
			// hp.
			if (fromSpt.tagger != null) {
				if (!fromSpt.tagger.isHide) {
					System.out.println("col = " + sprite_impactBox(fromSpt.tagger, tragetSpt));
					if (sprite_impactBox(fromSpt.tagger, tragetSpt) && (sprite_getMainState(tragetSpt.state) != 3)) {
						sprite_setAction(fromSpt.tagger, 1,
								fromSpt.tagger.getDir(), true);
						switch (theId) {
						case 0:
							ai_changeState(tragetSpt, fromSpt,
									(short) 770);
							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							ai_changeState(tragetSpt, fromSpt,
									(short) 770);
							break;
						}
						hit = true;
					}
				}
			}
		}
		return hit;
	}

	public void ai_changeState(Sprite spt, short nextState) {
		ai_changeState(spt, null, nextState);
	}

	public void ai_changeState(Sprite spt, Sprite from, short nextState) {
		// Entering state 3840 in game state 3 requires SMS_START. If it is still 0 after isLoadJH,
		// the game moves to state 35 and the sprite keeps its state.
		if (nextState == 3840 && gameState == 3) {
			if ((MeteoroidActivity.instance.SMS_START) == 0) {
				MeteoroidActivity.instance.isLoadJH();
				if ((MeteoroidActivity.instance.SMS_START) == 0) 					
					gameState = 35;
				if (gameState == 35)
					return;
			}
		}
		// Per-id state handlers run only on a real change, which also resets aiTickCount. The font
		// and selection handlers below run on every call.
		if (spt.state != nextState) {
			spt.statePrev = spt.state;
			spt.state = nextState;
			spt.aiTickCount = 0;
			switch (spt.id) {
			case 0:
				ai_playerState(spt, from, nextState);
				break;

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				ai_eTerryState(spt, from, nextState);

				break;
			}

		}

		if (spt.id == 9) {
			ai_fontRoundState(spt, from, nextState);
		} else if (spt.id == 10) {
			ai_fontEndState(spt, from, nextState);
		} else if (spt.id == 12) {
			ai_selUpState(spt, from, nextState);
		}
	}

	public void ai(Sprite spt) {

		if (isPerson(spt.id) && gameState != 31) {
			// An idle person within the nexus's width is pushed along with it while on screen. The
			// nexus is then slowed to speed 2 when walking or 4 when running.
			if (spt.getActionID() == 0
					&& (spt.nexus.state == 1 || spt.nexus.state == 2)) {
				if (Math.abs(spt.nexus.x - spt.x) < spt.nexus.w) {
					if ((spt.x - mapX + spt.w / 2) <= 480
							&& (spt.x - mapX) > spt.w / 2) {
						spt.nexus.isSlowDown = true;
						spt.x += spt.nexus.vx;
					} else {
						spt.nexus.isSlowDown = false;
					}
				} else {
					spt.nexus.isSlowDown = false;
				}
			} else {
				spt.nexus.isSlowDown = false;
			}

			if (spt.nexus.isSlowDown) {
				if (spt.nexus.getDir() == 2) {
					if (spt.nexus.state == 1) {
						spt.nexus.vx = 2;
					} else if (player.state == 2) {
						spt.nexus.vx = 4;
					}
				} else if (spt.nexus.getDir() == 1) {
					if (spt.nexus.state == 1) {
						spt.nexus.vx = -2;
					} else if (player.state == 2) {
						spt.nexus.vx = -4;
					}
				}
			}
		}

		switch (spt.id) {
		case 0:
			// In game state 29, sprite 0 is driven by the enemy AI instead of by input.
			if (gameState == 29) {
				ai_eTerry(spt);
			} else {
				ai_player(spt);
			}
			break;

		case 1:
			ai_eTerry(spt);
			break;
		case 2:
			ai_eTerry(spt);
			break;
		case 3:
			ai_eTerry(spt);
			break;
		case 4:
			ai_eTerry(spt);
			break;
		case 5:
			ai_eTerry(spt);
			break;
		case 6:
			ai_eTerry(spt);
			break;
		case 7:
			ai_eTerry(spt);
			break;
		case 8:
			ai_eTerry(spt);

			break;
		case 9:
			ai_fontRound(spt);
			break;
		case 10:
			ai_fontEnd(spt);
			break;
		case 12:
			ai_selUp(spt);
			break;

		case 14:
			switch (spt.getActionID()) {
			case 0:
				if (spt.isActionOver) {
					spt.isActionOver = false;
					sprite_setAction(spt, 2, spt.getDir(),
							true);
				}
				break;
			case 1:
				if (spt.isActionOver) {

					// aiStep 100 leaves this menu back to state 2.
					if ((spt.aiStep) == 100) {

						setGameState(2, false);
						break;
					}
					// The choice made here is kept in aiLevelPoi, because case 15 uses it after
					// poiValue changes.
					aiLevelPoi = poiValue;
					if(poiValue == 0)
					{
						if(!isFreeGame&&sms_storymode.isComplete()||isFreeGame)
						{
							if(isHaveRecord)
							{
								setGameState(61);
								isDelete = false;
							}
							else
							{
								System.out.println("550011");
								setGameState(34, false);
								
							}
						}
						else
						{
							
							setGameState(36, false);
						}

					}
					else
					{
						System.out.println("550022");
						setGameState(34, false);
					}
					

				}
				break;
			}

			break;
		case 15:
			switch (spt.getActionID()) {
			case 0:
				if (spt.isActionOver) {
					spt.isActionOver = false;
					sprite_setAction(spt, 2, spt.getDir(),
							true);
				}
				break;
			case 1:
				if (spt.isActionOver) {

					if ((spt.aiStep) == 100) {

						setGameState(22, false);
						break;
					}
					
					
					// Choice 0 gives AI level 0 with endless anger. Any value other than 0–2
					// leaves AILEVEL unchanged.
					switch (poiValue) {
					case 0:
						AILEVEL = 0;
						isEndlessAnger = true;
						break;
					case 1:
						AILEVEL = 1;
						isEndlessAnger = false;
						break;
					case 2:
						AILEVEL = 2;
						isEndlessAnger = false;
						break;
					default:
						break;
					}
					switch (aiLevelPoi) {
					case 0:
						setGameState(25, false);
						break;
					case 1:
						setGameState(23, false);
						break;
					case 2:
						setGameState(30, false);
						break;
					default:
						break;
					}

					// This clears the confirming key so it does not act on the next screen.
					pressedKeyCode = 0;
				}
				break;
			}

			break;
		case 16:
			if (!spt.isHide) {
				switch (spt.getActionID()) {
				case 0:
					if (spt.isActionOver) {
						spt.isActionOver = false;
						spt.isHide = true;
					}
					break;
				}
			}
			break;
		}
	}

	public void ai_selUp(Sprite spt) {
		if (!spt.isHide) {
			switch (spt.getActionID()) {
			case 0:
				spt.isActionOver = false;
				spt.isHide = true;
				break;
			case 1:
				if (spt.isActionOver) {
					if (spt.aiType == 100) {
						sprite_del(-2);

						setGameState(34, false);
						System.out.println("550033");
						break;
					}
					if (gameState == 25) {
						setVariable("enemyID", String.valueOf(ENEMYID));
						gameMode = 0;
						setGameState(44, false);
					} else if (gameState == 24) {
						// Choices are offset by one because index 0 of roleNames is "null".
						// poiValue must be 0–7.
						ENEMYID = (byte) (poiValue+1);
						setVariable("enemyID", String.valueOf(ENEMYID));
						resNames[5] = "u_h_" + roleNames[poiValue+1] + ".png";
						if(tryType == 0 && isTry)
						{
							gameMode = 3;
						}
						else
						{
							gameMode = 1;
						}
						setGameState(44, false);
					}
				}
				break;
			}
		}
	}

	public void ai_selUpState(Sprite spt, Sprite from, short nextState) {
		sprite_setAction(spt, nextState, spt.getDir(), true);
	}

	public void ai_fontEnd(Sprite spt) {
		if (!spt.isHide) {
			switch (spt.getActionID()) {
			case 0:
				if (spt.isActionOver) {
					spt.isHide = true;

					spt.isActionOver = false;
				}
				break;
			case 1:
				if (spt.isActionOver) {
					spt.isHide = true;
					spt.isActionOver = false;
				}
				break;
			case 2:
				if (spt.isActionOver) {
					spt.isHide = true;
					spt.isActionOver = false;
				}
				break;
			}
		}
	}

	public void ai_fontEndState(Sprite spt, Sprite from, short nextState) {
		startCount = false;
		sprite_setAction(spt, nextState, spt.getDir(), true);
	}

	public void ai_fontRoundState(Sprite spt, Sprite from, short nextState) {
		switch (nextState) {
		case 0:
			sprite_setAction(spt, nextState, spt.getDir(), true);

			disableKey = true;
			break;
		case 1:
			sprite_setAction(spt, nextState, spt.getDir(), true);
			disableKey = true;
			break;
		case 2:
			sprite_setAction(spt, nextState, spt.getDir(), true);
			disableKey = true;
			break;
		case 3:
			sprite_setAction(spt, nextState, spt.getDir(), true);
			disableKey = true;
			break;
		}

	}

	public void ai_fontRound(Sprite spt) {

		switch (spt.getActionID()) {
		case 0:
			if (spt.isActionOver) {
				sprite_setAction(spt, 3, spt.getDir(), true);
			}
			break;
		case 1:
			if (spt.isActionOver) {

				sprite_setAction(spt, 3, spt.getDir(), true);
			}
			break;
		case 2:
			if (spt.isActionOver) {

				sprite_setAction(spt, 3, spt.getDir(), true);
			}
			break;
		case 3:
			if (spt.isActionOver) {

				// The isHide check makes the count start, key enable and AI enable run only once.
				if (!spt.isHide) {
					startCount = true;
					spt.isHide = true;
					disableKey = false;
					sprite_EnableAi(-2);
				}

			}
			break;
		}
	}
}
