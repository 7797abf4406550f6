/*
 * Fills ReportActivity's friendId from the launching Intent's long extra named friendId when
 * ReportActivity calls ARouter inject. If the extra is absent, the field keeps its current value,
 * which defaults to 0.
 */
package com.lornenex.xinfeng.module.chat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    substitute.friendId = substitute.getIntent().getLongExtra("friendId", substitute.friendId);
  }
}
