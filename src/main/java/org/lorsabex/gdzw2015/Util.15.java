package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.meteoroid.plugin.vd.DefaultVirtualDevice;

public class Util extends Canvas implements Runnable {

	public static Util intance;
	public boolean Openskills = false;
	public int poiValue = 0;

	int dian = 0;

	public int oldPressedKeyCode;
	public int pressedKeyCode;
	public int releasedKeyCode;

	public int PoiX = 0;
	public int PoiY = 0;
	public int pressedPoiX;
	public int pressedPoiY;
	public static int gameState;
	public static int tempState;
	public boolean isKeyUp = false;
	public boolean isKeyDown = false;
	public boolean isKeyLeft = false;
	public boolean isKeyRight = false;

	public boolean isSplash = false;
	public int splashState;
	public boolean isDialog = false;
	int fxid = 0;
	public Image img_lb1, img_lb2;
	QYHelp qyhelp;

	public static int tempPauseGameState = -1;

	public boolean isLoading;

	public Sprite player;
	public Image img_tc;
	public boolean isRoundOver = false;
	public boolean disableKey = false;

	public boolean dialog_isShow = false;
	public boolean dialog_isOver = false;

	public int keyCode;
	public int douKeyCode;

	public Image personSelM, personSelY, BYes, BNo, PersonName[];
	public int NewType;

