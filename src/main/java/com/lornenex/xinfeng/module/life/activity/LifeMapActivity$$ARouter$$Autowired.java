/*
 * Copies the launch Intent's extras into a LifeMapActivity: the serializable FriendVo under
 * "friendVo" goes to mFriendVo, and the long under "friendId" goes to friendId. When the
 * "friendId" extra is absent, the activity keeps its current friendId as the default.
 */
package com.lornenex.xinfeng.module.life.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class LifeMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LifeMapActivity substitute = (LifeMapActivity)target;
    substitute.mFriendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friendVo");
    substitute.friendId = substitute.getIntent().getLongExtra("friendId", substitute.friendId);
  }
}
