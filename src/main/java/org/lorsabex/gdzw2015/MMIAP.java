/*
 * Drives in-app purchases through the mm.purchasesdk Purchase billing SDK and applies their
 * results to the game state. The constructor stores itself in the static instance, registers the
 * app credentials, starts SDK initialization with itself as listener and shows a progress dialog;
 * onInitFinish later sends the result text to an IAPHandler. A purchase starts with buy, which
 * sets MeteoroidActivity.gotoSMS and moves to a worker thread that calls smsBuy with the static
 * smsID, which places the SDK order. The SDK then calls onBillingFinish, which passes the same
 * static smsID to cg on success or to sb otherwise, and both clear the purchase flags and resume
 * music.
 */
package org.lorsabex.gdzw2015;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMIAP implements OnPurchaseListener {
	public static MMIAP instance;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private String mPaycode;
	public static Purchase purchase;
	private ProgressDialog mProgressDialog;
	private IAPHandler iapHandler;
	public static String result;
	public static boolean initOK;
	/**
	 * Item id, meaningful from 0 to 9, that onBillingFinish reads to pick the reward or rollback;
	 * a second purchase started before the first result arrives overwrites it.
	 */
	public static int smsID;

	String str0 = "激活游戏",
			str1 = "开启所有角色",
			str2 = "开启所有技能",
			str3 = "购买30个怒气点",
			str4 = "大招杀伤力永久增强200%",
			str_GamePay0 = "激活正版游戏，迎接全新挑战，需花费3.99元，更多精彩等待着你！",
			str_GamePay1 = "立即开启所有角色,资费1.99元",
			str_GamePay2 = "立即开启所有技能，资费1.99元",
			str_GamePay3 = "立即获得30个怒气点，资费1.99元",
			str_GamePay4 = "立即开启大招杀伤力永久增强200%，资费1.99元",
			str_GamePay5 = "原地复活并继续游戏，3个只需花费1.99元，机会难得！";

	/**
	 * Needs MeteoroidActivity.instance to be set already, since the dialog and the SDK init both
	 * take it as their Context.
	 */
	public MMIAP() {
		instance = this;

		iapHandler = new IAPHandler(MeteoroidActivity.instance);
		mProgressDialog = new ProgressDialog(MeteoroidActivity.instance);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		// 用户发起一个软件打开请求时，必须先调用appInfo初始化计费模块
        purchase = Purchase.getInstance();
        // setAppInfo and init sit in separate try blocks, so a failure to register the credentials
        // is only printed and init is still attempted.
        try {
        	purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			// 设置监听器
			//初始化参数1：游戏Context
			//初始化参数2 ：支付回调监听器
			purchase.init(MeteoroidActivity.instance, this);
			// Reached only if init returns without throwing; the dialog then stays up until
			// dismissProgressDialog runs.
			showProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	String tempStr;
	Handler handler;
	String s1, s2;

	/**
	 * price and name are only kept in s1 and s2; the item actually ordered is whatever the static
	 * smsID holds when the worker's handler runs, so callers must set smsID first.
	 */
	public void buy(final String price, String name) {


		// Stays true until cg or sb clears it from onBillingFinish.
		MeteoroidActivity.instance.gotoSMS = true;
		s1 = price;
		s2 = name;
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				// Created after Looper.prepare, so this Handler binds to the worker thread's
				// Looper and smsBuy, with the SDK order call, runs on that thread rather than the
				// caller's.
				handler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						smsBuy(smsID);
					}

				};
				handler.sendEmptyMessage(0);
				Looper.loop(); // Looper.loop()会一直循环，之后的语句要等looper退出后才会执行
				handler.getLooper().quit();
				handler = null;
				this.notifyAll();
			}

		}).start();

	}

	public boolean ShowSMS;

	/**
	 * Each id from 0 to 9 maps to one fixed paycode passed to purchase.order with this object as
	 * listener, so the result arrives in onBillingFinish; any other id places no order, no billing
	 * callback follows, and the gotoSMS flag set by buy stays true.
	 */
	public void smsBuy(int smsID) {
		MMIAP.smsID = smsID;
		switch (smsID) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			if (smsID == 0) {
				purchase.order(MeteoroidActivity.instance, "30000895776601", this);
			} else if (smsID == 1) {
				purchase.order(MeteoroidActivity.instance, "30000895776605", this);
			} else if (smsID == 2) {
				purchase.order(MeteoroidActivity.instance, "30000895776609", this);
			}
			else if (smsID == 3) {
				purchase.order(MeteoroidActivity.instance, "30000895776606", this);
			}else if (smsID == 4) {
				purchase.order(MeteoroidActivity.instance, "30000895776608", this);
			}else if (smsID == 5) {
				purchase.order(MeteoroidActivity.instance, "30000895776602", this);
			}else if (smsID == 6) {
				purchase.order(MeteoroidActivity.instance, "30000895776603", this);
			}else if (smsID == 7) {
				purchase.order(MeteoroidActivity.instance, "30000895776604", this);
			}else if (smsID == 8) {
				purchase.order(MeteoroidActivity.instance, "30000895776607", this);
			}else if (smsID == 9) {
				purchase.order(MeteoroidActivity.instance, "30000895776610", this);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Applies the reward for a successful purchase by setting unlock flags on Util and Util.MyUtil
	 * and persisting them through SaveShop, saveJH or SaveOpenPerson; an id outside 0 to 9 only
	 * clears the shared flags at the end.
	 */
	public void cg(int smsID){
			if(smsID == 0){
				// Game state 2 is left as it is; any other state becomes 3.
				if(Util.gameState != 2){
					Util.gameState = 3;
				}
				MeteoroidActivity.instance.SMS_START = 1;
				MeteoroidActivity.instance.saveJH();
				Util.MyUtil.isStroyMode = true;
				Util.MyUtil.isChallengeMode = true;
				MeteoroidActivity.instance.SaveShop(2);
				// The gift flag is granted only while item 9 has not been bought, as recorded by
				// is_YJLQ.
				if(!Util.MyUtil.is_YJLQ){
					Util.MyUtil.isActiveGift = true;
					MeteoroidActivity.instance.SaveShop(1);
				}
			}
			else if(smsID == 1){
				Util.isLeona = true;
				Util.isRyo = true;
				Util.isIori = true;
				Util.isGis = true;
				MeteoroidActivity.instance.SaveOpenPerson();
			}
			else if(smsID == 2){
				Util.MyUtil.Openskills = true;
				MeteoroidActivity.instance.SaveShop(0);
			}
			else if(smsID == 3){
				Util.angerMax = true;
				// Worked case: star 5 and BuyAnger 70 sum to 105 after the add, which reaches 99,
				// so star drops to 3 and BuyAnger to 96, capping the sum at 99.
				Util.BuyAnger += 30;
				int angermax = Util.MyUtil.player.star+Util.BuyAnger;
				if(angermax >= 99){
					Util.MyUtil.player.star = 3;
					Util.BuyAnger = 99-Util.MyUtil.player.star;
				}
				MeteoroidActivity.instance.SaveShop(1);
				Util.MyUtil.sms_anger.init();
			}
			else if(smsID == 4){
				Util.MyUtil.skillHurtUp = true;
				MeteoroidActivity.instance.SaveShop(2);
			}
			else if(smsID == 5){
				Util.MyUtil.isStroyMode = true;
				MeteoroidActivity.instance.SaveShop(2);
			}
			else if(smsID == 6){
				Util.MyUtil.isChallengeMode = true;
				MeteoroidActivity.instance.SaveShop(2);
			}
			else if(smsID == 7){
				Util.MyUtil.isOpenHard = true;
				MeteoroidActivity.instance.SaveShop(2);
				Util.isShowJf = true;
			}
			else if(smsID == 8){
				Util.MyUtil.attackHurtUp = true;
				MeteoroidActivity.instance.SaveShop(2);
			}
			else if(smsID == 9){
				// Sets in one step the flags that items 1, 2, 4, 7 and 8 set separately, plus full
				// anger with BuyAnger set to 99 instead of item 3's increment of 30.
				Util.MyUtil.is_YJLQ = true;
				Util.BuyAnger = 99;
				Util.angerMax = true;//满怒气
				
				Util.MyUtil.isOpenHard = true;//开启困难模式
				
				Util.isLeona = true;//开启全部人物
				Util.isRyo = true;
				Util.isIori = true;
				Util.isGis = true;
				Util.MyUtil.Openskills = true;//开启全部技能
				
				Util.MyUtil.skillHurtUp = true;
				
				Util.MyUtil.attackHurtUp = true;
				
				Util.MyUtil.isDialog = false;
				MeteoroidActivity.instance.SaveShop(2);
				MeteoroidActivity.instance.SaveOpenPerson();
			}
			// Runs for every id, closing the purchase flow that buy opened.
			ShowSMS = false;
			
			MeteoroidActivity.smsb = false;
			MeteoroidActivity.instance.gotoSMS = false;
			Util.intance.playMusic(Util.intance.getMusicId());
	}
	
	/**
	 * Handles any billing result that onBillingFinish does not treat as success: only items 0 and
	 * 7 change game state, then the same flags as in cg are cleared and music resumes.
	 */
	public void sb(int smsID){
		if(smsID == 0){
			// Item 0 restores play only when the state is not already 2: story mode goes to state
			// 60, otherwise the cover is reinitialized and state becomes 2, and startCount and
			// disableKey are cleared.
			if(Util.gameState != 2){
				if(Util.intance.isInStoryMode == true){//在剧情模式中
					Util.gameState = 60;
				}else{//不在剧情模式中
					Util.intance.iniCover();
					Util.gameState = 2;
				}
				Util.intance.startCount = false;
				Util.intance.disableKey = false;
			}
		}
		else if(smsID == 7){
			Util.isShowJf = true;
		}
		MeteoroidActivity.instance.gotoSMS = false;
		ShowSMS = false;
		MeteoroidActivity.smsb = false;
		Util.intance.playMusic(Util.intance.getMusicId());
	}
	
	/**
	 * Shows str as a short toast (duration 0 is Toast.LENGTH_SHORT) from a new thread with its own
	 * Looper; the text travels through the tempStr field, so a second call before the first
	 * message is handled replaces it.
	 */
	public void showStr(String str){
		tempStr = str;
		handler = null;
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				handler = new Handler() {

					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						Toast.makeText(MeteoroidActivity.instance, tempStr, 0).show();
					}

				};
				handler.sendEmptyMessage(0);
				Looper.loop();
			}

		}).start();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		System.out.println("code:" + code);
		// This local shadows the static result field, which stays unchanged; the string is only
		// printed.
		String result = "订购结果：订购成功";
		if(code == 102 || code == 104 || code == 1001){
			System.out.println("code102");
			if (arg1 != null) {
				String LeftDay = (String) arg1.get("LeftDay");
				if(LeftDay != null && LeftDay.trim().length() != 0){
					result += ",剩余时间 ： " + LeftDay;
				}
				String OrderID = (String) arg1.get("OrderId");
				if(OrderID != null && OrderID.trim().length() != 0){
					result += ",OrderID ： " + OrderID;
				}
				String Paycode = (String) arg1.get("Paycode");
				 if(Paycode != null && Paycode.trim().length() != 0){
					 result += ",Paycode:"+Paycode;
				 }
				 String TradeID = (String) arg1.get("TradeID");
				 if(TradeID != null && TradeID.trim().length() != 0){
					 result += ",tradeID:"+TradeID;
				 }
				 String ORDERTYPE =  (String) arg1.get("OrderType");
				 if(ORDERTYPE != null && ORDERTYPE.trim().length() != 0){
					 result += ",ORDERTYPE:"+ORDERTYPE;
				 }
			}
			cg(smsID);
		}
		else{
			if(code == 242 || code == 104){
				cg(smsID);
			}else{
				sb(smsID);
			}
			result = "订购结果：" +Purchase.getReason(code) ;
		}
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj = result;
		msg.sendToTarget();
	}

	/**
	 * The SDK's remaining callbacks are left empty, so unsubscribe, query and apply or download
	 * notices are ignored.
	 */
	@Override
	public void onUnsubscribeFinish(int arg0) { }

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) { }

	@Override
	public void onBeforeApply() { }

	@Override
	public void onAfterApply() { }

	@Override
	public void onBeforeDownload() { }

	@Override
	public void onAfterDownload() { }

	/**
	 * Recreates the dialog if the field is null and calls show only while it is hidden.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(MeteoroidActivity.instance);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/**
	 * Does nothing when the dialog is absent or already hidden.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
