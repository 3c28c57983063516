package com.calnorix.app.bean.index;

import java.io.File;

import lombok.Data;

/**
 * 启动页广告: picUrl 图片地址, gif 是否动图, gifFile 下载后的动图文件
 */
@Data
public class SplashData extends Traget {
    private int id;
    private String picUrl;
    private boolean gif;
    private File gifFile;
}
