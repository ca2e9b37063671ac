/*
 * Hosts the game on Android: onCreate registers the instance, constructs MMIAP, installs the
 * virtual device view and starts the Fighter MIDlet, whose pause and restart then follow the
 * activity's lifecycle. Purchase and unlock flags live on Util and are kept in one private
 * SharedPreferences file, gdzw2015, written and read back by the Save and Load methods. Purchases
 * go through checkFee, which sets the shared smsb flag and MMIAP's item number before calling buy.
 * MyHandler shows toasts on the main thread for code 0 (anger full) and code 1 (progress saved).
 */
package org.lorsabex.gdzw2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.meteoroid.core.DeviceManager;
import org.meteoroid.plugin.vd.DefaultVirtualDevice;

/**
 * 启动游戏的 Activity：保存商店、人物与激活的购买记录，并经 MMIAP 计费。
 */
public class MeteoroidActivity extends Activity {
	public static MeteoroidActivity instance;
	// 购买进行中
	public static boolean smsb;
	/**
	 * While true, checkFee ignores every request.
	 */
	public boolean gotoSMS;
	// 激活：1 已激活
	public int SMS_START;
	private Fighter fighter;
	private boolean paused;

	/**
	 * Bound to the main looper so any thread can post a toast; codes other than 0 and 1 are
	 * ignored.
	 */
	public Handler MyHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(MeteoroidActivity.this, "怒气已满，无法购买", Toast.LENGTH_SHORT).show();
			} else if (msg.what == 1) {
				Toast.makeText(MeteoroidActivity.this, "游戏进度已保存", Toast.LENGTH_SHORT).show();
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Constructed before the game starts, since checkFee later reaches it through
		// MMIAP.instance.
		new MMIAP();
		DeviceManager.device = new DefaultVirtualDevice(this);
		setContentView(DeviceManager.device);
		DeviceManager.device.requestFocus();
		// startApp creates Util and its game thread on this first call.
		fighter = new Fighter();
		fighter.startApp();
	}

	protected void onPause() {
		super.onPause();
		paused = true;
		fighter.pauseApp();
	}

	protected void onResume() {
		super.onResume();
		// The first onResume follows onCreate, which already started the MIDlet; the flag limits
		// restarts to resumes that follow an onPause.
		if (paused) {
			paused = false;
			fighter.startApp();
		}
	}

	private SharedPreferences prefs() {
		return getSharedPreferences("gdzw2015", MODE_PRIVATE);
	}

	/** 保存商店的全部购买记录（每次都全部保存）。 */
	public void SaveShop(int group) {
		Util u = Util.MyUtil;
		// commit writes synchronously; the keys must match those LoadShop reads, and BuyAnger,
		// angerMax and showjh are statics on Util while the rest are fields of Util.MyUtil.
		prefs().edit().putBoolean("Openskills", u.Openskills).putBoolean("skillHurtUp", u.skillHurtUp)
				.putBoolean("attackHurtUp", u.attackHurtUp).putBoolean("isOpenHard", u.isOpenHard)
				.putBoolean("isStroyMode", u.isStroyMode).putBoolean("isChallengeMode", u.isChallengeMode)
				.putBoolean("is_YJLQ", u.is_YJLQ).putBoolean("isActiveGift", u.isActiveGift)
				.putInt("BuyAnger", Util.BuyAnger).putBoolean("angerMax", Util.angerMax)
				.putBoolean("showjh", Util.showjh).commit();
	}

	/**
	 * With nothing saved every flag reads false and BuyAnger 0, so a first run starts with nothing
	 * bought.
	 */
	public void LoadShop() {
		Util u = Util.MyUtil;
		SharedPreferences p = prefs();
		u.Openskills = p.getBoolean("Openskills", false);
		u.skillHurtUp = p.getBoolean("skillHurtUp", false);
		u.attackHurtUp = p.getBoolean("attackHurtUp", false);
		u.isOpenHard = p.getBoolean("isOpenHard", false);
		u.isStroyMode = p.getBoolean("isStroyMode", false);
		u.isChallengeMode = p.getBoolean("isChallengeMode", false);
		u.is_YJLQ = p.getBoolean("is_YJLQ", false);
		u.isActiveGift = p.getBoolean("isActiveGift", false);
		Util.BuyAnger = p.getInt("BuyAnger", 0);
		Util.angerMax = p.getBoolean("angerMax", false);
		Util.showjh = p.getBoolean("showjh", false);
	}

	public void SaveOpenPerson() {
		// Saves the four fighters' flags under the keys isLoadOpenPerson reads back.
		prefs().edit().putBoolean("isLeona", Util.isLeona).putBoolean("isRyo", Util.isRyo)
				.putBoolean("isIori", Util.isIori).putBoolean("isGis", Util.isGis).commit();
	}

	/** 已购买的人物设为开启；故事模式开启的人物（DataLoad）不会被关闭。 */
	public void isLoadOpenPerson() {
		SharedPreferences p = prefs();
		Util.isLeona |= p.getBoolean("isLeona", false);
		Util.isRyo |= p.getBoolean("isRyo", false);
		Util.isIori |= p.getBoolean("isIori", false);
		Util.isGis |= p.getBoolean("isGis", false);
	}

	public void saveJH() {
		prefs().edit().putInt("SMS_START", SMS_START).commit();
	}

	public void isLoadJH() {
		// Defaults to 0, the not-activated value, when nothing was saved.
		SMS_START = prefs().getInt("SMS_START", 0);
	}

	// 开始购买；购买进行中时忽略（按住手指时每帧都会调用）
	private void checkFee(int smsID) {
		if (gotoSMS || smsb) {
			return;
		}
		// The flag is set before buy so a repeat call during the same touch cannot start a second
		// purchase; MMIAP takes the item from its static smsID.
		smsb = true;
		MMIAP.smsID = smsID;
		MMIAP.instance.buy(null, null);
	}

	/**
	 * checkFeeA to checkFeeJ map letters to item numbers 0 to 9 in order: checkFeeG buys item 6,
	 * checkFeeH item 7.
	 */
	public void checkFeeA() {
		checkFee(0);
	}

	public void checkFeeB() {
		checkFee(1);
	}

	public void checkFeeC() {
		checkFee(2);
	}

	public void checkFeeD() {
		checkFee(3);
	}

	public void checkFeeE() {
		checkFee(4);
	}

	public void checkFeeF() {
		checkFee(5);
	}

	public void checkFeeG() {
		checkFee(6);
	}

	public void checkFeeH() {
		checkFee(7);
	}

	public void checkFeeI() {
		checkFee(8);
	}

	public void checkFeeJ() {
		checkFee(9);
	}

	public void showExit() {
		// runOnUiThread lets this be called from any thread, since the dialog has to be built on
		// the UI thread; yes exits through the MIDlet, which closes the music before
		// notifyDestroyed.
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MeteoroidActivity.this).setMessage("确定退出游戏？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Fighter.instance.exit();
							}
						}).setNegativeButton("否", null).show();
			}
		});
	}
}
