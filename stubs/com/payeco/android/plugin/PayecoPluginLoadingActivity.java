/*
 * Stand-in for the Payeco pay plugin's screen (outside library, not served by any registry here).
 * It opens no connection and takes no money: it closes at once and broadcasts, on the request's
 * back action, the answer "cancelled" (RespCode 0002) as UpPay XML under the extra key that the
 * app's receiver reads ("").
 */
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payeco.android.plugin.http.objects.UpPay;
import com.payeco.android.plugin.http.parse.XmlTool;

public class PayecoPluginLoadingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpPay request = (UpPay) XmlTool.xmlToObject(getIntent().getStringExtra("upPay.Req"), UpPay.class, 1);
        if (request != null && request.getBackAction() != null) {
            request.setApplication("UpPay.Rsp");
            request.setRespCode("0002");
            Intent answer = new Intent(request.getBackAction());
            answer.setPackage(getPackageName());
            answer.putExtra("", XmlTool.objectToXml(request));
            sendBroadcast(answer);
        }
        finish();
    }
}
