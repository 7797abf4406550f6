/*
 * Fills OrderAddActivity.mFriendVo from the launch Intent's serializable extra "friend". The field
 * stays null when that extra is missing, and OrderAddActivity reads it immediately after
 * injection.
 */
package com.lornenex.xinfeng.module.life.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class OrderAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderAddActivity substitute = (OrderAddActivity)target;
    substitute.mFriendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friend");
  }
}
