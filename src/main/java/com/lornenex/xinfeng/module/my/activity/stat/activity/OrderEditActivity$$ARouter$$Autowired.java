/*
 * Copies the Intent extras "order" and "user" into the activity's orderVo and userVo fields,
 * casting them to OrderVo and UserVo. OrderEditActivity runs this through ARouter's inject call
 * before it reads them.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderVo;
import com.lornenex.xinfeng.vo.UserVo;

public class OrderEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderEditActivity substitute = (OrderEditActivity)target;
    substitute.orderVo = (OrderVo) substitute.getIntent().getSerializableExtra("order");
    // userVo stays null when the "user" extra is absent; OrderEditActivity then takes the store
    // fields from the order.
    substitute.userVo = (UserVo) substitute.getIntent().getSerializableExtra("user");
  }
}
