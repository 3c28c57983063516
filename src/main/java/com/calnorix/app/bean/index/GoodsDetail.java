package com.calnorix.app.bean.index;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * {"TaobaoItem":"淘宝推广信息",
 * "TaobaoItemExt":"淘宝返利信息"}
 * <p/>
 * "TaobaoItem":{
 * "iid":61714743307
 * ,"cat":"50008142"
 * ,"title":"郑州❤重庆经济舱往返机票（机+酒、特价）$"
 * ,"price":43
 * ,"newprice":43
 * ,"coupon":10
 * ,"volume":85983
 * ,"rate":0
 * }
 * }
 * "TaobaoItemExt":{
 * "tId":61692093071,
 * "cat":"50007218",
 * "price":669.00,
 * "volume":0,
 * "fanli":25,
 * "FanliVolume":0,
 * "fanliRate":3.74,
 * "priceType":0
 * }
 * }
 */
@NoArgsConstructor
@Data
public class GoodsDetail {

    /**
     * 淘宝推广信息
     */
    private TaoBaoGoods TaobaoItem;

    /**
     * 淘宝返利信息
     */
    private TaoBaoItemExt TaobaoItemExt;

}
