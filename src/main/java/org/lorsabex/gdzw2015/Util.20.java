package org.lorsabex.gdzw2015;
import java.util.Random;
import javax.microedition.lcdui.Canvas;

public class Util extends Canvas implements Runnable {
	public static byte ENEMYID;
	public static byte PLAYERID;
	public static int gameState;
	public static int mapW;
	public static int mapX;
	static Random random = new Random(System.currentTimeMillis());
	public int enemyKeyCode;
	public boolean hitBingo;
	public boolean isRoundOver;
	public Sprite player;
	public byte player_runCanAttTime;
	public int player_skillIndexRestore;
	public int pressedKeyCode;
	public int t;
	boolean[] playerKeyBig;
	boolean[] enemyKeyBig;
	public byte AILEVEL;

	/**
	 * Runs one frame of the state machine for a sprite. State values sit in blocks of 256 per
	 * main-state case, e.g. 513..537 under 2 and 3584 = 14 * 256. Only main states 0 and 14 leave
	 * the switch to reach the shared ground, boundary and collision code at the end; every other
	 * case returns.
	 */
	public void ai_player(Sprite spt) {

		// The player's combo step falls back to 0 after 16 calls with no fight delay (counter >
		// 15). The counter only advances while fightDelayTime is 0.
		if (spt.id == 0 && player.skillIndex != 0) {
			if (player.fightDelayTime == 0) {
				player_skillIndexRestore++;
			}
			if (player_skillIndexRestore > 15) {
				this.player.skillIndex = 0;
				player_skillIndexRestore = 0;
			}
		}
		aboutDirection(spt, spt.nexus);
		switch (sprite_getMainState(spt.state)) {
		case 0:
			break;
		case 1:
			// Every inner case returns. Without that, execution would fall through into case 2.
			switch (spt.state) {
			case 256:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 257);
				}
				return;
			case 257:
			case 258:
				// By operator precedence this reads (key 5 and id 0) or (id not 0 and enemy key
				// 11). aiB3 sends key 11, so an airborne enemy can enter 530 the same way the
				// player does.
				if (((pressedKeyCode == KEY_NUM5 || pressedKeyCode == 5)
						&& spt.id == 0 || spt.id != 0
						&& enemyKeyCode == 11)
						&& spt.vy != 0
						&& spt.statePrev != 2816
						&& spt.statePrev != 529
						&& spt.statePrev != 530
						&& spt.state != 530
						&& gameState != 27) {
					ai_changeState(spt, (short) 530);
				}
				// Once rising stops (vy >= 0), finished jump actions step 7 to 8 to 9.
				if (spt.vy >= 0 && spt.isActionOver) {
					if (spt.getActionID() == 7)
						sprite_setAction(spt, 8, spt.getDir(),
								false);
					else if (spt.getActionID() == 8)
						sprite_setAction(spt, 9,
								spt.getDir(), false);
				}
				spt_posRisesAndDrop(spt);
				// Falling (vy > 0) and reaching the ground line z counts as landing.
				if (spt.vy > 0 && spt.y >= spt.z) {
					ai_changeState(spt, (short) 259);
				}

				sprite_changePosition(spt);
				return;
			case 259:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 0);
				}
				return;
			default:
				return;
			}
		case 2:
			if (spt.state == 516) {
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 514);
					return;
				}
			} else if (spt.state == 520 && spt.isActionOver) {
				ai_changeState(spt, (short) 515);
				return;
			}

			if (spt.state != 530
					&& spt.state != 514
					&& spt.state != 536
					&& spt.state != 513
					&& spt.state != 515
					&& spt.state != 521
					&& spt.state != 535
					&& spt.state != 528
					&& spt.state != 517
					&& spt.state != 518) {
				if (spt.isActionOver) {
					// Each finished plain attack advances the combo step, wrapping 0,1,2,3,0. It
					// also restarts the idle counter.
					this.player.skillIndex++;
					if (this.player.skillIndex > 3) {
						this.player.skillIndex = 0;
					}
					player_skillIndexRestore = 0;
					ai_changeState(spt, (short) 0);
				}
			} else {

				if (spt.isActionOver) {
					if (spt.state == 530
							&& spt.vy != 0) {
						ai_changeState(spt, (short) 258);
					} else if (spt.state == 529
							&& spt.vy >= 0) {
						ai_changeState(spt, (short) 258);
						sprite_setAction(spt, 9,
								spt.getDir(), true);
					} else if (spt.state == 513
							&& spt.vy >= -4) {
						// 513 waits until vy has risen to -4 or more before moving on.
						if (isRightId(spt, 3)) {

							sprite_setStartTagger(spt, 0);
							ai_changeState(spt, (short) 519);
						} else if (isRightId(spt, 4)) {
							ai_changeState(spt, (short) 519);
						} else {
							ai_changeState(spt, (short) 0);
						}

					} else if (spt.state == 514) {
						if (isHasBig2_2j(spt)) {
							if (isRightId(spt, 6)) {
								ai_changeState(spt, (short) 519);
							} else {
								ai_changeState(spt, (short) 536);
							}
						} else {
							ai_changeState(spt, (short) 0);
						}
						// Both sides' flags are cleared whichever side finished, so a flag only
						// counts for one chain step.
						if (this.playerKeyBig[1])
							this.playerKeyBig[1] = false;
						if (this.enemyKeyBig[1])
							this.enemyKeyBig[1] = false; // 重置
					} else if (spt.state == 536) {
						if (isHasBig2_3j(spt)) {
							ai_changeState(spt, (short) 537);
						} else {
							ai_changeState(spt, (short) 0);
						}
						if (this.playerKeyBig[1])
							this.playerKeyBig[1] = false;
						if (this.enemyKeyBig[1])
							this.enemyKeyBig[1] = false; // 重置
					}

					else if (spt.state == 517) {
						ai_changeState(spt, (short) 518);
					} else if (spt.state == 515) {
						if (isHasBig3_2j(spt)) {
							ai_changeState(spt, (short) 521);
						} else {
							ai_changeState(spt, (short) 0);
						}
					} else if (spt.state == 521) {
						if (isHasBig3_3j(spt))
							ai_changeState(spt, (short) 535);
						else {
							ai_changeState(spt, (short) 0);
						}
					} else {
						ai_changeState(spt, (short) 0);
					}
				}
				spt_posRisesAndDrop(spt);

				// 513 is left out because it has its own vy test above.
				if (spt.vy > 0 && spt.y >= spt.z
						&& spt.state != 513) {
					spt.vz = 0;
					spt.vx = 0;

					System.out.println("CAO");
					ai_changeState(spt, (short) 0);
				}

				sprite_changePosition(spt);
			}
			// The player strikes its nexus; every other sprite strikes the player.
			if (spt.id == 0) {
				attSprite(this.player, this.player.nexus);
			} else {
				this.attSprite(spt, this.player);
			}
			return;
		case 3:
			switch (spt.state) {
			case 768:
			case 769:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 0);
				} else {
					sprite_attPosOffset(spt.nexus, spt);
				}
				return;
			case 770:
			case 771:
			case 772:
				if (spt_posRisesAndDrop(spt)) {

				}
				if (spt.vy > 0 && spt.y >= spt.z) {
					if (spt.getActionID() == 24) {
						ai_changeState(spt, (short) 772);
					} else if (spt.getActionID() == 25) {
						// A knockdown that lands after the round ends stops sliding and hides the
						// light.
						if (isRoundOver) {
							spt.vx = 0;
							spt.light.isHide = true;
						}
						sprite_setAction(spt, 26, spt.getDir(),
								true);
					} else {

						if (!isRoundOver)
							ai_changeState(spt, (short) 1792);
					}

				}
				// aiB8 starts no attack while this is set.
				if (spt.id == 0)
					hitBingo = true;
				sprite_changePosition(spt);
			}
			return;
		case 7:
			if (spt.hp <= 0) {
				print("lie up  dead");
				this.ai_changeState(spt, null, (short) 3840);
				return;
			}
			switch (spt.state) {
			case 1792:
				// A sprite that came from 773 stays in 1792 rather than moving to 2048.
				if (spt.statePrev != 773
						&& spt.isActionOver) {
					ai_changeState(spt, (short) 2048);
				}
				return;
			case 1793:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 2049);
				}
				return;
			default:
				return;
			}
		case 8:
			if (spt.isActionOver) {
				ai_changeState(spt, (short) 0);
			}
			return;
		case 14:
			switch (spt.state) {
			case 3584:

				if (spt.isActionOver) {
					if (isAttacking(spt.nexus)) {
						ai_changeState(spt, (short) 3584);
					} else {
						ai_changeState(spt, (short) 0);
					}
				}
				break;
			default:
				break;
			}
			break;
		case 15:
			if (spt.isActionOver) {
				int id = spt.id;
			}
			return;
		default:
			return;
		}
		// 不在物体顶上时贴回地面
		if (spt.isOnObjTop == false) {
			spt.y = spt.z;
		}

		if (spt.id == 0) {
			this.player_runCanAttTime++;
		}

		switch (spt.state) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
		case 8:
		case 16:
			// Shadows the field t. The top 16 bits of getPhy's result hold the boundary code.
			final int t = getPhy(spt);
			final short Map_o = (short) (t >> 16);
			if (Map_o > -1) {
				switch (Map_o) {
				// 1 and 4 use setToMapX with half the width. 2 puts x at mapW minus half the
				// width, e.g. w = 60 and mapW = 800 give 770. 65/66 and 129/130 are 64 or 128
				// added to 1 or 2, and they also zero vz.
				case 1:
					System.out.println("11111111111111111111");
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					break;
				case 2:
					spt.vx = 0;
					spt.x = mapW - (spt.w >> 1);
					break;
				case 4:
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					break;
				case 8:
					spt.vx = 0;
					spt.setToMapX(480 - (spt.w >> 1));
					break;
				case 65:
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					spt.vz = 0;
					break;
				case 66:
					spt.vx = 0;
					spt.vz = 0;
					spt.x = mapW - (spt.w >> 1);
					break;
				case 129:
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					spt.vz = 0;
					break;
				case 130:
					spt.vx = 0;
					spt.vz = 0;
					spt.x = mapW - (spt.w >> 1);
					break;
				}
			}
			Sprite collideSpt = sprite_collide(spt, spt.vx, spt.vz);
			// Unless either sprite is in state 3, walking into the nexus stops horizontal motion.
			if (spt.nexus.state != 3
					&& spt.state != 3
					&& collideSpt == spt.nexus) {
				spt.vx = 0;
			}

			if (spt.state == 3) {
				// 3584 is the state aiB1, documented as defence, also enters.
				if (isAttacking(this.player.nexus) && isFreeTo(this.player)) {
					ai_changeState(spt, (short) 3584);
				}
			} else if (spt.state == 8) {
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 0);

				}

			}

			sprite_changePosition(spt);
			break;
		case 9:
			if (spt.isActionOver) {
				ai_changeState(spt, (short) 0);

			}
			break;
		}
	}

	/**
	 * 人物碰到地图边界时的位置修正，始终返回false
	 */
	public boolean spt_posRisesAndDrop(Sprite spt) {
		// Cases 1 and 8 do not clamp during a jump with jumpState 2 or 1 respectively. 66 and 130
		// use the full width here, e.g. w = 60 and mapW = 800 give 740.
		final int t = getPhy(spt);
		final short Map_o = (short) (t >> 16);
		if (Map_o > -1) {
			switch (Map_o) {
			case 1:
				if (sprite_getMainState(spt.state) != 1
						|| spt.jumpState != 2) {
					System.out.println("\u8bd5\u9a8c" + (mapX + (spt.w >> 1)));
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;

				}
				break;
			case 2:
				spt.vx = 0;
				if (spt.id != 0) {
					spt.x = mapW - spt.w / 2;
				} else {
					spt.x = mapW - spt.w / 2;
				}
				break;
			case 4:
				spt.setToMapX(spt.w >> 1);
				spt.vx = 0;
				break;
			case 8:
				if (sprite_getMainState(spt.state) != 1
						|| spt.jumpState != 1) {
					spt.vx = 0;
					spt.setToMapX(480 - (spt.w >> 1));
				}
				break;
			case 65:
				spt.setToMapX(spt.w >> 1);
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 66:
				spt.vx = 0;
				spt.vz = 0;
				spt.x = mapW - spt.w;
				break;
			case 129:
				spt.setToMapX(spt.w >> 1);
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 130:
				spt.vx = 0;
				spt.vz = 0;
				spt.x = mapW - spt.w;
				break;
			}

		}
		return false;
	}

	public void ai_eTerryState(Sprite spt, Sprite from, int nextState) {
		// Narrows nextState to short, so only values that fit a short are passed on unchanged.
		ai_playerState(spt, from, (short) nextState);
	}

	public boolean isFreeTo(Sprite spt) {
		return sprite_getMainState(spt.state) == 0;
	}

	/**
	 * True for the player when PLAYERID is listed and playerKeyBig[1] is set. For the enemy it is
	 * true when ENEMYID is listed, enemyKeyBig[1] is set and its nexus is sprite 0. The 3_ checks
	 * use index 2.
	 */
	public boolean isHasBig2_2j(Sprite spt) {
		final int[] hasArr = { 1, 5, 2 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[1] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[1] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	public boolean isHasBig2_3j(Sprite spt) {
		final int[] hasArr = { 5 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[1] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[1] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	public boolean isHasBig3_2j(Sprite spt) {
		final int[] hasArr = { 3, 5 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[2] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[2] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	public boolean isHasBig3_3j(Sprite spt) {
		final int[] hasArr = { 3 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[2] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[2] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	/**
	 * The enemy side matches only when the sprite's own id equals id itself.
	 */
	public boolean isRightId(Sprite spt, int id) {
		return (PLAYERID == id && spt.id == 0)
				|| (ENEMYID == id && spt.id == id);
	}

	public boolean isAttacking(Sprite spt) {

		return sprite_getMainState(spt.state) == 2;
	}

	public boolean isBigAttack(Sprite spt) {
		int actionID = spt.getActionID();
		return actionID == 18
				|| actionID == 19
				|| actionID == 20;
	}

	/**
	 * Directions are 1 and 2. A sprite turns only when idle or when a finished action is not an
	 * attack. Turning moves state 2 to 3.
	 */
	public void aboutDirection(Sprite spt, Sprite player) {
		if (spt.getDir() == 1
				&& player.getDir() == 2) {
			if ((sprite_getMainState(spt.state) == 0)
					|| (spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
				if (spt.x < player.x) {
					spt.setDir(2);
					if (spt.state == 2) {
						ai_changeState(spt, (short) 3);
					}
				}
			}

		} else if (spt.getDir() == 2
				&& player.getDir() == 1) {
			if ((sprite_getMainState(spt.state) == 0)
					|| (spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
				if (spt.x > player.x) {
					spt.setDir(1);
					if (spt.state == 2) {
						ai_changeState(spt, (short) 3);
					}
				}
			}

		} else if (spt.getDir() == 2
				&& player.getDir() == 2) {
			if (spt.x < player.x) {
				if (sprite_getMainState(player.state) == 0)
					player.setDir(1);
				if (player.state == 2) {
					ai_changeState(player, (short) 3);
				}
			} else {
				if ((spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
					spt.setDir(1);
				}
				if (spt.state == 2) {
					ai_changeState(spt, (short) 3);
				}
			}
		} else if (spt.getDir() == 1
				&& player.getDir() == 1) {
			if (spt.x > player.x) {
				if (sprite_getMainState(player.state) == 0)
					player.setDir(2);
				if (player.state == 2) {
					ai_changeState(player, (short) 3);
				}
			} else {
				if ((spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
					spt.setDir(2);
				}
				if (spt.state == 2) {
					ai_changeState(spt, (short) 3);
				}
			}

		}
	}

	public void ai_eGis(Sprite spt) {

	}

	public void ai_eKim(Sprite spt) {

	}

	public void ai_eAthean(Sprite spt) {

	}

	public void ai_eLeona(Sprite spt) {

	}

	public void ai_eRyo(Sprite spt) {

	}

	public void ai_eKyo(Sprite spt) {

	}

	public void ai_eIori(Sprite spt) {

	}

	/**
	 * 获取双角色X轴距离
	 * 
	 * @param me
	 * @param person
	 * @return
	 */
	public int getXInstance(Sprite me, Sprite person) {
		return Math.abs(me.x - person.x);
	}

	public int getYInstance(Sprite me, Sprite person) {
		return Math.abs(me.z - person.z);
	}

	public boolean is20() {
		return random(0, 1, 11) <= 2;
	}

	public boolean is40() {
		return random(0, 1, 11) <= 4;
	}

	public boolean is80() {
		return random(0, 1, 11) <= 8;
	}

	/**
	 * 防守
	 * 
	 * @param me
	 * @param person
	 * @return
	 */
	public boolean aiB1(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		// Both random draws must pass.
		if (this.isAttacking(person) // 对方正在攻击
				&& getXInstance(me, person) < 70 // 距离小于70px
				&& isFreeTo(me) // 是空闲动作
				&& isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
			ai_changeState(me, (short) 3584);
			isSkillRight = true;
		}
		return isSkillRight;
	}

	public void aiB2(Sprite me, Sprite person) {
		if (this.isBigAttack(person) && isFreeTo(me)) {
			if (is20()) {
				enemy_key(me, me.getDir() == 2 ? 9
						: 10);

			} else if (is80()) {
				ai_changeState(me, (short) 3584);
			}

		}
	}

	/**
	 * 下落攻击
	 * 
	 * @param me
	 * @param person
	 */
	public void aiB3(Sprite me, Sprite person) {
		if (me.ay != 0 && getXInstance(me, person) < 70
				&& isRandomRight(AILEVEL)) {
			enemy_key(me, 11);
		}

	}

	/**
	 * Returns true whenever the random draws pass within 50 px, even when the target is in main
	 * state 3 and no attack is forced.
	 */
	public boolean aiB4(Sprite me, Sprite person) {
		boolean isSkillRight = true;
		if (getXInstance(me, person) < 50) {
			if (isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
				if (sprite_getMainState(person.state) != 3) {
					forceAtt(me, 1);
				}
			} else {
				isSkillRight = false;
			}
		} else {
			isSkillRight = false;
		}

		return isSkillRight;
	}

	/**
	 * Always returns false, even after sending a key.
	 */
	public boolean aiB5(Sprite me, Sprite person) {
		if (person.state == 257) {
			if (me.star > 0) {
				if (isRandomRight(AILEVEL)) {
					if (getXInstance(me, person) < 70) {
						enemy_key(me, 7);
					} else if (getXInstance(me, person) < 90) {
						enemy_key(me, 5);
					} else if (getXInstance(me, person) < 120) {
						enemy_key(me, 6);
					}
				}

			} else {
				if (isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
					if (person.jumpState == 4) {
						if (getXInstance(me, person) < 70) {
							enemy_key(me, 8);
						}
					} else if (person.jumpState == 1) {
						enemy_key(me, 9);
					} else if (person.jumpState == 1) {
						enemy_key(me, 10);
					}
				}
			}

		}
		return false;
	}

	public boolean aiB6(Sprite me, Sprite person) {
		if (isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
			int dis = getXInstance(me, person);
			if (dis > 30 && dis < 120 && !isAttacking(person)) {
				// Key mapping is the reverse of aiB2's.
				enemy_key(me, me.getDir() == 2 ? 10
						: 9);
				return true;
			}
		}
		return false;
	}

	public boolean aiB7(Sprite me, Sprite person) {

		boolean isSkillRight = true;

		// Returns true even when the target's main state 3 blocks forceAtt.
		if (isRandomRight(AILEVEL) && (isRandomRight(AILEVEL))
				&& (getXInstance(me, person) < 70) && (me.ay == 0)
				&& !isAttacking(person)) {
			if (sprite_getMainState(person.state) != 3)
				forceAtt(me, 1);
		} else {
			isSkillRight = false;
		}

		return isSkillRight;
	}

	/**
	 * 
	 * b8
	 * @param me
	 * @param person
	 * @return
	 */
	public boolean aiB8(Sprite me, Sprite person) {
		boolean isSkillRight = false;

		// Returns true even if the second draw skips forceAtt.
		if (!hitBingo && (getXInstance(me, person) < 70)
				&& (me.ay == 0)&&isRandomRight(AILEVEL) && (!this.isAttacking(person)) && (sprite_getMainState(person.state) != 3)) {
			
			if(isRandomRight(AILEVEL))forceAtt(me, 1);
			
			isSkillRight = true;
			
		}

		return isSkillRight;

	}

	/**
	 * C1远，不出招
	 * 
	 * @param me
	 * @param person
	 * @return
	 */
	public boolean aiC1(Sprite me, Sprite person) {
		// Always true; it stands for "far away, no move".
		return true;
	}

	/**
	 * c2出招
	 */
	public boolean aiC2(Sprite me, Sprite person) {
		getXInstance(me, person);
		boolean isSkillRight = false;
		if (isRandomRight(AILEVEL)) {
			enemy_key(me, me.getDir() == 1 ? 2
					: 3);
			isSkillRight = true;
		}

		return isSkillRight;

	}

	/**
	 * c3
	 */

	public boolean aiC3(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		if (getXInstance(me, person) > 240 && is20()
				&& (isRandomRight(AILEVEL))) {
			enemy_key(me, me.getDir() == 1 ? 1 : 0);
			isSkillRight = true;
		}
		return isSkillRight;

	}

	public boolean aiC4(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		getXInstance(me, person);

		if (is20() && isRandomRight(AILEVEL)) {
			// Key mapping is the reverse of aiC3's.
			enemy_key(me, me.getDir() != 1 ? 1 : 0);
			isSkillRight = true;
		}

		return isSkillRight;
	}

	public boolean aiC5(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		if (isRandomRight(AILEVEL)) {
			enemy_key(me, me.getDir() == 1 ? 2
					: 3);
			isSkillRight = true;
		}
		return isSkillRight;
	}

	public boolean aiC6(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		if (getXInstance(me, person) > 240) {
			enemy_key(me, me.getDir() == 1 ? 10
					: 9);
			isSkillRight = true;
		}
		return isSkillRight;
	}

}
