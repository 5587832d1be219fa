/*
 * Receives intents from the WeChat Open SDK and routes them through the IWXAPI from WxApiProvider
 * back to this handler. Each response is passed to a new WxRespHandler, and then the activity
 * closes. Requests are ignored.
 */
package com.quarinex.common.wx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarinex.component.wxapi.WxApiProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wechat.WxRespHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI wxApi;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    if (intent == null) {
      finish();
    }
    wxApi = WxApiProvider.getWxApi(false);
    wxApi.handleIntent(intent, this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // Reuses the wxApi created in onCreate, so an intent delivered to the already running instance
    // still reaches onResp.
    wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp baseResp) {
    new WxRespHandler(this).onResp(baseResp);
    finish();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

}
