/*
 * Stand-in for China Mobile's MM SDK billing (mm.purchasesdk.Purchase). The billing service can't
 * be had here: init answers that the SDK is ready, and every order is refused as not paid.
 * Only a test's own call may set paid, after which an order is answered as paid.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int BILL_CANCEL_FAIL = 401;

	/** Whether an order is answered as paid; false always, unless a test's own call sets it. */
	public static boolean paid;

	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		if (paid) {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", payCode);
			listener.onBillingFinish(ORDER_OK, result);
		} else {
			listener.onBillingFinish(BILL_CANCEL_FAIL, null);
		}
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK: return "初始化成功";
		case ORDER_OK: return "订购成功";
		case BILL_CANCEL_FAIL: return "订购失败：未付费";
		default: return "错误码 " + code;
		}
	}
}
