/*
 * Fills PersonInfoActivity's routed fields from its launching Intent. friendId comes from the long
 * extra "friendId" and keeps its current value when that extra is absent. mFriendVo comes from the
 * serializable extra "friendVo" and is null when that extra is absent.
 */
package com.lornenex.xinfeng.module.chat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class PersonInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonInfoActivity substitute = (PersonInfoActivity)target;
    substitute.friendId = substitute.getIntent().getLongExtra("friendId", substitute.friendId);
    substitute.mFriendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friendVo");
  }
}
