/*
 * Copies the Intent extra stored under the key "order" into the activity's orderVo field, casting
 * it to OrderVo. OrderDeliverActivity runs this through ARouter's inject call before it reads
 * orderVo.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderVo;

public class OrderDeliverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDeliverActivity substitute = (OrderDeliverActivity)target;
    // If the extra is absent, orderVo is left null.
    substitute.orderVo = (OrderVo) substitute.getIntent().getSerializableExtra("order");
  }
}
