/*
 * Lombok data holder for a home-page advert payload: one single Banner plus a list of Square
 * banners.
 */
package com.calnorix.app.bean.index;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@NoArgsConstructor
@Data
public class HomeAdver {

    /**
     * "id":19,
     * "moduleName":"首页广告",
     * "elementName":"中间图片广告",
     * "type":1
     */
    private Banner Banner;

    /**
     * Square stays null until set, since it has no initializer.
     */
    private List<Banner> Square;
}
