/*
 * Fills an AddUserActivity's fields from its launching Intent: the serialized "friend" extra
 * becomes userVo, and "userType" and "bizCode" go into the fields of the same names.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.UserVo;

public class AddUserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddUserActivity substitute = (AddUserActivity)target;
    substitute.userVo = (UserVo) substitute.getIntent().getSerializableExtra("friend");
    // The current field value is passed as the default, so a missing extra leaves userType
    // unchanged, which is 0 for a fresh activity.
    substitute.userType = substitute.getIntent().getIntExtra("userType", substitute.userType);
    substitute.bizCode = substitute.getIntent().getStringExtra("bizCode");
  }
}
