/*
 * Sets BizOpenActivity's biz field from the launching intent's serializable "biz" extra when
 * ARouter injects into that activity. The activity requests this at the start of initEventAndData,
 * before anything reads biz.
 */
package com.lornenex.xinfeng.module.my.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.Skill;

public class BizOpenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BizOpenActivity substitute = (BizOpenActivity)target;
    substitute.biz = (Skill) substitute.getIntent().getSerializableExtra("biz");
  }
}
