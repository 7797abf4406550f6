/*
 * Injects the "order" intent extra into CommentActivity.order. It reads the extra as a
 * Serializable, casts it to Order, and also looks up ARouter's SerializationService.
 */
package com.lornenex.xinfeng.module.my.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.vo.Order;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentActivity substitute = (CommentActivity)target;
    // If the intent has no "order" extra, order becomes null.
    substitute.order = (Order) substitute.getIntent().getSerializableExtra("order");
  }
}
