/*
 * Copies the launch intent's "url" string extra into a TaobaoActivity's url field when ARouter
 * injects that activity. A missing extra leaves url null.
 */
package com.lornenex.xinfeng.module.life.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaobaoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaobaoActivity substitute = (TaobaoActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
