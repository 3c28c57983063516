package com.calnorix.app;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.HomeMenu;

/*
 * HomeMenu TypeReference
 */
final class HomeMenuReference extends TypeReference<Result<HomeMenu>> {
}
