/*
 * Copies launch data into a PersonDataActivity when ARouter injection runs on it: inject casts the
 * target and stores the Serializable "friend" intent extra in mFriendVo, which stays null if that
 * extra is absent.
 */
package com.lornenex.xinfeng.module.my.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class PersonDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonDataActivity substitute = (PersonDataActivity)target;
    substitute.mFriendVo = (FriendVo)substitute.getIntent().getSerializableExtra("friend");
  }
}
