/*
 * Bundles app-wide settings: URL and domain strings, a boolean flag, an S8Tip, an InvestStatus and
 * two filter lists. Extending CacheModel adds the inherited signStamp.
 */
package com.calnorix.app.bean.common;

import com.calnorix.app.bean.index.S8Tip;
import com.calnorix.app.bean.user.InvestStatus;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 缓存
 */
@Data
public class AppConfig extends CacheModel implements Serializable {
    private S8Tip s8Tips;
    private String mjbUrl;
    private String cashUrl;
    private String aliyunDomain;
    private boolean useBaiChuan;
    /**
     * Both filter lists hold id/name FilterModel pairs: one list for orders and one for shops.
     */
    private List<FilterModel> orderFilter;
    private List<FilterModel> shopFilter;
    private InvestStatus investStatus;
}
