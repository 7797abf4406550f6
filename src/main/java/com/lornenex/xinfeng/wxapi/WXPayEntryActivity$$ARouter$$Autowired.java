/*
 * Copies four int extras (platform, money, vip and result) from the launching intent into a
 * WXPayEntryActivity's fields when ARouter injects it.
 */
package com.lornenex.xinfeng.wxapi;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WXPayEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WXPayEntryActivity substitute = (WXPayEntryActivity)target;
    // Each field's current value is the fallback, so a missing extra leaves it unchanged, for
    // example zero for an int never assigned.
    substitute.platform = substitute.getIntent().getIntExtra("platform", substitute.platform);
    substitute.money = substitute.getIntent().getIntExtra("money", substitute.money);
    substitute.vip = substitute.getIntent().getIntExtra("vip", substitute.vip);
    substitute.result = substitute.getIntent().getIntExtra("result", substitute.result);
  }
}
