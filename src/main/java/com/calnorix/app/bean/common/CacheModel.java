/*
 * Base class that gives AppConfig, Command and LocationConfig one shared, serializable signStamp
 * field.
 */
package com.calnorix.app.bean.common;

import java.io.Serializable;

import lombok.Data;

@Data
public class CacheModel implements Serializable {
    protected long signStamp;//签名时间戳
}
