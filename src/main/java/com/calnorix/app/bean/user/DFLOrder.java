/*
 * Describes one order awaiting rebate: item details, price in yuan beside rebate in fen, a status
 * code with its note, and a list of TradeSOS entries, each pairing a type code with a button tip
 * and links.
 */
package com.calnorix.app.bean.user;

import java.util.List;

import lombok.Data;

/*待返利订单查询*/
@Data
public class DFLOrder {

    private int id;
    private long tradeId;//淘宝订单号
    private String tradeIdStr;//:淘宝订单号
    private String itemTitle;//商品标题
    private int itemNum;//商品数量
    private String itemPic;//商品图片
    /**
     * The unit differs from fan, which is in fen, so convert one before comparing them.
     */
    private float itemPrice;//商品成交价，单位元
    private int fan;//商品预计返利，单位分
    private boolean high;//是否高返
    private int tradeType;//订单类型
    private String orderTime;//订单生成时间
    private String oStatusNote;//订单状态描述
    private String tips;//按当前订单列表显示提示
    private int oStatus;
    private List<TradeSOS> tradeSOS;//  待返利订单附加信息

    public boolean canEqual(Object o) {
        return o instanceof DFLOrder;
    }

    @Data
    public static class TradeSOS {

        private int type;//: 0:退款0×01，1:报错×02，2:相似砍价×03，3:拆分订单×04，4:购物印证×05
        private String btnTip;
        private long tradeId;
        private String tradeUrl;
        private String barReqUrl;//老送上门的跳转链接

        @Override
        public String toString() {
            // Written by hand, so any field added to TradeSOS must be added here too.
            return "DFLOrder.TradeSOS(type=" + this.getType() + ", btnTip=" + this.getBtnTip() + ", tradeId=" + this.getTradeId() + ", tradeUrl=" + this.getTradeUrl() + ", barReqUrl=" + this.getBarReqUrl() + ")";
        }

        public boolean canEqual(Object o) {
            return o instanceof TradeSOS;
        }
    }
}
