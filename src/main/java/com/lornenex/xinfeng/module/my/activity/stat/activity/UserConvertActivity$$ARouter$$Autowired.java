/*
 * Runs when ARouter's inject is called on UserConvertActivity and fills its routed fields from the
 * launching intent.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class UserConvertActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserConvertActivity substitute = (UserConvertActivity)target;
    // Reads the serializable extra under the key friend; a missing extra leaves friendVo null, and
    // an extra of another type fails the cast.
    substitute.friendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friend");
  }
}
