/*
 * Sets ProductActivity.mFriendVo from the launch Intent's serializable extra "friendVo", or leaves
 * it null when that extra is absent. ProductActivity reads the field right after injection, so
 * callers must supply it.
 */
package com.lornenex.xinfeng.module.life.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class ProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductActivity substitute = (ProductActivity)target;
    substitute.mFriendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friendVo");
  }
}
