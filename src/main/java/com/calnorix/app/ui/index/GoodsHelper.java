/*
 * Routes a tapped goods item to the right screen, dialog or purchase callback, and handles the
 * server reply for a purchase link. dealGoodsBuy sorts list items by type into the Taobao path,
 * the mall path or inline picture handling. The deal methods store ids, share data, buy type and
 * the detail flag in fields that judeState, dealGoodsNoStart, judeBuyUrl, jumpGoodsDetail and
 * onBuyDeal read later, so a deal method has to run before those. Purchases are handed to the host
 * through GoodsHelperInterface.onDealGoodsBuy. onBuyDeal parses a State reply whose status picks
 * the next step.
 */
package com.calnorix.app.ui.index;

import java.net.HttpURLConnection;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.AppManager;
import com.calnorix.app.ClickCounter;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.AppShare;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.MallItem;
import com.calnorix.app.bean.index.QueQiaoGoods;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.bean.index.Traget;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.ShopFLH5Activity;
import com.calnorix.app.ui.index.brand.BrandFanLiActivity;
import com.calnorix.app.ui.index.brand.ZCActivity;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import lombok.Data;

@Data
public class GoodsHelper {

    /**
     * Host activity, used as the Context for every Intent, toast and dialog here, and the object
     * whose startActivity opens each screen.
     */
    Activity context;

    /**
     * Holds one of the BUY_TYPE constants, set by the path that last ran and passed back to the
     * host by every onDealGoodsBuy call.
     */
    int buyWhat;

    /**
     * These buy-type codes are a separate set from the goodsItemType codes 1 to 7 that
     * dealGoodsBuy switches on, even though the value 3 occurs in both.
     */
    public static final int BUY_TYPE_TAOBAO = 1;
    public static final int BUY_TYPE_MALL = 2;
    public static final int BUY_TYPE_PIC = 3;

    //商品Id 首页列表中用的goodsId...
    private int goodsId;
    //商品所属分类 抢券等
    private int goodsItemType;
    //Appshare
    private AppShare appShare;
    //首页列表和分类Item的类
    private IndexGoods goods;
    //Mall 中 item包括Header和Goods 需要单独区分列表中跳转 Indexgoods 包括了两种类型
    private MallItem mallItem;
    //独立出一个商品详情的类
    private TaoBaoGoods taoBaoGoods;
    //是否从商品详情页进入
    private boolean fromDetail;
    //商品信息是闲逛的qid
    private long queqiaoId;
    //活动商品获取抢购地址需要的
    private long nid;
    //商品跳转来源
    private int appJumpFrom;

    /**
     * The goods fields stay empty until one of the deal methods runs.
     */
    public GoodsHelper(Activity context, GoodsHelperInterface goodsHelperInterface) {
        this.context = context;
        this.goodsHelperInterface = goodsHelperInterface;
    }



    /**
     * Callback receiver, called by isLogin and by every purchase path, so it has to be non-null
     * before any deal method runs.
     */
    GoodsHelperInterface goodsHelperInterface;

    /**
     * Rebate link taken from the ext1 of the last onBuyDeal reply and passed on to detail and buy
     * screens; judeState resets it to empty after a not-started route.
     */
    private String fanUrl;//返利URL

    /**
     * The helper never fetches a purchase link itself; it hands buyWhat, the item id and a needFan
     * flag to the host through this interface.
     */
    public interface GoodsHelperInterface{
        /**
         * 处理跳转到Webview 的login
         */
        void onDealGoodsGoLogin();

        /***
         * 商品处理完毕  购买按钮处理结果
         * @param buyWhat 1 淘宝 2 MALL 3 图片商品
         * @param goodsId 商品Id
         */
        void onDealGoodsBuy(int buyWhat,int goodsId,boolean needFan);

    }


