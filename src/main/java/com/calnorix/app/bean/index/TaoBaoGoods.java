/*
 * A goods record for the index screens that Lombok fills with accessors, with a few derived
 * getters that format prices and the rebate for display. It also implements Android's Parcelable
 * so an instance can be passed between components. writeToParcel and the Parcel constructor must
 * write and read the same fields, in the same order and with matching types. Adding a field means
 * adding it at the same position in both.
 */
package com.calnorix.app.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

import com.ys.androidutils.FormatUtils;

import lombok.Data;

@Data
public class TaoBaoGoods implements Parcelable {

    private int id;//商品主键
    private String Title;//商品标题
    private boolean IsTmall;//是否天猫商品
    private float Price;//商品原价格

    private String CustomTitle;//自定义商品标题
    private float CustomPrice;//自定义商品价格
    private String StartTime;//开团时间
    /**
     * Boxed Integers (this and the next two fields) may be null, so they are parceled with
     * writeValue and readValue rather than writeInt.
     */
    private Integer AuctionId;//联盟商品id
    private Integer LimitedCount;//限量数
    private Integer Qubi;//趣币数量

    private String SubTitle;//副标题

    private boolean IsPaigai;//是否是拍改
    private boolean IsHot;//hot标签
    private boolean IsCheck;//审核通过标签
    private boolean IsBaoyou;//包邮标签
    private boolean IsNew;//new标签
    private int ItemStatue;
    private boolean IsTuan;//是否是早鸟券类的商品
    private boolean IsJfl;//九番利
    private boolean IsLimited;//是否限量商品
    private boolean IsNeedQubi;//是否需要趣币兑换

    private boolean IsJkj;
    private long Nid;//天猫Nid
    private String FanliRate;//商品返利比例
    private int AppClickCount;
    private String AppShowPicUrl250;
    private String AppShowPicUrl310;

    /**
     * Stored in cents; getBackFanli turns it into yuan.
     */
    private int FanliJFB;//商品返利返利金额*100（单位分）
    private AppShare AppShare;//分享对象
    private int appItemType;//APP 商品类型
    private String EditorNote;//编辑语
    private String detailTitle;//app展示的商品标题
    private boolean needShare;

    private long EndTimeStamp;
    private String StartMD;
    private String StartHM;
    private boolean needJump;

    private boolean hasTicket;
    private String coupon;//券信息
    private String couponPrice;

    //满赠
    private boolean tagManzeng;

    private boolean IsOneYuan;//是不是一元购的商品
    private long queqiaoId;//鹊桥ID

    private boolean queqiao;//是不是鹊桥推广商品

    private boolean tagBrandHot;//品牌热卖
    private boolean tagBuyerRecd;

    private boolean tagBrandSpec;//品牌特卖

    private boolean tagSaleSpec;//我们的特卖

    private boolean freeShip;//外部免邮


    private boolean collect;
    private String yhqPrice;
    private String detailUrl;
    /**
     * Created eagerly so the Parcel constructor can call setLat on it directly. A setter can still
     * set it to null, and writeToParcel then writes 0 for its lat.
     */
    private AppGoodsInfo appGoodsInfo = new AppGoodsInfo();//APP商品信息
    /**
     * A boolean kept apart from appGoodsInfo's int lat; both are parceled independently.
     */
    private boolean lat;//详情页按 appGoodsInfo 的 lat 设置

    /**
     * Not Parcelable itself, so its single int is flattened into the parent's parcel.
     */
    @Data
    public static class AppGoodsInfo {
        private int lat;
    }

    /**
     * Prefixes a full-width yen sign to the original Price; the digits come from
     * FormatUtils.formatFloat.
     */
    public String getOldPrice() {
        return "￥" + FormatUtils.formatFloat(Price);
    }

    public String getLiQuPrice() {
        return "￥" + FormatUtils.formatFloat(CustomPrice);
    }

    /**
     * Same value as getLiQuPrice but without the currency sign.
     */
    public String getLiQuPrice2() {
        return FormatUtils.formatFloat(CustomPrice);
    }

    /**
     * Float division by 100f, e.g. FanliJFB 250 gives 2.5 and 199 gives about 1.99.
     */
    public float getBackFanli() {
        return FanliJFB / 100f;
    }


    /**
     * Leaves every field at its default, except appGoodsInfo, which the field initializer already
     * created.
     */
    public TaoBaoGoods() {
    }


