/*
 * Lombok @Data holder of one status code and two description strings.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

/**
 * 是否使用福袋抽奖
 *
 */
@Data
public class UseFuDai  {
	
	private int Status;
	private String StatusDesc;
	private String StatusDesc2;
	
}