    /**
     * 描述：点击商品时，处理商品的购买事件
     * @param goods 首页列表中商品
     */
    public void dealGoodsBuy(IndexGoods goods){
        // A null item is ignored. Item type and jump source are stored before dispatch because
        // jumpZc, jumpNativeGoodsDetail and jumpGoodsDetail read appJumpFrom and goodsItemType.
        if (goods!=null){
            this.goods=goods;
            this.goodsItemType=goods.getAppItemType();
            this.appJumpFrom=goods.getAppJumpFrom();
            // Types 1, 2 and 7 take the Taobao path, 5 and 6 the mall path, and 3 and 4 are
            // picture items handled inline; any other value does nothing.
            switch (goodsItemType){
                case 1:
                case 2:
                    dealTaoBaoGoodsBuy(goods.getTaobaoItem(),false);
                    break;
                case 3:
                case 4:
                    // appShare is cleared here so that jumpGoodsDetail does not forward share data
                    // left over from an earlier Taobao item.
                    QueQiaoGoods item = goods.getPicItem();
                    buyWhat=BUY_TYPE_PIC;
                    appShare=null;
                    goodsId=item.getId();
                    // The click is recorded before any branch runs, so it is counted even when
                    // none of the flags below is set.
                    ClickCounter.getInstance().recordClick(5,goodsId);
                    // The flags are tested in order and the first true one wins; an item marked
                    // both as a channel and as a detail only posts the channel event.
                    if (item.isChannel()){
                        EventInfo.postEvent(EventInfo.EVENT_CHANNEL,item.getChannelId());
                    }else if (item.isJumpPinpai()){ //跳转品牌返利专区
                        context.startActivity(new Intent(context,BrandFanLiActivity.class));
                    }else if (item.isAuction()){ //跳转到众筹
                        jumpZc(item.getAuctionId(),0,item.getId());
                    }else if (item.isDetail()){
                        jumpNativeGoodsDetail(item.getDetailId(),fanUrl);
                    }else if (item.isNeedJump()){
                        // goodsItemType is 3 or 4 here, so this is true only for type 3, which
                        // requires login and sends needFan true; type 4 is sent with needFan false
                        // without a login check.
                        if (goodsItemType==BUY_TYPE_PIC) { //图片商品点击打底都需要登录
                            if (isLogin())
                                goodsHelperInterface.onDealGoodsBuy(buyWhat,item.getId(),true);
                        }else
                            goodsHelperInterface.onDealGoodsBuy(buyWhat,item.getId(),false);
                    }
                    break;
                case 5:
                    dealMallGoodsBuy(goods.getMallItem(),false);
                    break;
                case 6:
                    dealMallGoodsBuy(goods.getMallItem(),false);
                    break;
                case 7:
                    dealTaoBaoGoodsBuy(goods.getTaobaoItem(),false);
                    break;
                default:
                    break;
            }
        }
    }




    /**
     * 淘宝商品点击事件处理
     * @param goods 淘宝类商品
     * @param fromDetail 是否从商品详情页进入
     */
    public void dealTaoBaoGoodsBuy(TaoBaoGoods goods,boolean fromDetail){
        // Stores the item and the ids that jumpGoodsDetail later puts into the buy Intent; the
        // goods argument must not be null.
        this.taoBaoGoods=goods;
        this.fromDetail=fromDetail;
        this.goodsItemType=goods.getAppItemType();
        buyWhat=BUY_TYPE_TAOBAO;
        appShare=goods.getAppShare();
        goodsId=goods.getId();
        queqiaoId=goods.getQueqiaoId();
        nid=goods.getNid();
        // Group-buy items opened from a list go straight to ZCActivity. From the detail screen
        // they reach the status check only when isNeedJump is set.
        if (goods.isIsTuan()){
            if (fromDetail){
                if (goods.isNeedJump()){
                    judeState(goods);
                }
            }else{
                jumpZc(goods.getAuctionId(),goods.getNid(),goods.getId());
            }
        }else {
            if (goods.isNeedJump()) {//抢购类商品点击后处理
                // One-yuan items tapped in a list open the native detail screen first instead of
                // going through the status check.
                if (goods.isIsOneYuan()&&!fromDetail){
                    jumpNativeGoodsDetail(goods.getId(),fanUrl);
                }else {
                    judeState(goods);
                }
            }
        }
    }