    /**
     * The Parcelable contract needs a public static CREATOR field under this name to rebuild
     * instances.
     */
    public static final Parcelable.Creator<TaoBaoGoods> CREATOR = new Parcelable.Creator<TaoBaoGoods>() {
        @Override
        public TaoBaoGoods createFromParcel(Parcel in) {
            return new TaoBaoGoods(in);
        }

        @Override
        public TaoBaoGoods[] newArray(int size) {
            return new TaoBaoGoods[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the wire format the Parcel constructor reads back;
        // reordering one side alone shifts every later field.
        dest.writeInt(this.id);
        dest.writeString(this.Title);
        dest.writeByte(this.IsTmall ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.Price);
        dest.writeString(this.CustomTitle);
        dest.writeFloat(this.CustomPrice);
        dest.writeString(this.StartTime);
        // writeValue stores a type tag before the value, so a null Integer round-trips as null.
        dest.writeValue(this.AuctionId);
        dest.writeValue(this.LimitedCount);
        dest.writeValue(this.Qubi);
        dest.writeString(this.SubTitle);
        dest.writeByte(this.IsPaigai ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsBaoyou ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsNew ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ItemStatue);
        dest.writeByte(this.IsTuan ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsJfl ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsLimited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsNeedQubi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsJkj ? (byte) 1 : (byte) 0);
        dest.writeLong(this.Nid);
        dest.writeString(this.FanliRate);
        dest.writeInt(this.AppClickCount);
        dest.writeString(this.AppShowPicUrl250);
        dest.writeString(this.AppShowPicUrl310);
        dest.writeInt(this.FanliJFB);
        // writeParcelable writes the class name before the content, and a null AppShare is read
        // back as null.
        dest.writeParcelable(this.AppShare, flags);
        dest.writeInt(this.appItemType);
        dest.writeString(this.EditorNote);
        dest.writeString(this.detailTitle);
        dest.writeByte(this.needShare ? (byte) 1 : (byte) 0);
        dest.writeLong(this.EndTimeStamp);
        dest.writeString(this.StartMD);
        dest.writeString(this.StartHM);
        dest.writeByte(this.needJump ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTicket ? (byte) 1 : (byte) 0);
        dest.writeString(this.coupon);
        dest.writeString(this.couponPrice);
        dest.writeByte(this.tagManzeng ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOneYuan ? (byte) 1 : (byte) 0);
        dest.writeLong(this.queqiaoId);
        dest.writeByte(this.queqiao ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tagBrandHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tagBuyerRecd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tagBrandSpec ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tagSaleSpec ? (byte) 1 : (byte) 0);
        dest.writeByte(this.freeShip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collect ? (byte) 1 : (byte) 0);
        dest.writeString(this.yhqPrice);
        dest.writeString(this.detailUrl);
        // The last two writes are the boolean lat, then appGoodsInfo's int lat, so the two values
        // stay distinct.
        dest.writeByte(this.lat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.appGoodsInfo != null ? this.appGoodsInfo.getLat() : 0);
    }

    /**
     * Used by CREATOR. Each read mirrors writeToParcel in order and type, e.g. a byte read as != 0
     * for each boolean.
     */
    protected TaoBaoGoods(Parcel in) {
        this.id = in.readInt();
        this.Title = in.readString();
        this.IsTmall = in.readByte() != 0;
        this.Price = in.readFloat();
        this.CustomTitle = in.readString();
        this.CustomPrice = in.readFloat();
        this.StartTime = in.readString();
        // The cast works because readValue rebuilds the boxed type from its tag, and null comes
        // back as null.
        this.AuctionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.LimitedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Qubi = (Integer) in.readValue(Integer.class.getClassLoader());
        this.SubTitle = in.readString();
        this.IsPaigai = in.readByte() != 0;
        this.IsHot = in.readByte() != 0;
        this.IsCheck = in.readByte() != 0;
        this.IsBaoyou = in.readByte() != 0;
        this.IsNew = in.readByte() != 0;
        this.ItemStatue = in.readInt();
        this.IsTuan = in.readByte() != 0;
        this.IsJfl = in.readByte() != 0;
        this.IsLimited = in.readByte() != 0;
        this.IsNeedQubi = in.readByte() != 0;
        this.IsJkj = in.readByte() != 0;
        this.Nid = in.readLong();
        this.FanliRate = in.readString();
        this.AppClickCount = in.readInt();
        this.AppShowPicUrl250 = in.readString();
        this.AppShowPicUrl310 = in.readString();
        this.FanliJFB = in.readInt();
        this.AppShare = in.readParcelable(AppShare.class.getClassLoader());
        this.appItemType = in.readInt();
        this.EditorNote = in.readString();
        this.detailTitle = in.readString();
        this.needShare = in.readByte() != 0;
        this.EndTimeStamp = in.readLong();
        this.StartMD = in.readString();
        this.StartHM = in.readString();
        this.needJump = in.readByte() != 0;
        this.hasTicket = in.readByte() != 0;
        this.coupon = in.readString();
        this.couponPrice = in.readString();
        this.tagManzeng = in.readByte() != 0;
        this.IsOneYuan = in.readByte() != 0;
        this.queqiaoId = in.readLong();
        this.queqiao = in.readByte() != 0;
        this.tagBrandHot = in.readByte() != 0;
        this.tagBuyerRecd = in.readByte() != 0;
        this.tagBrandSpec = in.readByte() != 0;
        this.tagSaleSpec = in.readByte() != 0;
        this.freeShip = in.readByte() != 0;
        this.collect = in.readByte() != 0;
        this.yhqPrice = in.readString();
        this.detailUrl = in.readString();
        this.lat = in.readByte() != 0;
        // appGoodsInfo is non-null here because field initializers run before the constructor
        // body, so a fresh holder receives the parceled lat.
        this.appGoodsInfo.setLat(in.readInt());
    }
}
