/*
 * Copies launch extras from the activity's intent into the fields of a RealVideoActivity. Each
 * primitive field passes its current value as the default, so a missing extra keeps the field
 * initializer; for example, isSender stays true. The "friend" extra is read as a Serializable and
 * cast to FriendVo.
 */
package com.lornenex.xinfeng.module.chat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class RealVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RealVideoActivity substitute = (RealVideoActivity)target;
    substitute.friendId = substitute.getIntent().getLongExtra("friendId", substitute.friendId);
    substitute.requestType = substitute.getIntent().getIntExtra("requestType", substitute.requestType);
    substitute.isSender = substitute.getIntent().getBooleanExtra("isSender", substitute.isSender);
    substitute.ackId = substitute.getIntent().getLongExtra("ackId", substitute.ackId);
    substitute.msgId = substitute.getIntent().getLongExtra("msgId", substitute.msgId);
    // This read has no default, so a missing "friend" extra sets friendVo to null.
    // RealVideoActivity then loads the friend through its presenter instead.
    substitute.friendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friend");
  }
}