    /**
     * Mall path. itemStatue 0 means not started, 1 on sale, and any other value sold out. From a
     * list, not-started and sold-out items only show a toast. From the detail screen every status
     * goes to onDealGoodsBuy with needFan true after a login check. goodsId is left unchanged
     * here; the callback gets item.getId() directly.
     */
    public void dealMallGoodsBuy(MallItem item,boolean fromDetail) {
        //抢购类商品点击后处理
        buyWhat=BUY_TYPE_MALL;
        this.mallItem=item;
        int itemStatue = item.getItemStatue();
        if (itemStatue==0){//未开始
            if (fromDetail){
                if (isLogin())
                    goodsHelperInterface.onDealGoodsBuy(buyWhat,item.getId(),true);
            }else {
                RnToast.showToast(context,"该商品活动尚未开始");
            }
        }else if (itemStatue==1){//抢购中
            // Tagged group-buy items on sale open ZCActivity with nid 0 and no login check.
            if (item.isTagTuan()){
                jumpZc(item.getAuctionId(),0,item.getId());
            }else {
                if (isLogin())
                    goodsHelperInterface.onDealGoodsBuy(buyWhat,item.getId(),true);
            }
        }else {//已售罄
            if (fromDetail){
                if (isLogin())
                    goodsHelperInterface.onDealGoodsBuy(buyWhat,item.getId(),true);
            }else {
                RnToast.showToast(context,"该商品尚已售罄");
            }
        }
    }

    /**
     * goodsFrom carries the appJumpFrom stored by the last dealGoodsBuy; it is still 0 if only the
     * Taobao or mall entry points were used.
     */
    private void jumpZc(int szcId,long nid,int liquId){
        Intent intent = new Intent(context, ZCActivity.class);
        intent.putExtra("zcId", szcId);
        intent.putExtra("nid", nid);
        intent.putExtra("liquId",liquId);
        intent.putExtra("goodsFrom",appJumpFrom);
        context.startActivity(intent);
    }

    /**
     * 描述：处理商品的购买时的状态
     *
     */
    private void judeState(TaoBaoGoods goods){
        // Example: status 1 with isNeedShare set is handled like status 0. Status 2 calls
        // dealGoodsSoldOut with an empty url, so judeBuyUrl asks the host for a link. Other values
        // do nothing.
        int itemStatue = goods.getItemStatue();//0未开始，1抢购中，2已售罄
        if (itemStatue==0){
            // fanUrl is passed on and then cleared, so a rebate link is used for at most one
            // not-started jump.
            dealGoodsNoStart("",fanUrl);
            fanUrl="";
        }else if (itemStatue==1){
            if (goods.isNeedShare()){
                dealGoodsNoStart("",fanUrl);
                fanUrl="";
            }else {
                dealGoodsDoing(goods);
            }
        }else if (itemStatue==2){
            dealGoodsSoldOut("","");
        }
    }