	@Override
	protected void pointerDragged(int x, int y) {

		if ((gameState == 7) && (qyhelp != null)) {
			qyhelp.pointerDragged(x, y);
		}

		// dian keeps the pointer ID that last touched the left half. Only when that same pointer
		// drags out is the stick released, so a second finger on the buttons never cancels
		// movement.
		int tempd = DefaultVirtualDevice.pointerID;

		if ((gameState == 3 || gameState == 27)
				&& !dialog_isShow) {
			/** 左半个摇杆区域 */
			if (getPointer2(x, y, 0, 0, 240, 320)) {
				dian = tempd;
				fxid = Mokey.MOxyDragged(1, x, y);
			} else {
				if (dian == tempd) {
					fxid = 0;
					keyReleased(-1);
					keyReleased(-2);
					keyReleased(-3);
					keyReleased(-4);
					Mokey.MOxyReleased();
				}
				if (PressedPoi(268, 247, Touch[2].getWidth(),
						Touch[2].getWidth())) {
					keyPressed(48);
					System.out.println("1111111111111111111111111");
				}
				else if (gameState == 27 ? getPointer(x, y, 463, 262,
						20) : Openskills ? getPointer(x, y, 463, 262, 20)
						: false) {
					// Codes -4 and -3 are released first, which clears the direction flags they
					// map to. In state 3 it also drops a player in state 1, 2, 3 or 3584 back to 0
					// before the action key is pressed.
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(36);
				}
				else if (gameState == 27 ? getPointer(x, y, 387, 262,
						20) : Openskills ? getPointer(x, y, 387, 262, 20)
						: false) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(35);
				}
				else if (getPointer(x, y, 369, 302, 20)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(42);
				}
				else if (getPointer(x, y, 424, 296, 28)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(-5);
				}
			}
		}
	}

	@Override
	public void pointerPressed(int x, int y) {

		if (isSplash) {
			switch (splashState) {
			case 0:
				if (getPointer(x, y, 330, 272, 130, 50)) {
					splashState = 1;
					System.out.println("660000");
				}
				break;
			case 1:
				if (getPointer(x, y, 330, 272, 130, 50)) {
					isSplash = false;
					System.out.println("660011");

					MeteoroidActivity.instance.checkFeeA();
				}

				if (getPointer(x, y, 400, 0, 80, 80)) {
					System.out.println("enter!");
					isSplash = false;
					iniCover();
					gameState = 2;
					intance.startCount = false;
					intance.disableKey = false;
				}
				break;

			}
		} else if (gameState == 46&&getPointer(x, y,480 - img_lb1.getWidth(), 0, img_lb1.getWidth(), img_lb2.getHeight())) {
			isDialog = true;
			
		} else if (gameState == 3&&getPointer(x, y,480 - img_lb1.getWidth(), 80, img_lb1.getWidth(), img_lb2.getHeight())) {
			gameState=103;
			
		} else if (gameState == 103) {
			// The box is centred on the 480x320 screen. If img_tc were 300x200, its origin is
			// (90,60) and this button spans (200,245) to (310,285).
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 110, (320 - img_tc
					.getHeight()) / 2 + 185, 110, 40)){
				System.out.println("552200");
				
				MeteoroidActivity.instance.checkFeeJ();
			}
			
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 305, (320 - img_tc
					.getHeight()) / 2 - 10, 35, 35)){
				gameState=3;
				}
			
		} else if (isDialog) {
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 110, (320 - img_tc
					.getHeight()) / 2 + 185, 110, 40)){
				System.out.println("552200");
				
				MeteoroidActivity.instance.checkFeeJ();
			}
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 305, (320 - img_tc
					.getHeight()) / 2 - 10, 35, 35)){
				isDialog=false;
				}

		} else{
		pressedPoiX = x;
		pressedPoiY = y;
		PoiX = x;
		PoiY = y;

		if (gameState == 7) {
			if (qyhelp != null) {
				qyhelp.pointerPressed(x, y);
			}
			// Strict bounds mean only x and y from 1 to 39 return to tempState.
			if (x > 0 && y > 0 && x < 40 && y < 40) {
				setGameState(tempState);
			}
		}

		if ((gameState != 3) && (gameState != 99)) {
			// 左交互
			if (pressedPoiX > 0 && pressedPoiX < 30 && pressedPoiY > 290
					&& pressedPoiY < 320) {
				// 底部状态过滤
				if ((gameState != 23)
						&& (gameState != 25)
						&& (gameState != 24)) {
					keyPressed(-6);
				}
			}
			// 右交互
			else if (pressedPoiX > 450 && pressedPoiX < 480 && pressedPoiY > 290
					&& pressedPoiY < 320) {
				if (gameState != 7) {
					keyPressed(-7);
				}
			}
		}
		if (Util.gameState == 3 || Util.gameState == 27) {
			int tempd = DefaultVirtualDevice.pointerID;
			/** 左半个摇杆区域 */
			if (getPointer2(x, y, 0, 0, 240, 320)) {
				dian = tempd;
				fxid = Mokey.MOxyDragged(1, x, y);
			} else {
				if (PressedPoi(268, 247, Touch[2].getWidth(), Touch[2]
						.getWidth())) {
					keyPressed(48);
					System.out.println("1111111111111111111111111");
				}
				else if (gameState == 27 ? getPointer(x, y, 463, 262,
						20) : Openskills ? getPointer(x, y, 463, 262, 20)
						: false) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(36);
					// Each button press returns here, so the dialog and state 18 checks below
					// never see that tap. The 48 button does not return.
					return;
				}
				else if (gameState == 27 ? getPointer(x, y, 387, 262,
						20) : Openskills ? getPointer(x, y, 387, 262, 20)
						: false) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(35);
					return;
				}
				else if (getPointer(x, y, 369, 302, 20)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(42);
					return;
				}
				else if (getPointer(x, y, 424, 296, 28)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(-5);
					return;
				}
			}
		}
		if (gameState == 3) {
			// While a dialog is shown, a tap anywhere counts as -6.
			if (dialog_isShow && pressedPoi(0, 0, 480, 320)) {
				keyPressed(-6);
			}
		}

		if (gameState == 18) {
			if (pressedPoi(0, 0, 480, 320)) {
				setGameState(2, false);
			}
		}
		}}

	@Override
	public void keyPressed(int key) {

		System.out.println("key === " + key);

		if (disableKey || isRoundOver) {
			return;
		}
		// tmpK keeps the unsigned raw code because keyCode is overwritten by the game-action
		// mapping below. For example, raw -3 gives tmpK 3.
		int tmpK = keyCode = Math.abs(key);

		try {
			// getGameAction throws for codes the device does not know. The catch lets such codes
			// keep keyCode equal to the absolute raw code.
			int act = getGameAction(key);
			switch (act) {
			case Canvas.UP: {
				keyCode = 1;
				isKeyUp = true;
			}
				break;
			case Canvas.DOWN: {
				keyCode = 2;

				isKeyDown = true;
			}
				break;
			case Canvas.LEFT: {
				keyCode = 3;

				isKeyLeft = true;
			}
				break;
			case Canvas.RIGHT: {
				keyCode = 4;

				isKeyRight = true;
			}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}

		// 20, 21 and 22 fold onto 5, 6 and 7 so later checks test one code each.
		switch (keyCode) {
		case 5:
		case 20: {
			keyCode = 5;
			break;
		}
		case 6:
		case 21: {
			keyCode = 6;
			break;
		}
		case 7:
		case 22: {
			keyCode = 7;
			break;
		}
		default:
			break;
		}

		// During loading the direction flags set above stay true; only keyCode is cleared, so
		// nothing further is recorded or acted on.
		if (disableKey || isLoading) {
			keyCode = 0;
			return;
		}

		// Number keys 2, 4, 6 and 8 restore their raw code over any game-action mapping. 4 and 6
		// also set the left and right flags so they move the player too.
		switch (tmpK) {
		case 50:
			keyCode = 50;
			break;
		case 52:
			keyCode = 52;
			isKeyLeft = true;
			break;
		case 54:
			keyCode = 54;
			isKeyRight = true;
			break;
		case 56:
			keyCode = 56;
			break;
		default:
			break;
		}

		oldPressedKeyCode = keyCode;
		pressedKeyCode = keyCode;

		if (Util.gameState == 3) {
			doubleClick_key(keyCode);

			if (dialog_isShow) {
				dialog_isOver = dialog_key(pressedKeyCode);
			} else if (keyPressSoftFire(pressedKeyCode)
					|| keyPressCancel(pressedKeyCode)) {
				setGameState(10);
			} else if (player.state == 0 && !player.isDisableAi) {
				// 二连冲刺
				if (((douKeyCode == 3) || (douKeyCode == 52))
						&& (player.state != 2)) {
					if (player.getDir() == 1) {
						ai_changeState(player, (short) 2);
					} else if (player.getDir() == 2) {
						ai_changeState(player, (short) 8);
					}
				} else if (((douKeyCode == 4) || (douKeyCode == 54))
						&& (player.state != 2)) {
					if (player.getDir() == 1) {
						ai_changeState(player, (short) 8);
					} else if (player.getDir() == 2) {
						ai_changeState(player, (short) 2);
					}
				}
				else if ((pressedKeyCode == 49 || key == 55)
						&& sprite_getMainState(player.state) != 1) {
					player.jumpState = 1;
					ai_changeState(player, (short) 256);
					return;
				} else if (key == 57
						&& sprite_getMainState(player.state) != 1) {
					player.jumpState = 2;
					ai_changeState(player, (short) 256);
					return;
				} else if (isKeyLeft) {
					if (player.getDir() == 1) {
						ai_changeState(player, (short) 1);
					} else if (player.getDir() == 2) {
						// Holding this way picks 3584 when attacking the nexus and free, otherwise
						// 3. keyReleased returns both to 0.
						if (isAttacking(player.nexus)
								&& isFreeTo(player)) {
							ai_changeState(player,
									(short) 3584);
						} else {
							ai_changeState(player, (short) 3);
						}
					}
				} else if (isKeyRight) {
					if (player.getDir() == 1) {
						if (isAttacking(player.nexus)
								&& isFreeTo(player)) {
							ai_changeState(player,
									(short) 3584);
						} else {
							ai_changeState(player, (short) 3);
						}
					} else if (player.getDir() == 2) {
						ai_changeState(player, (short) 1);
					}
				} else if (pressedKeyCode == Canvas.KEY_NUM0) {
					releaseSkill(player, matchID((byte) 0));
				} else if (key == Canvas.KEY_NUM7 || key == 42) {// *
					releaseSkill(player, matchID((byte) 7));
				} else if (key == Canvas.KEY_NUM8 || key == 35) {// #
					releaseSkill(player, matchID((byte) 8));
				} else if (key == 36) {
					releaseSkill(player, matchID((byte) 9)); // $
				} else if ((pressedKeyCode == 1
						|| pressedKeyCode == 50)
						&& sprite_getMainState(player.state) != 1) {
					player.jumpState = 4;
					ai_changeState(player, (short) 256);
					return;
				} else if ((pressedKeyCode == 53)
						|| (pressedKeyCode == 5)) {
					if (sprite_getMainState(player.state) != 2) {
						if (player.skillIndex < 2) {
							ai_changeState(player, (short) 512);
						} else {
							ai_changeState(player, (short) 517);
						}
					}
				}
			}
		}

		else if (Util.gameState == 29) {
			if (keyPressCancel(pressedKeyCode)) {
				// 关闭背景音乐
				closeMusic();
				setGameState(9);
				// The state is recorded after the switch to 9 so it can be restored later.
				tempPauseGameState = 29;
			}
		}

		if (Util.gameState == 2) {
			// 退出游戏
			if (key == -7) {
				MeteoroidActivity.instance.showExit();
			}
		}

	}

	@Override
	public void keyReleased(int key) {
		releasedKeyCode = key;

		// Any release cancels a pending double tap, so a dash needs two presses with no other
		// release between them.
		if (douKeyCode != 0) {
			doubleClick_reset();
		}

		try {
			int act = getGameAction(key);
			switch (act) {
			case Canvas.UP: {
				isKeyUp = false;
				break;
			}
			case Canvas.DOWN: {
				isKeyDown = false;
				break;
			}
			case Canvas.LEFT: {
				isKeyLeft = false;
				break;
			}
			case Canvas.RIGHT: {
				isKeyRight = false;
				break;
			}
			default:
				break;
			}

		} catch (Exception e) {
		}

		if (Util.gameState == 3) {
			if (player.state == 1
					|| player.state == 2
					|| player.state == 3
					|| player.state == 3584) {
				ai_changeState(player, (short) 0);
			}
		}
	}

	Image[] Touch;

	public void Personsel(Graphics g) {
		if (PersonName[poiValue] != null) {
			g.drawImage(PersonName[poiValue], 
					240,
					180, Graphics.VCENTER | Graphics.HCENTER);
		}
		
		if (NewType == 0) {
			g.drawImage(personSelM, 240,
					320 - personSelM.getHeight() - 10,
					Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(personSelY, 240,
					320 - personSelM.getHeight() - 10,
					Graphics.TOP | Graphics.HCENTER);
		}

		// At x 240 BYes is right-aligned and BNo left-aligned, so they sit on either side of the
		// centre.
		g.drawImage(BYes, 240,
				PersonName[poiValue].getHeight() + 160,
				Graphics.TOP | Graphics.RIGHT);
		g.drawImage(BNo, 240,
				PersonName[poiValue].getHeight() + 160,
				Graphics.TOP | Graphics.LEFT);
	}

}
