/*
 * Runs on the main looper whatever thread posts to it, and reacts only to INIT_FINISH by closing
 * MMIAP's progress dialog.
 */
package org.lorsabex.gdzw2015;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 计费 SDK 的消息：初始化完成（10000）时关闭“请稍候”对话框。
 */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;

	public IAPHandler(MeteoroidActivity activity) {
		super(Looper.getMainLooper());
	}

	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			MMIAP.instance.dismissProgressDialog();
		}
	}
}