    /**
     * 描述：商品已售罄
     */
    public void dealGoodsSoldOut(final String buyUrl, final String fanLink) {
        // Only item types 1 and 2 are handled here; other types do nothing. Type 1 from a list
        // asks for confirmation that there is no rebate, while type 2 from a list only shows a
        // toast.
        if (goodsItemType==1){
        if (!fromDetail){
            DialogBuilder.showDialog(context, "该商品已售罄，现在购买无返利", "取消", "确定", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    judeBuyUrl(buyUrl,fanLink);
                }
            });
        }else {
            judeBuyUrl(buyUrl,fanLink);
        }
        }else if (goodsItemType==2){
            if (!fromDetail){
                RnToast.showToast(context, "该商品已售罄");
            }else {
                judeBuyUrl(buyUrl,fanLink);
            }
        }
    }

    /**
     * An empty link means none has been fetched yet, so the host is asked for one with needFan
     * false; otherwise the given link is opened.
     */
    final void judeBuyUrl(String buyUrl,String fanLink){
        if (StringUtils.isEmpty(buyUrl)) {
            //跳转到下单上去
            goodsHelperInterface.onDealGoodsBuy(buyWhat,goodsId,false);
        }else {
            jumpGoodsDetail(buyUrl, fanLink);
        }
    }

    /**
     * 描述：商品未开始
     */
    public void dealGoodsNoStart(String title,String fanLink) {
        // The title argument is not used. From a list, the native detail screen opens for goodsId,
        // which an earlier deal method must have set.
        if (fromDetail){
            goodsHelperInterface.onDealGoodsBuy(buyWhat,goodsId,false);
        }else {
            jumpNativeGoodsDetail(goodsId,fanLink);
        }
    }

    private void jumpNativeGoodsDetail(int id,String fanUrl){
        // jumpFrom is read from the appJumpFrom field, not from the goods argument.
        Intent intent=new Intent(context, TaoBaoGoodsNewDetailActivity.class);
        intent.putExtra("fanURL",fanUrl);
        intent.putExtra("goodsId",id);
        intent.putExtra("jumpFrom",appJumpFrom);
        context.startActivity(intent);
    }

    /**
     * 描述：商品正在抢购或者抢购即将满  抢购中未满
     */
    public void dealGoodsDoing(final TaoBaoGoods goods) {
        // When the user is not logged in, isLogin has already sent the host to login and shown a
        // toast, so nothing more happens.
        if (isLogin()) {
            boolean isLimited=goods.isIsLimited();//是否限购
            boolean isNeedQuBi=goods.isIsNeedQubi();//是否抵用
            // Example: limitedCount 2 and qubi 10 show a single dialog with both notices;
            // confirming it sends needFan true.
            if (isLimited&&isNeedQuBi){
                String title="该商品每个乐购ID限购"+ goods.getLimitedCount()+"件，多买无返利~" + "\n购买该商品需要" +goods.getQubi() + "趣币";
                showBuyTip(title,goods.getId(),true);
            } else if (isLimited) {
                String title="该商品每个乐购ID限购"+ goods.getLimitedCount()+"件，多买无返利~";
                showBuyTip(title,goods.getId(),true);
            }else if (isNeedQuBi){
                // onLeftClick sends needFan true and onRightClick sends needFan false.
                DialogBuilder.showThreeButtonDialog(context, "购买该商品需要"  + goods.getQubi() + "趣币", "确定",
                        "不扣趣币 不要返利去看看", "取消", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                            @Override
                            public void onLeftClick() {
                                goodsHelperInterface.onDealGoodsBuy(buyWhat,goods.getId(),true);
                            }

                            @Override
                            public void onRightClick() {
                                goodsHelperInterface.onDealGoodsBuy(buyWhat,goods.getId(),false);
                            }
                        });
            }
            else {
                // Neither limited nor coin-backed, so the purchase starts at once with the rebate
                // kept.
                goodsHelperInterface.onDealGoodsBuy(buyWhat,goods.getId(),true);
            }
        }
    }

    /**
     * Cancel does nothing. On confirm, buyWhat is read from the field at click time, not when the
     * dialog was opened.
     */
    public void showBuyTip(String title,final int goodsId,final boolean needFan){
        DialogBuilder.showDialog(context, title, "取消", "确定", DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                goodsHelperInterface.onDealGoodsBuy(buyWhat, goodsId, needFan);
            }
        });
    }



    /**
     * 描述：获取商品购买连接的结果
     * @param json 信息
     * @param statusCode 200 成功 否则失败
     */
    public void onBuyDeal(String json, Integer statusCode) {
        // statusCode is unboxed here, so it must not be null. On a non-200 result the raw json
        // text itself is shown as the toast.
        if (statusCode==HttpURLConnection.HTTP_OK){
            // Parsed only for HTTP 200; if the body code is not Result.OK_CODE, the server message
            // is shown instead.
            Result<State> result=BaseApi.parseJson(json,new TypeReference<Result<State>>(){});
            if (Result.OK_CODE==result.getCode()){
                State statue = result.getData();
                int status = statue.getStatus();
                // fanUrl is stored before the switch because statuses 1 to 3 pass it on, and it
                // stays in the field for later judeState calls.
                fanUrl=statue.getExt1();//先获取返利URL
                String statusDesc=statue.getStatusDesc();
                // Status 1 opens the link held in statusDesc, 2 is not started, 3 is sold out with
                // statusDesc as the buy link, 4 and 5 show the message and then an H5 page, and 6
                // opens the mall shop page; other values are ignored.
                switch (status){
                    case 1:
                        jumpGoodsDetail(statusDesc,fanUrl);
                        break;
                    case 2://未开始
                        dealGoodsNoStart(statusDesc,fanUrl);
                        break;
                    case 3://已售罄
                        dealGoodsSoldOut(statusDesc,fanUrl);
                        break;
                    case 4:
                    case 5:
                        showResultTip(result.getMsg(),statusDesc);
                        break;
                    //MALL的特殊处理
                    case 6:
                        // Status 6 needs mallItem from an earlier dealMallGoodsBuy; without it the
                        // reply is dropped without notice.
                        if (mallItem!=null) {
                            Intent intent = new Intent(context, ShopFLH5Activity.class);
                            intent.putExtra("url", statusDesc);
                            intent.putExtra("shopId", mallItem.getId());
                            intent.putExtra("helpUrl",mallItem.getMallH5());
                            intent.putExtra("intro",mallItem.getMallDesc());
                            context.startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }else {
                RnToast.showToast(context,result.getMsg());
            }
        }else {
            RnToast.showToast(context,json);
        }
    }

    /**
     * 跳转到商品购买页
     * @param url 购买链接
     */
    public void jumpGoodsDetail(String url,String fanLink) {
        // Any link that starts with "http" passes, https links included; an empty or other link
        // only shows a toast.
        if (!StringUtils.isEmpty(url)&&(url.startsWith("http")||url.startsWith("https"))) {
            Intent intent = new Intent(context, GoodsBuyH5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("nId", nid);
            intent.putExtra("itemId", goodsId);
            intent.putExtra("eventId", queqiaoId);
            intent.putExtra("appShare", appShare);
            intent.putExtra("itemType",goodsItemType);
            intent.putExtra("fanURL",fanLink);
            //增加开抢的Model
            if (goods!=null){
                TaoBaoGoods taobaoItem = goods.getTaobaoItem();
                if (taobaoItem!=null) {
                    intent.putExtra("goods", taobaoItem);
                    intent.putExtra("couponUrl", taobaoItem.getCoupon());
                    intent.putExtra("itemType",goodsItemType);
                }
            }else if (taoBaoGoods!=null){
                intent.putExtra("goods", taoBaoGoods);
                intent.putExtra("couponUrl", taoBaoGoods.getCoupon());
                intent.putExtra("itemType",goodsItemType);
            }
            context.startActivity(intent);
        } else {
            RnToast.showToast(context,"购买地址异常");
        }
    }

    private void showResultTip(String title,final String url){
        // With an empty title the H5 page opens directly. Otherwise only onRightClick of the
        // dialog opens it.
        if (!StringUtils.isEmpty(title)) {
            DialogBuilder.showOneButtonDialog(context, title, DialogAnimation.Fall, new DialogBuilder.DialogBuilderListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    UIHelper.showH5(context,url);
                }
            });
        }else {
            UIHelper.showH5(context,url);
        }
    }

    /**
     * 检查当前用户是否处于登录状态
     *
     * @return 已经登录返回true 否则false 并添加跳转
     */
    private boolean isLogin() {
        // On failure the host is told to start login and a hint toast is shown, so callers only
        // need to stop.
        if (LQApplication.isLoggedIn()) {
            return true;
        } else {
            goodsHelperInterface.onDealGoodsGoLogin();
            RnToast.showToast(context,context.getString(R.string.bind_account_hint));
            return false;
        }
    }


    /**
     * 统一跳转商品详情的方法
     * @param mContext 上下文
     * @param traget 跳转目标
     */
    public static void jumpGoodsDetail(Context mContext,Traget traget){
        // Static and independent of helper state. It calls AppManager's finishActivityByClass for
        // the detail class before starting a new detail screen.
        AppManager.getInstance().finishActivityByClass(TaoBaoGoodsNewDetailActivity.class);
        Intent intent=new Intent(mContext, TaoBaoGoodsNewDetailActivity.class);
        intent.putExtra("goodsId",traget.getJumpId());
        intent.putExtra("isAct",traget.isAct());
        intent.putExtra("jumpFrom",traget.getJumpFrom());
        // FLAG_ACTIVITY_NEW_TASK lets mContext be a non-Activity Context; Android throws when an
        // activity is started from one without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * 统一跳转商城商品详情的方法
     * @param mContext 上下文
     * @param traget 跳转目标
     */
    public static void jumpMallGoodsDetail(Context mContext,Traget traget){
        // Unlike jumpGoodsDetail, this does not finish an existing screen and passes no isAct
        // extra.
        Intent intent=new Intent(mContext, ShopGoodsDetailActivity.class);
        intent.putExtra("goodsId",traget.getJumpId());
        intent.putExtra("jumpFrom",traget.getJumpFrom());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


}
