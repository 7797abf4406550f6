/*
 * Fills a LifeInfoActivity's fields from its launch intent. friendId comes from the long extra
 * friendId and keeps the field's current value when the extra is absent. friendVo and product are
 * read as Serializable extras and are null when missing.
 */
package com.lornenex.xinfeng.module.life.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.Product;

public class LifeInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LifeInfoActivity substitute = (LifeInfoActivity)target;
    substitute.friendId = substitute.getIntent().getLongExtra("friendId", substitute.friendId);
    substitute.mFriendVo = (FriendVo)substitute.getIntent().getSerializableExtra("friendVo");
    substitute.product = (Product)substitute.getIntent().getSerializableExtra("product");
  }
}
