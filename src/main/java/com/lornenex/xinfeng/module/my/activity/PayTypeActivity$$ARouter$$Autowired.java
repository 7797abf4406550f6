/*
 * Copies route extras from the launching intent into PayTypeActivity's package-visible fields, and
 * ARouter's inject call finds and runs this class. An absent object or string extra overwrites its
 * field with null. Each int extra falls back to the field's current value, so num stays 1 and
 * payPlatform stays 0 when they are not sent.
 */
package com.lornenex.xinfeng.module.my.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.Product;

public class PayTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a PayTypeActivity; any other object throws
    // ClassCastException.
    PayTypeActivity substitute = (PayTypeActivity)target;
    substitute.mFriendVo = (FriendVo) substitute.getIntent().getSerializableExtra("friend");
    substitute.product = (Product) substitute.getIntent().getSerializableExtra("product");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.bizType = substitute.getIntent().getIntExtra("bizType", substitute.bizType);
    substitute.bizCode = substitute.getIntent().getStringExtra("bizCode");
    substitute.bizName = substitute.getIntent().getStringExtra("bizName");
    substitute.remark = substitute.getIntent().getStringExtra("remark");
    substitute.money = substitute.getIntent().getIntExtra("money", substitute.money);
    substitute.num = substitute.getIntent().getIntExtra("num", substitute.num);
    substitute.price = substitute.getIntent().getIntExtra("price", substitute.price);
    substitute.payPlatform = substitute.getIntent().getIntExtra("payPlatform", substitute.payPlatform);
  }
}
