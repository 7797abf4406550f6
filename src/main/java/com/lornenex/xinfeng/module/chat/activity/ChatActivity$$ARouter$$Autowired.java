/*
 * Copies launch extras from the target ChatActivity's intent into its fields when ARouter
 * injection runs. friendId and skillCode fall back to their current field values when the extra is
 * absent. mFriendVo is replaced by the "friendVo" serializable extra, so it is null when none was
 * passed.
 */
package com.lornenex.xinfeng.module.chat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.friendId = substitute.getIntent().getLongExtra("friendId", substitute.friendId);
    substitute.skillCode = substitute.getIntent().getIntExtra("skillCode", substitute.skillCode);
    substitute.mFriendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friendVo");
  }
}
